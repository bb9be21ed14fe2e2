package com.obderen.business.profile.ui.lottery.bean;

public class DailyTaskBean {
    public int type;
    public int completeNum;
    public String title;
    public String subTitle;
    public long couponAmount;
    public int num;
    public int status;//0、未完成 1完成未领取 2完成已领取
}
