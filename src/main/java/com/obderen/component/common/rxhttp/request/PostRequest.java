/*
 * Builder for a form POST. Parameters are collected in insertion order, createBody encodes them,
 * and createObservable sends the body through RxHttp with the optional version and retry. execute
 * and executeArray set the path and target type on the callback, then subscribe on the main
 * thread. The subscription can be bound to a lifecycle and can show a dialog while the request
 * runs. Success goes to the callback's accept and every error to ResponseErrorConsumer.
 * UploadRequest changes the encoding by overriding createBody.
 */
package com.obderen.component.common.rxhttp.request;

import android.app.Dialog;

import com.obderen.component.common.rxhttp.RxHttp;
import com.obderen.component.common.rxhttp.callback.ConvertArrayCallback;
import com.obderen.component.common.rxhttp.callback.ConvertDataCallback;
import com.obderen.component.common.rxhttp.response.ResponseErrorConsumer;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import okhttp3.FormBody;
import okhttp3.RequestBody;

/**
 * 表单 POST 请求
 */
public class PostRequest<T> {
    private final String mPath;
    /**
     * LinkedHashMap keeps parameters in the order added. Adding a key again replaces its value but
     * keeps its first position.
     */
    protected final Map<String, String> mParams = new LinkedHashMap<>();
    /**
     * Passed to RxHttp.call, and null when setVersion is never called.
     */
    private String mVersion;
    private Dialog mLoadingDialog;
    /**
     * Zero by default, which turns retrying off.
     */
    private int mRetryTimes;
    private long mRetryDelayMillis;

    public PostRequest(String path) {
        mPath = path;
    }

    public PostRequest<T> addParams(String key, String value) {
        // Null becomes an empty string, so the field is still sent.
        mParams.put(key, value == null ? "" : value);
        return this;
    }

    /**
     * 值为空时不传
     */
    public PostRequest<T> addParamsNullable(String key, String value) {
        if (value != null) {
            mParams.put(key, value);
        }
        return this;
    }

    /**
     * 接口版本
     */
    public PostRequest<T> setVersion(String version) {
        mVersion = version;
        return this;
    }

    /**
     * 请求期间显示的对话框，可以为空
     */
    public PostRequest<T> setLoadingDialog(Dialog dialog) {
        mLoadingDialog = dialog;
        return this;
    }

    /**
     * 网络异常时重试
     */
    public PostRequest<T> retryWhen(int times, int delayMillis) {
        // times counts retries after the first attempt. For example, times 2 allows up to three
        // calls in total.
        mRetryTimes = times;
        mRetryDelayMillis = delayMillis;
        return this;
    }

    protected RequestBody createBody() {
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> param : mParams.entrySet()) {
            builder.add(param.getKey(), param.getValue());
        }
        return builder.build();
    }

    /**
     * 发出请求，得到响应原文，由回调转换
     */
    public Observable<Object> createObservable() {
        Observable<Object> observable = RxHttp.getInstance().call(mPath, createBody(), mVersion);
        if (mRetryTimes > 0) {
            // Each error is paired with an attempt number from 1 to times+1. An error that is not
            // an IOException, or any error past the last allowed attempt, is rethrown and ends the
            // stream; otherwise a timer delays the resubscription. For example, with times 2 and a
            // 500 ms delay, failures 1 and 2 each wait 500 ms and retry, and failure 3 is
            // rethrown.
            observable = observable.retryWhen(errors -> errors
                    .zipWith(Observable.range(1, mRetryTimes + 1), (error, attempt) -> {
                        if (attempt > mRetryTimes || !(error instanceof IOException)) {
                            throw (Exception) error;
                        }
                        return attempt;
                    })
                    .flatMap(attempt -> Observable.timer(mRetryDelayMillis, TimeUnit.MILLISECONDS)));
        }
        return observable;
    }

    public <R> void execute(LifecycleTransformer<R> life, Class<R> type, ConvertDataCallback<R> callback) {
        // The tag is the path, which appears in the callback's debug log lines.
        callback.setTag(mPath).setTypeClass(type);
        subscribe(life, callback);
    }

    public <R> void executeArray(LifecycleTransformer<ArrayList<R>> life, Class<R> type, ConvertArrayCallback<R> callback) {
        // The item class drives ConvertArrayCallback.convert. No type class is set, because that
        // convert ignores it.
        callback.setItemClass(type).setTag(mPath);
        subscribe(life, callback);
    }

    @SuppressWarnings("unchecked")
    private <R> void subscribe(LifecycleTransformer life, ConvertDataCallback<R> callback) {
        // Results and errors are delivered on the main thread, so the callbacks can touch views.
        Observable<Object> observable = createObservable().observeOn(AndroidSchedulers.mainThread());
        if (life != null) {
            // Without a lifecycle transformer, the stream runs until it completes or fails.
            observable = observable.compose(life);
        }
        if (mLoadingDialog != null) {
            // The dialog shows on subscribe and is dismissed in doFinally, which runs on success,
            // on error and on disposal by the lifecycle.
            observable = observable
                    .doOnSubscribe(disposable -> mLoadingDialog.show())
                    .doFinally(() -> {
                        if (mLoadingDialog.isShowing()) {
                            mLoadingDialog.dismiss();
                        }
                    });
        }
        // The returned Disposable is not kept, so only the lifecycle transformer can cut the
        // request short.
        observable.subscribe(callback, new ResponseErrorConsumer<>(callback));
    }
}
