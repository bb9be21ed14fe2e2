/*
 * A stand-in, written for this project, for Tencent X5's CookieSyncManager;
 * the real service is not rebuilt here. sync() flushes android.webkit.CookieManager.
 */
package com.tencent.smtt.sdk;

import android.content.Context;
import android.webkit.CookieManager;

public class CookieSyncManager {

    private static CookieSyncManager sInstance;

    public static synchronized CookieSyncManager createInstance(Context context) {
        if (sInstance == null) sInstance = new CookieSyncManager();
        return sInstance;
    }

    public static synchronized CookieSyncManager getInstance() {
        return createInstance(null);
    }

    public void sync() {
        CookieManager.getInstance().flush();
    }
}
