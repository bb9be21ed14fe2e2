/*
 * Starts the splash screen while the book server is unreachable. The privacy text is read from the
 * config bundled with the app. After the user agrees, the failed login brings up a dialog to
 * reconnect or exit. Once the server is started again, confirming the dialog resumes the start and
 * reaches the guide.
 */
package com.obderen.business.launcher;

import static host.Host.grantStartPermissions;
import static host.Host.startServer;
import static com.obderen.test.ProgramTestSupport.waitForDialog;
import static host.Host.waitForNextActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.obderen.business.launcher.ui.guide.GuideActivity;
import com.obderen.business.launcher.ui.splash.SplashActivity;
import com.obderen.business.launcher.widget.PrivacyAgreementDialog;
import com.obderen.component.ui.UIDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import bookserver.BookServer;

/**
 * 启动时服务端不可达：隐私协议从随 App 提供的配置显示；同意后提示重新连接或退出；服务端恢复后重新连接可以继续
 */
@RunWith(RobolectricTestRunner.class)
public class SplashServerDownTest {

    private BookServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void retryAfterTheServerIsBackContinuesTheStart() {
        // Starting and then stopping the server gives an object that is down at launch but can be
        // restarted later in the test.
        server = startServer();
        server.stop();
        grantStartPermissions();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // 隐私协议来自随 App 提供的配置（assets/user_config_agent.json），同意之后才去登录
        PrivacyAgreementDialog privacy = waitForDialog(PrivacyAgreementDialog.class);
        String text = ((TextView) privacy.findViewById(R.id.tv_privacy)).getText().toString();
        // Only the opening words are checked, which is enough to prove the text came from the
        // bundled config and not from the server.
        assertTrue(text.startsWith("欢迎使用趣书"));
        privacy.findViewById(R.id.btn_agree_privacy).performClick();

        // Because the login fails with the server down, a generic dialog appears here instead of
        // the next screen.
        UIDialog exitDialog = waitForDialog(UIDialog.class);
        // The server is restarted before confirming, so the reconnect attempt reaches it and the
        // start can go on.
        server.start();
        exitDialog.findViewById(com.obderen.component.ui.R.id.tv_dialog_confirm).performClick();

        Intent next = waitForNextActivity(splash);
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
    }
}
