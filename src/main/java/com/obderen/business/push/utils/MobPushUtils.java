/*
 * Static helpers that compare Build.MANUFACTURER with two vendor names and bring the app's launch
 * activity forward.
 */
package com.obderen.business.push.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * 推送工具：判断手机厂商，唤起主应用
 */
public class MobPushUtils {

    public static boolean isVivo() {
        // Case is ignored, so "VIVO" or "Vivo" also match.
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isOppo() {
        return "oppo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * 以启动页的 Intent 唤起主应用：应用已在运行时系统把它的任务栈带到前台，否则从启动页启动
     */
    public static void startLauncher(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Nothing starts when the package has no launch activity.
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(intent);
        }
    }
}
