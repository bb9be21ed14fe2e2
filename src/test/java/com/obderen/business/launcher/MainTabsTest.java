package com.obderen.business.launcher;

import static com.obderen.test.ProgramTestSupport.startToMain;
import static com.obderen.test.ProgramTestSupport.tapTab;
import static host.Host.startServer;
import static host.Host.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TabWidget;
import android.widget.TextView;

import com.obderen.business.launcher.ui.main.MainActivity;
import com.obderen.business.profile.ui.mine.MineFragment;
import com.obderen.business.reader.ui.category.CategoryFragment;
import com.obderen.business.reader.ui.shelf.ShelfFragment;
import com.obderen.business.reader.ui.store.BookStoreFragment;
import com.obderen.component.ui.tab.UIFragmentTabHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import bookserver.BookServer;

/**
 * 主页：显示各个标签，点击标签按钮切换页面，"我的"标签显示未读消息的红点
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    private BookServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void mainShowsItsTabsAndSwitchesBetweenThem() {
        server = startServer();
        MainActivity main = startToMain(1);
        UIFragmentTabHost host = main.findViewById(R.id.tab_host);
        TabWidget tabBar = host.getTabWidget();
        assertEquals(View.VISIBLE, tabBar.getVisibility());
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < tabBar.getTabCount(); i++) {
            TextView label = tabBar.getChildTabViewAt(i).findViewById(com.obderen.component.ui.R.id.iv_tab_text);
            labels.add(label.getText().toString());
        }
        // Tabs keep this order, and tapTab(main, i) uses the same indices.
        assertEquals(Arrays.asList("书架", "书城", "分类", "我的"), labels);
        assertTrue(host.getCurrentFragment() instanceof ShelfFragment);

        Class<?>[] pages = {ShelfFragment.class, BookStoreFragment.class, CategoryFragment.class, MineFragment.class};
        // Tapping from the last tab back to the first means every tap leaves the current page,
        // including the final return to the default shelf. Each wait therefore proves a real
        // switch.
        for (int i = pages.length - 1; i >= 0; i--) {
            Class<?> page = pages[i];
            tapTab(main, i);
            // isVisible() is also checked, so the fragment must be shown, not just made current.
            waitUntil(page.getSimpleName(), () -> page.isInstance(host.getCurrentFragment())
                    && host.getCurrentFragment().isVisible());
        }
        // 新用户有一条未读的欢迎消息："我的"标签上显示红点
        View unread = tabBar.getChildTabViewAt(3).findViewById(com.obderen.component.ui.R.id.iv_tab_unread_point);
        // The dot is polled because the unread count is not set at once when the page opens.
        waitUntil("the unread dot on the mine tab", () -> unread.getVisibility() == View.VISIBLE);
    }
}
