/*
 * Chapter record shared by the list, purchased and content responses, and also the reader's
 * TxtChapterImpl view of a chapter. The interface getters map straight onto the public fields:
 * getChapterSort returns sort, getChapterPayStatus returns payStatus, and getChapterBuyStatus
 * returns isBuy. setIsBuy is the only setter, so the buy flag is the one field changed through a
 * method.
 */
package com.obderen.component.common.base;

import com.obderen.component.readlib.model.TxtChapterImpl;

import java.io.Serializable;

/**
 * 章节信息（章节列表、已购章节、章节内容接口共用）
 */
public class TxtChapter implements TxtChapterImpl, Serializable {

    public String bookCode;// 书籍编号
    public String bookName;// 书名
    public String chapterCode;// 章节编号
    public String chapterName;// 章节名
    public String chapterContent;// 章节内容（章节内容接口返回）
    public String link;
    public int chapterPrice;// 章节价格
    public int payStatus;// 付费状态 0 收费 1 免费
    public int isBuy;// 是否已购买 0 未购买
    public int enableStatus;// 章节状态 1 可用
    public long sort;// 章节序号
    public String updateTime;// 更新时间

    public TxtChapter() {
    }

    @Override
    public String getBookCode() {
        return bookCode;
    }

    @Override
    public String getBookName() {
        return bookName;
    }

    @Override
    public String getChapterCode() {
        return chapterCode;
    }

    @Override
    public String getChapterName() {
        return chapterName;
    }

    public String getChapterContent() {
        return chapterContent;
    }

    public int getChapterPrice() {
        return chapterPrice;
    }

    public long getSort() {
        return sort;
    }

    @Override
    public long getChapterSort() {
        // Returns the same value as getSort, exposed under the name the reader interface asks for.
        return sort;
    }

    @Override
    public int getChapterPayStatus() {
        return payStatus;
    }

    @Override
    public int getChapterBuyStatus() {
        return isBuy;
    }

    public int getIsBuy() {
        return isBuy;
    }

    public void setIsBuy(int isBuy) {
        this.isBuy = isBuy;
    }

    @Override
    public int getEnableStatus() {
        return enableStatus;
    }

    @Override
    public String getUpdateTime() {
        return updateTime;
    }
}
