/*
 * Describes one entry of a book's chapter list, with flags held as ints (isFree, isVip) or as
 * booleans (isRead, isCache).
 */
package com.obderen.interestingbook.bean;

import com.obderen.framework.base.BaseBean;

public class DirectoryBean extends BaseBean {
    public int isFree;
    public int bookChapterId;
    public int chapterSort;
    public int bookId;
    public String bookTitle;

    public int isVip; // 是否是vip章节  1是vip
    public int words; // 多少字
    public boolean isRead; // 是否读过
    public boolean isCache; // 是否缓存
}
