/*
 * Serializable carrier for one chapter's text together with the book it belongs to. The fields are
 * public and filled from the response, and the getters only read them.
 */
package com.obderen.component.common.base;

import com.obderen.component.common.api.bean.BookBaseBean;

import java.io.Serializable;

/**
 * 章节内容接口的返回数据（章节内容和所属书籍信息）
 */
public class TxtBookChapterData implements Serializable {

    public String bookCode;// 书籍编号
    public String chapterCode;// 章节编号
    public String chapterName;// 章节名
    public String chapterContent;// 章节内容
    /**
     * Nested book details. Java serialization of this object also requires BookBaseBean to be
     * serializable.
     */
    public BookBaseBean bookResult;// 书籍信息

    public TxtBookChapterData() {
    }

    public String getBookCode() {
        return bookCode;
    }

    public String getChapterCode() {
        return chapterCode;
    }

    public String getChapterName() {
        return chapterName;
    }

    public String getChapterContent() {
        return chapterContent;
    }

    public BookBaseBean getBookResult() {
        return bookResult;
    }
}
