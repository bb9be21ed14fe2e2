/*
 * Checks that a paid chapter stays locked until it is bought. The purchase dialog shows a balance
 * of 100 金币 and 0 海券, and flipping while the chapter is locked stays on its first page. The test
 * turns auto-buy off, then buys: the dialog closes and the balance drops to 80 in both the client
 * and the server. Reading into the next paid chapter must bring the dialog back without charging
 * again.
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

import android.widget.CheckBox;
import android.widget.TextView;

import com.obderen.business.reader.ui.novel.NovelActivity;
import com.obderen.business.reader.ui.novel.dialog.BuyChapterDialog;
import com.obderen.component.common.api.UserClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bookserver.BookServer;

/**
 * 阅读页：收费章节先要购买，用书币买下后能往下读，余额减少；不自动购买时下一个收费章节又要购买
 */
@RunWith(RobolectricTestRunner.class)
public class NovelBuyChapterTest {

    private BookServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void buyingAPaidChapterWithCoinsUnlocksIt() {
        server = startServer();
        NovelActivity novel = readToFirstPaidChapter(startToMain(0), server, 100);
        BuyChapterDialog buy = waitForDialog(BuyChapterDialog.class);
        // The account line is built from the coin and voucher balances; this exact text is
        // expected.
        assertEquals("100金币+0海券", ((TextView) buy.findViewById(R.id.account_buy_chapter)).getText().toString());
        flipNext(novel);
        // The flip must leave the reader on chapter 10, page 0, because the chapter is still
        // locked.
        waitForPage(novel, 10, 0);

        CheckBox autoBuy = buy.findViewById(R.id.auto_buy_chapter);
        autoBuy.performClick();
        // The click must clear the default check, so the purchase below runs without auto-buy.
        assertFalse(autoBuy.isChecked());
        buy.findViewById(R.id.buy_chapter).performClick();
        String uid = UserClient.getInstance().getUid();
        // 100 - 20 = 80, the price of one chapter.
        waitUntil("the purchase", () -> !buy.isShowing() && UserClient.getInstance().getCoin() == 80);
        assertEquals(80, server.coins(uid));
        flipNext(novel);
        waitForPage(novel, 10, 1);
        flipNext(novel);
        waitForPage(novel, 11, 0);
        // With auto-buy off, chapter 11 must raise the same dialog again.
        waitUntil("the next chapter's purchase", buy::isShowing);
        // Showing the dialog must not charge; the balance stays at 80.
        assertEquals(80, server.coins(uid));
    }
}
