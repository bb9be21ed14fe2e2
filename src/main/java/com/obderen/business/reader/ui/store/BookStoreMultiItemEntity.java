/*
 * Holds one bookstore section (its column id, title, book list and a showType code) and exposes
 * that code through MultiItemEntity.getItemType, so a multi-type list adapter can choose a layout
 * for each section. The int constants name the codes showType may carry.
 */
package com.obderen.business.reader.ui.store;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

public class BookStoreMultiItemEntity implements MultiItemEntity {

    /**
     * Zero is also what showType holds if it is never set, because int fields default to 0.
     */
    public static final int DEFAULT = 0;
    /**
     * Banner展示
     */
    public static final int BANNER = 1;
    /**
     * 频道导航
     */
    public static final int MENU = 2;
    /**
     * 排行榜展示
     */
    public static final int SHAPE_L = 3;
    /**
     * 竖列强推
     */
    public static final int VERTICAL = 4;
    /**
     * 横向强推
     */
    public static final int GRID = 5;
    /**
     * 横向强推样式二
     */
    public static final int HORIZONTAL = 6;
    /**
     * 横向强推样式三
     */
    public static final int GRID_N = 7;
    /**
     * 会员VIP广告顶部Banner样式
     */
    public static final int BANNER_VIP = 98;
    /**
     * 付费频道VIP广告顶部Banner样式
     */
    public static final int VIP_STORE = 99;
    /**
     * 免费频道精品阅读卡配置Banner
     */
    public static final int BANNER_FREE = 97;

    /**
     * 栏目ID
     */
    public String columnId;
    /**
     * 标题
     */
    public String name;
    /**
     * 列表
     */
    public ArrayList<BookStoreBookData> itemList;
    /**
     * 栏目类型
     */
    public int showType;

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by a caller show up here; it is
     * null unless something has assigned it.
     */
    public ArrayList<BookStoreBookData> getItemList() {
        return itemList;
    }

    public void setItemList(ArrayList<BookStoreBookData> itemList) {
        this.itemList = itemList;
    }

    /**
     * Hands back showType unchanged, for example 98 yields item type 98, so setShowType must be
     * called before the adapter reads the type.
     */
    @Override
    public int getItemType() {
        return showType;
    }
}
