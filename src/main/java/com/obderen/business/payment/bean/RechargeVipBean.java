/*
 * Plain holder for one VIP recharge option; all fields, prices included, are public strings.
 */
package com.obderen.business.payment.bean;

public class RechargeVipBean {
    /** id */
    public String id;
    /** 标题 */
    public String title;
    /** 价格 */
    public String price;
    /** 规格 */
    public String timeLimit;
    /** 折扣价 */
    public String discountPrice;
}
