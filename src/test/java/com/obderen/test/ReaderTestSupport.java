package com.obderen.test;

import static host.Host.launch;
import static host.Host.waitForNextActivity;
import static host.Host.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.obderen.business.reader.R;
import com.obderen.business.reader.ui.novel.NovelActivity;
import com.obderen.business.reader.widget.page.UIPageView;
import com.obderen.component.readlib.page.PageLoader;
import com.obderen.component.readlib.page.PageState;

import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * 测试用：打开阅读页，像用户一样点击翻页，等到某一页排好版
 */
public final class ReaderTestSupport {

    private ReaderTestSupport() {
    }

    /** 点击打开阅读页的按钮，启动阅读页 */
    public static ActivityController<NovelActivity> openReader(Activity from, int buttonId) {
        from.findViewById(buttonId).performClick();
        return launch(waitForNextActivity(from));
    }

    public static UIPageView pageView(Activity novel) {
        return novel.findViewById(R.id.page_view);
    }

    /** 等到阅读页显示第 chapter 章（从 0 起）的第 page 页，且内容已排好版 */
    public static void waitForPage(Activity novel, int chapter, int page) {
        UIPageView view = pageView(novel);
        waitUntil("chapter " + chapter + " page " + page, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return PageState.status(view) == PageLoader.STATUS_FINISH
                    && PageState.chapter(view) == chapter && PageState.page(view) == page;
        });
    }

    /** 点击页面右侧：下一页 */
    public static void flipNext(Activity novel) {
        UIPageView view = pageView(novel);
        tap(view, view.getWidth() - 10, view.getHeight() / 2f);
    }

    /** 点击页面左侧：上一页 */
    public static void flipPrevious(Activity novel) {
        UIPageView view = pageView(novel);
        tap(view, 10, view.getHeight() / 2f);
    }

    /** 点击页面中间：打开或关闭工具栏 */
    public static void toggleTools(Activity novel) {
        UIPageView view = pageView(novel);
        tap(view, view.getWidth() / 2f, view.getHeight() / 2f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static void tap(View view, float x, float y) {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
