package com.obderen.business.profile.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.obderen.component.base.utils.ToastUtils;

/**
 * 去应用市场给 App 评分
 */
public class ScoreUtils {

    /**
     * 打开应用市场中这个包名的详情页；没有应用市场时提示
     */
    public static void goToMarket(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        // Lets callers pass a non-Activity context, such as the application context, which cannot
        // start an activity without this flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast(context, "您的手机没有安装应用市场");
        }
    }
}
