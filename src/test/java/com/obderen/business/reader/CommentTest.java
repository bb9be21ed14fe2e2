/*
 * Covers the comment screen of book 10001, reached through an ARouter route. It waits for a
 * comment row, likes it and expects the like count to rise by one. It then opens the input dialog,
 * checks that commit is disabled while the text is empty, enters a comment and waits for it to
 * appear in the list. The polls advance the main looper so that posted UI work runs.
 */
package com.obderen.business.reader;

import static com.obderen.test.ProgramTestSupport.startToMain;
import static com.obderen.test.ProgramTestSupport.waitForDialog;
import static com.obderen.test.ProgramTestSupport.waitForText;
import static host.Host.launch;
import static host.Host.startServer;
import static host.Host.waitForNextActivity;
import static host.Host.waitUntil;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obderen.business.launcher.ui.main.MainActivity;
import com.obderen.component.comment.BookCommentInputDialog;
import com.obderen.component.common.router.RouteConstant;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import bookserver.BookServer;

/**
 * 书评：列出书评，点赞，发表的书评出现在列表里；空的不能发表
 */
@RunWith(RobolectricTestRunner.class)
public class CommentTest {

    private BookServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void commentsListThumbAndANewOneAppears() {
        server = startServer();
        MainActivity main = startToMain(0);
        // Opens the screen by route and passes the book code as an extra, not by starting an
        // activity class.
        ARouter.getInstance().build(RouteConstant.READER_COMMENT)
                .withString(RouteConstant.READER_COMMENT_BOOK_CODE, "10001")
                .navigation(main);
        Activity comments = launch(waitForNextActivity(main)).get();
        // The thumb view exists only once comments are bound; findViewById returns null before
        // then.
        waitUntil("the comments", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return comments.findViewById(R.id.ll_comment_thumb) != null;
        });
        // The count is captured as text before the tap so that the expected value can be computed
        // from it.
        String before = ((TextView) comments.findViewById(R.id.tv_comment_thumb_num)).getText().toString();
        comments.findViewById(R.id.ll_comment_thumb).performClick();
        waitUntil("the thumb", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Parses the old count and adds one: a count of 12 is expected to read 13 after the
            // tap.
            return String.valueOf(Integer.parseInt(before) + 1)
                    .contentEquals(((TextView) comments.findViewById(R.id.tv_comment_thumb_num)).getText());
        });

        comments.findViewById(R.id.tv_comment_input).performClick();
        BookCommentInputDialog input = waitForDialog(BookCommentInputDialog.class);
        // With no text entered, the commit button must be disabled, so an empty comment cannot be
        // sent.
        assertFalse(input.findViewById(com.obderen.component.comment.R.id.tv_comment_commit).isEnabled());
        ((EditText) input.findViewById(com.obderen.component.comment.R.id.et_comment_input)).setText("这本书真好看");
        input.findViewById(com.obderen.component.comment.R.id.tv_comment_commit).performClick();
        // Waits on the comments screen, not on the dialog, so the new comment must show in the
        // list.
        waitForText(comments, "这本书真好看");
    }
}
