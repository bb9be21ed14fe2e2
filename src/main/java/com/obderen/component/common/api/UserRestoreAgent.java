/*
 * Keeps one pending reading-restore target in a lazily created singleton, copies it into SPUtils
 * preferences, and reports scene events to the server. init stores the book, chapter and restore
 * fields with the current time. It then fetches the chapter content and the chapter list in that
 * order, and once both finish, restore or the list callback opens the reader through RouteClient
 * and clears the singleton. restoreBookChapter and restoreBookRecharge can rebuild the fields from
 * preferences when no instance exists, as long as the saved time is under 24 hours old. They send
 * event types "0" and "2", and boolean flags stop each event from being sent again unless its
 * request fails.
 */
package com.obderen.component.common.api;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.obderen.component.base.utils.SPUtils;
import com.obderen.component.common.api.bean.BookBaseBean;
import com.obderen.component.common.base.TxtBookChapterData;
import com.obderen.component.common.base.TxtChapter;
import com.obderen.component.common.db.BookInfoBean;
import com.obderen.component.common.db.BookRecordBean;
import com.obderen.component.common.db.BookRepository;
import com.obderen.component.common.router.RouteClient;
import com.obderen.component.common.rxhttp.RxHttp;
import com.obderen.component.common.rxhttp.callback.ConvertArrayCallback;
import com.obderen.component.common.rxhttp.callback.ConvertDataCallback;
import com.obderen.component.common.rxhttp.request.PostRequest;
import com.obderen.component.readlib.utils.BookInfoFormartUtil;

import java.util.ArrayList;

public class UserRestoreAgent {

    /**
     * Preference keys under which _init saves the restore fields, so ensureRestoreCallback can
     * rebuild them after the singleton has been cleared.
     */
    private static final String SP_RESTORE_BOOK_ID = "restoreBookId";
    private static final String SP_RESTORE_CHAPTER_ID = "restoreChapterId";
    private static final String SP_RESTORE_ID = "restoreId";
    private static final String SP_RESTORE_NAME = "restoreName";
    private static final String SP_RESTORE_SORT = "restoreSort";
    private static final String SP_RESTORE_PAY_TYPE = "restorePayType";
    private static final String SP_RESTORE_PAY_TIME_TYPE = "restorePayTime";
    private static final String SP_RESTORE_MILLS = "restoreMills";
    /**
     * Flags set before event "0" or "2" is sent and cleared when that request fails; while a flag
     * is set, the matching report is skipped.
     */
    private static final String SP_RESTORE_MUTE_TYPE_0 = "restoreMute0";
    private static final String SP_RESTORE_MUTE_TYPE_2 = "restoreMute2";

    /**
     * 24 hours in milliseconds (60 * 60 * 24 * 1000 = 86,400,000); a saved restore older than this
     * is ignored by isOverCallback.
     */
    private static final long RESTORE_MAX_TIME = 60 * 60 * 24 * 1000L;

    private String mBookId;
    private int mBookCategoryId;
    private String mBookChapterId;
    private long mBookChapterSort;
    private String mBookRestoreId;
    private String mBookRestoreName;
    /**
     * Holds a chapter sort as a string and is compared as text with the reader's long sort in
     * restoreBookChapter.
     */
    private String mBookRestoreSort;
    private String mBookRestorePayType;
    private String mBookRestorePayTimeType;
    private long mBookRestoreMills;

    private Context mBaseContext;

    /**
     * -1 while a request is running or after the reader was opened, 0 after the chapter content
     * step, 1 once the chapter list step is done and the reader may open; an int field starts at
     * 0.
     */
    private int mRestoreStates;
    /**
     * Chapter list from the server, or an empty list when that request failed; gotoBookNovel reads
     * it and then sets it back to null.
     */
    private ArrayList<TxtChapter> mTxtChapters;

    /**
     * Created by ensureUserRestoreAgent and set back to null by gotoBookNovel, so the next init
     * starts on a new instance.
     */
    private static UserRestoreAgent sInstance;

    private UserRestoreAgent() {
    }

    /**
     * Double-checked creation: the outer null test skips the lock once an instance exists, and the
     * inner test stops two threads that both passed the first test from creating two instances.
     */
    private static UserRestoreAgent ensureUserRestoreAgent() {
        if (sInstance == null) {
            synchronized (UserRestoreAgent.class) {
                if (sInstance == null) {
                    sInstance = new UserRestoreAgent();
                }
            }
        }
        return sInstance;
    }

