package com.obderen.interestingbook.bean;

import com.obderen.framework.base.BaseBean;

public class TaskBean extends BaseBean {

    /**
     * taskId : 1
     * taskName : 分享到朋友圈
     * points : 1
     * diamond : 1
     * taskDes : 千金难换早知道
     * image : ?imageslim
     * taskValue : 1
     * taskType : 1
     * receive : 0
     */

    public String taskId;
    public String taskName;
    public String points;
    public String diamond;
    public String taskDes;
    public String image;
    public int taskValue;
    public int taskType;
    public int receive; //0可以领取  1 已完成  2已领取
}
