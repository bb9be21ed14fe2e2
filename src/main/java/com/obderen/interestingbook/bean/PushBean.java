/*
 * Holds one push message's text, link and book references; it is Serializable, and its String
 * fields start as empty strings, so unset values read as empty rather than null.
 */
package com.obderen.interestingbook.bean;

import java.io.Serializable;

public class PushBean implements Serializable{
    public int pushId;
    public String pushTitle = "";
    public String pushImage = "";
    public String pushDes = "";
    public String linkedUrl = "";
    public String linkedName = "";
    public int pushType;
    public String categoryId = "";
    public String authorId = "";
    public int bookId;
    public String bookName = "";
    public int chapterId;
}
