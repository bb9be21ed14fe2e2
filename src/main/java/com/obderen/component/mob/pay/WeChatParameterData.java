/*
 * Carries the order id of a server-prepared payment in a public field that getOrderId returns.
 */
package com.obderen.component.mob.pay;

/**
 * 微信的支付 参数类（服务器预下单返回）
 */

public class WeChatParameterData {

    /**
     * 订单号
     */
    public String orderId;

    public String getOrderId() {
        return orderId;
    }
}
