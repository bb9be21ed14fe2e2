/*
 * Holds a reading position to restore: book, chapter and its sort value, category, channel, name,
 * restore id and pay fields. Each is read through a plain getter, and the channel is turned into a
 * read type.
 */
package com.obderen.business.launcher.ui.splash.model;

import android.text.TextUtils;

public class UserRestoreData {
    /**
     * 书籍编号
     */
    public String bookId;

    /**
     * 章节编号
     */
    public String chapterId;

    /**
     * 章节排序值
     */
    public String chapterSort;

    /**
     * 书籍分类
     */
    public int bookCategoryId = -1;

    /**
     * 书籍频道，"200" 对应阅读类型 1
     */
    public String bookChannel;

    /**
     * 书名
     */
    public String name;

    /**
     * 用户状态恢复编号
     */
    public String restoreId;


    /**
     * 书城模式
     */
    public String payType;

    /**
     * 计次计时类型
     */
    public String payTimesType;


    public String getBookId() {
        return bookId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public int getUserReadType() {
        // The read type is 1 only when the channel is exactly "200"; any other value, null
        // included, gives 0, because TextUtils.equals accepts nulls.
        return TextUtils.equals("200", bookChannel) ? 1 : 0;
    }

    public int getCategoryId() {
        // Gives -1 when the category field was never assigned.
        return bookCategoryId;
    }

    public String getName() {
        return name;
    }

    public String getRestoreId() {
        return restoreId;
    }

    public String getChapterSort() {
        return chapterSort;
    }

    public String getPayType() {
        return payType;
    }

    public String getPayTimesType() {
        return payTimesType;
    }
}
