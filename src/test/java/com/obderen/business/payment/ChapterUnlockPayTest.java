/*
 * Opens a book at its first paid chapter with a balance of zero. It closes the purchase dialog and
 * accepts the pay-to-unlock offer that follows. With a fake WeChat install marked as paid, the
 * payment completes. The test then turns pages to show that the current chapter and the next one
 * both read without a purchase prompt.
 */
package com.obderen.business.payment;

import static com.obderen.test.ProgramTestSupport.installWeChat;
import static com.obderen.test.ProgramTestSupport.startToMain;
import static com.obderen.test.ProgramTestSupport.waitForDialog;
import static com.obderen.test.ReaderTestSupport.flipNext;
import static com.obderen.test.ReaderTestSupport.pageView;
import static com.obderen.test.ReaderTestSupport.readToFirstPaidChapter;
import static com.obderen.test.ReaderTestSupport.waitForPage;
import static host.Host.startServer;
import static host.Host.waitUntil;
import static org.junit.Assert.assertFalse;

import com.obderen.business.reader.ui.novel.NovelActivity;
import com.obderen.business.reader.ui.novel.dialog.BuyChapterDialog;
import com.obderen.business.reader.ui.novel.dialog.ChapterUnlockByPayDialog;
import com.obderen.component.common.dialog.PayDialog;
import com.obderen.component.common.utils.MobPay;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bookserver.BookServer;

/**
 * 阅读页的充值解锁：书币不够时关掉购买框，按活动付款，付了款的章节就能读
 */
@RunWith(RobolectricTestRunner.class)
public class ChapterUnlockPayTest {

    private BookServer server;

    /**
     * Turns paid mode off again after each test, because with it off the payment comes back
     * cancelled, and later tests depend on that default.
     */
    @After
    public void stopServer() {
        MobPay.setPaid(false);
        server.stop();
    }

    @Test
    public void payingTheUnlockOfferUnlocksTheChapters() {
        server = startServer();
        // The last argument is the starting coin balance; zero makes sure the chapter cannot be
        // bought with coins.
        NovelActivity novel = readToFirstPaidChapter(startToMain(0), server, 0);
        installWeChat();
        // Payments made from now on complete instead of being cancelled.
        MobPay.setPaid(true);
        BuyChapterDialog buy = waitForDialog(BuyChapterDialog.class);
        // Closing the purchase dialog without buying is what brings up the unlock offer.
        buy.findViewById(com.obderen.business.reader.R.id.close_buy_chapter).performClick();

        ChapterUnlockByPayDialog offer = waitForDialog(ChapterUnlockByPayDialog.class);
        offer.findViewById(com.obderen.business.reader.R.id.buy_one_buy_ten).performClick();
        waitForDialog(PayDialog.class).findViewById(R.id.confirm_pay).performClick();
        // The page view stops requiring a purchase once the server has recorded the unlock.
        waitUntil("the unlocked chapter", () -> !pageView(novel).isMustBuyCurrentChapter());

        // Each flip must land on the expected chapter index and page; reaching chapter index 11
        // shows the offer unlocked more than the current chapter.
        flipNext(novel);
        waitForPage(novel, 10, 1);
        flipNext(novel);
        waitForPage(novel, 11, 0);
        flipNext(novel);
        waitForPage(novel, 11, 1);
        // The purchase dialog staying closed shows no purchase prompt came back during the flips.
        assertFalse(buy.isShowing());
    }
}
