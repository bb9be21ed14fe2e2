/*
 * Supplies app configuration data and recharge activity lists to callers through callbacks.
 * Lookups go first to an in-memory field, then to a network request, then to JSON cached in
 * SPUtils from the last successful response; configuration data can also fall back to a JSON file
 * bundled in assets. getUserConfigData is the hub: getScreenData and the single-field getters all
 * call it and pass on one part of the result. init must run before any asset fallback, because the
 * asset read uses the stored context.
 */
package com.obderen.component.common.api;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obderen.component.base.utils.SPUtils;
import com.obderen.component.common.api.bean.RechargeActivityData;
import com.obderen.component.common.api.bean.UserConfigData;
import com.obderen.component.common.rxhttp.RxHttp;
import com.obderen.component.common.rxhttp.callback.ConvertArrayCallback;
import com.obderen.component.common.rxhttp.callback.ConvertDataCallback;
import com.obderen.component.common.rxhttp.request.PostRequest;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class UserConfigAgent {

    private static UserConfigAgent sInstance = null;//单例

    /**
     * Application context set by init; it stays null until then and is used only by
     * getDataFromAsset.
     */
    private Context mBaseContext;
    /**
     * Holds the first successful network result; nothing in this class clears it, so later calls
     * to getUserConfigData never hit the network again.
     */
    private UserConfigData mUserConfigData;
    /**
     * Memory cache for activityType 1; an empty list is treated like a missing one and triggers a
     * refetch.
     */
    private List<RechargeActivityData> rechargeActivityData;
    /**
     * Memory cache for activityType 2, with the same empty-list rule as the type 1 list.
     */
    private List<RechargeActivityData> chapterActivityData;

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each creating an instance.
     */
    public static UserConfigAgent getInstance() {
        if (sInstance == null) {
            synchronized (UserConfigAgent.class) {
                if (sInstance == null) {
                    sInstance = new UserConfigAgent();
                }
            }
        }
        return sInstance;
    }

    public void init(Context context) {
        // Keeping the application context rather than the given one means the singleton never
        // holds on to an Activity.
        mBaseContext = context.getApplicationContext();
    }

    /**
     * Passes both success and failure straight through, unlike the single-field getters below.
     */
    public void getScreenData(final ResultCallback<UserConfigData> callback) {
        getUserConfigData(new ResultCallback<UserConfigData>() {
            @Override
            public void onSuccess(UserConfigData data) {
                if (callback != null) callback.onSuccess(data);
            }

            @Override
            public void onFail(int code, String msg) {
                if (callback != null) callback.onFail(code, msg);
            }
        });
    }

    /**
     * The inner callback overrides only onSuccess, so a failure from getUserConfigData reaches the
     * no-op base method and the caller hears nothing. A null domain list also produces no
     * callback.
     */
    public void getDomainList(final ResultCallback<List<String>> callback) {
        getUserConfigData(new ResultCallback<UserConfigData>() {
            @Override
            public void onSuccess(UserConfigData data) {
                if (callback != null && data.getDomainList() != null) {
                    callback.onSuccess(data.getDomainList());
                }
            }
        });
    }

    /**
     * Same pattern as getDomainList: the callback fires only when the field is non-null, and
     * failures are swallowed.
     */
    public void getUserProtocolUrl(final ResultCallback<String> callback) {
        getUserConfigData(new ResultCallback<UserConfigData>() {
            @Override
            public void onSuccess(UserConfigData data) {
                if (callback != null && data.getUserProtocolUrl() != null) {
                    callback.onSuccess(data.getUserProtocolUrl());
                }
            }
        });
    }

    public void getUserPrivacyUrl(final ResultCallback<String> callback) {
        getUserConfigData(new ResultCallback<UserConfigData>() {
            @Override
            public void onSuccess(UserConfigData data) {
                if (callback != null && data.getUserPrivacyUrl() != null) {
                    callback.onSuccess(data.getUserPrivacyUrl());
                }
            }
        });
    }

    public void getVipExplainUrl(final ResultCallback<String> callback) {
        getUserConfigData(new ResultCallback<UserConfigData>() {
            @Override
            public void onSuccess(UserConfigData data) {
                if (callback != null && data.getVipExplainUrl() != null) {
                    callback.onSuccess(data.getVipExplainUrl());
                }
            }
        });
    }

    public void getVipProtocolUrl(final ResultCallback<String> callback) {
        getUserConfigData(new ResultCallback<UserConfigData>() {
            @Override
            public void onSuccess(UserConfigData data) {
                if (callback != null && data.getVipProtocolUrl() != null) {
                    callback.onSuccess(data.getVipProtocolUrl());
                }
            }
        });
    }

    /**
     * Reads the value from getSeaRuleUrl on the config data.
     */
    public void getCouponRuleUrl(final ResultCallback<String> callback) {
        getUserConfigData(new ResultCallback<UserConfigData>() {
            @Override
            public void onSuccess(UserConfigData data) {
                if (callback != null && data.getSeaRuleUrl() != null) {
                    callback.onSuccess(data.getSeaRuleUrl());
                }
            }
        });
    }

    public void getAboutUsUrl(final ResultCallback<String> callback) {
        getUserConfigData(new ResultCallback<UserConfigData>() {
            @Override
            public void onSuccess(UserConfigData data) {
                if (callback != null && data.getAboutUsUrl() != null) {
                    callback.onSuccess(data.getAboutUsUrl());
                }
            }
        });
    }

    /**
     * Unlike the other getters, passes the value on even when it is null.
     */
    public void getQQ(final ResultCallback<String> callback) {
        getUserConfigData(new ResultCallback<UserConfigData>() {
            @Override
            public void onSuccess(UserConfigData data) {
                if (callback != null) callback.onSuccess(data.getQq());
            }
        });
    }

    /**
     * Resolution order is memory, then network, then the SPUtils JSON, then the bundled asset. A
     * memory hit answers synchronously on the calling thread.
     */
    public void getUserConfigData(final ResultCallback<UserConfigData> callback) {
        if (mUserConfigData != null) {
            callback.onSuccess(mUserConfigData);
            return;
        }
        ((PostRequest) RxHttp.post("api-mobile/system/configInfo")
                .addParams("readTasteType", String.valueOf(UserClient.getInstance().getReadType())))
                .execute(null, UserConfigData.class, new ConvertDataCallback<UserConfigData>() {

                    @Override
                    protected void onSuccess(UserConfigData data) {
                        // Filling the field here makes every later call a synchronous memory hit.
                        mUserConfigData = data;
                        // Persists the response so that a later network failure, possibly in
                        // another app session, can replay it.
                        SPUtils.putString(getUserConfigKey(), new Gson().toJson(data));
                        if (callback != null) callback.onSuccess(data);
                    }

                    @Override
                    protected boolean onFail(int code, String msg) {
                        // On network failure, tries the JSON saved by the last successful response
                        // first.
                        String configString = SPUtils.getString(getUserConfigKey());
                        if (!TextUtils.isEmpty(configString)) {
                            UserConfigData data = new Gson().fromJson(configString, UserConfigData.class);
                            // When callback is null, the cached data is ignored and control falls
                            // through to the asset read.
                            if (data != null && callback != null) {
                                callback.onSuccess(data);
                                return true;
                            }
                        }
                        // The network error code and message are passed on so that, if the asset
                        // read also fails, the caller sees the original error.
                        getDataFromAsset(code, msg, callback);
                        return true;
                    }
                });
    }

    /**
     * Type 1 uses rechargeActivityData and type 2 uses chapterActivityData. Any other type skips
     * the memory check, always requests, and is persisted but never kept in memory.
     */
    public void getRechargeActivityData(final int type, final ResultCallback<List<RechargeActivityData>> callback) {
        if (type == 1) {
            if (rechargeActivityData != null && rechargeActivityData.size() != 0) {
                if (callback != null) callback.onSuccess(rechargeActivityData);
                return;
            }
        } else if (type == 2) {
            if (chapterActivityData != null && chapterActivityData.size() != 0) {
                if (callback != null) callback.onSuccess(chapterActivityData);
                return;
            }
        }

        ((PostRequest) RxHttp.post("api-mobile/activity/rechargeActivity")
                .setVersion("3.0")
                .addParams("activityType", String.valueOf(type)))
                .executeArray(null, RechargeActivityData.class, new ConvertArrayCallback<RechargeActivityData>() {
                    @Override
                    public void onSuccess(@NonNull ArrayList<RechargeActivityData> data) {
                        // Stored under a per-type key; for example, type 2 is saved as
                        // "UserConfigAgentfalseRecharge2", so the two lists never overwrite each
                        // other.
                        SPUtils.putString(getRechargeActivityKey(type), new Gson().toJson(data));
                        if (type == 1) {
                            rechargeActivityData = data;
                        } else if (type == 2) {
                            chapterActivityData = data;
                        }
                        if (callback != null) callback.onSuccess(data);
                    }

                    @Override
                    protected boolean onFail(int code, String msg) {
                        // Reads back the list saved for this same type by an earlier success.
                        String configString = SPUtils.getString(getRechargeActivityKey(type));
                        if (!TextUtils.isEmpty(configString)) {
                            ArrayList<RechargeActivityData> list = parseArrayData(configString, RechargeActivityData.class);
                            // parseArrayData returns null on malformed JSON, which drops through
                            // to the generic failure below.
                            if (list != null && callback != null) {
                                callback.onSuccess(list);
                                return true;
                            }
                        }
                        //走到这里代表：
                        // 1.请求错误
                        // 2.内存没值
                        // 3.本地没缓存
                        if (callback != null) callback.onFail(0, "活动数据异常,请稍后再试！");
                        return true;
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void getDataFromAsset(final int code, final String msg, final ResultCallback<UserConfigData> callback) {
        // The asset is read and parsed inside the emitter, and subscribeOn moves that file I/O off
        // the main thread.
        Observable.create((ObservableEmitter<UserConfigData> emitter) -> {
            StringBuilder builder = new StringBuilder();
            AssetManager assetManager = mBaseContext.getAssets();
            BufferedReader bf;
            try {
                // Bundled fallback file, read only when both the network and the SPUtils cache
                // have failed.
                InputStream is = assetManager.open("user_config_agent.json");
                InputStreamReader isr = new InputStreamReader(is, "utf-8");
                bf = new BufferedReader(isr);

                String line;
                while ((line = bf.readLine()) != null) {
                    // Lines are joined without separators. This is harmless for JSON, where the
                    // dropped newlines were only whitespace.
                    builder.append(line);
                }
                bf.close();
                emitter.onNext(new Gson().fromJson(builder.toString(), UserConfigData.class));
                emitter.onComplete();
            } catch (Exception e) {
                // Any open, read or parse exception goes to onError, which reports the network
                // code and message captured by the caller rather than this exception.
                emitter.onError(e);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        userConfigData -> {
                            // Runs on the main thread because of observeOn, so callers can update
                            // UI directly.
                            if (callback != null) callback.onSuccess(userConfigData);
                        },
                        throwable -> {
                            if (callback != null) callback.onFail(code, msg);
                        }
                );
    }

    /**
     * Both methods are empty defaults, so subclasses override only what they need; the anonymous
     * callbacks above rely on this when they override just onSuccess.
     */
    public abstract static class ResultCallback<T> {
        public void onSuccess(T t) {
        }

        public void onFail(int code, String msg) {
        }
    }

    public <T> ArrayList<T> parseArrayData(@NonNull String content, Class<T> clazz) {
        try {
            // TypeToken.getParameterized builds the ArrayList-of-clazz type at runtime, because
            // the generic type is erased and could not otherwise be given to Gson.
            return new Gson().fromJson(content, TypeToken.getParameterized(ArrayList.class, clazz).getType());
        } catch (Exception e) {
            // Any parse error becomes null, which callers treat as having no cached data.
            return null;
        }
    }

    private String getRechargeActivityKey(int activityType) {
        // The key is the fixed prefix followed by the activity type; for example, type 1 gives
        // "UserConfigAgentfalseRecharge1".
        return "UserConfigAgentfalseRecharge" + activityType;
    }

    private String getUserConfigKey() {
        // Fixed key shared by the save in onSuccess and the read in onFail.
        return "UserConfigAgentfalseV1";
    }

    public String getHelpUrl() {
        // A constant address, not taken from the configuration data and not cached.
        return "https://static.example/help/index.html";
    }
}
