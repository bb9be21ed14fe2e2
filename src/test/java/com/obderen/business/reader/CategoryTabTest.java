/*
 * Opens the category tab, enters the 玄幻 category, and checks that its store page lists both 大荒圣主
 * and 九霄神域. Picking the 完结 filter must drop 大荒圣主 and keep 九霄神域. The filter wait advances the main
 * looper on each poll so that the re-filtered list can appear.
 */
package com.obderen.business.reader;

import static com.obderen.test.ProgramTestSupport.clickText;
import static com.obderen.test.ProgramTestSupport.findText;
import static com.obderen.test.ProgramTestSupport.startToMain;
import static com.obderen.test.ProgramTestSupport.tapTab;
import static com.obderen.test.ProgramTestSupport.waitForText;
import static host.Host.launch;
import static host.Host.startServer;
import static host.Host.waitForNextActivity;
import static host.Host.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.obderen.business.launcher.ui.main.MainActivity;
import com.obderen.business.reader.ui.category.CategoryStoreActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import bookserver.BookServer;

/**
 * 分类：分类标签列出分类，分类页列出该分类的书，按完结状态筛选
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryTabTest {

    private BookServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aCategoryListsItsBooksAndFiltersThem() {
        server = startServer();
        MainActivity main = startToMain(0);
        // Tab index 2 is the category tab; 都市 marks that its list has loaded.
        tapTab(main, 2);
        waitForText(main, "都市");

        clickText(main, "玄幻");
        Intent next = waitForNextActivity(main);
        // Tapping a category must start CategoryStoreActivity, not some other screen.
        assertEquals(CategoryStoreActivity.class.getName(), next.getComponent().getClassName());
        Activity category = launch(next).get();
        waitForText(category, "大荒圣主");
        waitForText(category, "九霄神域");

        clickText(category, "完结");
        waitUntil("only finished books", () -> {
            // Idles the main looper 20 ms per poll so that posted list updates run; without it the
            // old rows could stay.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // A null from findText means the text is nowhere in the window, so 大荒圣主 has been
            // filtered out.
            return findText(category.getWindow().getDecorView(), "大荒圣主") == null;
        });
        // The finished book must still be listed after filtering.
        waitForText(category, "九霄神域");
    }
}
