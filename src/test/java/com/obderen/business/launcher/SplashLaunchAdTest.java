/*
 * Checks the returning-user start. The first start is replayed up to the guide, and picking a
 * choice there ends it. A new splash screen then shows the launch ad. The test drives the skip
 * countdown by moving the main looper clock forward, and clicking the countdown opens the main
 * page.
 */
package com.obderen.business.launcher;

import static com.obderen.test.ProgramTestSupport.firstStartToGuide;
import static host.Host.launch;
import static host.Host.startServer;
import static host.Host.waitForNextActivity;
import static host.Host.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.obderen.business.launcher.ui.guide.GuideActivity;
import com.obderen.business.launcher.ui.main.MainActivity;
import com.obderen.business.launcher.ui.splash.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import bookserver.BookServer;

/**
 * 再次启动：已登录且选过偏好时显示开屏广告和倒计时，点击跳过进入主页
 */
@RunWith(RobolectricTestRunner.class)
public class SplashLaunchAdTest {

    private BookServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void nextStartShowsTheLaunchAdWithACountdownThatSkips() {
        server = startServer();
        // Picking the first choice and waiting for the next screen stores a preference, so the
        // next splash takes the returning-user path.
        GuideActivity guide = (GuideActivity) launch(firstStartToGuide()).get();
        guide.findViewById(R.id.first_choice).performClick();
        waitForNextActivity(guide);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView countdown = splash.findViewById(R.id.tv_countdown);
        // The countdown only becomes visible once the ad shows, so its visibility is the sign that
        // the ad has loaded.
        waitUntil("the launch ad", () -> countdown.getVisibility() == View.VISIBLE);
        // Each idleFor moves simulated time forward one second. The label reads 3 after the first
        // second and 2 after the second, so it counts down by one per second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("跳过 3", countdown.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("跳过 2", countdown.getText().toString());

        // The countdown label is also the skip button, and clicking it before zero goes straight
        // to the main page.
        countdown.performClick();
        Intent next = waitForNextActivity(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
