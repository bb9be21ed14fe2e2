/*
 * A Robolectric test that starts a local book server, opens the guide screen as on a first start
 * and picks the second reading preference. It then checks four things: the next screen is
 * MainActivity, the server stored preference "1" for the current user, UserClient reports read
 * type 1, and the guide flag is saved in preferences.
 */
package com.obderen.business.launcher;

import static com.obderen.test.ProgramTestSupport.firstStartToGuide;
import static host.Host.launch;
import static host.Host.startServer;
import static host.Host.waitForNextActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.obderen.business.launcher.ui.guide.GuideActivity;
import com.obderen.business.launcher.ui.main.MainActivity;
import com.obderen.component.base.utils.SPUtils;
import com.obderen.component.common.api.UserClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bookserver.BookServer;

/**
 * 阅读偏好引导：选择的偏好保存到服务端和本机
 */
@RunWith(RobolectricTestRunner.class)
public class GuideTasteTest {

    private BookServer server;

    /**
     * Runs after the test, so the server is stopped even when an assertion fails.
     */
    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void choosingATasteSavesItOnTheServerAndTheDevice() {
        server = startServer();
        GuideActivity guide = (GuideActivity) launch(firstStartToGuide()).get();

        // The test expects the second choice to mean reading type 1, both on the server and on the
        // device.
        guide.findViewById(R.id.second_choice).performClick();

        // Blocks until the guide starts its next activity, so the checks below see the state after
        // the choice has been saved.
        Intent next = waitForNextActivity(guide);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        String uid = UserClient.getInstance().getUid();
        // The server records the preference by user id, so the uid is read from UserClient after
        // the flow has run.
        assertEquals("1", server.userReadTaste(uid));
        assertEquals(1, UserClient.getInstance().getReadType());
        assertTrue(SPUtils.getBoolean("GUIDE_READ_TYPE"));
    }
}
