package com.obderen.business.profile;

import static com.obderen.test.ProfileTestSupport.openMineTab;
import static com.obderen.test.ProgramTestSupport.startToMain;
import static com.obderen.test.ProgramTestSupport.waitForText;
import static host.Host.launch;
import static host.Host.startServer;
import static host.Host.waitForNextActivity;

import com.obderen.business.launcher.ui.main.MainActivity;
import com.obderen.business.profile.ui.setting.AboutUsActivity;
import com.obderen.business.profile.ui.setting.SettingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bookserver.BookServer;

/**
 * 关于我们：从设置打开，显示 App 名和版本，以及服务端配置的客服 QQ 和电话
 */
@RunWith(RobolectricTestRunner.class)
public class AboutUsTest {

    private BookServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aboutUsShowsTheVersionAndContacts() {
        server = startServer();
        MainActivity main = startToMain(0);
        openMineTab(main);
        waitForText(main, "万本书籍免费看");
        main.findViewById(R.id.ll_setting).performClick();
        SettingActivity setting = (SettingActivity) launch(waitForNextActivity(main)).get();
        setting.findViewById(R.id.ll_about_us).performClick();
        AboutUsActivity aboutUs = (AboutUsActivity) launch(waitForNextActivity(setting)).get();

        waitForText(aboutUs, "趣书 1.0.0");
        waitForText(aboutUs, "客服QQ：800012345");
        waitForText(aboutUs, "客服电话：400-800-1234");
    }
}
