/*
 * Plain holder pairing a book's author details with a book base record, both as public fields.
 */
package com.obderen.business.reader.ui.book.bean;

import com.obderen.component.common.api.bean.BookAuthorData;
import com.obderen.component.common.api.bean.BookBaseBean;

public class AuthorModuleBean {
    public BookAuthorData bookAuthorInfo;           //作者信息
    public BookBaseBean bookInfoChange;
}
