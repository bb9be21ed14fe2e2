package com.obderen.interestingbook.bean;

import com.obderen.framework.base.BaseBean;

public class ChangeRecordBean extends BaseBean {


    /**
     * userId : 9
     * createTime : 1529893403
     * productName : w
     * productPrice : 100.00
     * productType : 0
     * receiverName : w
     * receiverPhone : W
     * receiverAddress : w
     * expressNo : 0
     * productId : 0
     * tradeNo : 2018062500055
     * tradeStatus : 1
     * productImg : ?imageslim
     * expressName : w
     * productImage : w
     */

    public String userId;
    public long createTime;
    public String productName;
    public String productPrice;
    public String productType;
    public String receiverName;
    public String receiverPhone;
    public String receiverAddress;
    public String expressNo;
    public String productId;
    public String tradeNo;
    public int tradeStatus;
    public String productImg;
    public String expressName;
    public String productImage;
    public String id;
}
