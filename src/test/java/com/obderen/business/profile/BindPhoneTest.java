/*
 * Logs in through WeChat as a named user and opens that user's profile. It binds a phone by
 * entering the number and then the SMS code the server issued. The server must store the phone
 * under the same user id, and the profile must show it masked. It then fakes an installed QQ with
 * an openid, binds it, and expects the server to store that openid.
 */
package com.obderen.business.profile;

import static com.obderen.test.ProfileTestSupport.startAndLoginWithWeChat;
import static com.obderen.test.ProgramTestSupport.waitForText;
import static host.Host.launch;
import static host.Host.startServer;
import static host.Host.waitForNextActivity;
import static host.Host.waitUntil;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import com.obderen.business.launcher.ui.main.MainActivity;
import com.obderen.business.profile.ui.login.CodeLoginActivity;
import com.obderen.business.profile.ui.login.PhoneLoginActivity;
import com.obderen.business.profile.ui.profile.UserProfileActivity;
import com.obderen.component.common.api.UserClient;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import bookserver.BookServer;

/**
 * 绑定手机号：登录的用户在个人资料里收到验证码后，手机号绑定到这个用户；
 * 绑定 QQ：授权后 QQ 绑定到这个用户，这一行显示"已绑定"
 */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneTest {

    private static final String PHONE = "13900005678";

    private BookServer server;

    @After
    public void stopServer() {
        server.stop();
        // Clears the faked platform installs and users so they do not leak into later tests.
        UMShareAPI.reset();
    }

    @Test
    public void aPhoneAndQQAreBoundToTheLoggedInUser() {
        server = startServer();
        MainActivity main = startAndLoginWithWeChat("wx-open-bind", "绑定书友");
        // The id is saved before binding so the test can check that binding keeps the same user
        // and does not switch to a new one.
        String userId = UserClient.getInstance().getUid();
        // Clicking the user's name on the mine tab opens the profile.
        waitForText(main, "绑定书友").performClick();
        ActivityController<UserProfileActivity> profile = launch(waitForNextActivity(main));
        profile.get().findViewById(R.id.layout_bind_phone).performClick();
        PhoneLoginActivity phoneLogin = (PhoneLoginActivity) launch(waitForNextActivity(profile.get())).get();
        waitForText(phoneLogin, "请输入绑定的手机号");
        ((EditText) phoneLogin.findViewById(R.id.edt_phone_login)).setText(PHONE);
        phoneLogin.findViewById(R.id.phone_login).performClick();
        CodeLoginActivity codeLogin = (CodeLoginActivity) launch(waitForNextActivity(phoneLogin)).get();

        ((EditText) codeLogin.findViewById(R.id.et_code_login)).setText(server.smsCode(PHONE));
        waitUntil("the binding", codeLogin::isFinishing);
        assertEquals(PHONE, server.userInfo(userId).get("bind2"));
        // The client uid is unchanged, so the phone was bound to the existing user and not logged
        // in as a new one.
        assertEquals(userId, UserClient.getInstance().getUid());

        // Pausing and resuming the profile makes it reload and show the phone masked as
        // 139****5678.
        profile.pause().resume();
        waitForText(profile.get(), "139****5678");

        UMShareAPI.setInstalled(SHARE_MEDIA.QQ, true);
        // Supplies the openid the fake QQ authorization returns, which the server must then store
        // for this user.
        UMShareAPI.setPlatformUser(SHARE_MEDIA.QQ, Collections.singletonMap("openid", "qq-open-bind"));
        TextView qq = profile.get().findViewById(R.id.tv_qq);
        assertEquals("未绑定", qq.getText().toString());
        profile.get().findViewById(R.id.layout_bind_qq).performClick();
        waitUntil("the QQ binding", () -> "已绑定".contentEquals(qq.getText()));
        assertEquals("qq-open-bind", server.userInfo(userId).get("bind3"));
    }
}
