package com.obderen.business.reader;

import static com.obderen.test.ProgramTestSupport.startToMain;
import static com.obderen.test.ProgramTestSupport.waitForDialog;
import static com.obderen.test.ProgramTestSupport.waitForText;
import static host.Host.launch;
import static host.Host.startServer;
import static host.Host.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.obderen.business.launcher.ui.main.MainActivity;
import com.obderen.component.common.api.UserClient;
import com.obderen.component.common.dialog.LotteryDrawDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import bookserver.BookServer;

/**
 * 每日签到：当天第一次打开书架时抽奖，抽中的优惠券加到账户；当天再打开不再抽
 */
@RunWith(RobolectricTestRunner.class)
public class ShelfSignInTest {

    private BookServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theDailyDrawAddsItsPrizeOnce() throws InterruptedException {
        server = startServer();
        startToMain(0);
        LotteryDrawDialog lottery = waitForDialog(LotteryDrawDialog.class);
        RecyclerView cards = lottery.findViewById(com.obderen.component.common.R.id.rv_lottery_draw);
        waitUntil("the lottery cards", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return cards.getChildCount() == 6;
        });

        cards.getChildAt(2).performClick();
        waitUntil("the prize", () -> UserClient.getInstance().getCoupons() == 200);

        MainActivity again = (MainActivity) launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).get();
        waitForText(again, "星河旧梦");
        for (int i = 0; i < 40; i++) { // 等书架这次的签到查询返回
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(25);
        }
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(LotteryDrawDialog.class::isInstance).count());
    }
}
