/*
 * Presenter that sends signed login-related requests through Retrofit and RxJava and reports
 * results to the attached LoginContract.View. Every public method follows the same steps: take the
 * appKey and a timestamp from ApiManager, add its fields to the base parameter map, serialize the
 * map to a JSON body, sign the endpoint name, timestamp and body, then call LoginApiService with
 * version "1.0" and register the subscription through addSubscription. Each observer forwards a
 * non-null result to its View callback, reports errors through onNetworkError and then either
 * enableSendButton or hideLoading, and calls onRequestComplete when the stream ends. All callbacks
 * check the inherited view for null, so they do nothing while no view is attached.
 */
package com.obderen.login;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.obderen.framework.base.BaseBean;
import com.obderen.framework.base.RxPresenter;
import com.obderen.framework.login.UserLogin;
import com.obderen.framework.net.ApiManager;
import com.obderen.framework.net.AppRetrofit;
import com.obderen.framework.rxbus.RxSchedulers;
import com.obderen.login.api.LoginApiService;

import java.util.HashMap;

import rx.Observer;

public class LoginP extends RxPresenter<LoginContract.View>
    implements LoginContract.Presenter<LoginContract.View> {

    private Context context;

    public LoginP(Context context) {
        this.context = context;
    }

    /**
     * 发送短信验证码
     */
    public void sendSmsCode(final String phone) {
        // Requests a verification code for the given phone; the result reaches onSendCodeResult.
        String appKey = ApiManager.getInstance().appKey;
        // The timestamp is read once and used for both the signature and the request, so both
        // carry the same value.
        String timestamp = ApiManager.getInstance().getTimestamp();
        HashMap<String, String> requestMap =
                ApiManager.getInstance().getBaseParams();
        requestMap.put("phone", phone);
        // The same body string is signed and sent, so the map must not change after this point.
        String body = JSON.toJSONString(requestMap);
        String version = "1.0";
        // The first sign argument names the endpoint, here "sendSmsCode"; each method uses its own
        // name.
        String stoken =
                ApiManager.getInstance().sign("sendSmsCode", timestamp, body);
        // addSubscription from RxPresenter holds the subscription, and applySchedulers receives
        // the current view.
        addSubscription(AppRetrofit.getInstance().create(LoginApiService.class)
                .sendSmsCode(version, timestamp, appKey, body, stoken)
                .compose(RxSchedulers.applySchedulers(view))
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        if (view != null) {
                            view.onRequestComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.onNetworkError();
                            // ChangePhoneUI makes the send text unclickable before calling here,
                            // so a failed request must make it clickable again.
                            view.enableSendButton();
                        }
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        deliverSendResult(baseBean);
                    }

                    private void deliverSendResult(BaseBean baseBean) {
                        // A null response body produces no callback; only onRequestComplete
                        // follows.
                        if (view != null && baseBean != null) {
                            view.onSendCodeResult(baseBean);
                        }
                    }
                }));
    }

    /**
     * Logs in with phone and SMS code signed under "smsCodeLogin"; a non-null UserLogin goes to
     * onLoginResult.
     */
    public void loginBySms(final String phone, final String code) {
        String appKey = ApiManager.getInstance().appKey;
        String timestamp = ApiManager.getInstance().getTimestamp();
        HashMap<String, String> requestMap =
                ApiManager.getInstance().getBaseParams();
        requestMap.put("phone", phone);
        requestMap.put("code", code);
        String body = JSON.toJSONString(requestMap);
        String version = "1.0";
        String stoken =
                ApiManager.getInstance().sign("smsCodeLogin", timestamp, body);
        addSubscription(AppRetrofit.getInstance().create(LoginApiService.class)
                .smsCodeLogin(version, timestamp, appKey, body, stoken)
                .compose(RxSchedulers.applySchedulers(view))
                .subscribe(new Observer<UserLogin>() {
                    @Override
                    public void onCompleted() {
                        if (view != null) {
                            view.onRequestComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.onNetworkError();
                            // Clears the submit spinner, since the screen set it loading before
                            // calling.
                            view.hideLoading();
                        }
                    }

                    @Override
                    public void onNext(UserLogin userLogin) {
                        deliverLoginResult(userLogin);
                    }

                    private void deliverLoginResult(UserLogin userLogin) {
                        if (view != null && userLogin != null) {
                            view.onLoginResult(userLogin);
                        }
                    }
                }));
    }

    /**
     * Binds phone and code to the current account under "userBindPhone"; a non-null result goes to
     * onBindPhoneResult, and errors clear the spinner through hideLoading.
     */
    public void bindPhone(String phone, String code) {
        String appKey = ApiManager.getInstance().appKey;
        String timestamp = ApiManager.getInstance().getTimestamp();
        HashMap<String, String> requestMap =
                ApiManager.getInstance().getBaseParams();
        requestMap.put("phone", phone);
        requestMap.put("code", code);
        String body = JSON.toJSONString(requestMap);
        String version = "1.0";
        String stoken =
                ApiManager.getInstance().sign("userBindPhone", timestamp, body);
        addSubscription(AppRetrofit.getInstance().create(LoginApiService.class)
                .userBindPhone(version, timestamp, appKey, body, stoken)
                .compose(RxSchedulers.applySchedulers(view))
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        if (view != null) {
                            view.onRequestComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.onNetworkError();
                            view.hideLoading();
                        }
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        deliverBindResult(baseBean);
                    }

                    private void deliverBindResult(BaseBean baseBean) {
                        if (view != null && baseBean != null) {
                            view.onBindPhoneResult(baseBean);
                        }
                    }
                }));
    }

    /**
     * 第三方登录
     */
    public void loginThirdParty(final String thirdPlatform, final String openId,
                                final String avatar, final String nickName,
                                final String sex) {
        // Sends platform, openId, avatar, nickname and sex, signed under "thirdLogin"; a non-null
        // UserLogin goes to onLoginResult, the same callback as SMS login.
        String appKey = ApiManager.getInstance().appKey;
        String timestamp = ApiManager.getInstance().getTimestamp();
        HashMap<String, String> requestMap =
                ApiManager.getInstance().getBaseParams();
        requestMap.put("thirdPlatform", thirdPlatform);
        requestMap.put("openId", openId);
        requestMap.put("avatar", avatar);
        requestMap.put("nickName", nickName);
        requestMap.put("sex", sex);
        String body = JSON.toJSONString(requestMap);
        String version = "1.0";
        String stoken =
                ApiManager.getInstance().sign("thirdLogin", timestamp, body);
        addSubscription(AppRetrofit.getInstance().create(LoginApiService.class)
                .thirdLogin(version, timestamp, appKey, body, stoken)
                .compose(RxSchedulers.applySchedulers(view))
                .subscribe(new Observer<UserLogin>() {
                    @Override
                    public void onCompleted() {
                        if (view != null) {
                            view.onRequestComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.onNetworkError();
                            // Same error path as the other login calls: report the network error,
                            // then clear loading.
                            view.hideLoading();
                        }
                    }

                    @Override
                    public void onNext(UserLogin userLogin) {
                        deliverLoginResult(userLogin);
                    }

                    private void deliverLoginResult(UserLogin userLogin) {
                        if (view != null && userLogin != null) {
                            view.onLoginResult(userLogin);
                        }
                    }
                }));
    }
}
