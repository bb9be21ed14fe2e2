/*
 * Recharge activity entry with public fields for activity id, product id, money, bonus coin count
 * and type, with getters for all but activityType.
 */
package com.obderen.component.common.api.bean;

public class RechargeActivityData {
    public String activityId;//  活动id
    public String productId;//   商品id
    public long money;//         充值金额
    public long num;//           赠送金币数量
    public int activityType;//     活动类型

    public String getActivityId() {
        return activityId;
    }

    public String getProductId() {
        return productId;
    }

    public long getMoney() {
        return money;
    }

    public long getNum() {
        return num;
    }
}
