package com.obderen.business.web.api;

/**
 * 网页发起的微信支付：服务器预下单返回的参数
 */
public class PayWeChatParameter {

    /**
     * 订单号
     */
    public String orderId;
}
