/*
 * Walks from the main screen's tab 1 to the ranking list, then from one ranking's more link to
 * that ranking's full book list. Each navigation is first checked as an Intent for the expected
 * activity class and then started explicitly with launch. Book titles from the server data must
 * appear on both screens.
 */
package com.obderen.business.reader;

import static com.obderen.test.ProgramTestSupport.clickText;
import static com.obderen.test.ProgramTestSupport.startToMain;
import static com.obderen.test.ProgramTestSupport.tapTab;
import static com.obderen.test.ProgramTestSupport.waitForText;
import static host.Host.launch;
import static host.Host.startServer;
import static host.Host.waitForNextActivity;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.obderen.business.launcher.ui.main.MainActivity;
import com.obderen.business.reader.ui.rank.RankingActivity;
import com.obderen.business.reader.ui.rank.RankingMoreActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bookserver.BookServer;

/**
 * 排行：按频道列出各排行榜，"更多"打开一个榜单的书
 */
@RunWith(RobolectricTestRunner.class)
public class RankingTest {

    private BookServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void rankingsListTheirBooksAndOneRankingOpens() {
        server = startServer();
        MainActivity main = startToMain(0);
        // Tab 1 is where the ranking entry has to be found by its text.
        tapTab(main, 1);
        clickText(main, "排行");
        Intent next = waitForNextActivity(main);
        assertEquals(RankingActivity.class.getName(), next.getComponent().getClassName());
        Activity ranking = launch(next).get();
        // Both the ranking title and a book from the server data must appear, so the list is
        // filled from the server and not only from labels.
        waitForText(ranking, "热销榜");
        waitForText(ranking, "九霄神域");

        // The more link is matched by its full text, which is 更多 followed by the ranking name.
        clickText(ranking, "更多热销榜");
        Intent more = waitForNextActivity(ranking);
        assertEquals(RankingMoreActivity.class.getName(), more.getComponent().getClassName());
        Activity books = launch(more).get();
        // The same book has to appear in that ranking's full list.
        waitForText(books, "九霄神域");
    }
}
