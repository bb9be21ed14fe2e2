/*
 * Drives the app under Robolectric against a local BookServer. It opens a seeded book's detail
 * page from the store and goes through the author module to the author page. There it follows and
 * then unfollows the author, checking each change on the server through follows(). Last it stops
 * the server so the next follow request fails, and expects a toast and no error page.
 */
package com.obderen.business.reader;

import static com.obderen.test.ProgramTestSupport.openBookFromStore;
import static com.obderen.test.ProgramTestSupport.startToMain;
import static com.obderen.test.ProgramTestSupport.waitForDialog;
import static com.obderen.test.ProgramTestSupport.waitForText;
import static host.Host.launch;
import static host.Host.startServer;
import static host.Host.waitForNextActivity;
import static host.Host.waitUntil;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.obderen.component.common.api.UserClient;
import com.obderen.component.ui.UIDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import bookserver.BookServer;

/**
 * 作者页：显示作者和作品，关注与取消关注，关注失败时书单还在
 */
@RunWith(RobolectricTestRunner.class)
public class BookAuthorTest {

    private BookServer server;

    @After
    public void stopServer() {
        // This also runs after the test's own server.stop(). BookServer.stop() does nothing when
        // its server is already null, so the second call is harmless.
        server.stop();
    }

    @Test
    public void authorPageShowsTheBooksAndFollows() {
        server = startServer();
        Activity detail = openBookFromStore(startToMain(0), "大荒圣主");
        View authorModule = detail.findViewById(R.id.author_module);
        waitUntil("the author module", authorModule::hasOnClickListeners); // 作者信息到了才可点
        authorModule.performClick();
        Activity author = launch(waitForNextActivity(detail)).get();
        waitForText(author, "北冥鱼");
        waitForText(author, "九霄神域");

        String uid = UserClient.getInstance().getUid();
        author.findViewById(R.id.tv_followed_status).performClick();
        // Both halves must hold: the server has stored the follow and the button has turned
        // selected.
        waitUntil("the follow", () -> server.follows(uid, "770004")
                && author.findViewById(R.id.tv_followed_status).isSelected());
        author.findViewById(R.id.tv_followed_status).performClick();
        ListView choices = waitForDialog(UIDialog.class).findViewById(com.obderen.component.ui.R.id.lv_dialog_content);
        // The second click asks for confirmation in a dialog instead of unfollowing at once.
        // Tapping position 0 of the dialog's list is what the wait below expects to remove the
        // follow.
        choices.performItemClick(choices.getAdapter().getView(0, null, choices), 0, 0);
        waitUntil("the unfollow", () -> !server.follows(uid, "770004"));

        // 书单只有第一页时关注失败：书单不换成出错页，提示失败
        server.stop();
        author.findViewById(R.id.tv_followed_status).performClick();
        waitUntil("the failed follow's toast", () -> "网络异常，请检查网络后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(author.findViewById(com.obderen.component.ui.R.id.tv_content_error_retry));
    }
}
