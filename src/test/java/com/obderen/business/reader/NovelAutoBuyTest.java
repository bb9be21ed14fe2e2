/*
 * Checks that auto-buy, which is on by default, buys later paid chapters without asking. The test
 * reads up to the first paid chapter and buys it from the dialog: 100 coins go to 80. It then
 * reads on into the next paid chapter and expects 20 more coins to be taken with no dialog. Both
 * the client balance and the server balance must show 60.
 */
package com.obderen.business.reader;

import static com.obderen.test.ProgramTestSupport.startToMain;
import static com.obderen.test.ProgramTestSupport.waitForDialog;
import static com.obderen.test.ReaderTestSupport.flipNext;
import static com.obderen.test.ReaderTestSupport.readToFirstPaidChapter;
import static com.obderen.test.ReaderTestSupport.waitForPage;
import static host.Host.startServer;
import static host.Host.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.obderen.business.reader.ui.novel.NovelActivity;
import com.obderen.business.reader.ui.novel.dialog.BuyChapterDialog;
import com.obderen.component.common.api.UserClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bookserver.BookServer;

/**
 * 阅读页：购买时勾着自动购买（默认勾选），读到下一个收费章节时不再询问，直接买下
 */
@RunWith(RobolectricTestRunner.class)
public class NovelAutoBuyTest {

    private BookServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void autoBuyBuysTheNextPaidChapter() {
        server = startServer();
        // Reaches the first paid chapter and returns the reader, with the purchase dialog expected
        // to appear.
        NovelActivity novel = readToFirstPaidChapter(startToMain(0), server, 100);
        BuyChapterDialog buy = waitForDialog(BuyChapterDialog.class);
        // Auto-buy must already be checked before the user touches it.
        assertTrue(((CheckBox) buy.findViewById(R.id.auto_buy_chapter)).isChecked());
        buy.findViewById(R.id.buy_chapter).performClick();
        String uid = UserClient.getInstance().getUid();
        // 100 - 80 = 20 coins for one chapter, and the dialog must have closed.
        waitUntil("the first purchase", () -> server.coins(uid) == 80 && !buy.isShowing());

        flipNext(novel);
        // Chapter 10 now reads on to its second page, so the purchase unlocked it.
        waitForPage(novel, 10, 1);
        flipNext(novel);
        // Entering chapter 11, the next paid chapter, is what triggers the automatic purchase.
        waitForPage(novel, 11, 0);
        // 80 - 20 = 60, a second charge of the same price made without user input.
        waitUntil("the automatic purchase", () -> UserClient.getInstance().getCoin() == 60);
        assertEquals(60, server.coins(uid));
        flipNext(novel);
        waitForPage(novel, 11, 1);
        // The dialog instance stays hidden, so no prompt came back.
        assertFalse(buy.isShowing());
    }
}
