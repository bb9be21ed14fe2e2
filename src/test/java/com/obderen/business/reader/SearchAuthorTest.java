/*
 * Opens the search results screen through the router for the name 北冥鱼 and checks that both 九霄神域
 * and 大荒圣主 are listed, the two books this server data gives that author.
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
 * 按作者搜索：列出作者的书
 */
@RunWith(RobolectricTestRunner.class)
public class SearchAuthorTest {

    private BookServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void anAuthorSearchListsTheAuthorsBooks() {
        server = startServer();
        MainActivity main = startToMain(0);
        // The source tag BOOK_SEARCH and the trailing 2 are passed as given; the keyword search in
        // the no-match test passes 0 in the same position.
        RouteClient.getInstance().gotoSearchResult(main, "北冥鱼", "BOOK_SEARCH", 2);
        Activity result = launch(waitForNextActivity(main)).get();
        waitForText(result, "九霄神域");
        waitForText(result, "大荒圣主");
    }
}
