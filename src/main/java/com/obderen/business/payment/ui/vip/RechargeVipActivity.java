/*
 * Runs the VIP purchase screen: the presenter loads membership tiers into a three-column grid, the
 * user picks one, ticks the agreement checkbox and chooses WeChat or Alipay in a pay dialog, which
 * asks the presenter to pre-create an order. The returned parameters are handed to MobPay with the
 * order id kept in a field. The payment outcome arrives as an EventBus RxEvent: code 208 starts
 * verification with the stored order id and channel, while 209 and 210 only show toasts.
 * showPayResulte then reloads the account and chapter discount, and scroll and refresh-drag
 * listeners move the background image with the content.
 */
package com.obderen.business.payment.ui.vip;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obderen.business.payment.R;
import com.obderen.business.payment.bean.RechargeVipBean;
import com.obderen.business.payment.databinding.ActivityRechargeVipBinding;
import com.obderen.business.payment.dialog.PayResultDialog;
import com.obderen.component.base.image.GlideLoader;
import com.obderen.component.base.mvp.factory.CreatePresenter;
import com.obderen.component.base.utils.SPUtils;
import com.obderen.component.common.api.UserClient;
import com.obderen.component.common.api.UserConfigAgent;
import com.obderen.component.common.api.bean.UserAccountBean;
import com.obderen.component.common.base.BaseActivity;
import com.obderen.component.common.base.BaseApplication;
import com.obderen.component.common.dialog.PayDialog;
import com.obderen.component.common.image.GlideImageOptions;
import com.obderen.component.common.rxbus.RxEvent;
import com.obderen.component.common.router.RouteClient;
import com.obderen.component.common.utils.MobPay;
import com.obderen.component.mob.pay.AliParameterData;
import com.obderen.component.mob.pay.WeChatParameterData;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/payment/vip")
@CreatePresenter(RechargeVipPresenter.class)
public class RechargeVipActivity extends BaseActivity<RechargeVipPresenter> implements RechargeVipView {

    private ActivityRechargeVipBinding mBinding;
    private RechargeVipAdapter mAdapter;
    /**
     * Currently chosen tier; null until the list arrives, then set to the first item and replaced
     * on each grid tap.
     */
    private RechargeVipBean mRechargeVipBean;
    private PayDialog mPayDialog;
    /**
     * Order id from the latest pre-create response, read by event 208 to verify that order.
     */
    private String orderId;
    private PayResultDialog payResultDialog;
    /**
     * Channel of the last dialog choice, overwritten before each pre-create so verification uses
     * the same channel the order was created with.
     */
    private String payChannel = "wxPayApp";
    /**
     * Value of the "page_from" extra; only "fromNovel" makes showDiscount post event 220.
     */
    private String from;
    /**
     * Last offset recorded while scrolling down, reused by footer drags to keep the background
     * where scrolling left it.
     */
    private int mScrollY = 0;

