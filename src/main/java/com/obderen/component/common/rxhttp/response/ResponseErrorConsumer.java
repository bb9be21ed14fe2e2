/*
 * Error consumer for PostRequest subscriptions. It maps any failure to an ApiException and lets
 * the callback handle it through dispatchFail. When the callback returns false, the message is
 * shown as a toast. Finally, it passes the same exception to DomainClient.applyDomain.
 */
package com.obderen.component.common.rxhttp.response;

import android.util.Log;

import com.alibaba.fastjson.JSONException;
import com.obderen.component.base.utils.ToastUtils;
import com.obderen.component.common.api.DomainClient;
import com.obderen.component.common.rxhttp.callback.ConvertDataCallback;
import com.obderen.component.common.rxhttp.exception.ApiException;

import java.io.IOException;

import io.reactivex.functions.Consumer;

/**
 * 请求失败：转为 ApiException 交给回调，回调未处理时提示信息；网络不通时尝试切换域名
 */
public class ResponseErrorConsumer<T> implements Consumer<Throwable> {
    private final ConvertDataCallback<T> mCallback;

    public ResponseErrorConsumer(ConvertDataCallback<T> callback) {
        mCallback = callback;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        // An ApiException passes through, an IOException becomes NETWORK_ERROR, fastjson's
        // JSONException becomes PARSE_ERROR, and anything else is logged and becomes
        // UNKNOWN_ERROR.
        ApiException e;
        if (throwable instanceof ApiException) {
            e = (ApiException) throwable;
        } else if (throwable instanceof IOException) {
            e = new ApiException(ApiException.NETWORK_ERROR, "网络异常，请检查网络后重试");
        } else if (throwable instanceof JSONException) {
            e = new ApiException(ApiException.PARSE_ERROR, "数据解析异常");
        } else {
            Log.w("RxHttp", "request failed", throwable);
            e = new ApiException(ApiException.UNKNOWN_ERROR, "请求失败，请稍后再试");
        }
        // The toast appears only when the callback's onFail returns false.
        if (!mCallback.dispatchFail(e.getCode(), e.getMessage())) {
            ToastUtils.showToast(mCallback.getContext(), e.getMessage());
        }
        // Runs for every failure, after the callback and the toast, and receives the mapped
        // exception.
        DomainClient.getInstance().applyDomain(e);
    }
}
