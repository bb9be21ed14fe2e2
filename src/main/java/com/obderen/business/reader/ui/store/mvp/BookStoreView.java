/*
 * Contract the book store screen implements to receive the channel list, a channel's content
 * items, and each add-to-shelf success along with the book and its button view.
 */
package com.obderen.business.reader.ui.store.mvp;

import com.obderen.business.reader.ui.store.BookStoreBookData;
import com.obderen.business.reader.ui.store.BookStoreMultiItemEntity;
import com.obderen.business.reader.ui.store.widget.BookAddedView;
import com.obderen.component.base.mvp.BaseView;

import java.util.ArrayList;

public interface BookStoreView extends BaseView{

    void showChannelList(ArrayList<BookStoreChannelData> channelData);
    void showContentList(ArrayList<BookStoreMultiItemEntity> bookStoreHeadData);
    void showAddShelfSuccess(BookStoreBookData item,BookAddedView bookAddedView);
}
