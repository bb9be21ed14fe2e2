package com.obderen.test;

import static com.obderen.test.ProgramTestSupport.startToMain;
import static com.obderen.test.ProgramTestSupport.waitForText;
import static host.Host.launch;
import static host.Host.waitForNextActivity;
import static host.Host.waitUntil;

import android.content.Intent;

import com.obderen.business.launcher.ui.main.MainActivity;
import com.obderen.business.profile.R;
import com.obderen.business.profile.ui.login.LoginActivity;
import com.obderen.component.common.api.UserClient;
import com.obderen.component.ui.tab.UIFragmentTabHost;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * 测试用："我的"页，以及用微信登录（授权返回的用户由 UMShareAPI 替身给出）
 */
public final class ProfileTestSupport {

    private ProfileTestSupport() {
    }

    /**
     * 切到"我的"
     */
    public static void openMineTab(MainActivity main) {
        ((UIFragmentTabHost) main.findViewById(com.obderen.business.launcher.R.id.tab_host)).setCurrentTab(3);
    }

    /**
     * 启动到主页，在"我的"点头像旁的昵称，用微信登录（昵称 nickName），返回重新打开的主页（在"我的"，显示这个用户）
     */
    public static MainActivity startAndLoginWithWeChat(String openId, String nickName) {
        MainActivity main = startToMain(0);
        openMineTab(main);
        waitForText(main, "游客 " + UserClient.getInstance().getUid()).performClick();
        LoginActivity login = (LoginActivity) launch(waitForNextActivity(main)).get();
        Map<String, String> user = new HashMap<>();
        user.put("openid", openId);
        user.put("unionid", "union-" + openId);
        user.put("screen_name", nickName);
        user.put("profile_image_url", "");
        UMShareAPI.setInstalled(SHARE_MEDIA.WEIXIN, true);
        UMShareAPI.setPlatformUser(SHARE_MEDIA.WEIXIN, user);
        login.findViewById(R.id.wechat_login).performClick();
        waitUntil("the WeChat login", login::isFinishing);
        MainActivity again = (MainActivity) launch(new Intent(main, MainActivity.class)).get();
        openMineTab(again);
        waitForText(again, nickName);
        return again;
    }
}
