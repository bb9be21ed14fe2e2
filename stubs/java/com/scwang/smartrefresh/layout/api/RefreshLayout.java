/*
 * A replacement, written for this project, of SmartRefreshLayout 1.x's RefreshLayout,
 * holding only the members the program calls.
 */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * The refresh layout as its listeners see it; SmartRefreshLayout implements it.
 */
public interface RefreshLayout {

    /**
     * Ends the running refresh after {@code delayed} ms (at once when it is 0 or less), successfully.
     */
    RefreshLayout finishRefresh(int delayed);

    /**
     * Ends the running refresh after {@code delayed} ms (at once when it is 0 or less);
     * the header shows whether it succeeded.
     */
    RefreshLayout finishRefresh(int delayed, boolean success);

    /**
     * Starts a refresh without a touch, as soon as the layout's message queue runs.
     *
     * @return false when refresh is disabled or a refresh/pull is already going on
     */
    boolean autoRefresh();

    /**
     * Starts a refresh without a touch, {@code delayed} ms from now.
     *
     * @return false when refresh is disabled or a refresh/pull is already going on
     */
    boolean autoRefresh(int delayed);

    /**
     * Whether a refresh is running (started and not finished yet).
     */
    boolean isRefreshing();

    /**
     * Enables or disables refreshing (pull-down and autoRefresh). Enabled by default.
     */
    RefreshLayout setEnableRefresh(boolean enabled);

    /**
     * Clears the "no more data" state of load more. There is no load more in this
     * replacement, so there is never such a state and nothing changes.
     */
    RefreshLayout resetNoMoreData();

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener);
}
