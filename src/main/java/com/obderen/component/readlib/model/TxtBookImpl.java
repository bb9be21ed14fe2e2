/*
 * Book metadata the reader needs: name, author, cover, code and free or VIP flags.
 */
package com.obderen.component.readlib.model;

/**
 * 书籍接口
 */

public interface TxtBookImpl {

    String getBookName();

    String getBookAuthor();

    String getBookCover();

    String getBookCode();

    boolean isFreeBook();

    boolean isVipBook();
}
