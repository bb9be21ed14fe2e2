/*
 * Opens the read-complete screen directly through the router for a finished book, waits for the
 * recommended book to load, and adds that book to the shelf. The result is checked on the server's
 * copy of the shelf for the current uid.
 */
package com.obderen.business.reader;

import static com.obderen.test.ProgramTestSupport.startToMain;
import static com.obderen.test.ProgramTestSupport.waitForText;
import static host.Host.launch;
import static host.Host.startServer;
import static host.Host.waitForNextActivity;
import static host.Host.waitUntil;

import android.app.Activity;
import android.widget.TextView;

import com.obderen.business.launcher.ui.main.MainActivity;
import com.obderen.component.common.api.UserClient;
import com.obderen.component.common.api.bean.BookBaseBean;
import com.obderen.component.common.router.RouteClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bookserver.BookServer;

/**
 * 读完一本书：推荐下一本，加入书架
 */
@RunWith(RobolectricTestRunner.class)
public class ReadCompleteTest {

    private BookServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void readCompleteRecommendsTheNextBookAndShelvesIt() {
        server = startServer();
        MainActivity main = startToMain(0);
        // Only the code and the name are filled in; these are what the router receives to identify
        // the finished book.
        BookBaseBean finished = new BookBaseBean();
        finished.bookCode = "10001";
        finished.bookName = "星河旧梦";
        RouteClient.getInstance().gotoReadComplete(main, finished);
        Activity complete = launch(waitForNextActivity(main)).get();

        TextView name = complete.findViewById(R.id.name_read_complete);
        // The name view is filled once the recommendation arrives, so non-empty text is the signal
        // that it loaded.
        waitUntil("the recommended book", () -> name.getText().length() > 0);
        complete.findViewById(R.id.add_shelf_read_complete).performClick();
        String uid = UserClient.getInstance().getUid();
        // The expected size of 4 includes the book just added from this screen.
        waitUntil("the book on the shelf", () -> server.shelf(uid).size() == 4);
    }
}
