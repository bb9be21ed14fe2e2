/*
 * Checks that tapping a push notification opens the reader at the start of the linked book. The
 * test starts the book server and the main screen. It builds a notification message whose skip
 * content is a JSON payload naming a link type and target, then hands it straight to the
 * receiver's click callback. It takes the intent the main activity started next, checks that it
 * names NovelActivity, launches it and waits for the first page.
 */
package com.obderen.business.push;

import static com.obderen.test.ProgramTestSupport.startToMain;
import static com.obderen.test.ReaderTestSupport.waitForPage;
import static host.Host.launch;
import static host.Host.startServer;
import static host.Host.waitForNextActivity;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.obderen.business.launcher.ui.main.MainActivity;
import com.obderen.business.push.vivo.VivoPushReceiver;
import com.obderen.business.reader.ui.novel.NovelActivity;
import com.vivo.push.model.UPSNotificationMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import bookserver.BookServer;

/**
 * vivo 推送：点击通知后唤起应用，按链接打开书的阅读页
 */
@RunWith(RobolectricTestRunner.class)
public class VivoPushTest {

    private BookServer server;

    @After
    public void stopServer() {
        // Runs after the test, so the server it started is stopped even when an assertion fails.
        server.stop();
    }

    @Test
    public void aNotificationClickOpensTheReader() {
        server = startServer();
        MainActivity main = startToMain(0);

        UPSNotificationMessage message = new UPSNotificationMessage();
        message.setMsgId(1);
        // linkTarget 10004 is the book code that the detail tests get for 大荒圣主.
        message.setSkipContent("{\"title\":\"继续阅读\",\"content\":\"大荒圣主更新了\",\"linkType\":\"4\",\"linkTarget\":\"10004\"}");
        new VivoPushReceiver().onNotificationMessageClicked(RuntimeEnvironment.getApplication(), message);

        Intent target = waitForNextActivity(main);
        assertEquals(NovelActivity.class.getName(), target.getComponent().getClassName());
        NovelActivity reader = (NovelActivity) launch(target).get();
        // Chapter 0, page 0: the reader must open at the very beginning.
        waitForPage(reader, 0, 0);
    }
}
