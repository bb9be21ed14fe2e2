/*
 * Success consumer for raw responses. accept parses the text as a JSON envelope and throws
 * ApiException when the text cannot be parsed or the status is not RxHttp.STATUS_SUCCESS.
 * Otherwise it converts the data field with convert and hands the result to onSuccess. Exceptions
 * thrown here go to the subscription's error consumer; in PostRequest that is
 * ResponseErrorConsumer, which calls dispatchFail and so onFail. The setters return this so a
 * request can chain tag and type before subscribing.
 */
package com.obderen.component.common.rxhttp.callback;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obderen.component.common.rxhttp.RxHttp;
import com.obderen.component.common.rxhttp.exception.ApiException;

import io.reactivex.functions.Consumer;

/**
 * 把响应原文 {"status":..,"message":..,"data":..} 的 data 转换为 T，在主线程回调
 */
public abstract class ConvertDataCallback<T> implements Consumer<Object> {
    private static final String TAG = "RxHttp";

    /**
     * Optional; getContext falls back to the RxHttp context when this is unset.
     */
    private Context mContext;
    private String mTag;
    /**
     * Only controls the Log.d output; when false, nothing is logged.
     */
    private boolean mDebugMode;
    /**
     * Left unset by executeArray, since ConvertArrayCallback's own convert does not use it.
     */
    private Class<T> mTypeClass;

    protected abstract void onSuccess(T data);

    /**
     * @return true 表示已处理，false 时提示服务端的信息
     */
    protected boolean onFail(int code, String msg) throws Exception {
        return false;
    }

    public ConvertDataCallback<T> setContext(Context context) {
        mContext = context;
        return this;
    }

    public ConvertDataCallback<T> setTag(String requestPath) {
        mTag = requestPath;
        return this;
    }

    public ConvertDataCallback<T> setDebugMode(boolean debugMode) {
        mDebugMode = debugMode;
        return this;
    }

    public ConvertDataCallback<T> setTypeClass(Class<T> typeClass) {
        mTypeClass = typeClass;
        return this;
    }

    /**
     * ResponseErrorConsumer uses this context to show the failure toast.
     */
    public Context getContext() {
        return mContext != null ? mContext : RxHttp.getInstance().getContext();
    }

    /**
     * 失败的回调，给 ResponseErrorConsumer 调用
     */
    public boolean dispatchFail(int code, String msg) throws Exception {
        if (mDebugMode) {
            Log.d(TAG, mTag + " fail " + code + " " + msg);
        }
        return onFail(code, msg);
    }

    @Override
    public void accept(Object response) throws Exception {
        if (mDebugMode) {
            Log.d(TAG, mTag + " " + response);
        }
        JSONObject envelope;
        try {
            // Any RuntimeException from fastjson while parsing becomes PARSE_ERROR.
            envelope = JSON.parseObject(String.valueOf(response));
        } catch (RuntimeException e) {
            throw new ApiException(ApiException.PARSE_ERROR, "数据解析异常");
        }
        // getIntValue yields 0 when status is missing, so a response without a status passes only
        // if STATUS_SUCCESS is 0.
        int status = envelope.getIntValue("status");
        if (status != RxHttp.STATUS_SUCCESS) {
            // The server's status becomes the exception code, and its message becomes the text
            // shown when onFail does not handle it.
            throw new ApiException(status, envelope.getString("message"));
        }
        T data;
        try {
            // Only errors from convert map to PARSE_ERROR. onSuccess sits outside the try, so its
            // exceptions keep their own type.
            data = convert(envelope.get("data"));
        } catch (RuntimeException e) {
            throw new ApiException(ApiException.PARSE_ERROR, "数据解析异常");
        }
        onSuccess(data);
    }

    /**
     * String 得到 data 的 JSON 原文，Object 原样给出，其它由 JSON 原文解析为对象（也能建出非静态的内部类）
     */
    @SuppressWarnings("unchecked")
    protected T convert(Object data) {
        // Returns data unconverted when no type, or Object, is requested. A null data field
        // reaches onSuccess as null.
        if (data == null || mTypeClass == null || mTypeClass == Object.class) {
            return (T) data;
        }
        if (mTypeClass == String.class) {
            // For example, data {"a":1} with String type gives the text {"a":1}, while a string
            // value is passed through unchanged.
            return (T) (data instanceof String ? data : JSON.toJSONString(data));
        }
        // Round-trips through JSON text, so nested maps and lists are bound to the target class.
        return JSON.parseObject(JSON.toJSONString(data), mTypeClass);
    }
}
