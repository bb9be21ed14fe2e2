/*
 * Requests payment pre-creation orders, the user profile and task reports from the server, and
 * hands each parsed result to the attached WebViewView. Every public method builds a POST with
 * RxHttp, ties it to the view's lifecycle through bindToLife, and passes a ConvertDataCallback
 * that turns the response into a bean. The callbacks check getView() again because the view may be
 * gone by the time the response arrives. Failures are forwarded to showRequestFail in all but the
 * task report. A view must be attached when a method is called, since getView() is dereferenced
 * before the request starts.
 */
package com.obderen.business.web;

import com.obderen.business.web.api.PayAliParameter;
import com.obderen.business.web.api.PayWeChatParameter;
import com.obderen.component.base.mvp.BasePresenter;
import com.obderen.component.common.api.bean.BaseUserData;
import com.obderen.component.common.rxhttp.RxHttp;
import com.obderen.component.common.rxhttp.callback.ConvertDataCallback;
import com.obderen.component.common.rxhttp.request.PostRequest;

public class WebViewPresenter extends BasePresenter<WebViewView> {

    public void weChatPreCreate(String productId, String type, String activityId) {
        PostRequest request = (PostRequest) RxHttp.post("weChatPreCreate")
                .addParams("payChannel", "wxPayApp")
                .addParams("type", type)
                .addParams("productId", productId)
                .addParams("activityId", activityId);
        // A null body is dropped without notice, so the view hears nothing for a success that
        // carries no data.
        request.execute(getView().bindToLife(), PayWeChatParameter.class, new ConvertDataCallback<PayWeChatParameter>() {
            @Override
            protected void onSuccess(PayWeChatParameter data) {
                if (data != null && getView() != null) {
                    getView().showWeChatPreCreate(data);
                }
            }

            @Override
            protected boolean onFail(int errorCode, String errorMsg) {
                // Returns false when no view is attached, otherwise whatever showRequestFail
                // reports, always passing 0 as its first argument.
                return getView() != null && getView().showRequestFail(0,
                        errorCode, errorMsg);
            }
        });
    }

    public void aliPreCreate(String productId, String type, String activityId) {
        // Posts to the same weChatPreCreate endpoint as the WeChat method; only the payChannel
        // value aliPayApp and the PayAliParameter response type differ.
        PostRequest request = (PostRequest) RxHttp.post("weChatPreCreate")
                .addParams("payChannel", "aliPayApp")
                .addParams("type", type)
                .addParams("productId", productId)
                .addParams("activityId", activityId);
        request.execute(getView().bindToLife(), PayAliParameter.class, new ConvertDataCallback<PayAliParameter>() {
            @Override
            protected void onSuccess(PayAliParameter data) {
                if (data != null && getView() != null) {
                    getView().showAliPreCreate(data);
                }
            }

            @Override
            protected boolean onFail(int errorCode, String errorMsg) {
                return getView() != null && getView().showRequestFail(0, errorCode, errorMsg);
            }
        });
    }

    public void userInfo() {
        RxHttp.post("userInfo")
                .execute(getView().bindToLife(), BaseUserData.class, new ConvertDataCallback<BaseUserData>() {
            @Override
            protected void onSuccess(BaseUserData data) {
                if (data != null && getView() != null) {
                    getView().showUserInfo(data);
                }
            }

            @Override
            protected boolean onFail(int errorCode, String errorMsg) {
                return getView() != null && getView().showRequestFail(0,
                        errorCode, errorMsg);
            }
        });
    }

    /**
     * Reports a completed user task of the given type; the server's reply is only checked for
     * null.
     */
    public void userTaskReport(int type) {
        PostRequest request = (PostRequest) RxHttp.post("userTaskReport")
                .addParams("type", String.valueOf(type));
        request.execute(getView().bindToLife(), BaseUserData.class, new ConvertDataCallback<BaseUserData>() {
            @Override
            protected void onSuccess(BaseUserData data) {
                if (data != null && getView() != null) {
                    // The view receives the type that was requested, not anything taken from the
                    // response.
                    getView().showUserHasWatchVideo(type);
                }
            }

        });
    }

}
