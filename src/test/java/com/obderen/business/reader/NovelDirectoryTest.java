package com.obderen.business.reader;

import static com.obderen.test.ProgramTestSupport.clickText;
import static com.obderen.test.ProgramTestSupport.openBookFromStore;
import static com.obderen.test.ProgramTestSupport.startToMain;
import static com.obderen.test.ProgramTestSupport.waitForDialog;
import static com.obderen.test.ProgramTestSupport.waitForText;
import static com.obderen.test.ReaderTestSupport.openReader;
import static com.obderen.test.ReaderTestSupport.toggleTools;
import static com.obderen.test.ReaderTestSupport.waitForPage;
import static host.Host.startServer;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.obderen.business.reader.ui.novel.dialog.ChapterDirectoryDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bookserver.BookServer;

/**
 * 阅读页：目录列出章节，点一章就跳到这一章
 */
@RunWith(RobolectricTestRunner.class)
public class NovelDirectoryTest {

    private BookServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theDirectoryJumpsToTheChosenChapter() {
        server = startServer();
        Activity detail = openBookFromStore(startToMain(0), "大荒圣主");
        waitForText(detail, "第1章 逐出宗门");
        Activity novel = openReader(detail, R.id.go_read_ook_detail).get();
        waitForPage(novel, 0, 0);

        toggleTools(novel);
        novel.findViewById(R.id.btn_novel_chapters).performClick();
        ChapterDirectoryDialog directory = waitForDialog(ChapterDirectoryDialog.class);
        clickText(directory.getWindow().getDecorView(), "第6章 重回巅峰");
        waitForPage(novel, 5, 0);
        assertFalse(directory.isShowing());
    }
}
