/*
 * Walks a first launch through the guide into the main screen and opens the category tab, then
 * checks the categories are still listed after the activity is recreated. It next opens one
 * category and checks that the started screen is CategoryStoreActivity, listing two seeded books.
 * Finally it applies the finished-status filter until only one of them remains.
 */
package com.obderen.business.reader;

import static com.obderen.test.ProgramTestSupport.clickText;
import static com.obderen.test.ProgramTestSupport.findText;
import static com.obderen.test.ProgramTestSupport.firstStartToGuide;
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

import com.obderen.business.launcher.ui.guide.GuideActivity;
import com.obderen.business.launcher.ui.main.MainActivity;
import com.obderen.business.reader.ui.category.CategoryStoreActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import bookserver.BookServer;

/**
 * 分类：分类标签列出分类，分类页列出该分类的书，按完结状态筛选；页面重建后分类还在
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
        GuideActivity guide = (GuideActivity) launch(firstStartToGuide()).get();
        guide.findViewById(com.obderen.business.launcher.R.id.first_choice).performClick();
        // Picking a choice on the guide starts the main screen. Its intent is launched through a
        // controller so the activity can be recreated later.
        ActivityController<MainActivity> controller = launch(waitForNextActivity(guide));
        tapTab(controller.get(), 2);
        waitForText(controller.get(), "都市");

        // 页面重建（如旋转屏幕）：系统用无参构造重建分类频道，频道不丢
        MainActivity main = controller.recreate().get();
        tapTab(main, 2);
        waitForText(main, "都市");

        clickText(main, "玄幻");
        Intent next = waitForNextActivity(main);
        // The intent is checked before it is launched, so a wrong target fails here rather than
        // later as missing text.
        assertEquals(CategoryStoreActivity.class.getName(), next.getComponent().getClassName());
        Activity category = launch(next).get();
        waitForText(category, "大荒圣主");
        waitForText(category, "九霄神域");

        clickText(category, "完结");
        waitUntil("only finished books", () -> {
            // The filtered list does not appear at once, so the main looper is advanced in small
            // steps while polling for the first book to disappear.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return findText(category.getWindow().getDecorView(), "大荒圣主") == null;
        });
        // The other book must survive the filter, so an empty list does not pass.
        waitForText(category, "九霄神域");
    }
}
