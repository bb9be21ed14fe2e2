/*
 * Runs the recharge screen's server calls: it lists recharge options, refreshes the user's
 * account, creates WeChat or Alipay pre-orders, verifies a payment and reports a daily task
 * reward. Each method posts to an endpoint through RxHttp, ties the request to the view's
 * lifecycle with bindToLife, and passes the parsed result to the RechargeView or a shared
 * singleton. A purchase runs through a preCreate call and then payVerify with the order id, and a
 * successful payVerify can go on to goReportTask. Every method calls getView() before sending, so
 * each must run while a view is attached.
 */
package com.obderen.business.payment.ui.recharge;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.obderen.business.payment.bean.RechargeData;
import com.obderen.component.base.mvp.BasePresenter;
import com.obderen.component.common.api.UserClient;
import com.obderen.component.common.api.UserRestoreAgent;
import com.obderen.component.common.api.bean.UserAccountBean;
import com.obderen.component.common.base.BaseApplication;
import com.obderen.component.common.dialog.UILoadingDialog;
import com.obderen.component.common.rxhttp.RxHttp;
import com.obderen.component.common.rxhttp.callback.ConvertArrayCallback;
import com.obderen.component.common.rxhttp.callback.ConvertDataCallback;
import com.obderen.component.common.rxhttp.request.PostRequest;
import com.obderen.component.common.utils.TaskUtils;
import com.obderen.component.mob.pay.AliParameterData;
import com.obderen.component.mob.pay.WeChatParameterData;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/********************************************************************
 @Describe：Presenter
 ********************************************************************/

public class RechargePresenter extends BasePresenter<RechargeView> {

    @SuppressLint("CheckResult")
    public void rechargeList() {
        // The spinner is hidden only in onSuccess; the failure path never calls hideLoading here
        // and leaves that to showRequestFail.
        getView().showLoading();
        RxHttp.post("api-mobile/order/rechargeList")
                .executeArray(getView().bindToLife(), RechargeData.class, new ConvertArrayCallback<RechargeData>() {
                    @Override
                    public void onSuccess(@NonNull ArrayList<RechargeData> dataList) {
                        getView().showRechargeList(dataList);
                        getView().hideLoading();
                    }

                    @Override
                    protected boolean onFail(int code, String errMsg) {
                        // Returns false once the view has detached; otherwise it returns whatever
                        // showRequestFail gives, with 0 as its first argument.
                        return getView() != null && getView().showRequestFail(0, code, errMsg);
                    }
                });
    }

    public void userAccount() {
        RxHttp.post("api-mobile/user/userAccount")
                .execute(getView().bindToLife(), UserAccountBean.class, new ConvertDataCallback<UserAccountBean>() {
                    @Override
                    public void onSuccess(UserAccountBean data) {
                        // The result goes only into the UserClient singleton, not to the view, and
                        // failures fall to the callback's default onFail.
                        UserClient.getInstance().updateAccountData(data);
                    }
                });
    }

    public void wechatPreCreate(String productId, String channel, String type, String bookId, String activityId) {
        PostRequest postRequest = RxHttp.post("api-mobile/pay/preCreate");
        // payChannel and orderType are always sent, while each optional id is added only when
        // non-empty, so null and "" both leave it out. For example, productId "" with bookId "b1"
        // sends only bookId.
        postRequest.addParams("payChannel", channel).addParams("orderType", type);
        if (!TextUtils.isEmpty(productId)) {
            postRequest.addParams("productId", productId);
        }
        if (!TextUtils.isEmpty(bookId)) {
            postRequest.addParams("bookId", bookId);
        }
        if (!TextUtils.isEmpty(activityId)) {
            postRequest.addParams("activityId", activityId);
        }
        // The dialog belongs to the request rather than the view, so this method never calls
        // showLoading or hideLoading.
        postRequest.setLoadingDialog(UILoadingDialog.create(getContext(), "正在支付..."));
        postRequest.execute(getView().bindToLife(), WeChatParameterData.class, new ConvertDataCallback<WeChatParameterData>() {
            @Override
            protected void onSuccess(WeChatParameterData data) {
                getView().showWeChatPayInfo(data);
            }
        });
    }

    /**
     * Builds the same preCreate request as wechatPreCreate; only the response class and the view
     * method differ.
     */
    public void aliPreCreate(String productId, String channel, String type, String bookId, String activityId) {
        PostRequest postRequest = RxHttp.post("api-mobile/pay/preCreate");
        postRequest.addParams("payChannel", channel).addParams("orderType", type);
        if (!TextUtils.isEmpty(productId)) {
            postRequest.addParams("productId", productId);
        }
        if (!TextUtils.isEmpty(bookId)) {
            postRequest.addParams("bookId", bookId);
        }
        if (!TextUtils.isEmpty(activityId)) {
            postRequest.addParams("activityId", activityId);
        }
        postRequest.setLoadingDialog(UILoadingDialog.create(getContext(), "正在支付..."));
        postRequest.execute(getView().bindToLife(), AliParameterData.class, new ConvertDataCallback<AliParameterData>() {
            @Override
            protected void onSuccess(AliParameterData data) {
                getView().showAliPayInfo(data);
            }
        });
    }

    public void payVerify(String orderId, String channel) {
        PostRequest postRequest = RxHttp.post("api-mobile/pay/payVerify");
        // Unlike the other requests, verification is set to retry, with 3 and 2000 as the
        // arguments to retryWhen.
        postRequest.retryWhen(3, 2000);
        postRequest.addParams("orderId", orderId).addParams("payChannel", channel);
        postRequest.setLoadingDialog(UILoadingDialog.create(getContext(), "支付验证中..."));
        postRequest.execute(getView().bindToLife(), Object.class, new ConvertDataCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                // Checked because, with retries, the response can arrive after the screen has
                // gone; the steps below still run without a view.
                if (getView() != null) {
                    getView().showPayResult();
                }
                UserRestoreAgent.restoreBookRecharge(false);
                MobclickAgent.onEvent(BaseApplication.getInstance(), "payment_recharge_success");
                // The task report fires only when the pay task status is true, reporting status 1
                // for task type 4.
                if (TaskUtils.getInstance().getPayTaskStatus()) {
                    goReportTask(1, 4);
                }
            }

            @Override
            protected boolean onFail(int code, String errMsg) {
                // Returns false for every failure code, the opposite of goReportTask, which
                // returns true.
                return false;
            }
        });
    }

    /**
     * Both ints are sent as strings, so status 1 becomes "1"; type is final so the callback can
     * pass the same type to updateTaskStatus.
     */
    public void goReportTask(int status, final int type) {
        RxHttp.post("api-mobile/user/daily/task/reward")
                .addParams("status", String.valueOf(status))
                .addParams("type", String.valueOf(type))
                .execute(getView().bindToLife(), UserAccountBean.class, new ConvertDataCallback<UserAccountBean>() {
                    @Override
                    protected void onSuccess(UserAccountBean data) {
                        TaskUtils.getInstance().updateTaskStatus(type);
                    }

                    @Override
                    protected boolean onFail(int code, String errMsg) {
                        // Every failure returns true, and the local task status is then left
                        // unchanged.
                        return true;
                    }
                });
    }
}
