/*
 * Opens the reading record list for a user with no records and checks that the list's empty view
 * works as a link back to the store. The record screen is opened from the mine tab. Success is
 * read from the original main activity's tab host, which must switch to the store fragment.
 */
package com.obderen.business.reader;

import static com.obderen.test.ProgramTestSupport.startToMain;
import static com.obderen.test.ProgramTestSupport.tapTab;
import static host.Host.launch;
import static host.Host.startServer;
import static host.Host.waitForNextActivity;
import static host.Host.waitUntil;

import android.app.Activity;
import android.view.View;

import com.obderen.business.launcher.ui.main.MainActivity;
import com.obderen.business.profile.ui.mine.MineFragment;
import com.obderen.business.reader.ui.store.BookStoreFragment;
import com.obderen.component.ui.tab.UIFragmentTabHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bookserver.BookServer;

/**
 * 阅读记录：没有记录时的按钮回到主页的书城
 */
@RunWith(RobolectricTestRunner.class)
public class ReadingRecordTest {

    private BookServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theEmptyRecordGoesToTheStore() {
        server = startServer();
        MainActivity main = startToMain(0);
        UIFragmentTabHost tabs = main.findViewById(com.obderen.business.launcher.R.id.tab_host);
        // Tab 3 holds the mine fragment; the wait also requires the record entry to exist before
        // it is clicked.
        tapTab(main, 3);
        waitUntil("the mine tab", () -> tabs.getCurrentFragment() instanceof MineFragment
                && main.findViewById(com.obderen.business.profile.R.id.ll_read_record) != null);
        main.findViewById(com.obderen.business.profile.R.id.ll_read_record).performClick();
        Activity record = launch(waitForNextActivity(main)).get();

        // Waiting until the empty view is shown also waits until the list has finished loading
        // with no records.
        View empty = record.findViewById(R.id.empty_read_record);
        waitUntil("the empty record", empty::isShown);
        empty.performClick();
        // The record activity is not finished here; the check looks only at the main activity's
        // current fragment.
        waitUntil("the store tab", () -> tabs.getCurrentFragment() instanceof BookStoreFragment);
    }
}
