/*
 * Serializable book summary with public fields. bookName and bookCode start as empty strings
 * rather than null, and three helpers derive display text and a count from the raw fields.
 */
package com.obderen.component.common.api.bean;

import java.io.Serializable;

public class BookBaseBean implements Serializable {
    public String bookName = "";// 书名
    public String bookCode = "";// 书籍编号
    public String authorUserId;// 作者用户id
    public String bookAuthor;// 作者名
    public String bookSummary;// 简介
    public String bookGrade;
    public String bookCover;// 书封
    public String bookClickNum;// 点击量
    public String bookHotNum;// 热度
    public String bookReadNum;// 阅读量
    public int bookCategoryId;// 书籍类型编号
    public String bookCategoryName;// 书籍类型名称
    public String bookThumbNum;
    public long bookWords;// 字数
    public int finishStatus;// 是否完结  0 连载,其他 完结
    public int isVip;
    public int isUpdate;// 是否更新
    public int unReadChapterCount;// 未读章节数
    public int lastChapterSort;// 最新章节
    public String lastChapterName;// 最新章节
    public String lastChapterTime;// 最新章节
    public int thumbStatus;// 点赞
    public int isAddToBookshelf;// 是否加入书架

    public String getBookStatus() {
        return this.finishStatus == 0 ? "连载" : "完结";
    }

    /**
     * Below 10000 words the exact count is shown; from 10000 on, it shows whole units of 10000 by
     * integer division, e.g. 25000 gives "2万字".
     */
    public String getBookWordLength() {
        if (bookWords < 10000) {
            return bookWords + "字";
        } else {
            return (bookWords / 10000) + "万字";
        }
    }

    /**
     * Read chapters are the latest sort minus the unread count, e.g. 120 - 20 = 100; there is no
     * lower bound, so more unread than the sort gives a negative result.
     */
    public int getReadChapterCount(){
        return lastChapterSort - unReadChapterCount;
    }

    public int getBookCategoryId() {
        return bookCategoryId;
    }
}
