/*
 * Downloads a list of book chapters one at a time, saving each chapter's cleaned text through
 * BookRepository and reporting progress to a DownloadCallback. download fills a queue and calls
 * start, which records the total and sets status to STARTED before next takes the head of the
 * queue. Each cached, finished or failed chapter calls next again, so chapters go in queue order
 * with at most one request outstanding. init should come before download so the callback gets the
 * events and supplies the lifecycle transformer for requests. cancel empties the queue, and the
 * chain stops at its next step.
 */
package com.obderen.business.reader.service;

import android.content.Context;

import com.obderen.component.common.api.UserClient;
import com.obderen.component.common.base.TxtChapter;
import com.obderen.component.common.db.BookRepository;
import com.obderen.component.common.rxhttp.RxHttp;
import com.obderen.component.common.rxhttp.callback.ConvertDataCallback;
import com.obderen.component.common.rxhttp.request.PostRequest;
import com.obderen.component.readlib.utils.BookInfoFormartUtil;
import com.obderen.component.readlib.utils.TxtFileUtils;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

public class BookDownloadClient {
    /**
     * Values for status; INIT is zero, so it matches the field's default before any download runs.
     */
    private final int INIT = 0x00;
    private final int STARTED = 0x01;
    private final int CANCEL = 0x02;
    private final int FINISHED = 0x03;

    /**
     * Held weakly so this client alone does not keep the Context reachable.
     */
    private WeakReference<Context> baseContext;
    /**
     * Chapters waiting to be fetched; next removes from the head, so the order of the given list
     * is kept.
     */
    private final LinkedList<TxtChapter> fileQueue = new LinkedList<>();

    private DownloadCallback callback;
    private int status;
    /**
     * Queue size when start ran, used as the total in every progress report.
     */
    private int downloadTotal;

    public BookDownloadClient(Context context) {
        baseContext = new WeakReference<>(context);
    }

    public void init(DownloadCallback callback) {
        this.callback = callback;
    }

    public boolean isStarted() {
        return status == STARTED;
    }

    public void download(List<TxtChapter> downloadChapterList) {
        // A null or empty list reports success at once, without onDownloadStarted being sent.
        if (downloadChapterList == null || downloadChapterList.size() <= 0) {
            onDownloadSucceed();
        } else {
            fileQueue.addAll(downloadChapterList);
            start();
        }
    }

    /**
     * Only queues the chapter; nothing is fetched until start runs or a running chain reaches it.
     */
    public void addFile(TxtChapter file) {
        fileQueue.add(file);
    }

    public synchronized void start() {
        // Does nothing while STARTED, so repeated calls neither restart the chain nor reset the
        // total.
        if (status != STARTED) {
            downloadTotal = fileQueue.size();
            onDownloadStarted();
            next();
        }
    }

    public synchronized void cancel() {
        // Only acts while STARTED; a request already in flight still reports progress, but its
        // call to next then returns without fetching more or reporting success.
        if (status == STARTED) {
            status = CANCEL;
            fileQueue.clear();
        }
    }

    private void onDownloadStarted() {
        status = STARTED;
        if (callback != null) callback.onDownloadStarted();
    }

    private void onDownloadSucceed() {
        status = FINISHED;
        if (callback != null) callback.onDownloadSucceed();
    }

    /**
     * Returns true when a chapter was handed to downloadFile; an empty queue ends the run with
     * onDownloadSucceed, and a cancelled run ends with no callback.
     */
    private boolean next() {
        if (status == CANCEL) {
            return false;
        }

        // The size is read before removal, so it includes the chapter about to be fetched.
        int realCount = fileQueue.size();
        if (realCount > 0) {
            downloadFile(realCount, fileQueue.removeFirst());
            return true;
        } else {
            onDownloadSucceed();
            return false;
        }
    }

    /**
     * With downloadTotal 5, the first chapter has realCount 5 and reports 5 - 5 + 1 = 1 of 5; the
     * last has realCount 1 and reports 5 of 5.
     */
    private void downloadFile(int realCount, TxtChapter downloadChapter) {
        boolean isCache = TxtFileUtils.isChapterCached(downloadChapter.bookCode, downloadChapter.chapterCode);
        // A chapter already on disk is counted and skipped without a request.
        if (isCache) {
            onDownloadProgress(downloadTotal - realCount + 1, downloadTotal);
            next();
        } else {
            PostRequest request = RxHttp.post("api-mobile/book/chapterContent")
                    .setVersion("2.0")
                    .addParams("bookCode", downloadChapter.bookCode)
                    .addParams("chapterCode", downloadChapter.chapterCode)
                    .addParams("readTasteType", String.valueOf(UserClient.getInstance().getReadType()));
            request.execute(bindToLife(), TxtChapter.class, new ConvertDataCallback<TxtChapter>() {
                @Override
                protected void onSuccess(TxtChapter txtChapterResult) {
                    // The content is cleaned before saving, and the stored chapter is keyed by the
                    // codes in the response, not the request.
                    String content = BookInfoFormartUtil
                            .detailclean(txtChapterResult.getChapterContent());
                    BookRepository.getInstance().saveChapterInfo(txtChapterResult.getBookCode(),
                            txtChapterResult.getChapterCode(), content);
                    onDownloadProgress(downloadTotal - realCount + 1, downloadTotal);
                    next();
                }

                @Override
                protected boolean onFail(int errorCode, String error) {
                    onDownloadProgress(downloadTotal - realCount + 1, downloadTotal);
                    next();
                    return true;
                }
            });
        }
    }

    private void onDownloadProgress(int count, int total) {
        if (callback != null) callback.onDownloadProgress(count, total);
    }

    private LifecycleTransformer bindToLife() {
        // Null when no callback was set through init.
        return callback != null ? callback.bindToLife() : null;
    }

    public interface DownloadCallback {
        void onDownloadStarted();

        LifecycleTransformer bindToLife();

        void onDownloadSucceed();

        void onDownloadProgress(int finished, int total);
    }
}
