/*
 * Account screen showing the user's auto-buy setting and coin and coupon counts from the
 * UserClient singleton, with rows that route to recharge, purchase-record and coupon screens.
 * setContentView fills these values once from the binding, and initData then adds the toolbar and
 * click handlers on that binding, so it needs setContentView to have run first.
 */
package com.obderen.business.payment.ui.account;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obderen.business.payment.R;
import com.obderen.business.payment.databinding.ActivityPaymentAccountBinding;
import com.obderen.component.common.api.UserClient;
import com.obderen.component.common.base.BaseActivity;
import com.obderen.component.common.router.RouteClient;

@Route(path = "/payment/account")
public class AccountActivity extends BaseActivity {
    private ActivityPaymentAccountBinding mBinding;
    @Override
    protected void setContentView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_payment_account);
        // The switch is set here, before initData attaches its listener, so this initial value is
        // not written back through updateAutoBuy.
        mBinding.sbChangeModel.setChecked(UserClient.getInstance().isAutoBuy());
        mBinding.tvGold.setText(String.valueOf(UserClient.getInstance().getCoin()));
        mBinding.tvReadTicket.setText(String.valueOf(UserClient.getInstance().getCoupons()));
    }

    @Override
    protected int toolbar() {
        return R.id.toolbar;
    }

    @Override
    protected void initData() {
        initToolBar(mBinding.toolbar, true, "我的账户");
        mBinding.layoutPropertyPay.setOnClickListener(view -> RouteClient.getInstance().gotoRechargeRecord(this));
        mBinding.layoutPropertyBuy.setOnClickListener(view -> RouteClient.getInstance().gotoPurchaseRecord(this));
        mBinding.layoutReadTicket.setOnClickListener(view -> RouteClient.getInstance().gotoCoupons(this));
        mBinding.layoutGold.setOnClickListener(view -> RouteClient.getInstance().gotoRecharge(this, ""));
        mBinding.sbChangeModel.setOnCheckedChangeListener((buttonView, isChecked) -> UserClient.getInstance().updateAutoBuy(isChecked));
    }
}
