/*
 * Walks a visitor from the Mine tab through LoginActivity and PhoneLoginActivity into
 * CodeLoginActivity against a local server. A seven-digit number starts no page and creates no SMS
 * code on the server. PHONE gets a code, which the test reads back from the server. A code
 * differing in its first digit is refused and leaves the user logged out. The right code logs in,
 * binds the number to the account and closes all three login pages. The relaunched Mine tab then
 * shows 用户1234, matching the last four digits of PHONE.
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
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.obderen.business.launcher.ui.main.MainActivity;
import com.obderen.business.profile.ui.login.CodeLoginActivity;
import com.obderen.business.profile.ui.login.LoginActivity;
import com.obderen.business.profile.ui.login.PhoneLoginActivity;
import com.obderen.component.common.api.UserClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import bookserver.BookServer;

/**
 * 手机号登录：号码不足 11 位不发验证码；发出验证码后，错的验证码被拒绝，对的验证码登录
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginTest {

    /**
     * Eleven digits long; the short number tried first is its seven-digit prefix.
     */
    private static final String PHONE = "13800001234";

    private BookServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theRightSmsCodeLogsInAndAWrongOneIsRefused() {
        server = startServer();
        MainActivity main = startToMain(0);
        tapTab(main, 3);
        waitForText(main, "游客 " + UserClient.getInstance().getUid()).performClick();
        LoginActivity login = (LoginActivity) launch(waitForNextActivity(main)).get();
        login.findViewById(R.id.phone_login).performClick();
        PhoneLoginActivity phoneLogin = (PhoneLoginActivity) launch(waitForNextActivity(login)).get();

        EditText phone = phoneLogin.findViewById(R.id.edt_phone_login);
        phone.setText("1380000");
        phoneLogin.findViewById(R.id.phone_login).performClick();
        // Nothing is polled here, so the main looper is drained to let the click handling run
        // before asserting that no activity was started.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // A null code proves the server never got a send request for the short number.
        assertNull(server.smsCode("1380000"));

        phone.setText(PHONE);
        phoneLogin.findViewById(R.id.phone_login).performClick();
        Intent next = waitForNextActivity(phoneLogin);
        String code = server.smsCode(PHONE);
        CodeLoginActivity codeLogin = (CodeLoginActivity) launch(next).get();

        EditText codeInput = codeLogin.findViewById(R.id.et_code_login);
        // Builds a code differing only in the first digit: digit d becomes d+1, and 9 wraps to 0.
        // For example, 4821 becomes 5821 and 9821 becomes 0821.
        String wrong = (code.charAt(0) == '9' ? "0" : String.valueOf(code.charAt(0) - '0' + 1)) + code.substring(1);
        codeInput.setText(wrong);
        // No submit button is pressed: typing the code alone triggers the check.
        waitUntil("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserClient.getInstance().isLogin());

        codeInput.setText(code);
        waitUntil("the login", codeLogin::isFinishing);
        // The server record for the now logged-in uid must hold PHONE under bind2.
        assertEquals(PHONE, server.userInfo(UserClient.getInstance().getUid()).get("bind2"));
        // A successful login closes the whole login chain, not only the code page.
        waitUntil("the login pages closing", () -> login.isFinishing() && phoneLogin.isFinishing());
        MainActivity again = (MainActivity) launch(new Intent(main, MainActivity.class)).get();
        tapTab(again, 3);
        waitForText(again, "用户1234");
    }
}
