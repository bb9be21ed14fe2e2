/*
 * Holds a sign-in prize result: the user's account data plus a list of coupons, each with its
 * position and face value.
 */
package com.obderen.component.common.bean;

import com.obderen.component.common.api.bean.UserAccountBean;

import java.util.List;

public class SignPrizeBean {

    public UserAccountBean userAccount;

    /**
     * 优惠券列表
     */
    public List<CouponBean> couponList;

    public static class CouponBean {
        /**
         * 第几张优惠券
         */
        public int index;

        /**
         * 优惠券面值
         */
        public long couponAmount;
    }
}