    /**
     * Rebuilds the fields from preferences for paths that run without init in this process.
     * Returns false and creates nothing when no time was saved or the saved time is more than 24
     * hours old. The category id is not saved, so it stays 0 on the new instance.
     */
    private static boolean ensureRestoreCallback() {
        long restoreMills = SPUtils.getLong(SP_RESTORE_MILLS);
        if (isOverCallback(restoreMills)) {
            return false;
        }

        ensureUserRestoreAgent();
        sInstance.mBookId = SPUtils.getString(SP_RESTORE_BOOK_ID);
        sInstance.mBookChapterId = SPUtils.getString(SP_RESTORE_CHAPTER_ID);
        sInstance.mBookRestoreId = SPUtils.getString(SP_RESTORE_ID);
        sInstance.mBookRestoreName = SPUtils.getString(SP_RESTORE_NAME);
        sInstance.mBookRestoreSort = SPUtils.getString(SP_RESTORE_SORT);
        sInstance.mBookRestorePayType = SPUtils.getString(SP_RESTORE_PAY_TYPE);
        sInstance.mBookRestorePayTimeType = SPUtils.getString(SP_RESTORE_PAY_TIME_TYPE);
        sInstance.mBookRestoreMills = restoreMills;

        return true;
    }

    /**
     * True when nothing was saved (0) or when more than RESTORE_MAX_TIME has passed; e.g. saved at
     * 1,000,000 and now 87,400,001 gives 86,400,001 > 86,400,000, so it is over.
     */
    private static boolean isOverCallback(long restoreMills) {
        return (restoreMills == 0) || (System.currentTimeMillis() - restoreMills) > RESTORE_MAX_TIME;
    }

    /**
     * Records a new restore target. Without both a book id and a chapter id nothing is stored or
     * fetched; otherwise an existing instance is reused and overwritten.
     */
    public static void init(int categoryId,
                            String bookId,
                            String chapterId,
                            String restoreId,
                            String restoreName,
                            String restoreSort,
                            String restorePayType,
                            String restorePayTimeType) {

        if (TextUtils.isEmpty(bookId) || TextUtils.isEmpty(chapterId)) {
            return;
        }

        ensureUserRestoreAgent();
        sInstance._init(categoryId, bookId, chapterId, restoreId, restoreName, restoreSort, restorePayType, restorePayTimeType);
    }

    /**
     * Supplies the context used to open the reader; it does nothing when no instance exists.
     */
    public static void restore(Context baseContext) {
        if (sInstance != null) {
            sInstance._restoreBook(baseContext);
        }
    }

    /**
     * Sends event "0" once, when the reader reports the saved book at a chapter sort whose text
     * equals the saved sort, e.g. sort 12 matches "12".
     */
    public static void restoreBookChapter(String bookId, long bookChapterSort) {
        if (SPUtils.getBoolean(SP_RESTORE_MUTE_TYPE_0)) {
            return;
        }

        if (sInstance == null) {
            if (!ensureRestoreCallback()) {
                return;
            }
        }

        // Checked again because an instance made by init earlier in the process may by now be
        // older than 24 hours.
        if (isOverCallback(sInstance.mBookRestoreMills)) {
            return;
        }

        if (!TextUtils.equals(bookId, sInstance.mBookId)) {
            return;
        }

        // The flag is set before the request so that repeated chapter reports do not send again;
        // onFail clears it so a later matching report retries.
        if (sInstance.mBookRestoreSort != null && sInstance.mBookRestoreSort.equals(String.valueOf(bookChapterSort))) {
            SPUtils.putBoolean(SP_RESTORE_MUTE_TYPE_0, true);
            sInstance._restoreCallback("0", new ConvertDataCallback<String>() {
                @Override
                protected boolean onFail(int code, String msg) {
                    SPUtils.putBoolean(SP_RESTORE_MUTE_TYPE_0, false);
                    return true;
                }

                @Override
                public void onSuccess(@NonNull String s) {

                }
            });
        }
    }

    /**
     * Sends the recharge event only when a pay type is known; when loginRestore is true, a saved
     * pay type of "2" is skipped.
     */
    public static void restoreBookRecharge(boolean loginRestore) {
        if (SPUtils.getBoolean(SP_RESTORE_MUTE_TYPE_2)) {
            return;
        }

        if (sInstance == null) {
            if (!ensureRestoreCallback()) {
                return;
            }
        }

        if (isOverCallback(sInstance.mBookRestoreMills)) {
            return;
        }

        if (TextUtils.isEmpty(sInstance.mBookRestorePayType)) {
            return;
        }

        if (loginRestore && TextUtils.equals(sInstance.mBookRestorePayType, "2")) {
            return;
        }

        // Only a pay-time type of "1" counts as single, and only single reports set the "2" flag,
        // so other types can be reported again on each call.
        boolean isSingle = TextUtils.equals(sInstance.mBookRestorePayTimeType, "1");
        sInstance._restoreRecharge(isSingle);
    }

