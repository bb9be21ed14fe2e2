package com.obderen.business.profile.ui.lottery.bean;

import java.util.List;

public class SignInfoBean {
    public List<SignInDayBean> userSignInDayList;
    public List<DailyTaskBean> userDailyTaskList;
    public int signInDayCount;//  累计签到天数
    public int today;//	今天是第几天
    public int todayIsSignIn;//0  无状态  1  未签到	2  签到
}
