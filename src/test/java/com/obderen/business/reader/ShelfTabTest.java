/*
 * Checks the shelf against the book server. After startup both named books appear, and a long
 * press on one opens the edit bar. Delete then removes book 10001 from the user's shelf on the
 * server and closes the edit bar. A second long press hides the tab bar, and cancelling restores
 * it while leaving the server shelf unchanged.
 */
package com.obderen.business.reader;

import static com.obderen.test.ProgramTestSupport.startToMain;
import static com.obderen.test.ProgramTestSupport.waitForText;
import static host.Host.startServer;
import static host.Host.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.obderen.business.launcher.ui.main.MainActivity;
import com.obderen.component.common.api.UserClient;
import com.obderen.component.ui.tab.UIFragmentTabHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import bookserver.BookServer;

/**
 * 书架：列出服务端书架上的书；长按进入编辑，选中的书删除后从服务端书架移除
 */
@RunWith(RobolectricTestRunner.class)
public class ShelfTabTest {

    private BookServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void shelfListsTheBooksAndRemovesTheSelectedOne() {
        server = startServer();
        MainActivity main = startToMain(0);
        waitForText(main, "星河旧梦");
        waitForText(main, "都市妙手医仙");

        // Climbs from the name text through its parents. It stops at a long-clickable view or at a
        // direct child of the shelf RecyclerView, which is the view the long press goes to.
        View book = (View) waitForText(main, "星河旧梦").getParent();
        while (book.getParent() != main.findViewById(R.id.rv_shelf) && !book.isLongClickable()) {
            book = (View) book.getParent();
        }
        book.performLongClick();
        View editBar = main.findViewById(com.obderen.business.launcher.R.id.ll_shelf_edit);
        assertEquals(View.VISIBLE, editBar.getVisibility());

        main.findViewById(com.obderen.business.launcher.R.id.tv_shelf_edit_delete).performClick();
        // The server keeps one shelf per uid, so it is queried with the uid the app currently
        // holds.
        String uid = UserClient.getInstance().getUid();
        // The delete goes out as a request on a background thread, so the server state is polled
        // rather than asserted right after the click.
        waitUntil("the book removed on the server", () -> !server.shelf(uid).contains("10001"));
        waitUntil("the edit bar to close", () -> editBar.getVisibility() == View.GONE);
        // The remaining ids, still in order, show that only book 10001 was removed.
        assertEquals(Arrays.asList("10002", "10003"), server.shelf(uid));
        assertFalse(main.isFinishing());

        // 再进入编辑，点"完成"：编辑栏收起，标签栏回来，书都还在
        View other = (View) waitForText(main, "剑起青云").getParent();
        while (other.getParent() != main.findViewById(R.id.rv_shelf) && !other.isLongClickable()) {
            other = (View) other.getParent();
        }
        other.performLongClick();
        // Edit mode hides the bottom tab bar, so the tab bar's visibility tells whether edit mode
        // is open.
        View tabBar = ((UIFragmentTabHost) main.findViewById(com.obderen.business.launcher.R.id.tab_host)).getTabWidget();
        assertEquals(View.GONE, tabBar.getVisibility());
        // These asserts follow the click with no wait, so leaving edit mode must update both bars
        // within the click itself.
        main.findViewById(com.obderen.business.launcher.R.id.tv_shelf_edit_cancel).performClick();
        assertEquals(View.GONE, editBar.getVisibility());
        assertEquals(View.VISIBLE, tabBar.getVisibility());
        assertEquals(Arrays.asList("10002", "10003"), server.shelf(uid));
    }
}
