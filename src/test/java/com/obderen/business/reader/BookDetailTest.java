/*
 * Opens 大荒圣主 from the store and checks what its detail page shows: the author, the first chapter
 * title, and recommendations that leave out this book. It then likes the book and adds it to the
 * shelf. Each action is confirmed by polling either a view's state or the server's shelf for the
 * current user.
 */
package com.obderen.business.reader;

import static com.obderen.test.ProgramTestSupport.openBookFromStore;
import static com.obderen.test.ProgramTestSupport.startToMain;
import static com.obderen.test.ProgramTestSupport.waitForText;
import static host.Host.startServer;
import static host.Host.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obderen.business.reader.ui.book.BookDetailRecommendAdapter;
import com.obderen.business.reader.ui.store.BookStoreBookData;
import com.obderen.component.common.api.UserClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bookserver.BookServer;

/**
 * 书籍详情：显示书和第一章、不含这本书的同类推荐，点赞，加入书架
 */
@RunWith(RobolectricTestRunner.class)
public class BookDetailTest {

    private BookServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void detailShowsTheBookAndLikesAndShelvesIt() {
        server = startServer();
        Activity detail = openBookFromStore(startToMain(0), "大荒圣主");
        waitForText(detail, "北冥鱼");
        waitForText(detail, "第1章 逐出宗门");
        // Reads the recommendation data from the adapter of the detail RecyclerView rather than
        // from rendered rows.
        BookDetailRecommendAdapter recommends = (BookDetailRecommendAdapter)
                ((RecyclerView) detail.findViewById(R.id.rv_book_detail)).getAdapter();
        // Waits for a non-empty list first, because get(0) on an empty list would throw.
        waitUntil("the recommendations", () -> !recommends.getData().isEmpty());
        // 10013 is expected first; the loop then checks that no entry is 10004, the book being
        // viewed.
        assertEquals("10013", recommends.getData().get(0).bookCode);
        for (BookStoreBookData book : recommends.getData()) {
            assertNotEquals("10004", book.bookCode);
        }

        TextView like = detail.findViewById(R.id.tv_like_book_detail);
        detail.findViewById(R.id.like_book_detail).performClick();
        // A liked book is shown by the like label switching to this exact colour.
        waitUntil("the like", () -> like.getCurrentTextColor() == Color.parseColor("#FFFE5756"));

        TextView add = detail.findViewById(R.id.tv_book_add);
        add.performClick();
        String uid = UserClient.getInstance().getUid();
        // The shelf may take a moment to update, so the test polls until the server lists 10004.
        waitUntil("the book on the shelf", () -> server.shelf(uid).contains("10004"));
        // The button text changes to 已添加 only once the app has taken the reply.
        waitUntil("the shelf state", () -> "已添加".contentEquals(add.getText()));
        // The newly added book must sit at index 0 of the server's shelf.
        assertEquals("10004", server.shelf(uid).get(0));
    }
}
