/*
 * Holds a chapter's price breakdown: original price, vip level and discount, price to pay and
 * balance, all as Strings that callers parse before comparing.
 */
package com.obderen.interestingbook.bean;

import com.obderen.framework.base.BaseBean;

public class ChapterPriceBean extends BaseBean {

    /**
     * originalPrice : 100
     * vipLevel : 0
     * vipDiscount : 7.00
     * payPrice : 70.00
     * balance : 100.00
     */

    public String originalPrice;
    public String vipLevel;
    public String vipDiscount;
    public String payPrice;
    public String balance;
}
