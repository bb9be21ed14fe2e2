/*
 * Opens 星河旧梦 from the main screen straight into the reader. It uses the directory to jump to the
 * last chapter, 第320章, then flips once more. It expects the next activity started to be
 * ReadCompleteActivity.
 */
package com.obderen.business.reader;

import static com.obderen.test.ProgramTestSupport.clickText;
import static com.obderen.test.ProgramTestSupport.startToMain;
import static com.obderen.test.ProgramTestSupport.waitForDialog;
import static com.obderen.test.ReaderTestSupport.flipNext;
import static com.obderen.test.ReaderTestSupport.toggleTools;
import static com.obderen.test.ReaderTestSupport.waitForPage;
import static host.Host.launch;
import static host.Host.startServer;
import static host.Host.waitForNextActivity;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.obderen.business.launcher.ui.main.MainActivity;
import com.obderen.business.reader.ui.complete.ReadCompleteActivity;
import com.obderen.business.reader.ui.novel.dialog.ChapterDirectoryDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bookserver.BookServer;

/**
 * 阅读页：从书架打开一本书，读完最后一章再往后翻，就到读完页
 */
@RunWith(RobolectricTestRunner.class)
public class NovelLastChapterTest {

    private BookServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void turningPastTheLastChapterOpensReadComplete() {
        server = startServer();
        MainActivity main = startToMain(0);
        // Tapping the title on the main screen opens the reader directly, without the detail page.
        clickText(main, "星河旧梦");
        Activity novel = launch(waitForNextActivity(main)).get();
        waitForPage(novel, 0, 0);

        toggleTools(novel);
        novel.findViewById(R.id.btn_novel_chapters).performClick();
        ChapterDirectoryDialog directory = waitForDialog(ChapterDirectoryDialog.class);
        // The directory's sort control is tapped before the last chapter's title is looked for.
        directory.findViewById(R.id.sort_directory_dialog).performClick();
        clickText(directory.getWindow().getDecorView(), "第320章 归航");
        // Zero-based chapter index: 第320章 is index 319.
        waitForPage(novel, 319, 0);

        // One flip from page 0 must leave the book, so this last chapter must fit on one page.
        flipNext(novel);
        Intent next = waitForNextActivity(novel);
        // Only the class of the started activity is checked; it is not launched.
        assertEquals(ReadCompleteActivity.class.getName(), next.getComponent().getClassName());
    }
}
