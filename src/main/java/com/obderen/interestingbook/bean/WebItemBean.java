/*
 * Holds a url and title, book and chapter references, and a free-form String-to-String map.
 */
package com.obderen.interestingbook.bean;

import java.util.HashMap;

public class WebItemBean {
    public String url;
    public String title;
    public String categoryId;
    public String bookName;
    public String bookAuthorId;
    public int bookId;
    public int chapterId;
    public HashMap<String, String> data;
}
