/*
 * Book row persisted by LitePal that also serves the reader as a TxtBookImpl. keyId is built from
 * the user id and the book code, so each user stores the same book separately. The chapter list
 * holds UITxtChapter rows that carry the same keyId. isVipBook turns the integer VIP flag into a
 * boolean, while the free and local flags are plain booleans.
 */
package com.obderen.component.common.db;

import com.obderen.component.readlib.model.TxtBookImpl;

import org.litepal.crud.LitePalSupport;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库中的书籍信息，keyId = uid + bookCode
 */
public class BookInfoBean extends LitePalSupport implements TxtBookImpl {

    /**
     * Written only through setKeyId; the class exposes no getter for it.
     */
    private String keyId;
    private String bookCode;// 书籍编号
    private String bookName;// 书名
    private String bookAuthor;// 作者
    private String bookCover;// 封面
    /**
     * isVipBook tests for exactly 1, so 0 or any other value means not VIP.
     */
    private int isVip;// 是否 VIP 书籍 1 是
    private boolean isFreeBook;// 是否限时免费
    /**
     * Written only through setLocal; no getter here reads it.
     */
    private boolean isLocal;// 是否本地书籍

    // 章节列表，按 keyId 单独保存在 UITxtChapter 表中
    private List<UITxtChapter> bookChapterList = new ArrayList<>();

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    @Override
    public String getBookCode() {
        return bookCode;
    }

    public void setBookCode(String bookCode) {
        this.bookCode = bookCode;
    }

    @Override
    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    @Override
    public String getBookAuthor() {
        return bookAuthor;
    }

    @Override
    public String getBookCover() {
        return bookCover;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    @Override
    public boolean isVipBook() {
        // For example, isVip 2 returns false, the same as 0.
        return isVip == 1;
    }

    @Override
    public boolean isFreeBook() {
        return isFreeBook;
    }

    public void setIsFreeBook(boolean isFreeBook) {
        this.isFreeBook = isFreeBook;
    }

    public void setLocal(boolean local) {
        isLocal = local;
    }

    public List<UITxtChapter> getBookChapterList() {
        return bookChapterList;
    }

    public void setBookChapterList(List<UITxtChapter> bookChapterList) {
        // Replaces the list reference. Passing null makes getBookChapterList return null instead
        // of the empty default list.
        this.bookChapterList = bookChapterList;
    }
}
