/*
 * Redeems a code with two chained requests. The code is posted to the conversion endpoint, and on
 * success the user's account is fetched and stored in UserClient before the view is notified. The
 * prompt from the first response is carried into the second request as description, with type
 * fixed at 0. Both requests show a loading dialog and are bound to the view's lifecycle through
 * bindToLife.
 */
package com.obderen.business.profile.ui.gift;

import android.annotation.SuppressLint;

import com.obderen.component.base.mvp.BasePresenter;
import com.obderen.component.base.utils.ToastUtils;
import com.obderen.component.common.api.UserClient;
import com.obderen.component.common.api.bean.UserAccountBean;
import com.obderen.component.common.dialog.UILoadingDialog;
import com.obderen.component.common.rxhttp.RxHttp;
import com.obderen.component.common.rxhttp.callback.ConvertDataCallback;

public class GiftPacketPresenter extends BasePresenter<GiftPacketView> {
    public void getGiftByCode(String code) {
        RxHttp.post("api-mobile/user/conversion")
                .setLoadingDialog(UILoadingDialog.create(getContext(), "正在兑换..."))
                .addParams("code", code)
                .execute(getView().bindToLife(), GiftPromptData.class, new ConvertDataCallback<GiftPromptData>() {
                    @Override
                    public void onSuccess(GiftPromptData data) {
                        String description = data.getPrompt();
                        // The type is always 0 from this path and reaches showGiftData unchanged.
                        getUserAccount(0, description);
                    }

                });
    }

    @SuppressLint("CheckResult")
    public void getUserAccount(int type, String description) {
        RxHttp.post("api-mobile/user/userAccount")
                .setLoadingDialog(UILoadingDialog.create(getContext(), "正在兑换..."))
                .execute(getView().bindToLife(), UserAccountBean.class, new ConvertDataCallback<UserAccountBean>() {
                    @Override
                    public void onSuccess(UserAccountBean data) {
                        // The account is stored before the view callback, so whatever runs after
                        // the screen closes reads the refreshed data from UserClient.
                        UserClient.getInstance().updateAccountData(data);
                        // This guards against the view being gone by the time the account response
                        // arrives.
                        if (getView() != null)
                            getView().showGiftData(type, description);
                    }

                    @Override
                    protected boolean onFail(int code, String error) {
                        // If the conversion succeeded but the account fetch fails, the user sees
                        // this toast, showGiftData is never called, and the screen stays open.
                        ToastUtils.showToast(getContext(), "兑换失败");
                        return true;
                    }
                });
    }
}
