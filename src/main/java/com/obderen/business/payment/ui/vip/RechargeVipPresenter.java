/*
 * Drives the VIP recharge screen by posting requests through RxHttp and handing each decoded
 * response to a RechargeVipView method. productList fills the product list, the two preCreate
 * methods fetch payment parameters for a product and channel, and payVerify confirms an order id,
 * while userAccount and bookChapterDiscount load side data. Every method reads getView() when it
 * is called, so a view must be attached before any of them runs. payVerify may chain into
 * goReportTask, whose success updates the shared TaskUtils singleton.
 */
package com.obderen.business.payment.ui.vip;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.obderen.business.payment.bean.RechargeVipBean;
import com.obderen.component.base.mvp.BasePresenter;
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

public class RechargeVipPresenter extends BasePresenter<RechargeVipView> {

    /**
     * Shows the loading state before posting. On success it passes the whole list to showVipList
     * and only then hides loading.
     */
    public void productList() {
        getView().showLoading();
        RxHttp.<ArrayList<RechargeVipBean>>post("api-mobile/vip/productList")
                .executeArray(getView().bindToLife(), RechargeVipBean.class, new ConvertArrayCallback<RechargeVipBean>() {
                    @Override
                    public void onSuccess(@NonNull ArrayList<RechargeVipBean> list) {
                        getView().showVipList(list);
                        getView().hideLoading();
                    }

                    @Override
                    protected boolean onFail(int code, String message) {
                        // Passes 0 as the first argument to showRequestFail along with the server
                        // code and message, and returns false without calling the view if the view
                        // is already gone.
                        return getView() != null && getView().showRequestFail(0, code, message);
                    }
                });
    }

    //微信sdk 创建
    public void wechatPreCreate(String productId, String payChannel, String orderType) {
        // Posts productId, payChannel and orderType to the same preCreate endpoint as
        // aliPreCreate, but decodes the response as WeChatParameterData for showWeChatPayInfo.
        getView().showLoading();
        ((PostRequest) RxHttp.post("api-mobile/pay/preCreate")
                .addParams("productId", productId)
                .addParams("payChannel", payChannel)
                .addParams("orderType", orderType))
                .execute(getView().bindToLife(), WeChatParameterData.class, new ConvertDataCallback<WeChatParameterData>() {
                    @Override
                    protected void onSuccess(WeChatParameterData data) {
                        getView().showWeChatPayInfo(data);
                        getView().hideLoading();
                    }

                    @Override
                    protected boolean onFail(int code, String message) throws Exception {
                        // Loading is hidden before delegating, so the superclass's handling of the
                        // error runs with the loading state already cleared.
                        getView().hideLoading();
                        return super.onFail(code, message);
                    }
                });
    }

    //阿里sdk 创建
    public void aliPreCreate(String productId, String payChannel, String orderType) {
        // Sends the same request with the same parameters as wechatPreCreate; only the decoded
        // type and the view callback differ, so a change to the preCreate parameters has to be
        // made in both methods.
        getView().showLoading();
        ((PostRequest) RxHttp.post("api-mobile/pay/preCreate")
                .addParams("productId", productId)
                .addParams("payChannel", payChannel)
                .addParams("orderType", orderType))
                .execute(getView().bindToLife(), AliParameterData.class, new ConvertDataCallback<AliParameterData>() {
                    @Override
                    protected void onSuccess(AliParameterData data) {
                        getView().showAliPayInfo(data);
                        getView().hideLoading();
                    }

                    @Override
                    protected boolean onFail(int code, String message) throws Exception {
                        getView().hideLoading();
                        return super.onFail(code, message);
                    }
                });
    }

    /**
     * Silences lint's warning about the unused return value of execute. Loads the account without
     * touching the loading state; success goes to showUserAccount, and failure returns false with
     * no view call.
     */
    @SuppressLint("CheckResult")
    public void userAccount() {
        RxHttp.<UserAccountBean>post("api-mobile/user/userAccount")
                .execute(getView().bindToLife(), UserAccountBean.class, new ConvertDataCallback<UserAccountBean>() {
                    @Override
                    public void onSuccess(@NonNull UserAccountBean bean) {
                        getView().showUserAccount(bean);
                    }

                    @Override
                    public boolean onFail(int code, String msg) {
                        return false;
                    }
                });
    }

    //支付验证
    public void payVerify(String orderId, String payChannel) {

        ((PostRequest) RxHttp.<Object>post("api-mobile/pay/payVerify")
                .retryWhen(3, 2000)
                .addParams("orderId", orderId)
                .addParams("payChannel", payChannel)
                .setLoadingDialog(UILoadingDialog.create(getContext(), "支付验证中...")))
                .execute(getView().bindToLife(), Object.class, new ConvertDataCallback<Object>() {
                    // The request is set up with retryWhen(3, 2000) and carries its own
                    // UILoadingDialog instead of using showLoading and hideLoading.
                    @Override
                    public void onSuccess(Object o) {
                        // Only the view update is skipped when the view is gone; the restore,
                        // analytics event and task report below still run.
                        if (getView() != null) {
                            getView().showPayResulte();
                        }
                        // Refreshes recharge state through UserRestoreAgent, passing false, before
                        // the success event is logged under the name payment_recharge_success.
                        UserRestoreAgent.restoreBookRecharge(false);
                        MobclickAgent.onEvent(BaseApplication.getInstance(), "payment_recharge_success");
                        // Reports status 1 for task type 4 only when getPayTaskStatus() is true.
                        if (TaskUtils.getInstance().getPayTaskStatus()) {
                            goReportTask(1, 4);
                        }
                    }


                    @Override
                    protected boolean onFail(int code, String message) {
                        // Returns false and shows nothing through the view.
                        return false;
                    }
                });
    }

    //章节折扣
    public void bookChapterDiscount() {
        // Fetches the discount text and passes it unchanged to showDiscount without showing
        // loading; onFail returns true and calls nothing.
        RxHttp.<String>post("api-mobile/consume/bookChapterDiscount")
                .execute(getView().bindToLife(), String.class, new ConvertDataCallback<String>() {
                    @Override
                    public void onSuccess(@NonNull String s) {
                        getView().showDiscount(s);
                    }

                    @Override
                    protected boolean onFail(int code, String message) {
                        return true;
                    }
                });
    }

    /**
     * Posts status and taskType as decimal strings, so (1, 4) sends status "1" and type "4". The
     * UserAccountBean in the response is not used; success only triggers
     * updateTaskStatus(taskType).
     */
    public void goReportTask(int status, int taskType) {
        ((PostRequest) RxHttp.<UserAccountBean>post("api-mobile/user/daily/task/reward")
                .addParams("status", String.valueOf(status))
                .addParams("type", String.valueOf(taskType)))
                .execute(getView().bindToLife(), UserAccountBean.class, new ConvertDataCallback<UserAccountBean>() {
                    @Override
                    protected void onSuccess(UserAccountBean data) {
                        // 同步到本地
                        TaskUtils.getInstance().updateTaskStatus(taskType);
                    }


                    @Override
                    protected boolean onFail(int code, String message) {
                        // Returning true on failure leaves TaskUtils unchanged, so the local task
                        // status is not updated.
                        return true;
                    }
                });
    }
}
