/*
 * Starts OPPO push through the HeyTap SDK when the config and device allow it, and lets callers
 * ask again for the registration. The token does not come back from register; it arrives later
 * through OppoPushCallback.
 */
package com.obderen.business.push.oppo;

import android.content.Context;
import android.text.TextUtils;

import com.heytap.msp.push.HeytapPushManager;
import com.obderen.business.push.api.MobPushConfig;
import com.obderen.business.push.utils.MobPushUtils;

public class OppoPushUtils {

    /**
     * 注册Push
     */
    public static boolean register(Context context, MobPushConfig pushConfig) {
        try {
            // Any failed check returns false before the SDK is touched; a null pushConfig throws
            // here and the catch also yields false.
            if (context == null ||
                    TextUtils.isEmpty(pushConfig.getOppoAppKey()) ||
                    TextUtils.isEmpty(pushConfig.getOppoAppSecret()) ||
                    !MobPushUtils.isOppo() ||
                    !HeytapPushManager.isSupportPush()) {
                return false;
            }
            HeytapPushManager.init(context, true);
            HeytapPushManager.register(context, pushConfig.getOppoAppKey(), pushConfig.getOppoAppSecret(), new OppoPushCallback());
            HeytapPushManager.requestNotificationPermission();

            // Set once register returns without throwing, even though the token is still pending.
            pushConfig.setPushType(MobPushConfig.PUSH_TYPE_OPPO);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 主动获取注册状态接口
     */
    public static boolean getRegister() {
        try {
            HeytapPushManager.getRegister();
            // True only means the call did not throw, not that a registration exists.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void addPushTag(Context context, MobPushConfig pushConfig) {
        // Asks the SDK again only while no token has been stored.
        if (TextUtils.isEmpty(pushConfig.getPushToken())) {
            OppoPushUtils.getRegister();
        }
    }
}
