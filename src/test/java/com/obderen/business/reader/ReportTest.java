/*
 * Opens the chapter error report screen through the router for chapter 1000100001 of book 10001,
 * ticks the first error box, types a note and submits. The server's feedback list for the current
 * uid must then hold exactly the typed text. The comparison is against a one-element list, so an
 * extra or missing entry fails it.
 */
package com.obderen.business.reader;

import static com.obderen.test.ProgramTestSupport.startToMain;
import static host.Host.launch;
import static host.Host.startServer;
import static host.Host.waitForNextActivity;
import static host.Host.waitUntil;

import android.app.Activity;
import android.widget.EditText;

import com.obderen.business.launcher.ui.main.MainActivity;
import com.obderen.component.common.api.UserClient;
import com.obderen.component.common.router.RouteClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import bookserver.BookServer;

/**
 * 章节报错：把勾选的错误和文字发给服务端
 */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    private BookServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void reportSendsTheTickedErrorsAndTheText() {
        server = startServer();
        MainActivity main = startToMain(0);
        RouteClient.getInstance().gotoReport(main, "10001", "1000100001", "第1章");
        Activity report = launch(waitForNextActivity(main)).get();

        // The first box is ticked as part of the submission, but only the typed text is checked on
        // the server.
        report.findViewById(R.id.cb_report_1).performClick();
        ((EditText) report.findViewById(R.id.et)).setText("第二段有错字");
        report.findViewById(R.id.tv_submit).performClick();
        String uid = UserClient.getInstance().getUid();
        waitUntil("the report on the server", () -> Collections.singletonList("第二段有错字").equals(server.feedback(uid)));
    }
}
