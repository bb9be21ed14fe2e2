/*
 * Checks the daily draw. The first opening of the main screen shows a lottery dialog with six
 * cards, and picking one adds the prize to the user's coupons. Opening the main screen again must
 * not bring a second draw, and the task center's draw button answers with a toast saying the draw
 * is done. The count of lottery dialogs shown across both openings proves the draw appeared once.
 */
package com.obderen.business.reader;

import static com.obderen.test.ProgramTestSupport.startToMain;
import static com.obderen.test.ProgramTestSupport.waitForDialog;
import static com.obderen.test.ProgramTestSupport.waitForText;
import static host.Host.launch;
import static host.Host.startServer;
import static host.Host.waitForNextActivity;
import static host.Host.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.obderen.business.launcher.ui.main.MainActivity;
import com.obderen.business.profile.ui.lottery.SignActivity;
import com.obderen.component.common.api.UserClient;
import com.obderen.component.common.dialog.LotteryDrawDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import bookserver.BookServer;

/**
 * 每日签到：当天第一次打开书架时抽奖，抽中的优惠券加到账户；当天再打开不再抽，任务中心答今天已经抽过
 */
@RunWith(RobolectricTestRunner.class)
public class ShelfSignInTest {

    private BookServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theDailyDrawAddsItsPrizeOnce() {
        server = startServer();
        startToMain(0);
        LotteryDrawDialog lottery = waitForDialog(LotteryDrawDialog.class);
        RecyclerView cards = lottery.findViewById(com.obderen.component.common.R.id.rv_lottery_draw);
        waitUntil("the lottery cards", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // Six children means all the cards are in place; the looper is idled so the recycler
            // view can lay them out between polls.
            return cards.getChildCount() == 6;
        });

        // The third card is picked; the user's coupons must then reach 200.
        cards.getChildAt(2).performClick();
        waitUntil("the prize", () -> UserClient.getInstance().getCoupons() == 200);

        // A second main activity started from the application context stands for opening the app
        // again; waiting for 星河旧梦 on its shelf shows that its shelf query has run.
        MainActivity again = (MainActivity) launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).get();
        waitForText(again, "星河旧梦");
        // 书架这次查到今天已签到，不再弹抽奖；从书架的"签到"进任务中心（在书架的查询之后），它答今天已经抽过
        waitUntil("the shelf's sign-in", () -> again.findViewById(R.id.ll_shelf_sign) != null);
        again.findViewById(R.id.ll_shelf_sign).performClick();
        SignActivity sign = (SignActivity) launch(waitForNextActivity(again)).get();
        // The sign screen already marks the day as drawn before any click.
        waitForText(sign, "已抽奖");
        sign.findViewById(R.id.btn_sign).performClick();
        waitUntil("the answer to a second draw",
                () -> "您今天已经抽奖过了,请明天再来!".equals(ShadowToast.getTextOfLatestToast()));
        // ShadowDialog keeps every dialog shown during the test, so a count of 1 covers both main
        // screens.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(LotteryDrawDialog.class::isInstance).count());
    }
}
