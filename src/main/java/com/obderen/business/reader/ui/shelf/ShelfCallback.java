/*
 * Shelf screen events sent to its host: action and book clicks, long-press by position, and record
 * refresh.
 */
package com.obderen.business.reader.ui.shelf;

import com.obderen.component.common.bean.ViewPositionEvent;

public interface ShelfCallback {
    void onRefreshRecord();

    void onSignClick();

    void onFreeClick();

    void onEmptyClick();

    void onGoodBookClick();

    void onItemClick(ViewPositionEvent eventData);

    void onLongClick(int position);
}
