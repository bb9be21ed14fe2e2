/*
 * Opens LoginActivity from the visitor label on the Mine tab and taps WeChat login twice.
 * UMShareAPI.setInstalled and setPlatformUser decide the outcome of each tap. With WeChat marked
 * installed but no platform user, the attempt is cancelled: a toast appears, the user stays a
 * visitor and the page stays open. Once an openid, unionid and name are supplied, the second tap
 * finishes the page. The server then stores the nickname and the openid under bind4, and the
 * relaunched Mine tab shows that name.
 */
package com.obderen.business.profile;

import static com.obderen.test.ProgramTestSupport.startToMain;
import static com.obderen.test.ProgramTestSupport.tapTab;
import static com.obderen.test.ProgramTestSupport.waitForText;
import static host.Host.launch;
import static host.Host.startServer;
import static host.Host.waitForNextActivity;
import static host.Host.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.obderen.business.launcher.ui.main.MainActivity;
import com.obderen.business.profile.ui.login.LoginActivity;
import com.obderen.component.common.api.UserClient;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import bookserver.BookServer;

/**
 * 第三方登录：微信授权取消时仍是游客，授权成功后以微信用户登录，"我的"显示这个用户
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdLoginTest {

    private BookServer server;

    @After
    public void stopServer() {
        server.stop();
        // Resetting clears the installed flag and platform user set during the test.
        UMShareAPI.reset();
    }

    @Test
    public void weChatLoginShowsTheUserAndCancelStaysVisitor() {
        server = startServer();
        MainActivity main = startToMain(0);
        tapTab(main, 3);
        waitForText(main, "游客 " + UserClient.getInstance().getUid()).performClick();
        LoginActivity login = (LoginActivity) launch(waitForNextActivity(main)).get();
        UMShareAPI.setInstalled(SHARE_MEDIA.WEIXIN, true);
        login.findViewById(R.id.wechat_login).performClick();
        // No platform user has been set yet, so this first attempt ends in cancellation.
        waitUntil("the cancel toast", () -> "取消微信登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserClient.getInstance().isLogin());
        assertFalse(login.isFinishing());

        Map<String, String> user = new HashMap<>();
        user.put("openid", "wx-open-1");
        user.put("unionid", "wx-union-1");
        user.put("screen_name", "微信书友");
        user.put("profile_image_url", "");
        UMShareAPI.setPlatformUser(SHARE_MEDIA.WEIXIN, user);
        login.findViewById(R.id.wechat_login).performClick();
        // The page finishes only on success, unlike the cancelled attempt above.
        waitUntil("the login", login::isFinishing);

        String userId = UserClient.getInstance().getUid();
        assertEquals("微信书友", server.userInfo(userId).get("nickname"));
        // bind4 holds the openid, not the unionid.
        assertEquals("wx-open-1", server.userInfo(userId).get("bind4"));
        MainActivity again = (MainActivity) launch(new android.content.Intent(main, MainActivity.class)).get();
        tapTab(again, 3);
        waitForText(again, "微信书友");
    }
}
