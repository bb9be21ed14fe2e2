/*
 * Makes the server publish a forced update and then sends a guide page to the background. It
 * advances the main looper clock past an hour and brings the page back. It expects the update
 * dialog to show the published version number.
 */
package com.obderen.business.launcher;

import static host.Host.startServer;
import static com.obderen.test.ProgramTestSupport.waitForDialog;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.obderen.business.launcher.ui.guide.GuideActivity;
import com.obderen.business.launcher.widget.AppVersionDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

import bookserver.BookServer;

/**
 * 更新检查：回到前台时服务端给出强制更新（updateType 2），弹出更新对话框
 * （更新检查按系统时间判断离开了多久，所以它所在的包交给宿主的时钟）
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.obderen.business.launcher.widget")
public class UpdateCheckTest {

    private BookServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void comingBackAfterAnHourShowsTheForcedUpdate() {
        server = startServer();
        // Publishes version 1.0.1 with update type 2 and a change note; only the version number is
        // asserted in the dialog.
        server.publishVersion("1.0.1", "2", "修复了阅读页的问题");
        ActivityController<GuideActivity> page = Robolectric.buildActivity(GuideActivity.class).setup();
        // Pausing and stopping the page puts it in the background; idling 61 minutes then takes
        // the time away just past one hour.
        page.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(61));

        // Starting the page again brings it back to the foreground, which runs the update check.
        page.start();

        AppVersionDialog dialog = waitForDialog(AppVersionDialog.class);
        assertEquals("最新版本为：1.0.1", ((TextView) dialog.findViewById(R.id.tv_num)).getText().toString());
    }
}
