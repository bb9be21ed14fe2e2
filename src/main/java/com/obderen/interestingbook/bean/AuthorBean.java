/*
 * Holds one author's figures as public fields; every value, counts included, is a String, so
 * callers must parse level and fans before doing any arithmetic.
 */
package com.obderen.interestingbook.bean;

import com.obderen.framework.base.BaseBean;

import java.util.ArrayList;

public class AuthorBean extends BaseBean {

    /**
     * authorId : 1
     * level : 1
     * fans : 25245
     * bookImg : ?imageslim
     * bookAuthor :
     * bookAuthorId : 1
     * bookCategoryId : [1,2,3]
     */

    public String authorId;
    public String level;
    public String fans;
    public String bookImg;
    public String bookAuthor;
    public String bookAuthorId;
    /**
     * A list here, where the detail and record beans keep the same ids as one String.
     */
    public ArrayList<String> bookCategoryId;
}
