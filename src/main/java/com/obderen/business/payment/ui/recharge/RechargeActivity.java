/*
 * Runs the recharge screen: it loads recharge products through the presenter, shows them in a
 * two-column grid with the first one preselected, and lets the user choose WeChat or Alipay before
 * paying. Paying asks the presenter to pre-create an order, then passes the returned parameters to
 * MobPay. The outcome comes back as an EventBus RxEvent, and code 208 leads to server verification
 * and then showPayResult. Because verification uses the stored orderId and payChannel, one of the
 * show*PayInfo methods must run before event 208 arrives. When no listed product has been
 * recharged yet, the first back press opens a first-recharge offer, which runs its own payment
 * flow.
 */
package com.obderen.business.payment.ui.recharge;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obderen.business.payment.R;
import com.obderen.business.payment.bean.RechargeData;
import com.obderen.business.payment.databinding.ActivityRechargeBinding;
import com.obderen.business.payment.dialog.PayResultDialog;
import com.obderen.component.base.mvp.factory.CreatePresenter;
import com.obderen.component.base.utils.ToastUtils;
import com.obderen.component.common.api.UserClient;
import com.obderen.component.common.api.UserConfigAgent;
import com.obderen.component.common.api.bean.RechargeActivityData;
import com.obderen.component.common.base.BaseActivity;
import com.obderen.component.common.dialog.PayDialog;
import com.obderen.component.common.report.MobReport;
import com.obderen.component.common.router.RouteClient;
import com.obderen.component.common.rxbus.RxEvent;
import com.obderen.component.common.utils.AppUtils;
import com.obderen.component.common.utils.MobPay;
import com.obderen.component.mob.pay.AliParameterData;
import com.obderen.component.mob.pay.WeChatParameterData;
import com.obderen.component.readlib.utils.TxtFormatUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/********************************************************************
 @Describe：充值页面
 ********************************************************************/
@CreatePresenter(RechargePresenter.class)
@Route(path = "/payment/recharge")
public class RechargeActivity extends BaseActivity<RechargePresenter> implements RechargeView {

    private ActivityRechargeBinding mBinding;

    private RechargeAdapter mRechargeAdapter;

    private FirstRechargeDialog mFirstRechargeDialog;

    private PayDialog mPayDialog;

    private boolean isShowFirstRechargeDialog;

    private PayResultDialog payResultDialog;

    private RechargeData mRechargeData;

    private String orderId;

    /**
     * Channel used when the radio group never fires a change; it is also the channel sent to
     * payVerify, so the first-recharge pay dialog overwrites it before its own orders.
     */
    private String payChannel = "wxPayApp";

    private String from = "";

    private String bookId = "";

