/*
 * Covers two actions on the detail page of 星河旧梦. Sharing to WEIXIN must end with a success toast.
 * Downloading must reach 100% in the download dialog and leave the chapter text readable from
 * local storage.
 */
package com.obderen.business.reader;

import static com.obderen.test.ProgramTestSupport.openBookFromStore;
import static com.obderen.test.ProgramTestSupport.startToMain;
import static com.obderen.test.ProgramTestSupport.waitForDialog;
import static com.obderen.test.ProgramTestSupport.waitForText;
import static host.Host.startServer;
import static host.Host.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.obderen.business.reader.dialog.DownloadDialog;
import com.obderen.business.reader.dialog.ShareDialog;
import com.obderen.component.readlib.utils.TxtFileUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import bookserver.BookServer;

/**
 * 分享报告结果；下载把可读的章节存到本机
 */
@RunWith(RobolectricTestRunner.class)
public class BookShareDownloadTest {

    private BookServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void shareReportsItsResultAndDownloadStoresTheChapters() {
        server = startServer();
        // Marks the WEIXIN target as installed so that the share path does not stop at a missing
        // app.
        UMShareAPI.setInstalled(SHARE_MEDIA.WEIXIN, true);
        Activity detail = openBookFromStore(startToMain(0), "星河旧梦");
        waitForText(detail, "沧海客");

        detail.findViewById(R.id.share_book_detail).performClick();
        // waitForDialog returns the ShareDialog once it is showing; the WEIXIN button is pressed
        // inside it.
        waitForDialog(ShareDialog.class).findViewById(R.id.wechat_share).performClick();
        // Only the latest toast is checked, so the success text must be the last toast shown.
        waitUntil("the share result", () -> "分享成功!".equals(ShadowToast.getTextOfLatestToast()));

        detail.findViewById(R.id.download_book_detail).performClick();
        DownloadDialog download = waitForDialog(DownloadDialog.class);
        TextView progress = download.findViewById(R.id.tv_progress_download);
        // The dialog's progress label reaching exactly 100% marks the download as done.
        waitUntil("the download", () -> "100%".contentEquals(progress.getText()));
        // Reads a stored chapter of book 10001 back from the local text files; finding 星 shows
        // that real content was written, not an empty file.
        assertEquals(true, TxtFileUtils.getTxtChapterContent("10001", "1000100001").contains("星"));
    }
}
