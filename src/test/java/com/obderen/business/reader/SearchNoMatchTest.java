/*
 * Searches through the router for a title that no book matches and checks that the results screen
 * still shows 九霄神域, which comes from the recommendations shown when nothing matches.
 */
package com.obderen.business.reader;

import static com.obderen.test.ProgramTestSupport.startToMain;
import static com.obderen.test.ProgramTestSupport.waitForText;
import static host.Host.launch;
import static host.Host.startServer;
import static host.Host.waitForNextActivity;

import android.app.Activity;

import com.obderen.business.launcher.ui.main.MainActivity;
import com.obderen.component.common.router.RouteClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bookserver.BookServer;

/**
 * 搜索没有结果时显示推荐的书
 */
@RunWith(RobolectricTestRunner.class)
public class SearchNoMatchTest {

    private BookServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aSearchWithNoMatchShowsRecommendations() {
        server = startServer();
        MainActivity main = startToMain(0);
        // BOOK_SHELF and 0 are passed as the source and last argument as given; the keyword is
        // chosen so that the server finds no match.
        RouteClient.getInstance().gotoSearchResult(main, "不存在的书名", "BOOK_SHELF", 0);
        Activity result = launch(waitForNextActivity(main)).get();
        waitForText(result, "九霄神域");
    }
}
