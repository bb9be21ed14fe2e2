/*
 * A replacement, written for this project, of SmartRefreshLayout 1.x's OnMultiPurposeListener
 * (1.0.x spelling onLoadmore), holding only the members the program implements.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * Follows everything a SmartRefreshLayout does: header/footer movements, refresh and
 * state changes. This replacement has no footer and no load more, so the footer callbacks
 * and onLoadmore are never called.
 */
public interface OnMultiPurposeListener extends OnRefreshListener {

    /**
     * The header moves under the finger; {@code offset} is how far the content is pulled down.
     */
    void onHeaderPulling(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight);

    /**
     * The header moves without the finger (after release, on autoRefresh and when a refresh finishes).
     */
    void onHeaderReleasing(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight);

    /**
     * The header stands at its refreshing position and the refresh begins.
     */
    void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int extendHeight);

    /**
     * The refresh finished.
     */
    void onHeaderFinish(RefreshHeader header, boolean success);

    void onFooterPulling(RefreshFooter footer, float percent, int offset, int footerHeight, int maxDragHeight);

    void onFooterReleasing(RefreshFooter footer, float percent, int offset, int footerHeight, int maxDragHeight);

    void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int extendHeight);

    void onFooterFinish(RefreshFooter footer, boolean success);

    void onLoadmore(RefreshLayout refreshLayout);

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
