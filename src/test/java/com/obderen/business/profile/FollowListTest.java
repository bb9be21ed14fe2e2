/*
 * Follows two authors from their pages, reached through book details in the store, and then opens
 * the follow list from the mine tab. Unfollowing one author through the row's status button and
 * the first choice in its dialog must remove that author from the server and from the list. The
 * other author stays followed.
 */
package com.obderen.business.profile;

import static com.obderen.test.ProfileTestSupport.openMineTab;
import static com.obderen.test.ProgramTestSupport.openBookFromStore;
import static com.obderen.test.ProgramTestSupport.startToMain;
import static com.obderen.test.ProgramTestSupport.waitForDialog;
import static com.obderen.test.ProgramTestSupport.waitForText;
import static host.Host.launch;
import static host.Host.startServer;
import static host.Host.waitForNextActivity;
import static host.Host.waitUntil;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.obderen.business.launcher.ui.main.MainActivity;
import com.obderen.business.profile.ui.follow.FollowedActivity;
import com.obderen.component.common.api.UserClient;
import com.obderen.component.ui.UIDialog;
import com.obderen.test.ProgramTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bookserver.BookServer;

/**
 * 关注列表：显示在作者页关注的作者，取消关注后从列表和服务端移除
 */
@RunWith(RobolectricTestRunner.class)
public class FollowListTest {

    private BookServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theFollowListShowsFollowedAuthorsAndUnfollowRemovesOne() {
        server = startServer();
        MainActivity main = startToMain(0);
        String userId = UserClient.getInstance().getUid();
        // Each follow goes through its own book and author page, and both pages are finished
        // before the next follow.
        follow(main, "大荒圣主", "北冥鱼");
        follow(main, "星河旧梦", "沧海客");

        openMineTab(main);
        waitForText(main, "游客 " + userId);
        main.findViewById(R.id.ll_mine_attend).performClick();
        FollowedActivity followed = (FollowedActivity) launch(waitForNextActivity(main)).get();
        waitForText(followed, "北冥鱼");
        waitForText(followed, "沧海客");

        View row = rowOf(followed, "北冥鱼");
        row.findViewById(R.id.tv_followed_status).performClick();
        // The unfollow choice is the first row of the dialog's list, so it is clicked at position
        // 0.
        ListView choices = waitForDialog(UIDialog.class).findViewById(com.obderen.component.ui.R.id.lv_dialog_content);
        // performItemClick needs a view, so one is made from the adapter for position 0 and not
        // taken from the screen.
        choices.performItemClick(choices.getAdapter().getView(0, null, choices), 0, 0);
        // The wait lasts until both the server has dropped that follow and the row is gone from
        // the list.
        waitUntil("the unfollow", () -> !server.follows(userId, "770004") && rowOf(followed, "北冥鱼") == null);
        // The other author id is still followed on the server, so only one follow was removed.
        assertTrue(server.follows(userId, "770001"));
        waitForText(followed, "沧海客");
    }

    // 从书城打开书的详情页，进作者页关注作者
    private void follow(MainActivity main, String bookName, String authorName) {
        Activity detail = openBookFromStore(main, bookName);
        View authorModule = detail.findViewById(com.obderen.business.reader.R.id.author_module);
        waitUntil("the author module", authorModule::hasOnClickListeners); // 作者信息到了才可点
        authorModule.performClick();
        Activity author = launch(waitForNextActivity(detail)).get();
        waitForText(author, authorName);
        View status = author.findViewById(com.obderen.business.reader.R.id.tv_followed_status);
        status.performClick();
        // The status view is selected once the follow is saved, so its selected state is the
        // signal to wait on.
        waitUntil("the follow of " + authorName, status::isSelected);
        // Finishing both pages returns to the main page for the next follow or for the mine tab.
        author.finish();
        detail.finish();
    }

    // 列表中作者那一行，没有时为空
    private static View rowOf(FollowedActivity followed, String authorName) {
        // Only the rows currently laid out as children are searched, so an author scrolled off
        // screen also gives null.
        RecyclerView list = followed.findViewById(R.id.rv_followed);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (ProgramTestSupport.findText(row, authorName) != null) {
                return row;
            }
        }
        return null;
    }
}
