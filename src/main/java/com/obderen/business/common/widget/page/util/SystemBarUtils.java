/*
 * Hides or shows the system bars of an Activity by editing the decor view's system UI flags.
 * setFlag and clearFlag read the current flags first, so each call changes only its own bits and
 * several calls combine.
 */
package com.obderen.business.common.widget.page.util;

import android.app.Activity;
import android.view.View;

/**
 * 阅读页全屏：隐藏/显示状态栏与导航栏
 */
public final class SystemBarUtils {

    public static final SystemBarUtils INSTANCE = new SystemBarUtils();

    private static final int UNSTABLE_STATUS = View.SYSTEM_UI_FLAG_FULLSCREEN;
    /**
     * The layout bits keep content laid out behind the bar, so hiding it does not resize the page;
     * IMMERSIVE_STICKY lets a swipe show the bar only briefly.
     */
    private static final int STABLE_STATUS = View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
    private static final int STABLE_NAV = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    private SystemBarUtils() {
    }

    /**
     * 隐藏状态栏，内容布局保持全屏
     */
    public void hideStableStatusBar(Activity activity) {
        setFlag(activity, STABLE_STATUS);
    }

    /**
     * 隐藏导航栏，内容布局保持全屏
     */
    public void hideStableNavBar(Activity activity) {
        setFlag(activity, STABLE_NAV);
    }

    /**
     * 显示状态栏
     */
    public void showUnStableStatusBar(Activity activity) {
        // Clears only FULLSCREEN. The layout and immersive bits set by hideStableStatusBar remain,
        // so the bar reappears over content that keeps its full-screen layout.
        clearFlag(activity, UNSTABLE_STATUS);
    }

    private void setFlag(Activity activity, int flag) {
        View decorView = activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | flag);
    }

    private void clearFlag(Activity activity, int flag) {
        View decorView = activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~flag);
    }
}
