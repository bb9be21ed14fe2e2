/*
 * Holds one purchase record and also serves as a row in a multi-type list: getItemType returns
 * whatever itemType the caller set, so content rows and time-header rows share this class.
 */
package com.obderen.interestingbook.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.obderen.framework.base.BaseBean;

public class BuyRecordBean extends BaseBean implements MultiItemEntity {
    public static final int TYPE_CONTENT = 1;
    public static final int TYPE_TIME = 2;
    /**
     * Must be set to TYPE_CONTENT or TYPE_TIME before the adapter reads the item; left at its
     * default of 0 it matches neither constant.
     */
    public int itemType;

    /**
     * bookId : 1
     * bookName : 澜帝的放洒我说1
     * bookImg : ?imageslim
     * bookAuthor :
     * bookAuthorId : 1
     * bookCategoryId : 1,2,3
     * bookCategoryName : 小说,古代, 穿越
     * bookStatus : 0
     * currentReadChapterSort : 0
     * buyChapterNum : 1
     * create_date : 2018-06-11 10:18
     * bean : 12.000
     * saveBean : 0.000
     * charheTag : 2
     * startBuyChapterNum : 2
     */

    public int bookId;
    public String bookName;
    public String bookImg;
    public String bookAuthor;
    public String bookAuthorId;
    public String bookCategoryId;
    public String bookCategoryName;
    public String bookStatus;
    public int currentReadChapterSort;
    public int buyChapterNum;
    public String create_date;
    /**
     * The amount is a String with decimals in the sample while saveBean is an int, so parse bean
     * before any arithmetic.
     */
    public String bean;
    public int saveBean;
    public String charheTag;
    public int startBuyChapterNum;
    public long create_time;

    @Override
    public int getItemType() {
        return itemType;
    }

}
