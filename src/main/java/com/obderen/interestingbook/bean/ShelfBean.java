/*
 * Holds one book on the shelf and acts as a multi-type list row: getItemType returns itemType,
 * which the caller sets to one of six constants, from TYPE_READ_NULL to TYPE_TASK.
 */
package com.obderen.interestingbook.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.obderen.framework.base.BaseBean;

public class ShelfBean extends BaseBean implements MultiItemEntity {
    public static final int TYPE_READ_NULL = 0;
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_READ = 2;
    public static final int TYPE_ADD = 3;
    public static final int TYPE_RECOMMEND = 4;
    public static final int TYPE_TASK = 5;
    /**
     * Defaults to 0, which equals TYPE_READ_NULL, so an unset row is treated as that type.
     */
    public int itemType;

    /**
     * bookId : 1
     * bookName : 挺身驹
     * bookImg : ?imageslim
     * bookCategoryId : 1,2
     * bookCategoryName: 现代，校园
     * bookAuthorId:
     * bookAuthor:
     * bookDesc:
     * bookChapterId:
     * bookStatus:
     * currentReadChapterSort:
     * isRead:
     * bookChapterCount:
     */

    public int bookId;
    public String bookName;
    public String bookImg;
    public int bookCategoryId;
    public String bookCategoryName;
    public String bookAuthorId;
    public String bookAuthor;
    public String bookDesc;
    public int bookChapterId;
    public int bookChapterCount; //总章节数
    public int bookStatus;
    public int currentReadChapterSort; //已读的TA
    public int updateChapterNum;
    /**
     * A String, not a number, so it cannot be compared as a time without parsing.
     */
    public String lasterTime; //上次阅读的时间
    public boolean isRead;
    /**
     * Absent from the sample, so it stays false unless set.
     */
    public boolean delete;

    @Override
    public int getItemType() {
        return itemType;
    }
}
