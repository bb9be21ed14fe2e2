/*
 * LitePal row for one chapter of a stored book, holding the same details as the network chapter
 * record: title, id, pay and buy flags, price, order, status and update time. keyId matches the
 * owning BookInfoBean's keyId, so one user's chapters of a book share that key. Fields are private
 * and reached through getters and setters. keyId has only a setter and link has only a getter.
 */
package com.obderen.component.common.db;

import org.litepal.crud.LitePalSupport;

/**
 * 数据库中的章节信息，keyId 与所属 BookInfoBean 的 keyId 相同
 */
public class UITxtChapter extends LitePalSupport {

    /**
     * Written only through setKeyId; there is no getter for it.
     */
    private String keyId;
    private String bookCode;// 书籍编号
    private String title;// 章节名
    private String chapterId;// 章节编号
    /**
     * Has only a getter; nothing in this class writes it.
     */
    private String link;
    private int payStatus;// 付费状态 0 收费 1 免费
    private int isBuy;// 是否已购买 0 未购买
    private int chapterPrice;// 章节价格
    /**
     * A long, matching TxtChapter.sort, which the reader reads through getChapterSort.
     */
    private long sort;// 章节序号
    private int enableStatus;// 章节状态 1 可用
    private String updateTime;// 更新时间

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public String getBookCode() {
        return bookCode;
    }

    public void setBookCode(String bookCode) {
        this.bookCode = bookCode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getLink() {
        return link;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public int getIsBuy() {
        return isBuy;
    }

    public void setIsBuy(int isBuy) {
        this.isBuy = isBuy;
    }

    public int getChapterPrice() {
        return chapterPrice;
    }

    public void setChapterPrice(int chapterPrice) {
        this.chapterPrice = chapterPrice;
    }

    public long getSort() {
        return sort;
    }

    public void setSort(long sort) {
        this.sort = sort;
    }

    public int getEnableStatus() {
        return enableStatus;
    }

    public void setEnableStatus(int enableStatus) {
        this.enableStatus = enableStatus;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
