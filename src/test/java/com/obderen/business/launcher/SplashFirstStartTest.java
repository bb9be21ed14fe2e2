/*
 * Runs a cold start of the splash screen against a newly started book server, with the start
 * permissions already granted. The test waits for the privacy agreement and checks that no user id
 * exists before the user agrees. After the agree button is clicked, it expects a visitor account,
 * a move to the reading-preference guide and the splash screen finishing.
 */
package com.obderen.business.launcher;

import static host.Host.grantStartPermissions;
import static host.Host.startServer;
import static com.obderen.test.ProgramTestSupport.waitForDialog;
import static host.Host.waitForNextActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.TextUtils;

import com.obderen.business.launcher.ui.guide.GuideActivity;
import com.obderen.business.launcher.ui.splash.SplashActivity;
import com.obderen.business.launcher.widget.PrivacyAgreementDialog;
import com.obderen.component.common.api.UserClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import bookserver.BookServer;

/**
 * 首次启动：同意隐私协议后游客登录、用户恢复，进入阅读偏好引导
 */
@RunWith(RobolectricTestRunner.class)
public class SplashFirstStartTest {

    private BookServer server;

    /**
     * Runs after each test and stops that test's server, so the next test starts its own.
     */
    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void firstStartLogsInAVisitorAndOpensTheGuide() {
        server = startServer();
        grantStartPermissions();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        PrivacyAgreementDialog privacy = waitForDialog(PrivacyAgreementDialog.class);
        // An empty uid while the dialog is open shows that the visitor login waits for the
        // agreement.
        assertTrue(TextUtils.isEmpty(UserClient.getInstance().getUid()));
        privacy.findViewById(R.id.btn_agree_privacy).performClick();

        // The guide is the next screen because this new visitor has not picked a reading
        // preference yet.
        Intent next = waitForNextActivity(splash);
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(TextUtils.isEmpty(UserClient.getInstance().getUid()));
        assertTrue(splash.isFinishing());
    }
}
