package com.obderen.interestingbook.bean;

import com.obderen.framework.base.BaseBean;

public class CategoryBookBean extends BaseBean {

    /**
     * bookId : 1
     * bookName : 帝少的千金小甜心
     * bookImg : ?imageslim
     * bookCategoryId : 1,2
     * bookCategoryName : 现代,校园
     * bookAuthorId : 1
     * bookAuthorName :
     * bookDesc : 梦雨是一个善良腼腆的女孩。在琉璃高中学习怯懦被班上的同学欺负，自尊一次一次被践踏。恶作剧变本加厉，甚至受尽蹂躏……恶梦再次来袭
     * bookStatus : 2
     * bookWords : 37924
     */

    public int bookId;
    public String bookName;
    public String bookImg;
    public String bookCategoryId;
    public String bookCategoryName;
    public String bookAuthorId;
    public String bookAuthorName;
    public String bookDesc;
    public int bookStatus;
    public int bookWords;
}
