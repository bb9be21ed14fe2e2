/*
 * Sends the login-related POST requests through RxHttp and reports results to the attached
 * LoginView. Each request binds to the view's lifecycle via bindToLife and converts the response
 * to BaseUserData or a plain Object. On success it routes to the view method matching the request.
 * On failure it hides loading and defers to the base callback, except bind, which reports
 * showBindError and returns false.
 */
package com.obderen.business.profile.ui.login;

import androidx.annotation.NonNull;

import com.obderen.component.base.mvp.BasePresenter;
import com.obderen.component.common.api.bean.BaseUserData;
import com.obderen.component.common.rxhttp.RxHttp;
import com.obderen.component.common.rxhttp.callback.ConvertDataCallback;

public class LoginPresenter extends BasePresenter<LoginView> {
    /**
     * Third-party login; the caller has already shown the loading dialog, and on success
     * showUserLogin is called without hiding it here.
     */
    public void thirdLogin(String avatar, String nickName, String thirdPlatform, String unionId, String openId) {
        RxHttp.post("api-mobile/user/thirdLogin")
                .addParams("avatar", avatar)
                .addParams("nickName", nickName)
                .addParams("thirdPlatform", thirdPlatform)
                .addParams("unionId", unionId)
                .addParams("openId", openId)
                .execute(getView().bindToLife(), BaseUserData.class, new ConvertDataCallback<BaseUserData>() {
                    @Override
                    public void onSuccess(BaseUserData data) {
                        getView().showUserLogin(data);
                    }

                    @Override
                    protected boolean onFail(int code, String error) throws Exception {
                        // Hides loading, then returns whatever the base callback returns for the
                        // error.
                        getView().hideLoading();
                        return super.onFail(code, error);
                    }
                });
    }

    /**
     * 手机登录，获取验证码
     */
    public void sendSmsCode(String phone) {
        RxHttp.post("api-mobile/user/sendSmsCode")
                .addParams("phone", phone)
                .execute(getView().bindToLife(), Object.class, new ConvertDataCallback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        // showGetCode restarts the code screen's countdown before loading is
                        // hidden.
                        getView().showGetCode();
                        getView().hideLoading();
                    }

                    @Override
                    protected boolean onFail(int code, String error) throws Exception {
                        getView().hideLoading();
                        return super.onFail(code, error);
                    }
                });
    }

    /**
     * 验证码登录
     */
    public void smsCodeLogin(String phone, String code) {
        // Unlike the other requests, this one shows loading itself and hides it on both outcomes.
        getView().showLoading();
        RxHttp.post("api-mobile/user/smsCodeLogin")
                .addParams("phone", phone)
                .addParams("code", code)
                .addParams("platform", "1")
                .execute(getView().bindToLife(), BaseUserData.class, new ConvertDataCallback<BaseUserData>() {
                    @Override
                    public void onSuccess(BaseUserData data) {
                        getView().hideLoading();
                        getView().showUserLogin(data);
                    }

                    @Override
                    protected boolean onFail(int code, String error) throws Exception {
                        getView().hideLoading();
                        return super.onFail(code, error);
                    }
                });
    }

    /**
     * 绑定手机
     */
    public void bind(final String registerNo, String type) {
        // The phone number is sent as registerNo and captured by the callback so it can be echoed
        // back to showBindResult.
        RxHttp.post("/api-mobile/user/bind")
                .addParams("registerNo", registerNo)
                .addParams("registerType", type)
                .execute(getView().bindToLife(), Object.class, new ConvertDataCallback<Object>() {
                    @Override
                    public void onSuccess(@NonNull Object o) {
                        getView().showBindResult(registerNo);
                    }

                    @Override
                    protected boolean onFail(int code, String error) {
                        // Failures go straight to showBindError and return false without calling
                        // the base onFail.
                        getView().showBindError();
                        return false;
                    }
                });
    }
}
