/*
 * Registers with the vivo push client on vivo devices and records the reg id in MobPushConfig.
 * register returns false when context is null, the device is not vivo, or push is unsupported.
 * Otherwise it initializes the client, turns push on, marks the config as vivo and returns true
 * immediately. The asynchronous state callback either stores the reg id or asks MobPushAgent to
 * register again. addPushTag does nothing.
 */
package com.obderen.business.push.vivo;

import android.content.Context;

import com.obderen.business.push.api.MobPushAgent;
import com.obderen.business.push.api.MobPushConfig;
import com.obderen.business.push.utils.MobPushLogger;
import com.obderen.business.push.utils.MobPushUtils;
import com.vivo.push.PushClient;

public class VivoPushUtils {

    public static boolean register(Context context, MobPushConfig config) {
        if (context != null && MobPushUtils.isVivo()) {
            PushClient pushClient = PushClient.getInstance(context);

            // 检查是否支持vivo推送
            if (!pushClient.isSupport()) return false;

            // 初始化推送
            pushClient.initialize();

            // 开启接收通知消息开关
            pushClient.turnOnPush(state -> {
                MobPushLogger.d("VivoPushUtils#onStateChanged(state = %s)", state);
                // State 0 stores the current reg id. Any other state triggers renewRegister.
                if (state == 0) {
                    // 获取regId
                    MobPushConfig.getInstance().setPushToken(MobPushConfig.PUSH_TYPE_VIVO, getRegId(context));

                } else {
                    // 重新注册
                    MobPushAgent.getInstance().renewRegister();
                }
            });
            // The push type is set before the state callback runs, so it is vivo even if turning
            // push on later fails.
            config.setPushType(MobPushConfig.PUSH_TYPE_VIVO);

            return true;
        }
        return false;
    }

    public static void addPushTag(Context context, MobPushConfig config) {
    }

    /**
     * The reg id is read from the client on every call and is not cached here.
     */
    public static String getRegId(Context context) {
        return PushClient.getInstance(context).getRegId();
    }

}
