/*
 * Holds one browsing-history entry as public fields on a BaseBean: the book's identity,
 * categories, author and status, plus the chapter the reader last reached.
 */
package com.obderen.interestingbook.bean;

import com.obderen.framework.base.BaseBean;

public class BrowseRecordBean extends BaseBean {

    /**
     * bookId : 1
     * bookName : 冷少你别急，听我说
     * bookImg : ?imageslim
     * bookCategoryId : 1,2
     * bookCategoryName : 小说,言情
     * bookAuthorId : 1
     * bookAuthorName :
     * bookStatus : 1
     * bookChapterId : 5
     * currentReadChapterSort : 3
     * bookUpdateTime : 1531209770
     */

    public int bookId;
    public String bookName;
    public String bookImg;
    /**
     * Kept as text rather than int so that a comma-joined list of several ids fits.
     */
    public String bookCategoryId;
    public String bookCategoryName;
    public String bookAuthorId;
    public String bookAuthorName;
    public String bookStatus;
    public int bookChapterId;
    public int currentReadChapterSort;
    public long bookUpdateTime;
}
