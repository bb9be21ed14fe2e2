/*
 * Goes from the mine tab to settings and then to about us. It checks the app name and version
 * there, along with the support QQ and phone number the server configures. Clicking the protocol
 * and privacy links must open the simple web page with URLs built from the server address.
 */
package com.obderen.business.profile;

import static com.obderen.test.ProfileTestSupport.openMineTab;
import static com.obderen.test.ProgramTestSupport.startToMain;
import static com.obderen.test.ProgramTestSupport.waitForText;
import static host.Host.launch;
import static host.Host.startServer;
import static host.Host.waitForNextActivity;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.obderen.business.launcher.ui.main.MainActivity;
import com.obderen.business.profile.ui.setting.AboutUsActivity;
import com.obderen.business.profile.ui.setting.SettingActivity;
import com.obderen.business.web.UIWebSimpleActivity;
import com.obderen.component.common.router.RouteConstant;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bookserver.BookServer;

/**
 * 关于我们：从设置打开，显示 App 名和版本、服务端配置的客服 QQ 和电话，协议和隐私政策打开它们的网页
 */
@RunWith(RobolectricTestRunner.class)
public class AboutUsTest {

    private BookServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aboutUsShowsTheVersionContactsAndLinks() {
        server = startServer();
        MainActivity main = startToMain(0);
        openMineTab(main);
        // Waiting for text from the mine tab makes sure its content has loaded before the settings
        // row is clicked.
        waitForText(main, "万本书籍免费看");
        main.findViewById(R.id.ll_setting).performClick();
        SettingActivity setting = (SettingActivity) launch(waitForNextActivity(main)).get();
        setting.findViewById(R.id.ll_about_us).performClick();
        AboutUsActivity aboutUs = (AboutUsActivity) launch(waitForNextActivity(setting)).get();

        waitForText(aboutUs, "趣书 1.0.0");
        waitForText(aboutUs, "客服QQ：800012345");
        waitForText(aboutUs, "客服电话：400-800-1234");

        aboutUs.findViewById(R.id.tv_about_protocol).performClick();
        // The protocol intent is only checked and never launched, so about us stays in front for
        // the privacy click.
        Intent protocol = waitForNextActivity(aboutUs);
        assertEquals(UIWebSimpleActivity.class.getName(), protocol.getComponent().getClassName());
        // The URL is the server address followed by the page path, so the app builds links from
        // its configured server and not from a fixed host.
        assertEquals(server.url() + "web/protocol.html", protocol.getStringExtra(RouteConstant.WEB_ACTION_URL));
        aboutUs.findViewById(R.id.tv_about_privacy).performClick();
        // Only the URL extra is checked here; the target class was already checked on the protocol
        // link.
        assertEquals(server.url() + "web/privacy.html",
                waitForNextActivity(aboutUs).getStringExtra(RouteConstant.WEB_ACTION_URL));
    }
}
