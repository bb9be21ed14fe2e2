package com.obderen.business.profile.ui.lottery.bean;

public class SignInDayBean {

    /**
     * day : 0
     * title : string
     * unTimeout : true
     */

    public int day;
    public int isSignIn;
    public String title;
    public boolean unTimeout;//  true：没有超时  false：超时
}
