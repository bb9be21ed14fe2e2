/*
 * Reader helpers: open NovelActivity, tap the page view where taps flip pages, follow an author or
 * toggle the toolbar, and wait until a given chapter and page are laid out. Taps are raw down and
 * up touch events, so they go through the page view's own touch handling. readToFirstPaidChapter
 * chains these with the shared program helpers to go from the main page to chapter 11 of one book
 * with a chosen coin balance.
 */
package com.obderen.test;

import static com.obderen.test.ProgramTestSupport.clickText;
import static com.obderen.test.ProgramTestSupport.openBookFromStore;
import static com.obderen.test.ProgramTestSupport.tapTab;
import static com.obderen.test.ProgramTestSupport.waitForDialog;
import static com.obderen.test.ProgramTestSupport.waitForText;
import static host.Host.launch;
import static host.Host.waitForNextActivity;
import static host.Host.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.obderen.business.reader.R;
import com.obderen.business.reader.ui.novel.NovelActivity;
import com.obderen.business.reader.widget.page.UIPageView;
import com.obderen.component.readlib.page.PageLoader;
import com.obderen.component.readlib.page.PageState;

import androidx.recyclerview.widget.RecyclerView;

import com.obderen.business.launcher.ui.main.MainActivity;
import com.obderen.business.reader.ui.novel.dialog.ChapterDirectoryDialog;
import com.obderen.component.common.api.UserClient;

import org.robolectric.android.controller.ActivityController;

import bookserver.BookServer;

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
        // The click only queues an intent; launch creates and sets up the reader from it.
        return launch(waitForNextActivity(from));
    }

    public static UIPageView pageView(Activity novel) {
        return novel.findViewById(R.id.page_view);
    }

    /** 等到阅读页显示第 chapter 章（从 0 起）的第 page 页，且内容已排好版 */
    public static void waitForPage(Activity novel, int chapter, int page) {
        UIPageView view = pageView(novel);
        // The main looper's clock moves 20 ms per check so layout and delayed posts run. A
        // finished status alone is not enough; the chapter and page must match too.
        waitUntil("chapter " + chapter + " page " + page, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // Chapter and page count from 0, so waitForPage(novel, 10, 0) waits for the first page
            // of chapter 11.
            return PageState.status(view) == PageLoader.STATUS_FINISH
                    && PageState.chapter(view) == chapter && PageState.page(view) == page;
        });
    }

    /**
     * 从主页走到《大荒圣主》的第一个收费章节（第 11 章）：先给用户充 coins 书币，在“我的”里刷新账户，
     * 再从书城打开详情页、开始阅读，用目录跳到第 11 章；返回阅读页
     */
    public static NovelActivity readToFirstPaidChapter(MainActivity main, BookServer server, long coins) {
        server.addCoins(UserClient.getInstance().getUid(), coins);
        tapTab(main, 3);
        // The wait needs the client's balance to equal coins exactly, so the user must start with
        // no coins for the amount added on the server to match.
        waitUntil("the account", () -> UserClient.getInstance().getCoin() == coins);
        Activity detail = openBookFromStore(main, "大荒圣主");
        waitForText(detail, "第1章 逐出宗门");
        NovelActivity novel = openReader(detail, R.id.go_read_ook_detail).get();
        waitForPage(novel, 0, 0);
        // The chapter list button is on the toolbar, which a tap in the middle of the page opens.
        toggleTools(novel);
        novel.findViewById(R.id.btn_novel_chapters).performClick();
        ChapterDirectoryDialog directory = waitForDialog(ChapterDirectoryDialog.class);
        ((RecyclerView) directory.findViewById(R.id.rv_directory_dialg)).scrollToPosition(10);
        clickText(directory.getWindow().getDecorView(), "第11章 万族争锋");
        waitForPage(novel, 10, 0);
        return novel;
    }

    /** 点击页面右侧：下一页 */
    public static void flipNext(Activity novel) {
        UIPageView view = pageView(novel);
        // A tap 10 pixels from the right edge at half the height turns to the next page;
        // flipPrevious taps 10 pixels from the left.
        tap(view, view.getWidth() - 10, view.getHeight() / 2f);
    }

    /** 点击页面左侧：上一页 */
    public static void flipPrevious(Activity novel) {
        UIPageView view = pageView(novel);
        tap(view, 10, view.getHeight() / 2f);
    }

    /** 点击章末关注作者卡片上的"+关注" */
    public static void tapFollowAuthor(Activity novel) {
        UIPageView view = pageView(novel);
        RectF button = PageState.followButton(view);
        // The rectangle comes from the page's drawn follow card, so with no card on the page,
        // button is null and this call throws.
        tap(view, button.centerX(), button.centerY());
    }

    /** 点击页面中间：打开或关闭工具栏 */
    public static void toggleTools(Activity novel) {
        UIPageView view = pageView(novel);
        tap(view, view.getWidth() / 2f, view.getHeight() / 2f);
        // An extra 500 ms of main-looper time lets the toolbar show or hide before the caller
        // looks for its buttons.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static void tap(View view, float x, float y) {
        long time = SystemClock.uptimeMillis();
        // Both events share the down time, and the up comes 50 ms later, well under a long press.
        // The looper is then idled so the work the tap posts runs.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
