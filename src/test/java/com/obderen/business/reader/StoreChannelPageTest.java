/*
 * Opens the store tab and waits for its featured section. It then taps a channel entry in the
 * store navigation and checks that the started intent targets BookStoreChannelActivity. Launching
 * that intent must show the channel's own title and one of its sections.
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

import android.app.Activity;
import android.content.Intent;

import com.obderen.business.launcher.ui.main.MainActivity;
import com.obderen.business.reader.ui.store.BookStoreChannelActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bookserver.BookServer;

/**
 * 书城导航里的频道单独打开成一页，显示该频道的栏目
 */
@RunWith(RobolectricTestRunner.class)
public class StoreChannelPageTest {

    private BookServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aChannelOpensAsItsOwnPage() {
        server = startServer();
        MainActivity main = startToMain(0);
        tapTab(main, 1);
        waitForText(main, "主编力荐");

        clickText(main, "女生频道");
        // The click only queues the intent; launch then builds and sets up the activity from it,
        // as the system would.
        Intent next = waitForNextActivity(main);
        assertEquals(BookStoreChannelActivity.class.getName(), next.getComponent().getClassName());
        Activity channel = launch(next).get();
        waitForText(channel, "女生频道");
        waitForText(channel, "女生必读");
    }
}
