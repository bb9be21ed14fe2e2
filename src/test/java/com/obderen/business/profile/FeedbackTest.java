/*
 * Opens help and feedback from the mine tab, which shows the server's service phone. An empty
 * submit is refused with a toast, and the server gets nothing. After text and a phone number are
 * filled in, the counter shows the length, and submitting closes the page. The server stores one
 * entry made of the content with the phone in full-width brackets.
 */
package com.obderen.business.profile;

import static com.obderen.test.ProfileTestSupport.openMineTab;
import static com.obderen.test.ProgramTestSupport.startToMain;
import static com.obderen.test.ProgramTestSupport.waitForText;
import static host.Host.launch;
import static host.Host.startServer;
import static host.Host.waitForNextActivity;
import static host.Host.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.obderen.business.launcher.ui.main.MainActivity;
import com.obderen.business.profile.ui.feedback.FeedbackActivity;
import com.obderen.component.common.api.UserClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import bookserver.BookServer;

/**
 * 帮助与反馈：没写内容时不提交，写了内容和手机号后提交到服务端
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    private BookServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void feedbackIsSentAndAnEmptyOneIsRefused() {
        server = startServer();
        MainActivity main = startToMain(0);
        openMineTab(main);
        String userId = UserClient.getInstance().getUid();
        // The visitor's label on the mine tab includes its id, which shows the tab has loaded for
        // this user.
        waitForText(main, "游客 " + userId);
        main.findViewById(R.id.ll_feed_back).performClick();
        FeedbackActivity feedback = (FeedbackActivity) launch(waitForNextActivity(main)).get();
        waitForText(feedback, "400-800-1234");

        feedback.findViewById(R.id.btn_commit).performClick();
        // Idling lets the refusal toast be posted before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        assertTrue(server.userFeedback(userId).isEmpty());

        ((EditText) feedback.findViewById(R.id.et_content)).setText("夜间模式下字太暗了");
        ((EditText) feedback.findViewById(R.id.et_mobile)).setText("13700001111");
        // The counter shows the content length out of 300; the nine-character text gives 9/300.
        waitForText(feedback, "9/300");
        feedback.findViewById(R.id.btn_commit).performClick();
        waitUntil("the sent feedback", feedback::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The server stores each submission as one string, with the phone in full-width brackets
        // after the content.
        assertEquals(Collections.singletonList("夜间模式下字太暗了（13700001111）"), server.userFeedback(userId));
    }
}
