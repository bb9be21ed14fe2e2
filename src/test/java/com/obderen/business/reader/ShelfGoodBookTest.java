/*
 * Finds the 好书推荐 entry on the shelf by its text, clicks it, and waits for the good-book dialog to
 * show a book recommended by the server.
 */
package com.obderen.business.reader;

import static com.obderen.test.ProgramTestSupport.findText;
import static com.obderen.test.ProgramTestSupport.startToMain;
import static com.obderen.test.ProgramTestSupport.waitForDialog;
import static com.obderen.test.ProgramTestSupport.waitForText;
import static host.Host.startServer;
import static host.Host.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.obderen.business.launcher.ui.main.MainActivity;
import com.obderen.business.reader.ui.shelf.dialog.GoodBookDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import bookserver.BookServer;

/**
 * 新人好书推荐：点击书架上的"好书推荐"，弹出服务端推荐的书
 */
@RunWith(RobolectricTestRunner.class)
public class ShelfGoodBookTest {

    private BookServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theGoodBookEntryShowsTheRecommendedBooks() {
        server = startServer();
        MainActivity main = startToMain(0);
        View entry = waitForText(main, "好书推荐");
        // The matched text view itself may not take clicks, so the loop climbs through parents
        // until it reaches a clickable view; this requires such an ancestor to exist.
        while (!entry.isClickable()) {
            entry = (View) entry.getParent();
        }
        entry.performClick();

        GoodBookDialog dialog = waitForDialog(GoodBookDialog.class);
        View gallery = dialog.getWindow().getDecorView();
        waitUntil("the recommended books", () -> {
            // Idling the main looper between polls lets the dialog's gallery bind its items before
            // each check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return findText(gallery, "剑起青云") != null;
        });
    }
}
