package com.obderen.business.profile;

import static com.obderen.test.ProfileTestSupport.startAndOpenSignFromShelf;
import static com.obderen.test.ProfileTestSupport.taskButton;
import static host.Host.launch;
import static host.Host.startServer;
import static host.Host.waitForNextActivity;
import static host.Host.waitUntil;
import static org.junit.Assert.assertEquals;

import com.obderen.business.profile.ui.ad.AdVideoActivity;
import com.obderen.business.profile.ui.lottery.SignActivity;
import com.obderen.component.common.api.UserClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import bookserver.BookServer;

/**
 * 看视频任务：在任务中心去看广告视频，看完上报任务，回来领取它的海券
 */
@RunWith(RobolectricTestRunner.class)
public class AdVideoTaskTest {

    private BookServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void watchingTheAdVideoEarnsItsReward() {
        server = startServer();
        ActivityController<SignActivity> sign = startAndOpenSignFromShelf();
        String userId = UserClient.getInstance().getUid();
        assertEquals("去看看", taskButton(sign.get(), "看视频").getText().toString());

        taskButton(sign.get(), "看视频").performClick();
        ActivityController<AdVideoActivity> ad = launch(waitForNextActivity(sign.get()));
        ad.get().findViewById(R.id.close_ad_video).performClick();
        waitUntil("the closed ad", ad.get()::isFinishing);

        sign.pause().stop().restart().start().resume();
        waitUntil("the reward to claim", () -> "领取".contentEquals(taskButton(sign.get(), "看视频").getText()));
        taskButton(sign.get(), "看视频").performClick();
        waitUntil("the reward", () -> UserClient.getInstance().getCoupons() == 30);
        assertEquals(30, server.tickets(userId));
        waitUntil("the done task", () -> "已完成".contentEquals(taskButton(sign.get(), "看视频").getText()));
    }
}
