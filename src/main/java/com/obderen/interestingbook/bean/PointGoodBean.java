package com.obderen.interestingbook.bean;

import com.obderen.framework.base.BaseBean;

public class PointGoodBean extends BaseBean {

    /**
     * productId : 1
     * productName : 康康的第一本小说
     * productPrice : 4.00
     * productStorage : 1
     * productImage : ?imageslim
     * productDesc : 世界上竟然有两个我！纳兰康康在熟睡一觉醒来后，居然从1米75的美少女变成了颜值担当的小帅哥，而同时，一个高冷...
     * productImg : ?imageslim
     * productExchangeDesc : 本功能如果用金币需交2.8%手续费
     * isExchange : 1
     */

    public String productId;
    public String productName;
    public String productPrice;
    public String productStorage;
    public String productImage;
    public String productDesc;
    public String productImg;
    public String productExchangeDesc;
    public int isExchange;
}
