/*
 * Holds one category's type, id and name, plus a check flag absent from the sample, which stays
 * false unless set.
 */
package com.obderen.interestingbook.bean;

import com.obderen.framework.base.BaseBean;

public class CategoryBean extends BaseBean {

    /**
     * type : 1
     * bookCategoryId : 1
     * bookCategoryName : 爱情小说
     */

    public String type;
    public String bookCategoryId;
    public String bookCategoryName;
    public boolean check;
}
