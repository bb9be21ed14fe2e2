/*
 * Plain holder for an order id and the server-built order string; getOrderParameter returns
 * orderInfo, and both fields are public.
 */
package com.obderen.component.mob.pay;

/**
 * 阿里的支付 参数类
 */

public class AliParameterData {

    /**
     * 订单号
     */
    public String orderId;
    /**
     * 请求APP服务器后，服务器根据appid、商户号、密钥等参数 拼接完成的字符串，用来唤起支付功能。
     */

    public String orderInfo;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderParameter(){
        return orderInfo;
    }
}
