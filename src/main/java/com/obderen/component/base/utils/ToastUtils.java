/*
 * Shows short toasts built from the application context, keeping the last one in a static field so
 * the next call can cancel it first. Calls made off the main thread are posted to the main looper,
 * so show always runs on the main thread and sToast needs no locking.
 */
package com.obderen.component.base.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.obderen.component.common.base.BaseApplication;

/**
 * 短提示，新的提示会替换正在显示的提示，可在任意线程调用
 */
public class ToastUtils {

    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    private static Toast sToast;

    public static void showToast(Context context, @StringRes int resId) {
        Context appContext = getAppContext(context);
        if (appContext == null) {
            return;
        }
        // The string is resolved on the caller's thread before the text overload switches to the
        // main thread.
        showToast(appContext, appContext.getString(resId));
    }

    public static void showToast(Context context, String message) {
        Context appContext = getAppContext(context);
        // Null or empty messages are dropped.
        if (appContext == null || TextUtils.isEmpty(message)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show(appContext, message);
        } else {
            sMainHandler.post(() -> show(appContext, message));
        }
    }

    private static void show(Context context, String message) {
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        sToast.show();
    }

    private static Context getAppContext(Context context) {
        if (context != null) {
            // The application context is preferred so the static toast holds no activity. With no
            // context at all, the application instance is used.
            return context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        return BaseApplication.getInstance();
    }
}
