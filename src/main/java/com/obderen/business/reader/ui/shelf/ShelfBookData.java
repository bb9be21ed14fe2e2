/*
 * Bookshelf entry carrying reading progress, a selection flag and a view type for a multi-type
 * shelf list. getItemType returns whatever setItemType or a direct write last stored, and 0 if
 * neither has run. The TYPE_ constants run from 2 to 8, so they never collide with the two style
 * values 0 and 1.
 */
package com.obderen.business.reader.ui.shelf;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.obderen.component.common.api.bean.BookBaseBean;

public class ShelfBookData extends BookBaseBean implements MultiItemEntity {
    public static final int STYLE_GRID_SHELF = 0;//网格样式
    public static final int STYLE_LIST_SHELF = 1;//列表样式

    public static final int TYPE_SHELF_GOOD_BOOK_GRID = 2;
    public static final int TYPE_SHELF_GOOD_BOOK_LIST = 3;
    public static final int TYPE_SHELF_ADD_BOOK_GRID = 4;
    public static final int TYPE_SHELF_ADD_BOOK_LIST = 5;
    public static final int TYPE_SHELF_EMPTY_GRID = 6;
    public static final int TYPE_SHELF_EMPTY_LIST = 7;
    public static final int TYPE_SHELF_EMPTY = 8;

    public boolean delete;// 是否选中
    public int isLastRead;// 是否是最新读的书 1为true
    public String currentReadChapterCode;// 最后一次读到的位置
    public String currentReadChapterName;// 最后一次读到的位置

    public int weight;
    public int itemType;

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
