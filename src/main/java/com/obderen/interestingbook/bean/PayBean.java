/*
 * Describes one payment option with all-int fields, including an isFirst marker read as a number
 * rather than a boolean.
 */
package com.obderen.interestingbook.bean;

import com.obderen.framework.base.BaseBean;

public class PayBean extends BaseBean {

    /**
     * points : 21
     * money : 10000
     * isFirst : 0
     * productId : 0
     * bean : 20
     */

    public int points;
    public int money;
    public int isFirst;
    public int productId;
    public int bean;
}
