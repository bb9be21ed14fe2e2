/*
 * A stand-in, written for this project, for UMeng Push's UmengNotificationClickHandler;
 * the real service is not rebuilt here. PushAgent.click(UMessage) calls handleMessage,
 * which hands the message to dealWithCustomAction (the stand-in UMessage has no
 * after_open field, the program never reads one).
 */
package com.umeng.message;

import android.content.Context;
import android.content.Intent;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {

    public void handleMessage(Context context, UMessage msg) {
        dealWithCustomAction(context, msg);
    }

    /** Starts the app's launcher activity, if it has one. */
    public void launchApp(Context context, UMessage msg) {
        Intent intent = context.getPackageManager()
                .getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * Does nothing here; UMeng Push opens the message's url.
     */
    public void openUrl(Context context, UMessage msg) {
    }

    public void openActivity(Context context, UMessage msg) {
    }

    public void dealWithCustomAction(Context context, UMessage msg) {
    }
}
