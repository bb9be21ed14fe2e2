/*
 * Registers one push channel at startup, trying VivoPushUtils, then OppoPushUtils, then
 * UMPushUtils, and reports message arrivals and clicks. A single lazily created instance keeps the
 * application context that init stores. renewRegister and the UMPushUtils path use that context,
 * so init must run first. MobPushConfig calls registerPushToken when the current channel holds a
 * non-empty token, and that call posts the token to ApiConstant.LAUNCHER_MESSAGE_REGISTER.
 */
package com.obderen.business.push.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.obderen.business.push.oppo.OppoPushUtils;
import com.obderen.business.push.umeng.UMPushUtils;
import com.obderen.business.push.utils.MobPushLogger;
import com.obderen.business.push.vivo.VivoPushUtils;
import com.obderen.component.common.api.ApiConstant;
import com.obderen.component.common.report.MobReport;
import com.obderen.component.common.report.MobReportConstant;
import com.obderen.component.common.rxhttp.RxHttp;
import com.obderen.component.common.rxhttp.callback.ConvertDataCallback;

/**
 * 推送入口：应用启动时注册推送通道（vivo、OPPO 手机用厂商通道，其它用友盟），
 * 把通道的 token 报给服务端，上报消息的到达和点击
 */
public class MobPushAgent {

    /**
     * Volatile so that the double-checked lock in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile MobPushAgent sInstance;
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    private Context mContext;

    private MobPushAgent() {
    }

    public static MobPushAgent getInstance() {
        if (sInstance == null) {
            synchronized (MobPushAgent.class) {
                if (sInstance == null) {
                    sInstance = new MobPushAgent();
                }
            }
        }
        return sInstance;
    }

    /**
     * 主线程的 Handler
     */
    public static Handler getHandler() {
        return sHandler;
    }

    /**
     * 由 Application 调用：厂商通道优先，都不可用时注册友盟通道
     */
    public void init(Context context) {
        // Keeps the application context instead of the caller's, so an Activity passed here is not
        // held by the singleton.
        mContext = context.getApplicationContext();
        MobPushLogger.setDebugMode(ApiConstant.DEBUG_MODE);
        MobPushConfig config = MobPushConfig.getInstance();
        config.init(mContext);

        // The first channel whose register call returns true gets its tags added. UMPushUtils is
        // tried only when both vendor register calls return false.
        if (VivoPushUtils.register(mContext, config)) {
            VivoPushUtils.addPushTag(mContext, config);
        } else if (OppoPushUtils.register(mContext, config)) {
            OppoPushUtils.addPushTag(mContext, config);
        } else {
            registerUMPush();
        }
    }

    /**
     * 厂商通道注册失败后，改用友盟通道重新注册
     */
    public void renewRegister() {
        registerUMPush();
    }

    private void registerUMPush() {
        MobPushConfig config = MobPushConfig.getInstance();
        // Sets the current type before registering. A token for PUSH_TYPE_UMENG that is already
        // stored is sent at once, and one that arrives later is sent by setPushToken.
        config.setPushType(MobPushConfig.PUSH_TYPE_UMENG);
        if (UMPushUtils.register(mContext, config)) {
            UMPushUtils.addPushTag(mContext, config);
        }
    }

    /**
     * 上报推送消息的到达（clicked 为 false）或点击
     */
    public void reportPushMessage(Context context, boolean clicked, MobPushMessage message) {
        if (message == null) {
            return;
        }
        MobPushLogger.d("reportPushMessage(clicked = %s, title = %s)", clicked, message.getName());
        // Sends the PUSH_NOTIFICATION report with PUSH_CLICK or PUSH_ARRIVE and the message title.
        MobReport.reportClick(MobReportConstant.PUSH_NOTIFICATION,
                clicked ? "PUSH_CLICK" : "PUSH_ARRIVE", message.getName());
    }

    /**
     * 把当前通道的 token 报给服务端
     */
    void registerPushToken(int pushType, String token) {
        RxHttp.post(ApiConstant.LAUNCHER_MESSAGE_REGISTER)
                .addParams("pushType", String.valueOf(pushType))
                .addParams("pushToken", token)
                .execute(null, Object.class, new ConvertDataCallback<Object>() {
                    @Override
                    protected void onSuccess(Object data) {
                        MobPushLogger.d("pushRegister(pushType = %s, token = %s)", pushType, token);
                    }

                    @Override
                    protected boolean onFail(int code, String msg) {
                        MobPushLogger.d("pushRegister 失败(code = %s, msg = %s)", code, msg);
                        // Success and failure are only logged. A failed upload is not retried
                        // here; the token is posted again only when setPushToken or setPushType
                        // reaches this method.
                        return true;
                    }
                });
    }
}
