/*
 * Checks each flip style offered in the reader settings. For every style, the test picks its
 * button, checks that ReaderClient reports the matching PageFlipType, and then flips forward, back
 * and forward across a chapter boundary. Each pass starts where the previous one ended, so the
 * chapter reached grows by one per pass.
 */
package com.obderen.business.reader;

import static com.obderen.test.ProgramTestSupport.openBookFromStore;
import static com.obderen.test.ProgramTestSupport.startToMain;
import static com.obderen.test.ProgramTestSupport.waitForText;
import static com.obderen.test.ReaderTestSupport.flipNext;
import static com.obderen.test.ReaderTestSupport.flipPrevious;
import static com.obderen.test.ReaderTestSupport.openReader;
import static com.obderen.test.ReaderTestSupport.toggleTools;
import static com.obderen.test.ReaderTestSupport.waitForPage;
import static host.Host.startServer;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.obderen.component.readlib.api.ReaderClient;
import com.obderen.component.readlib.common.PageFlipType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bookserver.BookServer;

/**
 * 阅读页：工具栏里选的每一种翻页方式都能翻页、翻章，并记下所选的方式
 */
@RunWith(RobolectricTestRunner.class)
public class NovelFlipModeTest {

    private BookServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void eachFlipModeTurnsPagesAndChapters() {
        server = startServer();
        Activity detail = openBookFromStore(startToMain(0), "大荒圣主");
        waitForText(detail, "第1章 逐出宗门");
        Activity novel = openReader(detail, R.id.go_read_ook_detail).get();
        waitForPage(novel, 0, 0);

        // Parallel arrays: the button at index i must yield the type at the same index.
        int[] modes = {R.id.rb_flip_null, R.id.rb_flip_simulation, R.id.rb_flip_cover};
        PageFlipType[] types = {PageFlipType.NONE, PageFlipType.SIMULATION, PageFlipType.COVER};
        for (int i = 0; i < modes.length; i++) {
            // The tools are opened to reach the settings, then toggled off again so that later
            // flips reach the page.
            toggleTools(novel);
            novel.findViewById(R.id.btn_novel_setting).performClick();
            novel.findViewById(modes[i]).performClick();
            toggleTools(novel);
            // getAnimationType must return the type just picked; this is how the chosen style is
            // checked as remembered.
            assertEquals(types[i], ReaderClient.getInstance().getAnimationType());

            flipNext(novel);
            // Pass i starts at chapter i, page 0: pass 0 goes to (0,1), then (1,0), back to (0,1),
            // then (1,0); pass 1 then starts at (1,0).
            waitForPage(novel, i, 1);
            flipNext(novel);
            waitForPage(novel, i + 1, 0);
            flipPrevious(novel);
            // The backward flip must return to the previous chapter's page 1, so the chapter that
            // was left needs exactly two pages.
            waitForPage(novel, i, 1);
            flipNext(novel);
            waitForPage(novel, i + 1, 0);
        }
    }
}
