/*
 * Checks that when the balance cannot cover a paid chapter, the buy dialog becomes an entry to
 * recharging. readToFirstPaidChapter brings the reader to the first paid chapter with the server
 * prepared for this case. Clicking the dialog's button must then route to the recharge screen for
 * the same book.
 */
package com.obderen.business.reader;

import static com.obderen.test.ProgramTestSupport.startToMain;
import static com.obderen.test.ProgramTestSupport.waitForDialog;
import static com.obderen.test.ReaderTestSupport.readToFirstPaidChapter;
import static host.Host.startServer;
import static host.Host.waitForNextActivity;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.obderen.business.payment.ui.recharge.RechargeActivity;
import com.obderen.business.reader.ui.novel.NovelActivity;
import com.obderen.business.reader.ui.novel.dialog.BuyChapterDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bookserver.BookServer;

/**
 * 阅读页：余额不够买收费章节时，购买按钮带用户去充值
 */
@RunWith(RobolectricTestRunner.class)
public class NovelRechargeTest {

    private BookServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void tooFewCoinsLeadToRecharge() {
        server = startServer();
        NovelActivity novel = readToFirstPaidChapter(startToMain(0), server, 10);
        TextView button = waitForDialog(BuyChapterDialog.class).findViewById(R.id.buy_chapter);
        // The button label carries the low-balance state; any other label means the dialog offered
        // a plain purchase instead.
        assertEquals("余额不足,立即充值", button.getText().toString());
        button.performClick();
        // Only the Intent is inspected and the recharge screen is never launched, so the test ends
        // at the routing decision, including the book id 10004 passed as an extra.
        Intent next = waitForNextActivity(novel);
        assertEquals(RechargeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("10004", next.getStringExtra("payment_extra_bookid"));
    }
}
