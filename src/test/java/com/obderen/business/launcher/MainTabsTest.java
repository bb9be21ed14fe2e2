package com.obderen.business.launcher;

import static com.obderen.test.ProgramTestSupport.startToMain;
import static host.Host.startServer;
import static host.Host.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.obderen.business.launcher.ui.main.MainActivity;
import com.obderen.business.profile.ui.mine.MineFragment;
import com.obderen.business.reader.ui.shelf.ShelfFragment;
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
 * 主页：显示各个标签，点击标签切换页面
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
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < host.getChildCount(); i++) { // 宿主把标签的指示器直接放在 TabHost 下
            TextView label = host.getChildAt(i).findViewById(com.obderen.component.ui.R.id.iv_tab_text);
            if (label != null) {
                labels.add(label.getText().toString());
            }
        }
        assertEquals(Arrays.asList("书架", "书城", "分类", "我的"), labels);
        assertTrue(host.getCurrentFragment() instanceof ShelfFragment);

        host.setCurrentTab(3);
        waitUntil("the mine tab", () -> host.getCurrentFragment() instanceof MineFragment
                && host.getCurrentFragment().isVisible());
    }
}
