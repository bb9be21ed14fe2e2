/*
 * A replacement, written for this project, of SmartRefreshLayout 1.x's OnRefreshListener,
 * holding only the members the program implements.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Called when a refresh starts (a pull-down released past the header's height, or autoRefresh).
 * The listener ends it with {@link RefreshLayout#finishRefresh(int)}.
 */
public interface OnRefreshListener {

    void onRefresh(RefreshLayout refreshLayout);
}
