/*
 * Drives the novel reader end to end against a local book server. It opens a book's detail page
 * from the store, enters the reader through the next-chapter button, and turns pages forward and
 * back across a chapter boundary. Leaving the reader first shows a same-category recommendation
 * dialog. Pausing the reader's controller then saves the position, which the test checks both in
 * the device repository and on the server.
 */
package com.obderen.business.reader;

import static com.obderen.test.ProgramTestSupport.openBookFromStore;
import static com.obderen.test.ProgramTestSupport.startToMain;
import static com.obderen.test.ProgramTestSupport.waitForDialog;
import static com.obderen.test.ProgramTestSupport.waitForText;
import static com.obderen.test.ReaderTestSupport.flipNext;
import static com.obderen.test.ReaderTestSupport.flipPrevious;
import static com.obderen.test.ReaderTestSupport.openReader;
import static com.obderen.test.ReaderTestSupport.waitForPage;
import static host.Host.startServer;
import static host.Host.waitUntil;

import android.app.Activity;

import com.obderen.business.reader.ui.novel.NovelActivity;
import com.obderen.business.reader.ui.novel.dialog.CategoryRecommendDialog;
import com.obderen.component.common.api.UserClient;
import com.obderen.component.common.db.BookRecordBean;
import com.obderen.component.common.db.BookRepository;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import bookserver.BookServer;

/**
 * 阅读页：从详情页的“下一章”打开到记下的位置，翻页翻到下一章；离开时推荐一本同类的书，在本机和服务器记下读到的位置
 */
@RunWith(RobolectricTestRunner.class)
public class NovelReadTest {

    /**
     * Set by the test body and stopped after it, so each test gets its own server instance.
     */
    private BookServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void opensAtTheSavedChapterTurnsPagesAndSavesThePosition() {
        server = startServer();
        Activity detail = openBookFromStore(startToMain(0), "大荒圣主");
        waitForText(detail, "第1章 逐出宗门");
        // The button is clicked and the same id is handed to openReader; the reader must then open
        // at (1, 0), whereas the start-reading button used elsewhere lands at (0, 0).
        detail.findViewById(R.id.next_chapter_book_detail).performClick();
        ActivityController<NovelActivity> reader = openReader(detail, R.id.next_chapter_book_detail);
        NovelActivity novel = reader.get();
        waitForPage(novel, 1, 0);

        // Two forward flips from (1, 0) go to (1, 1) and then cross into (2, 0), so chapter 1
        // spans exactly two pages here; the backward flip checks the boundary in reverse before
        // returning to (2, 0).
        flipNext(novel);
        waitForPage(novel, 1, 1);
        flipNext(novel);
        waitForPage(novel, 2, 0);
        flipPrevious(novel);
        waitForPage(novel, 1, 1);
        flipNext(novel);
        waitForPage(novel, 2, 0);

        // 读了一会儿要离开：推荐一本同分类（玄幻）的书
        waitUntil("the same-category recommendation", () -> novel.getPresenter().getBookCategoryRecommend() != null);
        // Back is pressed only once the presenter already holds its recommendation, so the dialog
        // can be awaited with the book title in it.
        novel.onBackPressed();
        CategoryRecommendDialog recommend = waitForDialog(CategoryRecommendDialog.class);
        waitForText(recommend.getWindow().getDecorView(), "《九霄神域》");

        // The position is expected only after this pause, so the save is tied to that lifecycle
        // step; both checks below poll because the values appear some time later.
        reader.pause();
        waitUntil("the record on the device", () -> {
            // The record for book 10004 must hold the chapter and page that the last waitForPage
            // reached, (2, 0).
            BookRecordBean record = BookRepository.getInstance().getBookRecord("10004");
            return record.getChapter() == 2 && record.getPagePosition() == 0;
        });
        String uid = UserClient.getInstance().getUid();
        // The server keeps a chapter sort one higher than the local chapter index: local chapter 2
        // appears there as 3.
        waitUntil("the record on the server", () -> server.recordChapterSort(uid, "10004") == 3);
    }
}
