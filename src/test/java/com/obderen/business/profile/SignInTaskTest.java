package com.obderen.business.profile;

import static com.obderen.test.ProfileTestSupport.startAndOpenSignFromShelf;
import static com.obderen.test.ProfileTestSupport.taskButton;
import static com.obderen.test.ProgramTestSupport.waitForDialog;
import static com.obderen.test.ProgramTestSupport.waitForText;
import static host.Host.startServer;
import static host.Host.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.obderen.business.profile.ui.lottery.SignActivity;
import com.obderen.component.common.api.UserClient;
import com.obderen.component.common.dialog.LotteryDrawDialog;
import com.obderen.component.common.utils.TaskUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;

import bookserver.BookServer;

/**
 * 任务中心：显示本周的签到日历，每天抽一次海券，做完"逛逛书城"任务后领取它的海券
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTaskTest {

    private BookServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void signInOnceADayAndClaimATaskReward() {
        server = startServer();
        ActivityController<SignActivity> controller = startAndOpenSignFromShelf();
        SignActivity sign = controller.get();
        String userId = UserClient.getInstance().getUid();
        RecyclerView week = sign.findViewById(R.id.rv_sign);
        waitForText(week, String.valueOf(LocalDate.now().getDayOfMonth()));
        assertEquals(7, week.getAdapter().getItemCount());
        waitForText(sign, "抽海券");

        sign.findViewById(R.id.btn_sign).performClick();
        LotteryDrawDialog lottery = waitForDialog(LotteryDrawDialog.class);
        RecyclerView cards = lottery.findViewById(com.obderen.component.common.R.id.rv_lottery_draw);
        waitUntil("the lottery cards", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return cards.getChildCount() == 6;
        });
        cards.getChildAt(2).performClick();
        waitForText(sign, "已抽奖");
        waitForText(sign, "1天");
        assertEquals(200, server.tickets(userId));
        sign.findViewById(R.id.btn_sign).performClick();
        assertEquals("您今天已经抽奖过了,请明天再来!", ShadowToast.getTextOfLatestToast());

        // "去完成"：回到主页的书城，书城上报任务
        assertEquals("去完成", taskButton(sign, "逛逛书城").getText().toString());
        taskButton(sign, "逛逛书城").performClick();
        waitUntil("the store task", () -> sign.isFinishing()
                && server.tickets(userId) == 200 && taskReported());

        ActivityController<SignActivity> again = Robolectric.buildActivity(SignActivity.class).setup();
        waitUntil("the reward to claim", () -> "领取".contentEquals(taskButton(again.get(), "逛逛书城").getText()));
        taskButton(again.get(), "逛逛书城").performClick();
        waitUntil("the reward", () -> server.tickets(userId) == 220);
        waitUntil("the coupons", () -> UserClient.getInstance().getCoupons() == 220);
    }

    // 书城的"逛逛书城"上报已完成（App 记下今天的任务已做）
    private static boolean taskReported() {
        return !TaskUtils.getInstance().getRecommendTaskStatus();
    }
}
