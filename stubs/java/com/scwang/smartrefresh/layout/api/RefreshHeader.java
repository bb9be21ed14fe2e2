/*
 * A replacement, written for this project, of SmartRefreshLayout 1.x's RefreshHeader,
 * holding only the members the program uses: none, it is only a parameter type of
 * OnMultiPurposeListener's header callbacks.
 */
package com.scwang.smartrefresh.layout.api;

/**
 * Marks a view as the header of a SmartRefreshLayout: the layout takes its first child
 * that implements this interface as the header it pulls into view.
 */
public interface RefreshHeader {
}
