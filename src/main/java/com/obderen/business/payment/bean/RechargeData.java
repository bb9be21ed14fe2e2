package com.obderen.business.payment.bean;

/**
 * 内容摘要：充值实体类
 */
public class RechargeData {

    public String id; // 主键ID
    public int coinNum; // 金币数量
    public int ticketNum; // 书券数量
    public double money; // 充值金额
    public String tagName; // 标签名
    public String timeLimit; // 限时

    public int isRecharged;
    public String name;
}
