/*
 * Creates a reading record by reading into the second chapter of a book, then checks that the
 * record list under the mine tab shows the book and that chapter, and removes the record with a
 * swipe. Pausing the reader saves the record, and the record must reach the server before the list
 * is opened. The delete button becomes reachable only after swipeLeft moves the row's surface to
 * the left. Deleting clears the server record and leaves the list showing its empty view.
 */
package com.obderen.business.reader;

import static com.obderen.test.ProgramTestSupport.openBookFromStore;
import static com.obderen.test.ProgramTestSupport.startToMain;
import static com.obderen.test.ProgramTestSupport.tapTab;
import static com.obderen.test.ProgramTestSupport.waitForText;
import static com.obderen.test.ReaderTestSupport.flipNext;
import static com.obderen.test.ReaderTestSupport.openReader;
import static com.obderen.test.ReaderTestSupport.waitForPage;
import static host.Host.launch;
import static host.Host.startServer;
import static host.Host.waitForNextActivity;
import static host.Host.waitUntil;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.obderen.business.launcher.ui.main.MainActivity;
import com.obderen.business.profile.ui.mine.MineFragment;
import com.obderen.business.reader.ui.novel.NovelActivity;
import com.obderen.component.common.api.UserClient;
import com.obderen.component.ui.tab.UIFragmentTabHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import bookserver.BookServer;

/**
 * 阅读记录：读过的书和读到的章节列在记录里，侧滑删除一本，服务器上的记录也删除
 */
@RunWith(RobolectricTestRunner.class)
public class ReadingRecordListTest {

    private BookServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void readBooksAreListedAndSwipeDeleteRemovesOne() {
        server = startServer();
        MainActivity main = startToMain(0);
        Activity detail = openBookFromStore(main, "大荒圣主");
        waitForText(detail, "第1章 逐出宗门");
        ActivityController<NovelActivity> reader = openReader(detail, R.id.go_read_ook_detail);
        // From (0, 0), two flips reach (1, 0); the list later shows this chapter as 第2章 and the
        // server stores it as sort 2.
        waitForPage(reader.get(), 0, 0);
        flipNext(reader.get());
        flipNext(reader.get());
        waitForPage(reader.get(), 1, 0);
        reader.pause();
        String uid = UserClient.getInstance().getUid();
        waitUntil("the record on the server", () -> server.recordChapterSort(uid, "10004") == 2);

        // The tab host id comes from the launcher module's R class because the view belongs to the
        // main activity's layout.
        UIFragmentTabHost tabs = main.findViewById(com.obderen.business.launcher.R.id.tab_host);
        tapTab(main, 3);
        // Both conditions are needed: the mine fragment must be current and its record entry
        // inflated before the entry can be clicked.
        waitUntil("the mine tab", () -> tabs.getCurrentFragment() instanceof MineFragment
                && main.findViewById(com.obderen.business.profile.R.id.ll_read_record) != null);
        main.findViewById(com.obderen.business.profile.R.id.ll_read_record).performClick();
        Activity record = launch(waitForNextActivity(main)).get();
        waitForText(record, "大荒圣主");
        waitForText(record, "第2章 万兽山脉");

        ViewGroup row = record.findViewById(R.id.sl_read_record);
        // Child 1 of the swipe row is taken as the sliding surface; after the swipe its left edge
        // must be negative, which means it moved left.
        View surface = row.getChildAt(1);
        swipeLeft(row);
        assertTrue(surface.getLeft() < 0);
        record.findViewById(R.id.delte_read_record).performClick();
        // A sort of 0 is what the server returns once no record is left for the book.
        waitUntil("the record removed on the server", () -> server.recordChapterSort(uid, "10004") == 0);
        View empty = record.findViewById(R.id.empty_read_record);
        waitUntil("the empty record", empty::isShown);
    }

    /**
     * Synthesizes a leftward drag on the row. It presses 20 px inside the right edge at half the
     * height, moves ten times by 20 px at 10 ms intervals, and releases 200 px left of the start
     * at 120 ms. For a row 400 px wide, x runs from 380 to 180.
     */
    private static void swipeLeft(View row) {
        long time = SystemClock.uptimeMillis();
        float y = row.getHeight() / 2f;
        float x = row.getWidth() - 20;
        row.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            row.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, MotionEvent.ACTION_MOVE, x - i * 20, y, 0));
        }
        row.dispatchTouchEvent(MotionEvent.obtain(time, time + 120, MotionEvent.ACTION_UP, x - 200, y, 0));
    }
}
