/*
 * Holds a circle's title, image and description, four int counts and a list of cover Strings.
 */
package com.obderen.interestingbook.bean;

import com.obderen.framework.base.BaseBean;

import java.util.ArrayList;

public class CirclerBean extends BaseBean {
    public String circleTitle;
    public String circleImg;
    public String circleDesc;
    public int circleUserCount;
    public int circleMaxUserCount;
    public int circleTopicCount;
    public int circleCompetitiveCount;
    public ArrayList<String> circleCover;
}
