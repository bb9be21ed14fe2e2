/*
 * Lazily created singleton that answers package-manager lookups. It reads the app name, version
 * name and icon of the running package, and checks whether the WeChat or Alipay packages are
 * installed. Lookups on the app's own package catch NameNotFoundException and return an empty
 * string or null. isInstalled treats that exception as not installed. The class holds no state
 * besides the instance, so the context passed to each call does all the work.
 */
package com.obderen.component.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

/**
 * 应用信息：名称、版本、图标，以及微信/支付宝是否安装
 */
public class AppUtils {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    private static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile AppUtils sInstance;

    private AppUtils() {
    }

    public static AppUtils getInstance() {
        if (sInstance == null) {
            // The second null check inside the lock stops two racing threads from both creating an
            // instance.
            synchronized (AppUtils.class) {
                if (sInstance == null) {
                    sInstance = new AppUtils();
                }
            }
        }
        return sInstance;
    }

    /**
     * 应用名称
     */
    public String getAppName(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(context.getPackageName(), 0);
            // String.valueOf turns the CharSequence label into a String.
            return String.valueOf(pm.getApplicationLabel(info));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 版本名称，如 1.0.0
     */
    public String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // A null versionName maps to an empty string, the same result as the failure path.
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 应用图标，获取失败时返回 null
     */
    public Drawable getAppIcon(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(context.getPackageName(), 0);
            return pm.getApplicationIcon(info);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 是否安装了微信
     */
    public boolean isWeixinAvilible(Context context) {
        return isInstalled(context, WECHAT_PACKAGE);
    }

    /**
     * 是否安装了支付宝
     */
    public boolean isAliPayInstalled(Context context) {
        return isInstalled(context, ALIPAY_PACKAGE);
    }

    private boolean isInstalled(Context context, String packageName) {
        try {
            // Any package found by name counts as installed, and what the platform reports also
            // depends on the app's package visibility declarations.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
