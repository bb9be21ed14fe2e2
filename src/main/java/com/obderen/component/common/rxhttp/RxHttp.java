/*
 * Sends POST requests to the server with OkHttp and returns each raw response body as an Rx
 * Observable. init chooses the base URL: a URL stored by putRealUrl wins over the default, and
 * setBaseUrl and putRealUrl change it later. Every request gets the same set of device and user
 * headers, including the clock offset that resumeNtpService measures from the server's Date
 * header. The context must be set through init before any request is built, because the header
 * code reads it.
 */
package com.obderen.component.common.rxhttp;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import com.obderen.component.base.utils.SPUtils;
import com.obderen.component.common.api.ApiConstant;
import com.obderen.component.common.api.CommonConstant;
import com.obderen.component.common.api.UserClient;
import com.obderen.component.common.rxhttp.exception.ApiException;
import com.obderen.component.common.rxhttp.request.PostRequest;
import com.obderen.component.common.rxhttp.request.UploadRequest;
import com.obderen.component.common.utils.AppUtils;
import com.obderen.component.common.utils.MultiChannelUtils;

import java.io.IOException;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 网络请求入口
 * <p>
 * 与书城服务端的约定：
 * 所有接口都是 POST 表单（UTF-8），地址为 baseUrl + "/" + path（path 形如 "api-mobile/user/visitorLogin"）；
 * 请求头带 guid、userId、clientVersion、systemVersion、mobileModel、mobileBrand、os、ntp_difference、channelId，
 * 以及接口版本 version（setVersion）；
 * 返回统一为 {"status":200,"message":"ok","data":...}：status 为 200 表示成功，data 交给回调转换；
 * 否则 message 是给用户看的错误信息（ApiException）。
 */
public final class RxHttp {
    public static final int STATUS_SUCCESS = 200;
    private static final String SP_REAL_URL = "rxhttp_real_url";

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile RxHttp sInstance;

    private Context mContext;
    private String mBaseUrl;
    private long mNtpDifference;
    /**
     * One client with fixed timeouts is shared by all requests and by the time check.
     */
    private final OkHttpClient mClient = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .build();

    private RxHttp() {
    }

    public static RxHttp getInstance() {
        if (sInstance == null) {
            synchronized (RxHttp.class) {
                if (sInstance == null) {
                    sInstance = new RxHttp();
                }
            }
        }
        return sInstance;
    }

    /**
     * 上次连通的域名优先，其次是默认域名
     */
    public void init(Context context, String baseUrl) {
        // Only the application context is kept, so the singleton does not hold an activity.
        mContext = context.getApplicationContext();
        String realUrl = SPUtils.getString(SP_REAL_URL);
        // An empty stored value falls back to the default passed in.
        mBaseUrl = TextUtils.isEmpty(realUrl) ? baseUrl : realUrl;
    }

    public static <T> PostRequest<T> post(String path) {
        return new PostRequest<>(path);
    }

    public static UploadRequest upload(String path) {
        return new UploadRequest(path);
    }

    public String getBaseUrl() {
        return mBaseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        mBaseUrl = baseUrl;
    }

    /**
     * 记住连通的域名，下次启动使用
     */
    public void putRealUrl(String baseUrl) {
        // Saved to preferences so the next init starts with this URL.
        mBaseUrl = baseUrl;
        SPUtils.putString(SP_REAL_URL, baseUrl);
    }

    public Context getContext() {
        return mContext;
    }

    public boolean isDebugMode() {
        return ApiConstant.DEBUG_MODE;
    }

    /**
     * 与服务端对时（服务端返回的 Date 与本机时间之差），完成或失败后在主线程回调
     */
    public void resumeNtpService(Runnable onReady) {
        // The handler targets the main thread, so onReady runs there even though the request runs
        // on an io thread.
        Handler handler = new Handler(Looper.getMainLooper());
        Schedulers.io().scheduleDirect(() -> {
            try {
                // Any path works here: the response status is ignored and only the Date header is
                // read.
                Request request = newRequest(ApiConstant.USER_DOMAIN_API, new FormBody.Builder().build(), null);
                try (Response response = mClient.newCall(request).execute()) {
                    Date serverDate = response.headers().getDate("Date");
                    if (serverDate != null) {
                        // Example: server time 1000005000 ms and local time 1000000000 ms give
                        // +5000. The Date header has one-second precision, so the offset does too.
                        mNtpDifference = serverDate.getTime() - System.currentTimeMillis();
                    }
                }
            } catch (IOException | RuntimeException ignored) {
                // 对时失败时按本机时间
            }
            // Posted whether the time check succeeded or not; on failure the offset keeps its
            // previous value, 0 at first.
            handler.post(onReady);
        });
    }

    /**
     * 发出请求，返回响应的原文
     */
    public Observable<Object> call(String path, RequestBody body, String version) {
        // fromCallable is lazy: nothing is sent until someone subscribes, and the blocking call
        // runs on the io scheduler.
        return Observable.fromCallable(() -> {
            try (Response response = mClient.newCall(newRequest(path, body, version)).execute()) {
                ResponseBody responseBody = response.body();
                // Any non-2xx status, or no body, becomes an ApiException carrying the HTTP code
                // and a generic message.
                if (!response.isSuccessful() || responseBody == null) {
                    throw new ApiException(response.code(), "服务器繁忙，请稍后再试");
                }
                // The body is read in full inside the try block, so the response is closed only
                // after it has been consumed.
                return (Object) responseBody.string();
            }
        }).subscribeOn(Schedulers.io());
    }

    private Request newRequest(String path, RequestBody body, String version) {
        // Exactly one slash joins the two parts: base "host/" or "host" with path "/api" or "api"
        // gives "host/api".
        String url = mBaseUrl.endsWith("/") ? mBaseUrl : mBaseUrl + "/";
        url += path.startsWith("/") ? path.substring(1) : path;
        return new Request.Builder()
                .url(url)
                .headers(headers(version))
                .post(body)
                .build();
    }

    private Headers headers(String version) {
        // Headers are built for each request, so changes to the user id or clock offset apply to
        // the next call.
        Headers.Builder builder = new Headers.Builder()
                .add(CommonConstant.GUID, nonNull(Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID)))
                .add(CommonConstant.USER_ID, nonNull(UserClient.getInstance().getUid()))
                .add(CommonConstant.CLIENT_VERSION, nonNull(AppUtils.getInstance().getVersionName(mContext)))
                .add(CommonConstant.SYSTEM_VERSION, nonNull(Build.VERSION.RELEASE))
                .add(CommonConstant.MOBILE_MODEL, nonNull(Build.MODEL))
                .add(CommonConstant.MOBILE_BRAND, nonNull(Build.BRAND))
                .add(CommonConstant.OS, "Android")
                .add(CommonConstant.NTP_DIFFERENCE, String.valueOf(mNtpDifference))
                .add(CommonConstant.CHANNEL_ID, nonNull(MultiChannelUtils.getChannelCode(mContext)));
        // The version header is sent only when a version is given.
        if (version != null) {
            builder.add("version", version);
        }
        return builder.build();
    }

    private static String nonNull(String value) {
        // Maps null to "", because OkHttp header values cannot be null.
        return value == null ? "" : value;
    }
}
