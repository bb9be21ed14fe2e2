/*
 * Checks that a book removed from sale shows the offline view on its detail page. The book is
 * taken down on the server before the store is opened, so the detail request already reports it as
 * offline.
 */
package com.obderen.business.reader;

import static com.obderen.test.ProgramTestSupport.openBookFromStore;
import static com.obderen.test.ProgramTestSupport.startToMain;
import static host.Host.startServer;
import static host.Host.waitUntil;

import android.app.Activity;
import android.view.View;

import com.obderen.business.reader.widget.UIBookOfflineView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bookserver.BookServer;

/**
 * 下架的书：详情页显示下架提示
 */
@RunWith(RobolectricTestRunner.class)
public class BookOfflineTest {

    private BookServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aTakenDownBookShowsItsOfflineView() {
        server = startServer();
        // This must come before openBookFromStore, or the page would load the book as available.
        server.takeDown("10004");
        Activity detail = openBookFromStore(startToMain(0), "大荒圣主");
        UIBookOfflineView offline = detail.findViewById(R.id.ui_book_offline_view);
        // Both must hold: the view is visible, and it is in its offline state rather than in some
        // other state it can show.
        waitUntil("the offline view", () -> offline.getVisibility() == View.VISIBLE && offline.isOfflineStatus());
    }
}
