package com.obderen.interestingbook.bean;

import com.obderen.framework.base.BaseBean;

public class ActivityBean extends BaseBean {

    /**
     * activityId : 2
     * fromType : h2
     * channel : 2
     * image : ?imageslim
     * successImage : ?imageslim
     * showType : 1
     * award : 获取1.2元红包
     * endTime : 1532701850
     * linkType : 1
     * linkUrl : https://www.baidu.com
     * bookId : 1
     * bookName : 男主一进屋里我就HE了
     * bookImg : ?imageslim
     * bookAuthorId : 1
     * bookAuthorName :
     * bookCategoryId : 1
     * bookCategoryName : 爱情小说
     * bookStatus : 1
     * bookChapterSort : 0
     */

    public String activityId;
    public String fromType;
    public String channel;
    public String image;
    public String successImage;
    public int showType;
    public String award;
    public long endTime;
    public int linkType;
    public String linkUrl;
    public int bookId;
    public String bookName;
    public String bookImg;
    public String bookAuthorId;
    public String bookAuthorName;
    public int bookCategoryId;
    public String bookCategoryName;
    public int bookStatus;
    public int bookChapterSort;
}
