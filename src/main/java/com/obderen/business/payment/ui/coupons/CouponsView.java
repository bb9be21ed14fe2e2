/*
 * Contract for a coupon-list screen, which receives the loaded coupons through showCouponsList.
 */
package com.obderen.business.payment.ui.coupons;

import com.obderen.business.payment.bean.CouponsData;
import com.obderen.component.base.mvp.BaseView;

import java.util.ArrayList;

public interface CouponsView extends BaseView {

    void showCouponsList(ArrayList<CouponsData> dataArrayList);

}
