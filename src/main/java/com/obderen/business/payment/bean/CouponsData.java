/*
 * Holds one coupon's amount and expiry as strings; both getters return them unchanged.
 */
package com.obderen.business.payment.bean;

/**
 * 内容摘要：优惠卷数据类
 */
public class CouponsData {
    public String amount; // 抵用金额
    public String expireTime; // 过期时间

    public String getCouponAmount() {
        return amount;
    }

    public String getExpireTime() {
        return expireTime;
    }
}
