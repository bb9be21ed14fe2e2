/*
 * View contract for reading records: one call per loaded page and one per finished removal.
 */
package com.obderen.business.reader.ui.record;

import com.obderen.business.reader.ui.shelf.ShelfBookData;
import com.obderen.component.base.mvp.BaseView;

import java.util.ArrayList;

public interface ReadingRecordView extends BaseView {

    void showBookRecord(ArrayList<ShelfBookData> bookDatas);

    void showDeleteRecordResulte(int type, int pos);
}
