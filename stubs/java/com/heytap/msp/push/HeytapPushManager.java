/*
 * A stand-in, written for this project, for OPPO (Heytap) Push's HeytapPushManager;
 * the real service is not rebuilt here. Push counts as supported; register() and
 * getRegister() answer onRegister(0, id) at once, id made from a random UUID and the
 * same for the whole process.
 */
package com.heytap.msp.push;

import android.content.Context;

import com.heytap.msp.push.callback.ICallBackResultService;

import java.util.UUID;

public class HeytapPushManager {

    private static final String REGISTER_ID = "OPPO_" + UUID.randomUUID().toString().replace("-", "");
    private static ICallBackResultService sCallback;

    public static boolean isSupportPush() {
        return true;
    }

    public static void init(Context context, boolean debug) {
    }

    public static void register(Context context, String appKey, String appSecret,
                                ICallBackResultService callback) {
        sCallback = callback;
        getRegister();
    }

    /**
     * This asks nothing here, while the real one requests notification permission.
     */
    public static void requestNotificationPermission() {
    }

    public static void getRegister() {
        ICallBackResultService callback = sCallback;
        if (callback != null) callback.onRegister(0, REGISTER_ID);
    }
}
