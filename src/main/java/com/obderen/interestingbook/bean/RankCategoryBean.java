/*
 * Pairs a category String with a rank type String; extends nothing.
 */
package com.obderen.interestingbook.bean;

public class RankCategoryBean {
    public String category;
    public String rankType;
}