    /**
     * Stores the fields in memory and in preferences with the current time, then starts the
     * chapter fetch. A null restoreSort keeps the sort saved earlier. Pay type and pay-time type
     * are saved only as a pair, when both are non-null.
     */
    private void _init(int bookCategoryId,
                       String bookId,
                       String bookChapterId,
                       String restoreId,
                       String restoreName,
                       String restoreSort,
                       String restorePayType,
                       String restorePayTimeType) {
        this.mBookId = bookId;
        this.mBookChapterId = bookChapterId;
        this.mBookCategoryId = bookCategoryId;
        this.mBookRestoreId = restoreId;
        this.mBookRestoreName = restoreName;
        this.mBookRestoreSort = restoreSort;
        this.mBookRestorePayType = restorePayType;
        this.mBookRestorePayTimeType = restorePayTimeType;
        this.mBookRestoreMills = System.currentTimeMillis();

        SPUtils.putString(SP_RESTORE_BOOK_ID, bookId);
        SPUtils.putString(SP_RESTORE_CHAPTER_ID, bookChapterId);
        SPUtils.putString(SP_RESTORE_ID, restoreId);
        SPUtils.putString(SP_RESTORE_NAME, restoreName);
        if (restoreSort != null) {
            SPUtils.putString(SP_RESTORE_SORT, restoreSort);
        }
        if (restorePayType != null && restorePayTimeType != null) {
            SPUtils.putString(SP_RESTORE_PAY_TYPE, restorePayType);
            SPUtils.putString(SP_RESTORE_PAY_TIME_TYPE, restorePayTimeType);
        }
        SPUtils.putLong(SP_RESTORE_MILLS, mBookRestoreMills);

        restoreChapterContent();
    }

    /**
     * If both requests have finished (state 1), the reader opens now; otherwise the application
     * context is kept so the chapter list callback can open it later.
     */
    private void _restoreBook(Context baseContext) {
        if (mRestoreStates == 1) {
            gotoBookNovel(baseContext);
        } else {
            sInstance.mBaseContext = baseContext.getApplicationContext();
        }
    }

    /**
     * Marks the flow busy, then requests the saved chapter; success and failure both move on to
     * the chapter list, so the reader can open even without cached content.
     */
    private void restoreChapterContent() {
        mRestoreStates = -1;
        ((PostRequest) RxHttp.post("api-mobile/book/chapterContent")
                .setVersion("2.0")
                .addParams("bookCode", mBookId)
                .addParams("chapterCode", mBookChapterId)
                .addParams("readTasteType", String.valueOf(UserClient.getInstance().getReadType())))
                .execute(null, TxtBookChapterData.class, new ConvertDataCallback<TxtBookChapterData>() {
                    @Override
                    public void onSuccess(@NonNull TxtBookChapterData data) {
                        mRestoreStates = 0;
                        String info = data.getChapterContent();
                        // The content goes through detailclean before it is saved under the book
                        // and chapter codes from the response.
                        info = BookInfoFormartUtil.detailclean(info);
                        BookRepository.getInstance().saveChapterInfo(data.getBookCode(), data.getChapterCode(), info);
                        restoreChapterList();
                    }

                    @Override
                    protected boolean onFail(int code, String msg) {
                        mRestoreStates = 0;
                        restoreChapterList();
                        return true;
                    }
                });
    }

    /**
     * Fetches the chapter list; either outcome sets state 1 and tries to open the reader, using an
     * empty list on failure. If restore has not yet given a context, gotoBookNovel returns at once
     * and restore opens the reader later.
     */
    @SuppressLint("CheckResult")
    private void restoreChapterList() {
        ((PostRequest) RxHttp.post("api-mobile/book/chapterList")
                .setVersion("2.0")
                .addParams("bookCode", mBookId)
                .addParams("readTasteType", String.valueOf(UserClient.getInstance().getReadType())))
                .executeArray(null, TxtChapter.class, new ConvertArrayCallback<TxtChapter>() {
                    @Override
                    public void onSuccess(@NonNull ArrayList<TxtChapter> txtChapters) {
                        mRestoreStates = 1;
                        mTxtChapters = txtChapters;
                        gotoBookNovel(mBaseContext);
                    }

                    @Override
                    protected boolean onFail(int code, String msg) {
                        mRestoreStates = 1;
                        mTxtChapters = new ArrayList<>();
                        gotoBookNovel(mBaseContext);
                        return true;
                    }
                });
    }

