/*
 * A stand-in, written for this project, for Tencent X5's QbSdk;
 * the real service is not rebuilt here. There is no X5 core: initX5Environment answers
 * onCoreInitFinished() and onViewInitFinished(false) at once (the system web view is used).
 */
package com.tencent.smtt.sdk;

import android.content.Context;

public class QbSdk {

    public static void setDownloadWithoutWifi(boolean allowed) {
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }

    public interface PreInitCallback {

        void onCoreInitFinished();

        void onViewInitFinished(boolean x5Loaded);
    }
}
