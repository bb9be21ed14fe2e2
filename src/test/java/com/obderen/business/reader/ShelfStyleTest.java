/*
 * Starts the book server and the app on the shelf, and checks that a book's name is shown by the
 * grid layout's name view. It then opens the shelf options dialog from the more button and taps
 * the shelf style entry. It waits until the same name is shown by the list layout's view. The
 * server is started inside the test and stopped after it.
 */
package com.obderen.business.reader;

import static com.obderen.test.ProgramTestSupport.startToMain;
import static com.obderen.test.ProgramTestSupport.waitForText;
import static host.Host.startServer;
import static host.Host.waitUntil;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.obderen.business.launcher.ui.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bookserver.BookServer;

/**
 * 书架样式：在"更多"里切换网格与列表
 */
@RunWith(RobolectricTestRunner.class)
public class ShelfStyleTest {

    private BookServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theShelfSwitchesFromGridToList() {
        server = startServer();
        MainActivity main = startToMain(0);
        View gridName = waitForText(main, "星河旧梦");
        // The view id shows which layout drew the name, so the test checks the id rather than the
        // text to tell the style.
        assertEquals(R.id.name_shelf_grid, gridName.getId());

        main.findViewById(R.id.more_shelf).performClick();
        // The dialog fragment is added asynchronously and its Dialog exists only once it is shown.
        // Both the tag lookup and getDialog must be non-null before anything inside it is clicked.
        waitUntil("the shelf options", () -> main.getSupportFragmentManager().findFragmentByTag("optionDialog") != null
                && ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("optionDialog")).getDialog() != null);
        DialogFragment options = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("optionDialog");
        options.getDialog().findViewById(R.id.ll_shelf_style).performClick();

        // Switching the style rebinds the list, so the name view is looked up again on each check
        // instead of reusing gridName.
        waitUntil("the list style", () -> {
            View name = waitForText(main, "星河旧梦");
            return name.getId() == R.id.name_shelf_list;
        });
    }
}
