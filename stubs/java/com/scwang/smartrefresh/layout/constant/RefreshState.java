/*
 * A replacement, written for this project, of SmartRefreshLayout 1.x's RefreshState,
 * holding only the states this replacement's SmartRefreshLayout goes through
 * (the program only receives them in OnMultiPurposeListener.onStateChanged).
 */
package com.scwang.smartrefresh.layout.constant;

/**
 * The states of a SmartRefreshLayout's pull-down refresh.
 */
public enum RefreshState {
    /** Idle: the header is hidden. */
    None,
    /** The header is being pulled down, not yet far enough to refresh on release. */
    PullDownToRefresh,
    /** The header is pulled far enough: releasing now starts a refresh. */
    ReleaseToRefresh,
    /** Refreshing: the OnRefreshListener was called and finishRefresh is awaited. */
    Refreshing,
    /** The refresh was finished; the header goes back to None. */
    RefreshFinish
}
