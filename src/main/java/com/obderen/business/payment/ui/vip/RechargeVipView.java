/*
 * Lists the screen callbacks that RechargeVipPresenter uses to deliver products, payment
 * parameters, account data, discount text and the verified-payment result.
 */
package com.obderen.business.payment.ui.vip;

import com.obderen.business.payment.bean.RechargeVipBean;
import com.obderen.component.base.mvp.BaseView;
import com.obderen.component.common.api.bean.UserAccountBean;
import com.obderen.component.mob.pay.AliParameterData;
import com.obderen.component.mob.pay.WeChatParameterData;

import java.util.List;

public interface RechargeVipView extends BaseView {
    /**
     * Receives the ArrayList from productList, typed here as a List.
     */
    void showVipList(List<RechargeVipBean> beans);

    void showWeChatPayInfo(WeChatParameterData data);

    void showAliPayInfo(AliParameterData data);

    void showUserAccount(UserAccountBean bean);

    void showPayResulte();

    void showDiscount(String discount);
}
