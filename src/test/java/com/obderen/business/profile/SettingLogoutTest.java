/*
 * Logs in through WeChat, writes a 4096-byte file into the cache directory and opens
 * SettingActivity from the Mine tab. Clearing the cache after confirming its dialog must delete
 * that file and bring the size label to 0K. The rate entry must start a market view for the app's
 * own package. Logging out finishes the settings page and turns the user into a new visitor with a
 * different uid, which the relaunched Mine tab displays. The @After method also resets UMShareAPI,
 * as the other WeChat-login tests here do.
 */
package com.obderen.business.profile;

import static com.obderen.test.ProfileTestSupport.openMineTab;
import static com.obderen.test.ProfileTestSupport.startAndLoginWithWeChat;
import static com.obderen.test.ProgramTestSupport.clickText;
import static com.obderen.test.ProgramTestSupport.waitForText;
import static host.Host.launch;
import static host.Host.startServer;
import static host.Host.waitForNextActivity;
import static host.Host.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;
import android.widget.TextView;

import com.obderen.business.launcher.ui.main.MainActivity;
import com.obderen.business.profile.ui.setting.SettingActivity;
import com.obderen.component.common.api.UserClient;
import com.umeng.socialize.UMShareAPI;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import bookserver.BookServer;

/**
 * 设置：清除缓存、去应用市场评分，退出登录后成为新的游客
 */
@RunWith(RobolectricTestRunner.class)
public class SettingLogoutTest {

    private BookServer server;

    @After
    public void stopServer() {
        server.stop();
        UMShareAPI.reset();
    }

    @Test
    public void settingsClearTheCacheAndLogOutToAVisitor() throws Exception {
        server = startServer();
        MainActivity main = startAndLoginWithWeChat("wx-open-setting", "设置书友");
        String userId = UserClient.getInstance().getUid();
        File cached = new File(main.getCacheDir(), "cover.png");
        // The 4096 zero bytes make the cache size non-zero, so the label differs from 0K before
        // clearing and must reach 0K afterwards.
        Files.write(cached.toPath(), new byte[4096]);

        main.findViewById(R.id.ll_setting).performClick();
        SettingActivity setting = (SettingActivity) launch(waitForNextActivity(main)).get();
        assertNotEquals("当前缓存：0K", ((TextView) setting.findViewById(R.id.tv_clear_cache)).getText().toString());
        setting.findViewById(R.id.ll_clear_cache).performClick();
        // Clearing asks for confirmation first; the latest dialog's 确认 text is clicked to go
        // ahead.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        waitForText(setting, "当前缓存：0K");
        assertFalse(cached.exists());

        setting.findViewById(R.id.ll_good_replay).performClick();
        Intent market = waitForNextActivity(setting);
        // Only the started intent is checked; no market app runs in the test.
        assertEquals("market://details?id=" + setting.getPackageName(), market.getDataString());

        setting.findViewById(R.id.tv_logout).performClick();
        waitUntil("the logout", setting::isFinishing);
        assertFalse(UserClient.getInstance().isLogin());
        String visitorId = UserClient.getInstance().getUid();
        // Logging out creates a fresh visitor uid instead of keeping the old account's uid.
        assertNotEquals(userId, visitorId);
        // A new main screen is launched so the Mine tab is built again after the logout.
        MainActivity again = (MainActivity) launch(new Intent(main, MainActivity.class)).get();
        openMineTab(again);
        waitForText(again, "游客 " + visitorId);
    }
}
