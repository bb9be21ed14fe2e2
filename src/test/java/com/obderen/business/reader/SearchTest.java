/*
 * Covers the search screen opened from the shelf's search button. The hint shows a default keyword
 * and hot keywords are listed; a hot keyword tied to a channel opens that channel's page. Typing 星
 * then brings up suggestions. Submitting with the IME search action opens the results screen,
 * which lists the books that match.
 */
package com.obderen.business.reader;

import static com.obderen.test.ProgramTestSupport.clickText;
import static com.obderen.test.ProgramTestSupport.startToMain;
import static com.obderen.test.ProgramTestSupport.waitForText;
import static host.Host.launch;
import static host.Host.startServer;
import static host.Host.waitForNextActivity;
import static host.Host.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.obderen.business.launcher.ui.main.MainActivity;
import com.obderen.business.reader.ui.search.SearchActivity;
import com.obderen.business.reader.ui.search.SearchResultActivity;
import com.obderen.business.reader.ui.store.BookStoreChannelActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bookserver.BookServer;

/**
 * 搜索：默认搜索词和热门搜索（频道的热词打开频道页），输入时提示，搜索书名列出匹配的书
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private BookServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void searchSuggestsAndListsMatchingBooks() {
        server = startServer();
        MainActivity main = startToMain(0);
        main.findViewById(R.id.search_shelf).performClick();
        Intent open = waitForNextActivity(main);
        assertEquals(SearchActivity.class.getName(), open.getComponent().getClassName());
        Activity search = launch(open).get();
        EditText box = search.findViewById(R.id.et_search);
        waitUntil("the default keyword", () -> "九霄神域".contentEquals(box.getHint()));
        // 剑起青云 is an ordinary hot keyword, while 免费专区 leads to a channel page instead of a search.
        waitForText(search, "剑起青云");
        clickText(search, "免费专区");
        Intent channel = waitForNextActivity(search);
        assertEquals(BookStoreChannelActivity.class.getName(), channel.getComponent().getClassName());
        // The channel is launched only to check that it loads 免费热读; the search screen stays the
        // one used below.
        waitForText(launch(channel).get(), "免费热读");

        box.setText("星");
        // Setting the text without any action must already bring up the suggestion 星光与你.
        waitForText(search, "星光与你");

        // The same box is then submitted, so the results screen searches for 星.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent results = waitForNextActivity(search);
        assertEquals(SearchResultActivity.class.getName(), results.getComponent().getClassName());
        Activity result = launch(results).get();
        waitForText(result, "星河旧梦");
        waitForText(result, "星光与你");
    }
}
