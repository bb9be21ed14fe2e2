/*
 * LitePal row recording where a user stopped reading one book: the chapter index and the page
 * within that chapter. recordKey combines user id and book id, so each user keeps a separate
 * record per book.
 */
package com.obderen.component.common.db;

import org.litepal.crud.LitePalSupport;

/**
 * 书籍的阅读记录，recordKey = uid + bookId
 */
public class BookRecordBean extends LitePalSupport {

    public String bookId;// 书籍编号
    private String recordKey;
    private int chapter;// 阅读到的章节位置
    private int pagePos;// 章节内的页码

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setRecordKey(String recordKey) {
        this.recordKey = recordKey;
    }

    public int getChapter() {
        return chapter;
    }

    public void setChapter(int chapter) {
        this.chapter = chapter;
    }

    /**
     * The getter name differs from the field; it returns pagePos.
     */
    public int getPagePosition() {
        return pagePos;
    }

    public void setPagePos(int pagePos) {
        this.pagePos = pagePos;
    }
}
