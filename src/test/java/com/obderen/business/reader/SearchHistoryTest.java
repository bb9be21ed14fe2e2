/*
 * Searches once so that the keyword enters the history, reopens the search screen to see it
 * listed, and clears the history. It then searches with an empty box. An empty search falls back
 * to the default keyword shown as the hint and goes straight to that book's detail page instead of
 * a result list.
 */
package com.obderen.business.reader;

import static com.obderen.test.ProgramTestSupport.findText;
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
import com.obderen.business.reader.ui.book.BookDetailActivity;
import com.obderen.component.common.router.RouteClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bookserver.BookServer;

/**
 * 搜索记录保存和清除；空搜索框搜索时打开默认搜索词的书
 */
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryTest {

    private BookServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void historyIsKeptAndClearedAndAnEmptyBoxOpensTheDefaultBook() {
        server = startServer();
        MainActivity main = startToMain(0);
        RouteClient.getInstance().gotoSearch(main, "BOOK_SHELF");
        Activity search = launch(waitForNextActivity(main)).get();
        EditText box = search.findViewById(R.id.et_search);
        waitUntil("the default keyword", () -> "九霄神域".contentEquals(box.getHint()));

        box.setText("龙渊");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The result screen is not launched; waiting for its Intent only makes sure the search
        // ran, so the keyword has been saved.
        waitForNextActivity(search);
        // A new instance of the same activity class loads the history afresh, so seeing 龙渊 there
        // shows the keyword was stored and not only held by the old screen.
        Activity again = launch(new Intent(search, search.getClass())).get();
        waitForText(again, "龙渊");
        again.findViewById(R.id.btn_clear_search_history).performClick();
        // findText returning null means no view in the window shows the cleared keyword any more.
        waitUntil("the history cleared", () -> findText(again.getWindow().getDecorView(), "龙渊") == null);

        EditText emptyBox = again.findViewById(R.id.et_search);
        waitUntil("the default keyword", () -> "九霄神域".contentEquals(emptyBox.getHint()));
        // The box is emptied explicitly so that the search uses the hint and not leftover text.
        emptyBox.setText("");
        emptyBox.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent book = waitForNextActivity(again);
        assertEquals(BookDetailActivity.class.getName(), book.getComponent().getClassName());
    }
}
