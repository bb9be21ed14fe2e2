/*
 * Checks that, after the store's recommend pager is switched to the free channel, each return to
 * the store tab makes the app report a page view for that channel. The server counts these views
 * through pageViews().
 */
package com.obderen.business.reader;

import static com.obderen.test.ProgramTestSupport.clickText;
import static com.obderen.test.ProgramTestSupport.startToMain;
import static com.obderen.test.ProgramTestSupport.tapTab;
import static com.obderen.test.ProgramTestSupport.waitForText;
import static host.Host.startServer;
import static host.Host.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.obderen.business.launcher.ui.main.MainActivity;
import com.obderen.component.common.api.UserClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import bookserver.BookServer;

/**
 * 书城上报：导航"免费"切到免费频道后，每回到书城都上报免费频道页面
 */
@RunWith(RobolectricTestRunner.class)
public class BookStoreReportTest {

    private BookServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theFreeChannelIsReportedEachTimeTheStoreShowsAgain() {
        server = startServer();
        MainActivity main = startToMain(0);
        tapTab(main, 1);
        waitForText(main, "主编力荐");
        String uid = UserClient.getInstance().getUid();

        clickText(main.findViewById(R.id.vp_recommend), "免费");
        waitForText(main, "免费热读");
        tapTab(main, 0);
        // Leaving for tab 0 and coming back re-shows the store, which is what must trigger the
        // report.
        tapTab(main, 1);
        waitUntil("the reports", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // 上报按间隔成批发出
            return server.pageViews(uid, "BOOK_STORE_FREE") > 0;
        });
        // The baseline is taken after the first report has arrived, so the second wait passes only
        // on a newer view. Being effectively final, it can be captured by the lambda.
        int views = server.pageViews(uid, "BOOK_STORE_FREE");

        tapTab(main, 0);
        tapTab(main, 1);
        waitUntil("the free channel's page view", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return server.pageViews(uid, "BOOK_STORE_FREE") > views;
        });
    }
}