    @Override
    protected void setContentView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_recharge);
    }

    @Override
    protected int toolbar() {
        return R.id.toolbar;
    }

    @Override
    protected void initData() {
        // getStringExtra returns null for a missing extra, which replaces the empty defaults;
        // TextUtils.equals in showPayResult accepts a null from.
        from = getIntent().getStringExtra("page_from");
        bookId = getIntent().getStringExtra("payment_extra_bookid");
        initToolBar(mBinding.toolbar, true, "充值");
        initAdapter();
        initListener();
        // Must stay paired with the unregister in onDestroy; without registration onReceiverEvent
        // never receives pay results, and without unregistering the bus keeps a reference to the
        // destroyed activity.
        EventBus.getDefault().register(this);
        mBinding.userIdRecharge.setText(String.format(getString(R.string.str_recharge_tip_3),
                UserClient.getInstance().getUid()));
        UserConfigAgent.getInstance().getQQ(new UserConfigAgent.ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                mBinding.contactQqRecharge.setText(result);
            }
        });
        // Success arrives in showRechargeList; failure goes to showRequestFail, whose error view
        // retries this same call.
        getPresenter().rechargeList();
        MobReport.createClick("BOOK_RECHARGE", null).report();
    }

    @Override
    protected void onStart() {
        super.onStart();
        MobReport.reportPage("BOOK_RECHARGE", null);
    }

    private void initAdapter() {
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        mBinding.rvRecharge.setLayoutManager(manager);
        mRechargeAdapter = new RechargeAdapter(null);
        mBinding.rvRecharge.setAdapter(mRechargeAdapter);
        // Selection updates three things together: mRechargeData, which btnPay reads; the
        // adapter's highlighted position; and the price label.
        mRechargeAdapter.setOnItemClickListener((adapter, view, position) -> {
            mRechargeData = mRechargeAdapter.getItem(position);
            mRechargeAdapter.changeSelectedItem(position);
            mBinding.priceVipRecharge.setText(TxtFormatUtil.formatMoney2(Double.valueOf(mRechargeData.money)) + "元");
            MobReport.createClick("BOOK_RECHARGE", null)
                    .setActionValue("BOOK_PAY_REMAUINDER_BUTTON")
                    .addParams("productId", mRechargeData.id).report();
        });
    }

    private void initListener() {
        mBinding.toolbar.setNavigationOnClickListener(view -> onBackPressed());
        // Any checked id other than the WeChat button maps to Alipay.
        mBinding.rgRecharge.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_wechat_recharge) {
                    payChannel = "wxPayApp";
                } else {
                    payChannel = "aliPayApp";
                }
                MobReport.createClick("BOOK_RECHARGE", null)
                        .setActionValue("BOOK_PAY_WAY_BUTTON")
                        .addParams("payWay", payChannel)
                        .report();
            }
        });
        mBinding.btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Grid purchases pass type "1", the caller's bookId and an empty activity id; the
                // first-recharge dialog passes "3", an empty book id and the activity id.
                if ("wxPayApp".equals(payChannel)) {
                    // The WeChat check scans every installed package, while the Alipay check only
                    // asks whether an activity resolves the alipays scheme.
                    if (isWeixinAvilible(RechargeActivity.this)) {
                        getPresenter().wechatPreCreate(mRechargeData.id, payChannel, "1", bookId, "");
                    } else {
                        showToast("请您先安装微信户端!");
                    }
                } else {
                    if (isAliPayInstalled(RechargeActivity.this)) {
                        getPresenter().aliPreCreate(mRechargeData.id, payChannel, "1", bookId, "");
                    } else {
                        showToast("请您先安装支付宝客户端!");
                    }
                }
                MobReport.createClick("BOOK_RECHARGE", null)
                        .setActionValue("BOOK_PAY_BUTTON")
                        .report();
            }
        });
        mBinding.recordRecharge.setOnClickListener(view -> {
            RouteClient.getInstance().gotoRechargeRecord(RechargeActivity.this);
            MobReport.reportClick("BOOK_RECHARGE",
                    "BOOK_RECHARGE_RECORD",
                    "BOOK_PAY_NOTES_BUTTON");
        });
        mBinding.ticketRuleRecharge.setOnClickListener(view ->
                UserConfigAgent.getInstance().getCouponRuleUrl(
                        new UserConfigAgent.ResultCallback<String>() {
                            @Override
                            public void onSuccess(String result) {
                                RouteClient.getInstance().gotoWebUI(
                                        RechargeActivity.this, "赠券规则", result);
                            }
                        }));
        mBinding.contactQqRecharge.setOnClickListener(view -> {
            // The QQ chat intent is started only when the QQ package is found, so the view intent
            // is not launched without QQ installed.
            if (isQqInstall(RechargeActivity.this)) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                        "mqqwpa://im/chat?chat_type=wpa&uin=1234567890")));
            } else {
                showToast("请先安装QQ客户端!");
            }
        });
        mBinding.uiContentLayout.setOnErrorRetryListener(view -> getPresenter().rechargeList());

    }

    @Override
    public void showRechargeList(List<RechargeData> dataList) {
        // A null or empty list changes nothing, so the product and pay panels keep their previous
        // visibility.
        if (dataList != null && dataList.size() > 0) {
            // The flag ends up true only if every item has isRecharged == 0: for values [0, 0, 1]
            // it goes true, true, then false and breaks; for [0, 0] it stays true.
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).isRecharged != 0) {
                    isShowFirstRechargeDialog = false;
                    break;
                } else {
                    isShowFirstRechargeDialog = true;
                }
            }
            mBinding.refreshLayout.setVisibility(View.VISIBLE);
            mBinding.parentPay.setVisibility(View.VISIBLE);
            // The first product is preselected, matching the adapter's highlight, whose
            // oldPosition starts at 0.
            mRechargeData = dataList.get(0);
            mBinding.priceVipRecharge.setText(TxtFormatUtil.formatMoney2(Double.valueOf(mRechargeData.money)) + "元");
            mRechargeAdapter.setNewData(dataList);
            if (isShowFirstRechargeDialog) {
                // Called with no callback, so nothing in this method uses the returned data.
                UserConfigAgent.getInstance().getRechargeActivityData(1, null);
            }
        }
    }

    @Override
    public void showWeChatPayInfo(WeChatParameterData data) {
        // orderId is saved before handing off to MobPay because event 208 verifies this id.
        orderId = data.getOrderId();
        MobPay.getInstance().WeChatPay(this, data);
    }

    @Override
    public void showAliPayInfo(AliParameterData data) {
        orderId = data.getOrderId();
        MobPay.getInstance().AliPay(this, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiverEvent(RxEvent event) {
        // Codes other than 208, 209 and 210 are ignored.
        switch (event.getEventCode()) {
            case 208:
                getPresenter().payVerify(orderId, payChannel);
                break;
            case 209:
                showToast("支付失败!");
                break;
            case 210:
                showToast("支付取消!");
                break;
        }
    }

    @Override
    public void showPayResult() {
        getPresenter().userAccount();
        // Clearing the flag stops back presses from offering the first-recharge deal after a
        // successful payment.
        isShowFirstRechargeDialog = false;
        // A caller that passed page_from "fromNovel" gets a toast and the screen closes; any other
        // caller sees the result dialog, which is created once and reused.
        if (TextUtils.equals("fromNovel", from)) {
            finish();
            showToast("充值成功!");
        } else {
            if (payResultDialog == null) {
                initPayResultDialog();
            }
            payResultDialog.show();
        }
        notifyRechargeResult();

    }

    /**
     * Clears the selected product's tag and redraws the grid; the adapter hides empty tags, so the
     * label disappears. Products with isRecharged == 1 or a null tag are left alone.
     */
    private void notifyRechargeResult() {
        if (mRechargeAdapter != null && mRechargeData != null
                && mRechargeData.isRecharged != 1
                && mRechargeData.tagName != null) {
            mRechargeData.tagName = "";
            mRechargeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Scans the installed package list with flags 0; a null list gives false.
     */
    public static boolean isQqInstall(Context context) {
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if ("com.tencent.mobileqq".equals(pn)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True when any installed activity handles the alipays URL scheme, without checking a package
     * name.
     */
    public static boolean isAliPayInstalled(Context context) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    public boolean isWeixinAvilible(Context context) {
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if ("com.tencent.mm".equals(pn)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void initPayResultDialog() {
        payResultDialog = new PayResultDialog(this);
    }

    public void showToast(String message) {
        Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    public void showLoading() {
        mBinding.uiContentLayout.showLoadingView();
    }

    @Override
    public void hideLoading() {
        mBinding.uiContentLayout.hideDecorView();
    }

    /**
     * The error view's retry listener reloads the product list; the base class still decides the
     * return value.
     */
    @Override
    public boolean showRequestFail(int requestCode, int code, String message) {
        mBinding.uiContentLayout.showErrorView();
        return super.showRequestFail(requestCode, code, message);
    }

    @Override
    public void onBackPressed() {
        // The first back press while the flag is set shows the offer and clears the flag, so the
        // next back press leaves normally.
        if (isShowFirstRechargeDialog) {
            isShowFirstRechargeDialog = false;
            if (mFirstRechargeDialog == null) {
                initFistPayDialog();
            }
            mFirstRechargeDialog.show();
            MobReport.createPage("BOOK_RECHARGE", null)
                    .setActionValue("BOOK_PAY_RECHARGING").report();
        } else {
            MobReport.reportClick("BOOK_RECHARGE",
                    null,
                    "BOOK_PAY_REMAUINDER_BACK");
            super.onBackPressed();
        }
    }

    /**
     * Position 0 closes the screen; any other position fetches first-recharge activity data and
     * opens the pay dialog for the first entry.
     */
    private void initFistPayDialog() {
        mFirstRechargeDialog = new FirstRechargeDialog(this);
        mFirstRechargeDialog.setOnItemClickListener(new FirstRechargeDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                mFirstRechargeDialog.dismiss();
                if (position == 0) {
                    finish();
                } else {
                    UserConfigAgent.getInstance().getRechargeActivityData(1, new UserConfigAgent.ResultCallback<List<RechargeActivityData>>() {
                        @Override
                        public void onSuccess(List<RechargeActivityData> result) {
                            if (result != null && result.size() > 0) {
                                showPayDialog(result.get(0));
                            } else {
                                // An empty or null list is sent through onFail with code 0, so the
                                // user sees a toast instead of a dialog.
                                onFail(0, "暂时无法进行首冲活动,请稍后再试！");
                            }
                        }

                        @Override
                        public void onFail(int code, String errMsg) {
                            ToastUtils.showToast(RechargeActivity.this, errMsg);
                        }
                    });
                }
            }
        });
    }

    /**
     * The dialog and its pay listener are built on the first call and capture that call's data;
     * later calls only replace the text.
     */
    final void showPayDialog(RechargeActivityData firstRechargeData) {
        if (mPayDialog == null) {
            initPayDialog(firstRechargeData);
        }
        // The yuan amount is getMoney() divided by 100, and the undivided value is shown as the
        // coin count, so the text offers 100 coins per yuan plus getNum() tickets.
        mPayDialog.setText(String.format("充值%s元,获得%s金币+%s海券"
                , firstRechargeData.getMoney() / 100,
                firstRechargeData.getMoney(), firstRechargeData.getNum()), String.valueOf(firstRechargeData.getMoney()));
        mPayDialog.show();
        MobReport.createClick("BOOK_RECHARGE", null)
                .setActionValue("BOOK_PAY_RECHARGING").report();
    }

    private void initPayDialog(final RechargeActivityData firstRechargeData) {
        mPayDialog = new PayDialog(this);
        mPayDialog.setOnClickPayListener(new PayDialog.OnClickPayListener() {
            @Override
            public void onWXPay() {
                // Setting payChannel here keeps the later payVerify call on the channel actually
                // used.
                payChannel = "wxPayApp";
                if (AppUtils.getInstance().isWeixinAvilible(RechargeActivity.this)) {
                    getPresenter().wechatPreCreate(firstRechargeData.getProductId(), payChannel, "3", "", firstRechargeData.getActivityId());
                } else {
                    showToast("请您先安装微信客户端!");
                }
            }

            @Override
            public void onAliPay() {
                payChannel = "aliPayApp";
                if (AppUtils.getInstance().isAliPayInstalled(RechargeActivity.this)) {
                    getPresenter().aliPreCreate(firstRechargeData.getProductId(), payChannel, "3", "", firstRechargeData.getActivityId());
                } else {
                    showToast("请您先安装支付宝客户端!");
                }
            }

            // Closing the dialog closes the whole recharge screen, not only the dialog.
            @Override
            public void onClosePay() {
                finish();
            }
        });
    }
}
