/*
 * Holds a book's id, name, image, author and category ids, and a percentage String.
 */
package com.obderen.interestingbook.bean;

import com.obderen.framework.base.BaseBean;

public class OtherBookBean extends BaseBean {
    public int bookId;
    public String bookName;
    public String bookImg;
    public String bookAuthorId;
    public String bookCategoryId;
    public String percentage; //%
}
