/*
 * Holds the figures for buying chapters: counts and prices as Strings, the auto-buy choice as a
 * boolean and the vip marker as an int.
 */
package com.obderen.interestingbook.bean;

import com.obderen.framework.base.BaseBean;

public class ChapterBuyConditionBean extends BaseBean {

    /**
     * buyChapterNum : 1
     * remaining : 1
     * actually : 1
     * originalPrice : 1
     * isAuto : true
     * purchasedLastChapter : 1
     * vip : 0
     */

    public String buyChapterNum;
    public String remaining;
    public String actually;
    public String originalPrice;
    public boolean isAuto;
    public String purchasedLastChapter;
    public int vip;
}
