/*
 * Sends one extra message to a visitor on the local server, opens the message centre from the Mine
 * tab and works on its rows. swipeLeft drags the welcome message's row open with synthetic touch
 * events so its delete button can be clicked. The server must then list only the sent message.
 * Marking all as read must leave no matching titles on the server and hide the row's unread mark.
 * The deleted message must also be gone from the screen.
 */
package com.obderen.business.push;

import static com.obderen.test.ProgramTestSupport.findText;
import static com.obderen.test.ProgramTestSupport.openFromMine;
import static com.obderen.test.ProgramTestSupport.startToMain;
import static com.obderen.test.ProgramTestSupport.waitForText;
import static host.Host.startServer;
import static host.Host.waitUntil;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.obderen.business.launcher.ui.main.MainActivity;
import com.obderen.component.common.api.UserClient;
import com.obderen.component.ui.SwipeLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import bookserver.BookServer;

/**
 * 消息中心：侧滑删除一条消息、全部已读，服务器上的消息随之删除、标为已读
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessageReadAllDeleteTest {

    private BookServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void swipeDeleteAndReadAllChangeTheServer() {
        server = startServer();
        MainActivity main = startToMain(0);
        String uid = UserClient.getInstance().getUid();
        server.sendMessage(uid, "免费好书", "免费频道上新了，快来看看", "3", "20003");

        Activity messages = openFromMine(main, com.obderen.business.profile.R.id.iv_mine_message);

        SwipeLayout welcome = rowOf(waitForText(messages, "欢迎来到趣书"));
        swipeLeft(welcome);
        welcome.findViewById(R.id.tv_delete).performClick();
        waitUntil("the message deleted on the server",
                () -> server.messageTitles(uid, false).equals(Collections.singletonList("免费好书")));

        messages.findViewById(R.id.tv_all_read).performClick();
        waitUntil("all read on the server", () -> server.messageTitles(uid, true).isEmpty());
        // Each poll looks the row up again, since the list may rebuild its views after the read
        // update.
        waitUntil("the unread mark hidden", () -> {
            View mark = rowOf(waitForText(messages, "免费好书")).findViewById(R.id.iv_message_read);
            return mark.getVisibility() == View.GONE;
        });
        // The deleted message must no longer appear anywhere in the window.
        assertNull(findText(messages.getWindow().getDecorView(), "欢迎来到趣书"));
    }

    /**
     * Climbs the parent chain from a text view until it reaches the SwipeLayout row holding it;
     * the view must lie inside such a row.
     */
    private static SwipeLayout rowOf(View view) {
        while (!(view instanceof SwipeLayout)) {
            view = (View) view.getParent();
        }
        return (SwipeLayout) view;
    }

    private static void swipeLeft(View row) {
        // The second child is the sliding surface, and a negative left edge after the drag proves
        // the row opened.
        View surface = ((SwipeLayout) row).getChildAt(1);
        long time = SystemClock.uptimeMillis();
        float y = row.getHeight() / 2f;
        // The touch starts 20 px from the right edge and moves 20 px per step over ten steps, 10
        // ms apart, ending 200 px further left at 120 ms. On a 1080 px row, for example, it goes
        // from 1060 to 860.
        float x = row.getWidth() - 20;
        row.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            row.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, MotionEvent.ACTION_MOVE, x - i * 20, y, 0));
        }
        row.dispatchTouchEvent(MotionEvent.obtain(time, time + 120, MotionEvent.ACTION_UP, x - 200, y, 0));
        assertTrue(surface.getLeft() < 0);
    }
}
