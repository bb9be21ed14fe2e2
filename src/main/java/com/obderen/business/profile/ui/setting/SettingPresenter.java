/*
 * Sends logout as a POST to the visitor-login endpoint with a loading dialog, tied to the view's
 * lifecycle through bindToLife.
 */
package com.obderen.business.profile.ui.setting;

import com.obderen.component.base.mvp.BasePresenter;
import com.obderen.component.common.api.UserClient;
import com.obderen.component.common.dialog.UILoadingDialog;
import com.obderen.component.common.rxhttp.RxHttp;
import com.obderen.component.common.rxhttp.callback.ConvertDataCallback;
import com.obderen.component.common.rxhttp.request.PostRequest;

public class SettingPresenter extends BasePresenter<SettingView> {

    public void logout() {
        PostRequest request = RxHttp.post("api-mobile/user/visitorLogin");
        request.setLoadingDialog(UILoadingDialog.create(getContext(), "退出登录..."));
        request.execute(getView().bindToLife(), LogoutData.class, new ConvertDataCallback<LogoutData>() {
            @Override
            public void onSuccess(LogoutData data) {
                // The returned data is stored in UserClient before the view reacts to it.
                UserClient.getInstance().updateUserData(0, data);
                getView().showLogoutData(data);
            }

            @Override
            protected boolean onFail(int code, String errorMsg) {
                // A detached view yields false; the request code is passed as the view's
                // errorType, with 0 as its code.
                return getView() != null && getView().showRequestFail(0, code, errorMsg);
            }
        });
    }
}
