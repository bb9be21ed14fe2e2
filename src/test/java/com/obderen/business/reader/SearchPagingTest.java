/*
 * Runs a broad one-character search and checks that the results list loads from the server in
 * pages. The first load holds 10 books, and scrolling to the last item loads the rest, 16 in all.
 * The check reads the adapter's own data list, which grows in place as pages are appended. Finally
 * it confirms that the 16 book codes all differ, so the second page did not repeat the first.
 */
package com.obderen.business.reader;

import static com.obderen.test.ProgramTestSupport.startToMain;
import static host.Host.launch;
import static host.Host.startServer;
import static host.Host.waitForNextActivity;
import static host.Host.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obderen.business.launcher.ui.main.MainActivity;
import com.obderen.business.reader.ui.search.model.SearchKey;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import bookserver.BookServer;

/**
 * 搜索结果分页：每页 10 本，滑到底加载下一页，直到没有更多
 */
@RunWith(RobolectricTestRunner.class)
public class SearchPagingTest {

    private BookServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        server = startServer();
        MainActivity main = startToMain(0);
        main.findViewById(R.id.search_shelf).performClick();
        Activity search = launch(waitForNextActivity(main)).get();
        EditText box = search.findViewById(R.id.et_search);
        // A single common character is used so that enough books match to need more than one page.
        box.setText("的");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity result = launch(waitForNextActivity(search)).get();

        RecyclerView list = result.findViewById(R.id.rv_search_result);
        waitUntil("the first page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        @SuppressWarnings("unchecked")
        List<SearchKey> books = ((BaseQuickAdapter<SearchKey, ?>) list.getAdapter()).getData();
        assertEquals(10, books.size());

        // Scrolling to the last position is what makes the adapter load the next page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitUntil("the second page", () -> {
            // Idling the main looper for 20 ms on each poll lets posted UI work, such as the
            // load-more callback and the adapter update, run between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // 16 is the 10 books of page one plus 6 from page two; the wait needs the exact size.
            return books.size() == 16;
        });
        Set<String> codes = new HashSet<>();
        for (SearchKey book : books) {
            codes.add(book.bookCode);
        }
        assertEquals(16, codes.size());
    }
}
