/*
 * Describes one VIP tier: an int vipLevel plus points, diamond, price, label and experience, all
 * kept as strings even where the samples are numeric.
 */
package com.obderen.interestingbook.bean;

import com.obderen.framework.base.BaseBean;

public class VipListBean extends BaseBean {

    /**
     * vipLevel : 1
     * points : 100
     * diamond : 100
     * price : 18
     * specialLabel : qeq
     * experience : 1000
     */

    public int vipLevel;
    public String points;
    public String diamond;
    public String price;
    public String specialLabel;
    public String experience;
}
