/*
 * One recharge history row in a multi-type list. formatTimeTitle starts as an empty string, while
 * the other string fields start null.
 */
package com.obderen.business.payment.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class RechaegeRecordBean implements MultiItemEntity{

    /** 创建时间 */
    public long   createTime;
    /** 格式化时间 */
    public String formatTime;
    /** 格式化时间的标题 */
    public String formatTimeTitle = "";
    /** VIP描述 */
    public String vipDesc;
    /** 活动描述 */
    public String activityDesc;
    /** 支付方式 */
    public String payName;
    /** 支付方式id */
    public int    payType;
    /** 充值金额 */
    public String coin;
    /** 订单类型 */
    public int    orderType;

    /**
     * Public and set by the caller; getItemType returns it so the list can choose the row layout.
     */
    public int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }
}
