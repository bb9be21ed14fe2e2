/*
 * Runs the launch screen. It asks for storage permissions, plus phone state on API 28 and lower,
 * then shows the privacy agreement whether or not they were granted, and that dialog's callback
 * starts the presenter. The presenter answers through the SplashView methods: it routes straight
 * on, offers retry or exit after a network error, or hands over ad data. With ad data the image is
 * loaded, and once it is shown a SplashHandler counts down each second, updating the skip label
 * until zero and then opening the main screen. Taps on the label or image leave early, and
 * onDestroy drops pending countdown messages.
 */
package com.obderen.business.launcher.ui.splash;

import android.Manifest;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.obderen.business.launcher.R;
import com.obderen.business.launcher.databinding.ActivityStartBinding;
import com.obderen.business.launcher.ui.splash.model.LunchScreenData;
import com.obderen.business.launcher.widget.PrivacyAgreementDialog;
import com.obderen.component.base.image.GlideLoader;
import com.obderen.component.base.image.common.ImageLoaderOptions;
import com.obderen.component.base.image.common.ImageLoaderRequestListener;
import com.obderen.component.base.mvp.factory.CreatePresenter;
import com.obderen.component.common.base.BaseActivity;
import com.obderen.component.common.router.RouteClient;
import com.obderen.component.ui.UIDialog;
import com.orhanobut.logger.Logger;
import com.yanzhenjie.permission.AndPermission;

import java.lang.ref.WeakReference;

@CreatePresenter(SplashPresenter.class)
public class SplashActivity extends BaseActivity<SplashPresenter> implements SplashView {

    /**
     * Message code for countdown ticks; the handler ignores every other code.
     */
    public static final int AD_WHAT = 100;
    private ActivityStartBinding mBinding;
    private TextView tvCountdown;
    /**
     * Created only in showScreenData, so it stays null until ad data arrives, which onDestroy
     * checks for.
     */
    private SplashHandler mHandler;

    @Override
    protected void setContentView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_start);
    }

    @Override
    protected void initData() {
        //获取手机权限
        String[] permissions;
        if (Build.VERSION.SDK_INT <= 28) {
            permissions = new String[]{
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE};
        } else {
            permissions = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
        }
        // Granted and denied both lead to the privacy dialog, so refusing permissions does not
        // block startup.
        AndPermission.with(this)
                .runtime()
                .permission(permissions)
                .onGranted(permissions1 -> showPrivateDialog())
                .onDenied(permissions12 -> showPrivateDialog())
                .start();
    }

    private void showPrivateDialog() {
        // The presenter is started only from this dialog's callback.
        PrivacyAgreementDialog.getPrivacyAgreement(this, () -> getPresenter().start());
    }

    public void showExitDialog() {
        // The dialog is not cancelable, so the user must either exit, which finishes the activity,
        // or reconnect, which retries the visitor login.
        new UIDialog.Builder(getContext())
                .setContent("网络异常！请您检查网络后，重新连接或退出应用~")
                .setCancelable(false)
                .setNegativeButton("退出应用", (dialog, which) -> finish())
                .setPositiveButton("重新连接", (dialog, which) -> {
                    dialog.dismiss();
                    getPresenter().loginVisitor(true);
                })
                .show();
    }

    @Override
    public void showScreenData(LunchScreenData screenBean) {
        // The countdown view and handler are set here, not in setContentView, so they exist only
        // once ad data is being shown.
        tvCountdown = mBinding.tvCountdown;
        mHandler = new SplashHandler(this);
        Logger.e("获取到的开屏广告:" + screenBean.imageUrl);
        ImageLoaderOptions options = new ImageLoaderOptions
                .Builder()
                .placeholder(R.drawable.img_start_top)
                .priorityHeight()
                .build();
        GlideLoader.with()
                .loadImage(this, screenBean.imageUrl, options)
                .listener(new ImageLoaderRequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(String model, boolean isFirstResource) {
                        //获取图片失败也能进入应用 不需要退出应用
                        gotoNextPage(false);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, boolean isFirstResource) {
                        if (mHandler != null) {
                            if (tvCountdown.getVisibility() != View.VISIBLE) {
                                tvCountdown.setVisibility(View.VISIBLE);
                            }
                            Message m = mHandler.obtainMessage();
                            m.what = AD_WHAT;
                            // The countdown is given in seconds and stored in milliseconds. For
                            // example, 3 becomes 3000, so the handler shows "跳过 3", then 2, 1 and
                            // 0 at one-second steps before leaving.
                            if (!TextUtils.isEmpty(String.valueOf(screenBean.countdown))) {
                                m.obj = screenBean.countdown * 1000;
                            } else {
                                m.obj = 5000;
                            }
                            mHandler.sendMessageAtTime(m, 1000);
                        }
                        return false;
                    }
                })
                .into(mBinding.bgAd);

        mBinding.tvCountdown.setOnClickListener(v -> {
            RouteClient.getInstance().gotoMainActivity(this);
            finish();
        });

        mBinding.bgAd.setOnClickListener(v -> {
            // Tapping the ad passes the screen data on to the main screen, while the skip label
            // opens it without that data.
            RouteClient.getInstance().gotoMainActivity(this, screenBean);
            finish();
        });
    }

    @Override
    public void gotoNextPage(Boolean guide) {
        if (guide) {
            RouteClient.getInstance().gotoGuideActivity(this, "");
        } else {
            RouteClient.getInstance().gotoMainActivity(this);
        }
        // Finishing removes the splash from the back stack, so Back does not return to it.
        finish();
    }

    private void setCountdownText(String text) {
        // tvCountdown is null before showScreenData runs and after onDestroy.
        if (this.tvCountdown != null) {
            tvCountdown.setText(text);
        }
    }

    private static class SplashHandler extends Handler {
        /**
         * The weak reference keeps queued messages from holding a destroyed activity in memory.
         */
        private WeakReference<SplashActivity> mActivity;

        private SplashHandler(SplashActivity activity) {
            this.mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (mActivity != null && mActivity.get() != null) {
                if (msg.what == AD_WHAT) {
                    // Integer division drops the remainder, so 2500 would show as 2.
                    int time = (int) msg.obj;
                    this.mActivity.get().setCountdownText("跳过 " + time / 1000);
                    // The label shows 0 before leaving. Otherwise the next tick is posted one
                    // second later with 1000 ms less.
                    if (time <= 0) {
                        this.mActivity.get().gotoNextPage(false);
                    } else {
                        Message message = Message.obtain();
                        message.what = AD_WHAT;
                        message.obj = time - 1000;
                        this.sendMessageDelayed(message, 1000);
                    }

                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (mHandler != null) {
            // A null token removes every pending message and callback, so the countdown cannot
            // navigate after destruction.
            mHandler.removeCallbacksAndMessages(null);
        }
        tvCountdown = null;
        super.onDestroy();
    }

    @Override
    protected int toolbar() {
        return 0;
    }
}
