/*
 * Holds four user balances as Strings, one with decimals in the sample, so parse them as decimals,
 * not ints.
 */
package com.obderen.interestingbook.bean;

import com.obderen.framework.base.BaseBean;

public class PropertyBean extends BaseBean {

    /**
     * userChange : 228
     * userPurchase : 55
     * userHaodao : 22
     * userScore : 255.00
     */

    public String userChange;
    public String userPurchase;
    public String userHaodao;
    public String userScore;
}
