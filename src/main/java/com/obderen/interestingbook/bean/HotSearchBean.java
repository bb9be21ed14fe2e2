/*
 * Holds one hot-search entry as public fields on a BaseBean: a book's id, name, author id and
 * category data.
 */
package com.obderen.interestingbook.bean;

import com.obderen.framework.base.BaseBean;

public class HotSearchBean extends BaseBean {

    /**
     * bookId : 1
     * bookName : 陆少心尖儿上的小太太
     * bookCategoryId : 1,2,3
     * bookCategoryName : 小说,都市,现代
     * bookAuthorId : 1
     */

    public int bookId;
    public String bookName;
    public String bookCategoryId;
    public String bookCategoryName;
    public String bookAuthorId;
}
