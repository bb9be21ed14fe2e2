/*
 * Interface a recharge screen implements so its presenter can hand it the recharge options, the
 * WeChat or Alipay payment parameters for a started order, and the payment outcome.
 */
package com.obderen.business.payment.ui.recharge;

import com.obderen.business.payment.bean.RechargeData;
import com.obderen.component.base.mvp.BaseView;
import com.obderen.component.mob.pay.AliParameterData;
import com.obderen.component.mob.pay.WeChatParameterData;

import java.util.List;

public interface RechargeView extends BaseView {

    void showRechargeList(List<RechargeData> rechargeList);

    void showWeChatPayInfo(WeChatParameterData parameterData);

    void showAliPayInfo(AliParameterData alipayV2);

    void showPayResult();
}