    /**
     * Event "2" is sent only after event "0". If the "0" flag is unset, this sends "0" first and,
     * on success, calls itself again, which now takes the else branch. A failed "0" clears its
     * flag and stops the chain.
     */
    private void _restoreRecharge(boolean isSingle) {
        if (!SPUtils.getBoolean(SP_RESTORE_MUTE_TYPE_0)) {
            SPUtils.putBoolean(SP_RESTORE_MUTE_TYPE_0, true);
            _restoreCallback("0", new ConvertDataCallback<String>() {
                @Override
                public void onSuccess(@NonNull String s) {
                    _restoreRecharge(isSingle);
                }

                @Override
                protected boolean onFail(int code, String msg) {
                    SPUtils.putBoolean(SP_RESTORE_MUTE_TYPE_0, false);
                    return true;
                }
            });
        } else {
            // Only single reports set the "2" flag; a failed single report clears it so the report
            // can be retried.
            if (isSingle) {
                SPUtils.putBoolean(SP_RESTORE_MUTE_TYPE_2, true);
            }

            _restoreCallback("2", new ConvertDataCallback<String>() {
                @Override
                protected boolean onFail(int code, String msg) {
                    if (isSingle) {
                        SPUtils.putBoolean(SP_RESTORE_MUTE_TYPE_2, false);
                    }
                    return true;
                }

                @Override
                public void onSuccess(@NonNull String s) {

                }
            });
        }
    }

    /**
     * Posts the event type with the saved restore name and id; the response is parsed as a String
     * and passed to callback.
     */
    private void _restoreCallback(String eventType, ConvertDataCallback callback) {
        ((PostRequest) RxHttp.post("api-mobile/scene/callback")
                .addParams("eventType", eventType)
                .addParams("name", mBookRestoreName)
                .addParams("restoreId", mBookRestoreId))
                .execute(null, String.class, callback);
    }

    /**
     * Opens the reader once per restore and needs a context and both ids. It saves the chapter
     * list and a reading record that points at the saved chapter, and routes with source
     * "FROM_RESTORE". It then clears the fields and the singleton. mTxtChapters must be set before
     * this runs.
     */
    private void gotoBookNovel(Context context) {
        if (context == null) {
            return;
        }

        if (TextUtils.isEmpty(mBookId) || TextUtils.isEmpty(mBookChapterId)) {
            return;
        }

        // Moves the state off 1 so that _restoreBook on this object no longer takes the open path.
        mRestoreStates = -1;

        BookBaseBean bookBaseBean = new BookBaseBean();
        bookBaseBean.bookCode = mBookId;
        // The book name comes from the first chapter; an empty list or a null first entry gives
        // "".
        bookBaseBean.bookName = mTxtChapters.size() > 0 && mTxtChapters.get(0) != null ? mTxtChapters.get(0).getBookName() : "";
        bookBaseBean.bookCategoryId = mBookCategoryId;

        ArrayList<TxtChapter> txtChapters = new ArrayList<>();
        for (int i = 0; i < mTxtChapters.size(); i++) {
            TxtChapter chapter = mTxtChapters.get(i);
            txtChapters.add(chapter);
            // The record stores the index i of the matching chapter, e.g. a saved chapter at
            // position 4 gives chapter 4. With duplicate codes, each match saves a record; with no
            // match, none is saved.
            if (TextUtils.equals(chapter.getChapterCode(), mBookChapterId)) {
                BookRecordBean bookRecordBean = new BookRecordBean();
                bookRecordBean.setBookId(chapter.bookCode);
                bookRecordBean.setChapter(i);
                BookRepository.getInstance().saveBookRecord(bookRecordBean);
            }
        }

        BookInfoBean bookInfoBean = new BookInfoBean();
        bookInfoBean.setBookName(bookBaseBean.bookName);
        bookInfoBean.setBookCode(bookBaseBean.bookCode);
        bookInfoBean.setLocal(false);
        BookRepository.getInstance().saveBookChaptersWithAsync(txtChapters, bookInfoBean);

        RouteClient.getInstance().gotoNovel(context, bookBaseBean, "FROM_RESTORE");

        // Only memory is cleared here; the preferences stay, so a later restoreBookChapter or
        // restoreBookRecharge can rebuild from them.
        mBookId = null;
        mBookChapterId = null;
        mTxtChapters = null;
        mBaseContext = null;
        sInstance = null;

        System.gc();
    }
}