    @Override
    protected void setContentView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_recharge_vip);
    }

    @Override
    protected int toolbar() {
        return R.id.toolbar;
    }

    @Override
    protected void initData() {
        from = getIntent().getStringExtra("page_from");
        initToolBar(mBinding.toolbar, true, "开通VIP");

        initSetting();
        initRefreshLayoutDragListener();
        initScrollListener();
        initAdapter();
        // The adapter is built before the list is requested so showVipList finds mAdapter
        // non-null; otherwise setNewData would be skipped.
        getPresenter().productList();
        initListener();
        // Enables onReceiverEvent for payment results; paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    private void initSetting() {
        // VIP users get the selected card, their expiry date and a renew label, and non-VIP users
        // get the normal card. This runs again from showUserAccount so the header reflects a
        // purchase.
        if(UserClient.getInstance().isVip()){
            mBinding.cardVipRecharge.setBackgroundResource(0);
            mBinding.cardVipRecharge.setBackgroundResource(R.drawable.icon_vip_selected);
            mBinding.flagOpenVipRecharge.setText("VIP有效期至" + UserClient.getInstance().getVipEndTime());
            mBinding.btnVipRecharge.setText("立即续费");
        } else {
            mBinding.cardVipRecharge.setBackgroundResource(0);
            mBinding.cardVipRecharge.setBackgroundResource(R.drawable.icon_vip_normal);
        }

        if(!TextUtils.isEmpty(UserClient.getInstance().getAvatar())){
            GlideLoader.with().loadImage(this, UserClient.getInstance().getAvatar(), GlideImageOptions.USER_ICON_OPTIONS).into(mBinding.headVipRecharge);
        }

        if(!TextUtils.isEmpty(UserClient.getInstance().getName())){
            mBinding.usernameVipRecharge.setText(UserClient.getInstance().getName());
        }
    }

    private void initListener(){
        mBinding.btnVipRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing proceeds until the agreement box is checked; the pay dialog is built on
                // first use and reused afterwards.
                if (mBinding.cbAgreementVip.isChecked()){
                    if(mPayDialog == null){
                        initPayDialog();
                    }

                    // If the list has not loaded yet, the dialog opens without tier text.
                    if(mRechargeVipBean != null){
                        mPayDialog.setText(mRechargeVipBean.timeLimit, mRechargeVipBean.discountPrice);
                    }

                    mPayDialog.show();
                } else {
                    Toast.makeText(BaseApplication.getInstance(), "请您先同意VIP会员协议!", Toast.LENGTH_LONG).show();
                }
            }
        });

        // The URL is fetched on every tap, and a page opens only from the success callback.
        mBinding.explainVipRecharge.setOnClickListener(v -> UserConfigAgent.getInstance().getVipExplainUrl(new UserConfigAgent.ResultCallback<String>() {
            @Override
            public void onSuccess(String url) {
                RouteClient.getInstance().gotoWebUI(RechargeVipActivity.this, "VIP说明", url);
            }
        }));

        mBinding.tvAgreementVip.setOnClickListener(v -> UserConfigAgent.getInstance().getVipProtocolUrl(new UserConfigAgent.ResultCallback<String>() {
            @Override
            public void onSuccess(String url) {
                RouteClient.getInstance().gotoWebUI(RechargeVipActivity.this, "VIP会员协议", url);
            }
        }));

        // The error view's retry shows loading again and re-requests the list.
        mBinding.uiContentLayout.setOnErrorRetryListener(view -> {
            mBinding.uiContentLayout.showLoadingView();
            getPresenter().productList();
        });
    }

    private void initAdapter(){
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        // Starts with a null list, so the grid shows zero items until setNewData.
        mAdapter = new RechargeVipAdapter(this, null);
        mBinding.rvVip.setLayoutManager(layoutManager);
        mAdapter.setOnItemClickListener(new RechargeVipAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Updates both the activity's chosen tier and the adapter highlight. The adapter's
                // initial highlight index is 0, matching the default pick of list.get(0) in
                // showVipList.
                mRechargeVipBean = mAdapter.getAdapterData().get(position);
                mAdapter.refreshItemSelected(position);
            }
        });
    }

    @Override
    public void showVipList(List<RechargeVipBean> list) {
        // A null or empty list keeps the previous selection.
        if(list != null && list.size() > 0){
            mRechargeVipBean = list.get(0);
        }

        if(mAdapter != null){
            mAdapter.setNewData(list);
        }
        // The adapter is attached only here, and the buy button is made visible only after a list
        // response.
        mBinding.rvVip.setAdapter(mAdapter);
        mBinding.btnVipRecharge.setVisibility(View.VISIBLE);
    }

    @Override
    public void showWeChatPayInfo(WeChatParameterData weChatParameterData) {
        // The order id is stored before launching payment so the later 208 event can verify this
        // order.
        orderId = weChatParameterData.getOrderId();
        MobPay.getInstance().WeChatPay(this, weChatParameterData);
    }

    @Override
    public void showAliPayInfo(AliParameterData aliParameterData) {
        orderId = aliParameterData.getOrderId();
        MobPay.getInstance().AliPay(this, aliParameterData);
    }

    @Override
    public void showUserAccount(UserAccountBean userAccountBean) {
        // Caches the new account, then rebuilds the header from it and posts event 211 to other
        // subscribers.
        UserClient.getInstance().updateAccountData(userAccountBean);
        initSetting();

        EventBus.getDefault().post(new RxEvent(211, ""));
        mBinding.btnVipRecharge.setText("立即续费");
    }

    private void initPayDialog() {
        mPayDialog = new PayDialog(this);
        mPayDialog.setOnClickPayListener(new PayDialog.OnClickPayListener() {
            @Override
            public void onWXPay() {
                payChannel = "wxPayApp";
                // With no tier chosen, the WeChat choice returns silently without creating an
                // order.
                if (mRechargeVipBean == null) {
                    return;
                }
                // WeChat presence is checked by scanning installed packages.
                if (isWeixinAvilible(RechargeVipActivity.this)) {
                    getPresenter().wechatPreCreate(mRechargeVipBean.id, payChannel, "2");
                } else {
                    showToast("请您先安装微信客户端!");
                }
            }

            @Override
            public void onAliPay() {
                payChannel = "aliPayApp";
                // Alipay presence is checked by resolving its URI scheme.
                if (isAliPayInstalled(RechargeVipActivity.this)) {
                    getPresenter().aliPreCreate(mRechargeVipBean.id, payChannel, "2");
                } else {
                    showToast("请您先安装支付宝客户端!");
                }
            }

            @Override
            public void onClosePay() {

            }
        });
    }

    /**
     * 内容向上滚动时，背景随之上移
     */
    private void initScrollListener() {
        mBinding.nsv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The background moves only while the content scrolls down. For example, scrolling
                // to 120 sets its translation to -120 and mScrollY to 120, and scrolling back to
                // 50 leaves it at -120.
                if (scrollY > oldScrollY) {
                    mBinding.scrollBgVip.setTranslationY(-scrollY);
                    mScrollY = scrollY;
                }
            }
        });
    }

    /**
     * 刷新控件除了可以使用之外，还可以通过接口回调监听其状态，例如：Header的下拉状态，Footer的上拉状态等
     */
    private void initRefreshLayoutDragListener() {
        mBinding.refreshLayout.setOnMultiPurposeListener(new OnMultiPurposeListener() {
            /**
             * header到达指定位置并回弹到触发刷新需要的高度时触发
             */
            @Override
            public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
                // Header drags move the background down by the drag offset, for example an offset
                // of 80 gives a translation of 80, replacing the scroll translation.
                mBinding.scrollBgVip.setTranslationY(offset);
            }

            /**
             * header未到达指定位置或超过指定位置，但还在下拉时触发
             */
            @Override
            public void onHeaderPulling(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
                mBinding.scrollBgVip.setTranslationY(offset);
            }

            /**
             * footer未到达指定位置或超过指定位置，但还在上拉时触发
             */
            @Override
            public void onFooterPulling(RefreshFooter footer, float percent, int offset, int footerHeight, int maxDragHeight) {
                // Footer drags re-apply -mScrollY so the background does not jump away from the
                // scrolled position.
                mBinding.scrollBgVip.setTranslationY(-mScrollY);
            }

            /**
             * footer到达指定位置并回弹到触发刷新需要的高度时触发
             */
            @Override
            public void onFooterReleasing(RefreshFooter footer, float percent, int offset, int footerHeight, int maxDragHeight) {
                mBinding.scrollBgVip.setTranslationY(-mScrollY);
            }

            @Override
            public void onFooterFinish(RefreshFooter footer, boolean success) {

            }

            @Override
            public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int extendHeight) {

            }

            @Override
            public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int extendHeight) {

            }

            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {

            }

            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

            }
        });
    }

    @Override
    public void showPayResulte() {
        // Asks the presenter to reload account data and the chapter discount, then shows the
        // result dialog, which is created once and reused.
        getPresenter().userAccount();
        getPresenter().bookChapterDiscount();
        if (payResultDialog == null) {
            initPayResultDialog();
        }
        payResultDialog.show();
    }

    @Override
    public void showDiscount(String discount) {
        // An empty discount is ignored; otherwise it is saved under "chapterDiscount", and event
        // 220 is posted only when the screen was opened from "fromNovel".
        if(!TextUtils.isEmpty(discount)){
            SPUtils.putString("chapterDiscount", discount);

            if(TextUtils.equals(from, "fromNovel")){
                EventBus.getDefault().post(new RxEvent(220, ""));
            }
        }
    }

    public void showToast(String content) {
        Toast toast = Toast.makeText(this, content, Toast.LENGTH_SHORT);
        // The toast is centred on screen rather than at the default position.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so no event reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public static boolean isAliPayInstalled(Context context) {
        // Alipay counts as installed when some activity resolves the alipays scheme URI, meaning
        // resolveActivity returns non-null.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    public boolean isWeixinAvilible(Context context) {
        PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            // Linear scan of every installed package for the WeChat package name, returning on the
            // first match.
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
        payResultDialog = new PayResultDialog(RechargeVipActivity.this);
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // Mirrors the base loading state on the content layout.
        mBinding.uiContentLayout.showLoadingView();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        mBinding.uiContentLayout.hideDecorView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiverEvent(RxEvent rxEvent) {
        // Delivered on the main thread (ThreadMode.MAIN), so the UI calls here are allowed.
        switch (rxEvent.getEventCode()) {
            case 208:
                // Uses the order id and channel from the last pre-create, so it is null if no
                // order was made in this screen.
                getPresenter().payVerify(orderId, payChannel);
                break;
            case 209:
                showToast("支付失败!");
                break;
            case 210:
                showToast("支付取消!");
                break;
            default:
                break;
        }
    }

    @Override
    public boolean showRequestFail(int type, int code, String msg) {
        // Any failed request swaps in the error view, whose retry reloads the list; the base
        // class's result is still returned.
        mBinding.uiContentLayout.showErrorView();
        return super.showRequestFail(type, code, msg);
    }

}
