/*
 * Opens the sign-in task page via the shelf and checks that its seven-day calendar includes
 * today's day of the month. It then completes and claims the browse-store task. Clicking the
 * task's go button closes the page and leads to the store, which records the task locally. A newly
 * built SignActivity then shows the claim button, and claiming adds 20 tickets on the server and
 * 20 coupons on the client.
 */
package com.obderen.business.profile;

import static com.obderen.test.ProfileTestSupport.startAndOpenSignFromShelf;
import static com.obderen.test.ProfileTestSupport.taskButton;
import static com.obderen.test.ProgramTestSupport.waitForText;
import static host.Host.startServer;
import static host.Host.waitUntil;
import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.obderen.business.profile.ui.lottery.SignActivity;
import com.obderen.component.common.api.UserClient;
import com.obderen.component.common.utils.TaskUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;

import bookserver.BookServer;

/**
 * 任务中心：显示本周的签到日历，做完"逛逛书城"任务后领取它的海券
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTaskTest {

    private BookServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void showTheWeekAndClaimATaskReward() {
        server = startServer();
        ActivityController<SignActivity> controller = startAndOpenSignFromShelf();
        SignActivity sign = controller.get();
        String userId = UserClient.getInstance().getUid();
        RecyclerView week = sign.findViewById(R.id.rv_sign);
        // Waiting for today's day number proves the week has loaded before its item count is
        // checked.
        waitForText(week, String.valueOf(LocalDate.now().getDayOfMonth()));
        assertEquals(7, week.getAdapter().getItemCount());

        // "去完成"：回到主页的书城，书城上报任务
        assertEquals("去完成", taskButton(sign, "逛逛书城").getText().toString());
        taskButton(sign, "逛逛书城").performClick();
        // Both conditions are required: the page closing alone does not show that the store has
        // recorded the task.
        waitUntil("the store task", () -> sign.isFinishing() && taskReported());

        // A new activity is built instead of reusing the finished one, so the task list is loaded
        // again with the recorded status.
        ActivityController<SignActivity> again = Robolectric.buildActivity(SignActivity.class).setup();
        waitUntil("the reward to claim", () -> "领取".contentEquals(taskButton(again.get(), "逛逛书城").getText()));
        taskButton(again.get(), "逛逛书城").performClick();
        // Server tickets and client coupons are polled separately, since the client value only
        // changes once the reply arrives.
        waitUntil("the reward", () -> server.tickets(userId) == 20);
        waitUntil("the coupons", () -> UserClient.getInstance().getCoupons() == 20);
    }

    // 书城的"逛逛书城"上报已完成（App 记下今天的任务已做）
    private static boolean taskReported() {
        // The recommend-task flag reads false once the task is recorded as done, hence the
        // negation.
        return !TaskUtils.getInstance().getRecommendTaskStatus();
    }
}
