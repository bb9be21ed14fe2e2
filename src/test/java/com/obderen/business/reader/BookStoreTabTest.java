/*
 * Drives the store tab through its channels. In the featured channel it taps the 分类 navigation
 * entry and expects the tab host to switch to the category tab. In the 男生 channel it adds a book
 * from a column row to the shelf. It finds that row's book name by climbing from the 加入书架 button
 * to its item view, waits for the server shelf to reach four books, then checks that the shelf tab
 * lists that name.
 */
package com.obderen.business.reader;

import static com.obderen.test.ProgramTestSupport.clickText;
import static com.obderen.test.ProgramTestSupport.startToMain;
import static com.obderen.test.ProgramTestSupport.tapTab;
import static com.obderen.test.ProgramTestSupport.waitForText;
import static host.Host.startServer;
import static host.Host.waitUntil;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obderen.business.launcher.ui.main.MainActivity;
import com.obderen.business.reader.ui.category.CategoryFragment;
import com.obderen.component.common.api.UserClient;
import com.obderen.component.ui.tab.UIFragmentTabHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bookserver.BookServer;

/**
 * 书城：频道标签和各频道的栏目，精选的导航"分类"切到分类标签；把书加入书架后，书架上有这本书
 */
@RunWith(RobolectricTestRunner.class)
public class BookStoreTabTest {

    private BookServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void storeShowsChannelsAndAddsABookToTheShelf() {
        server = startServer();
        MainActivity main = startToMain(0);
        // The tab host is read to see which fragment is current after the navigation tap.
        UIFragmentTabHost tabs = main.findViewById(com.obderen.business.launcher.R.id.tab_host);
        // Tab index 1 is the store; 主编力荐 marks that its featured content has loaded.
        tapTab(main, 1);
        waitForText(main, "主编力荐");

        // 精选的导航"分类"：切到分类标签
        clickText(tabs.getCurrentFragment().getView(), "分类");
        waitUntil("the category tab", () -> tabs.getCurrentFragment() instanceof CategoryFragment);
        // Goes back to the store, since the 分类 entry left the category tab in front.
        tapTab(main, 1);

        clickText(main, "男生");
        View column = waitForText(main, "男生必读");
        // Climbs from the matched text to the RecyclerView with id rv_book_store that holds the
        // columns.
        while (column.getId() != R.id.rv_book_store) {
            column = (View) column.getParent();
        }
        RecyclerView columns = (RecyclerView) column;
        // Scrolls to position 2 so that a row with 加入书架 buttons gets bound.
        columns.scrollToPosition(2);
        TextView add = waitForText(main, "加入书架");
        View item = add;
        // Climbs from the button until a parent contains the book name view; that parent is the
        // book's row.
        while (item.findViewById(R.id.bookname_recommend_normal) == null) {
            item = (View) item.getParent();
        }
        String bookName = ((TextView) item.findViewById(R.id.bookname_recommend_normal)).getText().toString();
        add.performClick();
        String uid = UserClient.getInstance().getUid();
        // A shelf of four books counts as the add having arrived.
        waitUntil("the book on the server's shelf", () -> server.shelf(uid).size() == 4);

        // Tab 0 shows the shelf, where the added title must now appear.
        tapTab(main, 0);
        waitForText(main, bookName);
    }
}
