/*
 * A replacement, written for this project, of SmartRefreshLayout 1.x's RefreshFooter,
 * holding only the members the program uses: none, it is only a parameter type of
 * OnMultiPurposeListener's footer callbacks.
 */
package com.scwang.smartrefresh.layout.api;

/**
 * Marks a view as the footer of a SmartRefreshLayout. This replacement has no pull-up
 * load more (the program never enables it), so no footer is ever shown.
 */
public interface RefreshFooter {
}
