/*
 * Opens 星河旧梦 from the store into the reader and uses the chapter directory to jump to 第4章. It
 * expects the reader at chapter index 3, page 0, with the directory closed. It then flips back
 * into chapter index 2 and waits for that page's follow card. Tapping the card must record a
 * follow of author 770001 on the server.
 */
package com.obderen.business.reader;

import static com.obderen.test.ProgramTestSupport.clickText;
import static com.obderen.test.ProgramTestSupport.openBookFromStore;
import static com.obderen.test.ProgramTestSupport.startToMain;
import static com.obderen.test.ProgramTestSupport.waitForDialog;
import static com.obderen.test.ProgramTestSupport.waitForText;
import static com.obderen.test.ReaderTestSupport.flipPrevious;
import static com.obderen.test.ReaderTestSupport.openReader;
import static com.obderen.test.ReaderTestSupport.pageView;
import static com.obderen.test.ReaderTestSupport.tapFollowAuthor;
import static com.obderen.test.ReaderTestSupport.toggleTools;
import static com.obderen.test.ReaderTestSupport.waitForPage;
import static host.Host.startServer;
import static host.Host.waitUntil;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.obderen.business.reader.ui.novel.dialog.ChapterDirectoryDialog;
import com.obderen.business.reader.widget.page.UIPageView;
import com.obderen.component.common.api.UserClient;
import com.obderen.component.readlib.page.PageState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bookserver.BookServer;

/**
 * 阅读页：目录列出章节，点一章就跳到这一章；章末的卡片关注作者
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
        Activity detail = openBookFromStore(startToMain(0), "星河旧梦");
        waitForText(detail, "第1章 星舰苏醒");
        // Opens the reader from the detail page through its read button id; get() yields the
        // running reader.
        Activity novel = openReader(detail, R.id.go_read_ook_detail).get();
        waitForPage(novel, 0, 0);

        // Shows the toolbar; the chapters button is reached only while it is shown.
        toggleTools(novel);
        novel.findViewById(R.id.btn_novel_chapters).performClick();
        ChapterDirectoryDialog directory = waitForDialog(ChapterDirectoryDialog.class);
        // Searches the dialog's own window, since the dialog is not part of the reader's view
        // tree.
        clickText(directory.getWindow().getDecorView(), "第4章 冷冻舱里的人");
        // Chapter indices start at zero, so 第4章 is index 3.
        waitForPage(novel, 3, 0);
        // Choosing a chapter must also close the directory.
        assertFalse(directory.isShowing());

        // 第3章的最后一页有关注作者的卡片（这本免费书每三章一张），点"+关注"就关注了作者
        flipPrevious(novel);
        UIPageView page = pageView(novel);
        // Index 2 is 第3章; the wait lasts until the page shown is in that chapter and carries a
        // follow button.
        waitUntil("the follow card", () -> PageState.chapter(page) == 2 && PageState.followButton(page) != null);
        tapFollowAuthor(novel);
        String uid = UserClient.getInstance().getUid();
        // The follow counts only once the server records it for this user and author.
        waitUntil("the author followed on the server", () -> server.follows(uid, "770001"));
    }
}
