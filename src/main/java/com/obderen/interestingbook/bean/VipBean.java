/*
 * Holds a user's vip level, progress toward the next level and pricing; points, diamond and bean
 * are Strings while level, experience, discount and price are ints.
 */
package com.obderen.interestingbook.bean;

import com.obderen.framework.base.BaseBean;

public class VipBean extends BaseBean {

    /**
     * points : 100
     * diamond : 100
     * userLevel : 1
     * userLevelUpExp : 10000
     * userCurrentLevelUpExp : 6666
     * specalLabel : vip特权
     * discount : 7
     * price : 88
     * bean : 0.7
     */

    public String points;
    public String diamond;
    public int userLevel;
    public int userLevelUpExp;
    public int userCurrentLevelUpExp;
    public String specalLabel;
    public int discount;
    public int price;
    public String bean;
}
