/*
 * Opens the free-read page from the store's 限免 entry. It checks that the page lists its heading
 * and a book. It also checks that the countdown shows time remaining in hh:mm:ss form.
 */
package com.obderen.business.reader;

import static com.obderen.test.ProgramTestSupport.clickText;
import static com.obderen.test.ProgramTestSupport.startToMain;
import static com.obderen.test.ProgramTestSupport.tapTab;
import static com.obderen.test.ProgramTestSupport.waitForText;
import static host.Host.launch;
import static host.Host.startServer;
import static host.Host.waitForNextActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.obderen.business.launcher.ui.main.MainActivity;
import com.obderen.business.reader.ui.free.FreeReadActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bookserver.BookServer;

/**
 * 限时免费：列出限免的书和剩余时间的倒计时
 */
@RunWith(RobolectricTestRunner.class)
public class FreeReadTest {

    private BookServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void freeReadListsTheBooksWithTheCountdown() {
        server = startServer();
        MainActivity main = startToMain(0);
        // Tab index 1 is the store, where the 限免 entry is shown.
        tapTab(main, 1);
        clickText(main, "限免");
        Intent next = waitForNextActivity(main);
        // The entry must start FreeReadActivity; the intent is checked before launching it.
        assertEquals(FreeReadActivity.class.getName(), next.getComponent().getClassName());
        Activity free = launch(next).get();
        waitForText(free, "今日限免");
        waitForText(free, "锦衣夜行");

        String countdown = ((TextView) free.findViewById(R.id.time_free_read)).getText().toString();
        // Requires two digits in each field, so 05:12:30 passes and 5:12:30 fails; the countdown
        // text is the failure message.
        assertTrue(countdown, countdown.matches("\\d{2}:\\d{2}:\\d{2}"));
        // An all-zero countdown would mean no free time is left.
        assertNotEquals("00:00:00", countdown);
    }
}
