/*
 * Carries one flag that says whether today's sign-in has already been done.
 */
package com.obderen.component.common.bean;

public class IsSignBean {
    /**
     * true：今日已签到
     * false：今日尚未签到
     */
    public boolean isSign;
}
