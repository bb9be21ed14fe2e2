/*
 * Shows a full-screen update prompt built from server version data, and provides an activity
 * lifecycle callback that decides when to ask the server for that data. The callback keeps a count
 * of started minus stopped activities. When an activity starts while that count is zero and the
 * last stop was more than an hour ago, it posts to the update endpoint. For updateType "2" with a
 * download URL, it shows the dialog on the most recently started activity. The dialog's submit
 * button opens the URL in a VIEW intent. The callback is a lazily created shared instance and only
 * receives events once it is registered with the Application.
 */
package com.obderen.business.launcher.widget;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.StyleRes;

import com.obderen.business.launcher.R;
import com.obderen.business.launcher.ui.main.SysVersionData;
import com.obderen.component.common.base.BaseActivity;
import com.obderen.component.common.rxhttp.RxHttp;
import com.obderen.component.common.rxhttp.callback.ConvertDataCallback;
import com.trello.rxlifecycle2.LifecycleTransformer;

public class AppVersionDialog extends Dialog {

    /**
     * Shared callback instance, created on first call to getActivityLifecycleCallback and reused
     * afterwards.
     */
    private static AppVersionActivityLifecycleCallbacks sInstance;

    public static void showSysVersionDialog(Activity activity, SysVersionData data) {

        // A finishing or destroyed activity has no usable window to attach the dialog to, so
        // nothing is shown.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // Without a URL there is nothing to open, and updateType "0" means no prompt; either case
        // returns before any view is built.
        if (TextUtils.isEmpty(data.downloadUrl) || TextUtils.equals(data.updateType, "0")) {
            return;
        }
        AppVersionDialog dialog = new AppVersionDialog(activity, R.style.CustomDialogStyle, data);
        // The back key and outside taps cannot dismiss the dialog; only the close icon can, and it
        // is shown only for cancelable data.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        // The window attributes are overridden after construction so the dialog fills the screen
        // whatever size the theme gives it.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.PopWindowAnimStyle);
        dialog.show();
    }


    private AppVersionDialog(Context context, @StyleRes int themeResId, SysVersionData data) {
        super(context, themeResId);
        init(data);
    }

    private void init(SysVersionData data) {
        setContentView(R.layout.dialog_sys_version);
        TextView des = (TextView) findViewById(R.id.tv_des);
        TextView ver = (TextView) findViewById(R.id.tv_num);
        des.setText(data.des);
        ver.setText("最新版本为：" + data.currentVersion);
        if (data.isCancelable()) {
            findViewById(R.id.iv_close).setOnClickListener(v -> {
                if (AppVersionDialog.this.isShowing()){
                    AppVersionDialog.this.dismiss();
                }
            });
        } else {
            findViewById(R.id.iv_close).setVisibility(View.GONE);
        }

        findViewById(R.id.tv_submit).setOnClickListener(v -> {
            // 用浏览器打开下载链接
            if (!TextUtils.isEmpty(data.downloadUrl) && data.downloadUrl.startsWith("http")) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri uri = Uri.parse(data.downloadUrl);
                intent.setData(uri);
                getContext().startActivity(intent);
            }
        });
    }


    /**
     * Synchronized so that two threads making the first call at once still share a single
     * instance.
     */
    public static synchronized AppVersionActivityLifecycleCallbacks getActivityLifecycleCallback() {
        if (null == sInstance) {
            sInstance = new AppVersionActivityLifecycleCallbacks();
        }
        return sInstance;
    }

    public static class AppVersionActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        /**
         * Started minus stopped activities; zero or less means no activity of the app is visible.
         */
        private int foregroundActivityCount = 0;
        /**
         * Starts at -1 so the time check fails until some activity has stopped at least once.
         */
        private long lastActivityStoppedMills = -1;
        /**
         * Most recently started activity; the update dialog is shown here even if the request came
         * from an earlier one.
         */
        private Activity lastActivity;

        public AppVersionActivityLifecycleCallbacks() {
        }

        private void checkAppVersion(Activity activity) {

            // Stays null for activities that are not BaseActivity, so the request is then not tied
            // to that activity's lifecycle.
            LifecycleTransformer transformer = null;
            if (activity instanceof BaseActivity){
                transformer = ((BaseActivity) activity).bindToLife();
            }

            RxHttp.post("api-mobile/system/update")
                    .execute(transformer, SysVersionData.class, new ConvertDataCallback<SysVersionData>() {
                        @Override
                        protected boolean onFail(int errorCode, String errorMsg) {
                            return true;
                        }

                        @Override
                        protected void onSuccess(SysVersionData data) {
                            // 只处理 updateType 为 "2" 的更新
                            if (!TextUtils.isEmpty(data.downloadUrl) && TextUtils.equals(data.updateType, "2")) {
                                // lastActivity is read when the response arrives, so the dialog
                                // goes to whatever activity started last, not necessarily the one
                                // that triggered the check.
                                AppVersionDialog.showSysVersionDialog(lastActivity, data);
                            }
                        }
                    });
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            lastActivity = activity;

            // The check runs before the increment so it sees the state before this start. On a
            // cold launch the count is 0 but the stop time is -1, so no request is made.
            if (isOnBackground() && isOverTime()) {
                checkAppVersion(activity);
            }
            foregroundActivityCount++;
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Together with the increment in onActivityStarted this keeps a net count; during a
            // switch the new activity starts before the old one stops, so the count never drops to
            // zero.
            foregroundActivityCount--;
            lastActivityStoppedMills = System.currentTimeMillis();
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }

        private boolean isOnBackground() {
            return foregroundActivityCount <= 0;
        }

        /**
         * Example: a stop at time T followed by a start at T plus 61 minutes gives 3,660,000 ms,
         * which is more than 3,600,000, so a check runs. A return after 59 minutes does not
         * trigger one.
         */
        private boolean isOverTime() {
            // 已经进入后台
            // 时间超过1小时则重新计算
            return lastActivityStoppedMills > 0 && (System.currentTimeMillis() - lastActivityStoppedMills) > 60 * 60 * 1000;
        }

    }
}
