package com.obderen.test;

import static host.Host.grantStartPermissions;
import static host.Host.launch;
import static host.Host.waitForNextActivity;
import static host.Host.waitUntil;

import android.app.Dialog;
import android.content.Intent;

import com.obderen.business.launcher.R;
import com.obderen.business.launcher.ui.guide.GuideActivity;
import com.obderen.business.launcher.ui.main.MainActivity;
import com.obderen.business.launcher.ui.splash.SplashActivity;
import com.obderen.business.launcher.widget.PrivacyAgreementDialog;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * 测试用：等待对话框，走完首次启动，走到主页
 */
public final class ProgramTestSupport {

    private ProgramTestSupport() {
    }

    /**
     * 等到出现某类对话框
     */
    public static <T extends Dialog> T waitForDialog(Class<T> type) {
        waitUntil(type.getSimpleName(), () -> type.isInstance(ShadowDialog.getLatestDialog())
                && ShadowDialog.getLatestDialog().isShowing());
        return type.cast(ShadowDialog.getLatestDialog());
    }

    /**
     * 从启动页走到主页：首次启动、在引导页选择偏好（0 男生，1 女生），返回打开的主页
     */
    public static MainActivity startToMain(int readTaste) {
        GuideActivity guide = (GuideActivity) launch(firstStartToGuide()).get();
        guide.findViewById(readTaste == 0 ? R.id.first_choice : R.id.second_choice).performClick();
        return (MainActivity) launch(waitForNextActivity(guide)).get();
    }

    /**
     * 首次启动：打开启动页、同意隐私协议，等到进入阅读偏好引导，返回跳转的 Intent
     */
    public static Intent firstStartToGuide() {
        grantStartPermissions();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitForDialog(PrivacyAgreementDialog.class).findViewById(R.id.btn_agree_privacy).performClick();
        return waitForNextActivity(splash);
    }
}
