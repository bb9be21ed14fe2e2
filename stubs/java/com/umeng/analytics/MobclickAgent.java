/*
 * A stand-in, written for this project, for UMeng Analytics' MobclickAgent;
 * the real service is not rebuilt here. Events are accepted and only logged.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    public static void onEvent(Context context, String eventId) {
        Log.d(TAG, "onEvent " + eventId);
    }
}
