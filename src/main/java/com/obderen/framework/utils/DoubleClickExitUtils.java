/*
 * Handles press-back-twice-to-exit: the first call shows a toast naming the app and sets a static
 * flag, and a second call within about 2 seconds forwards to onBackPressed. It returns true every
 * time, so callers treat the event as consumed.
 */
package com.obderen.framework.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.obderen.framework.toast.ToastBuilder;

public class DoubleClickExitUtils {
    private DoubleClickExitUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    private static boolean backPressedOnce = false;

    public static boolean exitOnDoubleBack(Activity activity) {
        if (backPressedOnce) {
            activity.onBackPressed();
        } else {
            backPressedOnce = true;
            new ToastBuilder(activity)
                    .setTitle("再点一次退出「" + AppUtils.getInstance().getAppName(activity) + "」")
                    .show();
            // The no-argument Handler binds to the calling thread's looper, so this must run on a
            // looper thread.
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    backPressedOnce = false;
                }
            }.sendEmptyMessageDelayed(0, 2000);
        }
        return true;
    }
}
