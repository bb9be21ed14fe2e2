/*
 * Keeps one process-wide object that starts the X5 web engine through QbSdk. getInstance creates
 * the instance lazily under a class lock. init must then be called with any Context: it keeps the
 * application context, allows the engine download on non-Wi-Fi networks and starts initialization,
 * whose success flag is later written to initFinished.
 */
package com.obderen.business.web.api;

import android.content.Context;
import android.util.Log;

import com.tencent.smtt.sdk.QbSdk;

public class UIWebClient {

    private static UIWebClient sInstance = null;

    /**
     * init X5 是否完成
     */
    private boolean initFinished;

    private Context mBaseContext;

    private UIWebClient() {
    }

    /**
     * The null check is repeated inside the lock, so two threads that both saw null still create
     * only one instance.
     */
    public static UIWebClient getInstance() {
        if (sInstance == null) {
            synchronized (UIWebClient.class) {
                if (sInstance == null) {
                    sInstance = new UIWebClient();
                }
            }
        }
        return sInstance;
    }

    public void init(Context ctx) {
        // The application context is kept instead of the caller's, so the singleton holds on to no
        // Activity.
        mBaseContext = ctx.getApplicationContext();
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean arg0) {
                // x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。
                initFinished = arg0;
                Log.w("onViewInitFinished", "onViewInitFinished is " + arg0);
            }

            @Override
            public void onCoreInitFinished() {
            }
        };
        //允许在非wifi环境下载x5内核
        QbSdk.setDownloadWithoutWifi(true);
        //x5内核初始化接口
        QbSdk.initX5Environment(mBaseContext, cb);
    }

}
