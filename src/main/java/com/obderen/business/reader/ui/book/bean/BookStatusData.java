/*
 * Holds a book's status code, timestamp strings and author user id, plus a list of BookType
 * entries; only the status and author id have getters.
 */
package com.obderen.business.reader.ui.book.bean;

import java.util.List;

public class BookStatusData {
    public int bookStatus;
    public List<BookType> bookTypes;
    public String chapterUpdateTimestamp;
    public String authorUserId;

    /**
     * Non-static inner class, so each instance needs an enclosing BookStatusData.
     */
    public class BookType {
        public int bookType;
        public String endTimestamp; //结束时间
    }

    public int getBookStatus() {
        return bookStatus;
    }
    public String getAuthorUserId() {
        return authorUserId;
    }

}
