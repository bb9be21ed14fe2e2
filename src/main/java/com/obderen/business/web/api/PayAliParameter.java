package com.obderen.business.web.api;

/**
 * 网页发起的支付宝支付：服务器预下单返回的参数
 */
public class PayAliParameter {

    /**
     * 订单号
     */
    public String orderId;

    /**
     * 唤起支付宝支付的订单字符串
     */
    public String orderInfo;
}
