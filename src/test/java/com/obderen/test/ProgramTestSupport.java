/*
 * Shared steps for the app's Robolectric tests: waiting for dialogs and text, clicking by text,
 * switching bottom tabs, and walking from the splash screen through the privacy dialog and taste
 * guide to MainActivity. Waiting runs the main looper between checks, so work posted back from
 * background requests gets done. startToMain builds on firstStartToGuide, and tapTab,
 * openBookFromStore and openFromMine take the MainActivity it returns.
 */
package com.obderen.test;

import static host.Host.grantStartPermissions;
import static host.Host.launch;
import static host.Host.waitForNextActivity;
import static host.Host.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obderen.business.launcher.R;
import com.obderen.business.launcher.ui.guide.GuideActivity;
import com.obderen.business.launcher.ui.main.MainActivity;
import com.obderen.business.launcher.ui.splash.SplashActivity;
import com.obderen.business.launcher.widget.PrivacyAgreementDialog;
import com.obderen.component.ui.tab.UIFragmentTabHost;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * 测试用：等待对话框和文字，走完首次启动，走到主页
 */
public final class ProgramTestSupport {

    private ProgramTestSupport() {
    }

    /**
     * 等到出现某类对话框
     */
    public static <T extends Dialog> T waitForDialog(Class<T> type) {
        // Only the latest dialog is checked. An older dialog of this type that is still showing is
        // not found once another dialog has opened after it.
        waitUntil(type.getSimpleName(), () -> type.isInstance(ShadowDialog.getLatestDialog())
                && ShadowDialog.getLatestDialog().isShowing());
        return type.cast(ShadowDialog.getLatestDialog());
    }

    /**
     * 等到页面上显示出某段文字（让列表布局所需的帧也运行），返回显示它的视图
     */
    public static TextView waitForText(Activity activity, String text) {
        // Searching from the decor view covers the whole window, including views outside the
        // content frame.
        return waitForText(activity.getWindow().getDecorView(), text);
    }

    /**
     * 等到视图树（如对话框的窗口）中显示出某段文字，返回显示它的视图
     */
    public static TextView waitForText(View root, String text) {
        TextView[] found = new TextView[1];
        // Unlike waitUntil, this loop moves the main looper's clock forward 20 ms each round, so
        // delayed posts such as list layout frames run. With the 10 ms sleep, it gives up after 20
        // seconds of real time.
        long deadline = System.nanoTime() + Duration.ofSeconds(20).toNanos();
        while ((found[0] = findText(root, text)) == null) {
            if (System.nanoTime() > deadline) {
                throw new AssertionError("timed out waiting for the text " + text);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return found[0];
    }

    /**
     * 视图树中显示这段文字的 TextView，没有时为空
     */
    public static TextView findText(View view, String text) {
        // A view that is not VISIBLE cuts off its whole subtree, so text under an INVISIBLE or
        // GONE parent is never matched.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares the whole displayed CharSequence, spanned text included, with the
        // string; a partial match does not count.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // The search is depth-first in child order, so when the same text appears twice
                // the first one found wins.
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * 点击显示这段文字的视图所在的可点击的条目
     */
    public static void clickText(Activity activity, String text) {
        clickText(activity.getWindow().getDecorView(), text);
    }

    /**
     * 点击视图树（如对话框的窗口）中显示这段文字的视图所在的可点击的条目
     */
    public static void clickText(View root, String text) {
        View view = waitForText(root, text);
        // Climbs to the nearest clickable ancestor, which is the item that receives the click. The
        // text must therefore sit in or under a clickable view.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /**
     * 点击主页底部的标签按钮：0 书架，1 书城，2 分类，3 我的
     */
    public static void tapTab(MainActivity main, int index) {
        ((UIFragmentTabHost) main.findViewById(R.id.tab_host)).getTabWidget().getChildTabViewAt(index).performClick();
    }

    /**
     * 从书城精选打开一本书的详情页（与用户点击书的方式相同）
     */
    public static Activity openBookFromStore(MainActivity main, String bookName) {
        // Tab 1 is the store. The book name is clicked where it appears there, and the detail page
        // is launched from the intent that click started.
        tapTab(main, 1);
        clickText(main, bookName);
        return launch(waitForNextActivity(main)).get();
    }

    /**
     * 打开主页的“我的”，点击其中的一项，启动它打开的页面
     */
    public static Activity openFromMine(MainActivity main, int entryId) {
        tapTab(main, 3);
        // The mine tab's views exist only after the tab switch, so the entry id is polled before
        // clicking.
        waitUntil("the mine tab", () -> main.findViewById(entryId) != null);
        main.findViewById(entryId).performClick();
        return launch(waitForNextActivity(main)).get();
    }

    /**
     * 主机上装了微信（支付前程序要检查）
     */
    public static void installWeChat() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Registering a package with this name in the shadow package manager makes it show as
        // installed to the app.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /**
     * 从启动页走到主页：首次启动、在引导页选择偏好（0 男生，1 女生），返回打开的主页
     */
    public static MainActivity startToMain(int readTaste) {
        GuideActivity guide = (GuideActivity) launch(firstStartToGuide()).get();
        // Any value other than 0 picks the second choice.
        guide.findViewById(readTaste == 0 ? R.id.first_choice : R.id.second_choice).performClick();
        return (MainActivity) launch(waitForNextActivity(guide)).get();
    }

    /**
     * 首次启动：打开启动页、同意隐私协议，等到进入阅读偏好引导，返回跳转的 Intent
     */
    public static Intent firstStartToGuide() {
        grantStartPermissions();
        // setup takes the splash screen through create, start and resume, after which the privacy
        // dialog is awaited. The permissions it asks for are granted first.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitForDialog(PrivacyAgreementDialog.class).findViewById(R.id.btn_agree_privacy).performClick();
        // Returns the intent rather than a launched activity, so callers such as startToMain
        // decide when to launch the guide.
        return waitForNextActivity(splash);
    }
}
