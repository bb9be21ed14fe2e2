package com.obderen.interestingbook.bean;

import com.obderen.framework.base.BaseBean;

public class BoughtBean extends BaseBean {

     /**
     * bookId : 1
     * bookName :
     * bookImg : ?imageslim
     * bookCategoryId : null
     * bookCategoryName: 现代，校园
     * bookAuthorId:
     * bookAuthorName:
     * bookDesc:
     * bookChapterId:
     * bookStatus:
     * currentReadChapterSort:
     */

    public int bookId;
    public String bookName;
    public String bookImg;
    public int bookCategoryId;
    public String bookCategoryName;
    public String bookAuthorId;
    public String bookAuthorName;
    public String bookDesc;
    public int bookChapterId;
    public int bookStatus;
    public int currentReadChapterSort;
}
