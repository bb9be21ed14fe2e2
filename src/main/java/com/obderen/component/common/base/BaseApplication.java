/*
 * Sets up process-wide state when the app starts. onCreate first stores the instance behind
 * getInstance and installs a single Android log adapter. It then registers lifecycle callbacks
 * that keep the shared activity stack in step with created and destroyed activities. Finally it
 * initializes the HTTP client, router, database, user config, reader, web client, push and report
 * modules in a fixed order. getInstance returns null until onCreate has run.
 */
package com.obderen.component.common.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obderen.business.launcher.widget.AppVersionDialog;
import com.obderen.business.push.api.MobPushAgent;
import com.obderen.business.web.api.UIWebClient;
import com.obderen.component.base.utils.ActivityManager;
import com.obderen.component.common.api.ApiConstant;
import com.obderen.component.common.api.UserConfigAgent;
import com.obderen.component.common.report.MobReport;
import com.obderen.component.common.router.RouteClient;
import com.obderen.component.common.rxhttp.RxHttp;
import com.obderen.component.readlib.api.ReaderClient;
import com.obderen.component.readlib.api.ReaderConfig;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

import org.litepal.LitePal;

/**
 * 应用入口：初始化网络、路由、数据库、阅读器、网页等各模块
 */
public class BaseApplication extends Application {

    /**
     * Set first thing in onCreate, so any code that runs before onCreate gets null from
     * getInstance.
     */
    private static BaseApplication sInstance;
    // 设备OAID（未接入移动安全联盟SDK时为空）
    private static String sOaid;

    public static BaseApplication getInstance() {
        return sInstance;
    }

    public static String getOaid() {
        return sOaid;
    }

    /**
     * Returns the same app-wide ActivityManager that ActivityStackCallbacks fills and empties.
     */
    public ActivityManager getActivityManager() {
        return ActivityManager.getAppInstance();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        // Clearing before adding leaves exactly one adapter, so log lines are not printed twice if
        // an adapter was already installed.
        Logger.clearLogAdapters();
        Logger.addLogAdapter(new AndroidLogAdapter());
        // Registered before the modules below are initialized, so every activity created
        // afterwards is tracked.
        registerActivityLifecycleCallbacks(new ActivityStackCallbacks());
        registerActivityLifecycleCallbacks(AppVersionDialog.getActivityLifecycleCallback());

        // PostRequest sends every request through this RxHttp instance, and the base URL is given
        // to it here.
        RxHttp.getInstance().init(this, ApiConstant.BASE_URL);
        RouteClient.getInstance().init(this, ApiConstant.DEBUG_MODE);
        // LitePal has to be initialized before BookInfoBean, BookRecordBean or UITxtChapter rows
        // are read or saved.
        LitePal.initialize(this);
        UserConfigAgent.getInstance().init(this);
        ReaderClient.getInstance().init(this, new ReaderConfig());
        UIWebClient.getInstance().init(this);
        MobPushAgent.getInstance().init(this);
        MobReport.init();
    }

    /**
     * 维护Activity栈
     */
    private static class ActivityStackCallbacks implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            // Every created activity is added to the stack, and only destroy removes it, so
            // stopped activities stay listed.
            ActivityManager.getAppInstance().addActivity(activity);
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
            ActivityManager.getAppInstance().removeActivity(activity);
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        }
    }
}
