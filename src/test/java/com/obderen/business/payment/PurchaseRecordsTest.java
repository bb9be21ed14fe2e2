/*
 * Buys the first paid chapter from the reader with 100 coins and waits until the balance falls to
 * 80. It then opens the purchase records from the account screen. The book is listed with one
 * bought chapter. The consumption record shows the current month, the book, the chapter and the 20
 * coins spent.
 */
package com.obderen.business.payment;

import static com.obderen.test.ProgramTestSupport.openFromMine;
import static com.obderen.test.ProgramTestSupport.startToMain;
import static com.obderen.test.ProgramTestSupport.waitForDialog;
import static com.obderen.test.ProgramTestSupport.waitForText;
import static com.obderen.test.ReaderTestSupport.readToFirstPaidChapter;
import static host.Host.launch;
import static host.Host.startServer;
import static host.Host.waitForNextActivity;
import static host.Host.waitUntil;

import android.app.Activity;

import com.obderen.business.launcher.ui.main.MainActivity;
import com.obderen.business.reader.ui.novel.NovelActivity;
import com.obderen.business.reader.ui.novel.dialog.BuyChapterDialog;
import com.obderen.component.common.api.UserClient;
import com.obderen.component.readlib.utils.TxtFormatUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bookserver.BookServer;

/**
 * 购买记录和消费记录：列出在阅读页买过章节的书，消费记录按月列出每次花的书币
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseRecordsTest {

    private BookServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void recordsListWhatTheUserBoughtAndSpent() {
        server = startServer();
        MainActivity main = startToMain(0);
        // Starting with 100 coins gives a clear drop to check: after one chapter purchase the
        // client balance should read 80.
        NovelActivity novel = readToFirstPaidChapter(main, server, 100);
        BuyChapterDialog buy = waitForDialog(BuyChapterDialog.class);
        buy.findViewById(com.obderen.business.reader.R.id.buy_chapter).performClick();
        // 100 minus 80 means the chapter costs 20 coins, the amount the consumption record must
        // show.
        waitUntil("the purchase", () -> UserClient.getInstance().getCoin() == 80);
        // Finishing the reader returns to the main page, so the mine tab can be used next.
        novel.finish();

        Activity account = openFromMine(main, com.obderen.business.profile.R.id.ll_property);
        account.findViewById(R.id.layout_property_buy).performClick();
        Activity purchases = launch(waitForNextActivity(account)).get();
        waitForText(purchases, "大荒圣主");
        waitForText(purchases, "已购 1 章节");

        purchases.findViewById(R.id.tv_consume_record).performClick();
        Activity consumes = launch(waitForNextActivity(purchases)).get();
        // Records are grouped by month, so the header is built from the current time with the same
        // formatter the app uses.
        waitForText(consumes, TxtFormatUtil.getYYYYMM(System.currentTimeMillis()));
        waitForText(consumes, "《大荒圣主》");
        waitForText(consumes, "第11章 万族争锋");
        waitForText(consumes, "20金币");
    }
}
