/*
 * Backs the book detail screen with network calls. Each public method posts one form request
 * through RxHttp to an api-mobile endpoint, parses the reply into a bean or list, and on success
 * hands it to one BookDetailView method. The presenter keeps no fields of its own: it reads the
 * reading taste from UserClient, and bookType keeps a per-book chapter refresh timestamp in
 * SPUtils so it can tell the view when chapters should be reloaded. Only bookType and
 * getAuthorModuleInfo also call the view when a request fails; the others leave the view untouched
 * on failure. The methods do not depend on each other and can be called in any order.
 */
package com.obderen.business.reader.ui.book;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.obderen.business.reader.ui.book.bean.AuthorModuleBean;
import com.obderen.business.reader.ui.book.bean.BookStatusData;
import com.obderen.business.reader.ui.book.bean.ShareBean;
import com.obderen.business.reader.ui.store.BookStoreBookData;
import com.obderen.component.base.mvp.BasePresenter;
import com.obderen.component.base.utils.SPUtils;
import com.obderen.component.common.api.UserClient;
import com.obderen.component.common.api.bean.BookBaseBean;
import com.obderen.component.common.api.bean.UserAccountBean;
import com.obderen.component.common.base.TxtBookChapterData;
import com.obderen.component.common.base.TxtChapter;
import com.obderen.component.common.rxhttp.RxHttp;
import com.obderen.component.common.rxhttp.callback.ConvertArrayCallback;
import com.obderen.component.common.rxhttp.callback.ConvertDataCallback;
import com.obderen.component.common.utils.TaskUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;

public class BookDetailPresenter extends BasePresenter<BookDetailView> {

    /**
     * Loads the whole chapter list of a book. readTasteType comes from UserClient's current read
     * type rather than from a parameter, and the list reaches the view as parsed, with no empty
     * check.
     */
    @SuppressLint("CheckResult")
    public void chapterList(String code) {
        RxHttp.post("api-mobile/book/chapterList")
                .setVersion("2.0")
                .addParams("bookCode", code)
                .addParams("readTasteType", String.valueOf(UserClient.getInstance().getReadType()))
                .executeArray(getView().bindToLife(), TxtChapter.class, new ConvertArrayCallback<TxtChapter>() {
                    @Override
                    public void onSuccess(@NonNull ArrayList<TxtChapter> result) {
                        getView().showChapterList(result);
                    }

                    // Returns false without calling the view, so a failed load leaves the screen
                    // as it was; what the returned flag means is decided by ConvertArrayCallback.
                    @Override
                    protected boolean onFail(int code, String errorMsg) {
                        return false;
                    }
                });
    }

    /**
     * Fetches the first chapter's content, sending only the book code, with no reading taste and
     * no version.
     */
    @SuppressLint("CheckResult")
    public void bookFirstChapterContent(String code) {
        RxHttp.post("api-mobile/book/firstChapterContent")
                .addParams("bookCode",code)
                .execute(getView().bindToLife(), TxtBookChapterData.class,new ConvertDataCallback<TxtBookChapterData>(){
                    @Override
                    public void onSuccess(@NonNull TxtBookChapterData result) {
                        getView().showBookFirstChapterContent(result);
                    }

                    @Override
                    protected boolean onFail(int code, String errorMsg) {
                        return false;
                    }
                });
    }

    /**
     * Unlike chapterList, this takes the reading taste as an argument and sends it as text, so 2
     * is posted as "2".
     */
    @SuppressLint("CheckResult")
    public void bookDetailRecommend(String bookCategoryId, int readTasTeType) {
        RxHttp.post("api-mobile/book/detailRecommend")
                .addParams("bookCategoryId", bookCategoryId)
                .addParams("readTasteType", String.valueOf(readTasTeType))
                .executeArray(getView().bindToLife(), BookStoreBookData.class, new ConvertArrayCallback<BookStoreBookData>() {

                    @Override
                    public void onSuccess(@NonNull ArrayList<BookStoreBookData> array) {
                        getView().showBookDetailRecommend(array);
                    }

                    @Override
                    protected boolean onFail(int code, String errorMsg) {
                        return false;
                    }
                });
    }

    /**
     * Records a like for the book; the reply body is parsed as a plain Object and ignored, and
     * only success reaches the view.
     */
    @SuppressLint("CheckResult")
    public void bookThumb(String code) {
        RxHttp.post("api-mobile/record/bookThumb")
                .addParams("bookCode", code)
                .execute(getView().bindToLife(), Object.class, new ConvertDataCallback<Object>() {
                    @Override
                    public void onSuccess(@NonNull Object result) {
                        getView().showLikeSuccess();
                    }

                    @Override
                    protected boolean onFail(int code, String errorMsg) {
                        return false;
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void addBookToBookshelf(String bookCode) {
        RxHttp.post("api-mobile/bookshelf/addBook")
                .addParams("bookCode", bookCode)
                .execute(getView().bindToLife(), Object.class, new ConvertDataCallback<Object>() {
                    @Override
                    public void onSuccess(@NonNull Object result) {
                        getView().showAddShelfSuccess();
                    }

                    @Override
                    protected boolean onFail(int code, String errorMsg) {
                        return false;
                    }
                });
    }

    /**
     * A single code is sent under the plural key bookCodes, so one call asks the server to remove
     * one book.
     */
    @SuppressLint("CheckResult")
    public void removeBookFromBookshelf(String bookCode) {
        RxHttp.post("api-mobile/bookshelf/removeBooks")
                .addParams("bookCodes", bookCode)
                .execute(getView().bindToLife(), Object.class, new ConvertDataCallback<Object>() {
                    @Override
                    public void onSuccess(@NonNull Object result) {
                        getView().showRemoveShelfSuccess();
                    }

                    @Override
                    protected boolean onFail(int code, String errorMsg) {
                        return false;
                    }
                });
    }

    /**
     * Lists the chapters the user has bought, with the current reading taste, and hands them to
     * showDownloadChapterList.
     */
    public void purchasedChapters(String bookCode) {
        RxHttp.post("api-mobile/book/purchasedChapters")
                .addParams("bookCode", bookCode)
                .addParams("readTasteType", String.valueOf(UserClient.getInstance().getReadType()))
                .executeArray(getView().bindToLife(), TxtChapter.class, new ConvertArrayCallback<TxtChapter>() {

                    @Override
                    public void onSuccess(@NonNull ArrayList<TxtChapter> array) {
                        // The view is told only when at least one chapter came back, so an empty
                        // or null reply produces no callback at all.
                        if (array != null && array.size() > 0) getView().showDownloadChapterList(array);
                    }

                    @Override
                    protected boolean onFail(int code, String errorMsg) {
                        return false;
                    }
                });

    }

    /**
     * The sharing platform is not sent to the server; the callback captures it and passes it back
     * to the view together with the server's share data.
     */
    public void share(String bookCode, SHARE_MEDIA platform) {
        RxHttp.post("api-mobile/book/share")
                .addParams("bookCode", bookCode)
                .execute(getView().bindToLife(), ShareBean.class, new ConvertDataCallback<ShareBean>() {

                    @Override
                    public void onSuccess(@NonNull ShareBean result) {
                        getView().showShare(result,platform);
                    }

                    @Override
                    protected boolean onFail(int code, String errorMsg) {
                        return false;
                    }
                });

    }

    public void getBookDetail(String bookCode) {
        RxHttp.post("api-mobile/book/detail")
                .addParams("bookCode", bookCode)
                .execute(getView().bindToLife(), BookBaseBean.class, new ConvertDataCallback<BookBaseBean>() {

                    // This handler, unlike most in the class, does not mark result @NonNull, and
                    // forwards it to the view as received.
                    @Override
                    public void onSuccess(BookBaseBean result) {
                        getView().showBookDetail(result);
                    }

                    @Override
                    protected boolean onFail(int code, String errorMsg) {
                        return false;
                    }
                });
    }

    /**
     * Asks which kinds the book belongs to and when its chapters last changed, then reduces the
     * reply to the five values showBookType takes.
     */
    public void bookType(String bookCode) {
        RxHttp.post("api-mobile/book/detailType")
                .addParams("bookCode", bookCode)
                .addParams("readTasteType", String.valueOf(UserClient.getInstance().getReadType()))
                .execute(getView().bindToLife(), BookStatusData.class, new ConvertDataCallback<BookStatusData>() {

                    @Override
                    public void onSuccess(BookStatusData result) {
                        // Scans every bookTypes entry: type 1 sets cpps, and type 2 sets vip and
                        // takes cppsEndTimeStamp from that entry's endTimestamp, the last type 2
                        // entry winning. For entries [type 1, type 2 with endTimestamp "500"] the
                        // result is cpps true, vip true, stamp "500"; with no entries both stay
                        // false and the stamp stays empty.
                        boolean cpps = false;
                        boolean vip = false;
                        String cppsEndTimeStamp = "";
                        if (result != null && result.bookTypes.size() > 0) {
                            for (int i = 0; i < result.bookTypes.size(); i++) {
                                if (result.bookTypes.get(i).bookType == 1) {
                                    cpps = true;
                                } else if (result.bookTypes.get(i).bookType == 2) {
                                    vip = true;
                                    cppsEndTimeStamp = result.bookTypes.get(i).endTimestamp;
                                }
                            }
                        }
                        // The value stored per book decides isRefreshChapter. With nothing stored,
                        // the current time is saved and a refresh is requested. Otherwise a
                        // refresh happens only when the server's chapterUpdateTimestamp is present
                        // and larger than the stored value, which it then replaces. Stored 1000
                        // and server 1500 saves 1500 and refreshes; the next call with 1500 does
                        // not. Since the first visit stores the local clock, a server stamp below
                        // that value never triggers a refresh.
                        String chapter_refresh_timestamp = SPUtils.getString("refresh_chapter" + bookCode);
                        Long now_timestamp = System.currentTimeMillis();
                        boolean isRefreshChapter = false;
                        if (TextUtils.isEmpty(chapter_refresh_timestamp)) {
                            SPUtils.putString("refresh_chapter" + bookCode, String.valueOf(now_timestamp));
                            isRefreshChapter = true;
                        } else if (!TextUtils.isEmpty(result.chapterUpdateTimestamp) && Long.parseLong(chapter_refresh_timestamp) < Long.parseLong(result.chapterUpdateTimestamp)) {
                            SPUtils.putString("refresh_chapter" + bookCode, result.chapterUpdateTimestamp);
                            isRefreshChapter = true;
                        }
                        // The first argument, which the view names offline, is true exactly when
                        // getBookStatus() returns 0.
                        getView().showBookType(result.getBookStatus() == 0,cpps, vip, cppsEndTimeStamp, isRefreshChapter);
                    }

                    @Override
                    protected boolean onFail(int code, String errorMsg) {
                        // On failure the view is still called, with every flag false and an empty
                        // end stamp, so showBookType runs for both outcomes of this request.
                        getView().showBookType(false,false, false, "", false);
                        return false;
                    }
                });
    }

    /**
     * Reports a daily task status and type to the server. On success the same type is passed to
     * TaskUtils.updateTaskStatus, and the returned account data is otherwise unused.
     */
    public void goReportTask(int status, int type) {
        RxHttp.post("api-mobile/user/daily/task/reward")
                .addParams("status", String.valueOf(status))
                .addParams("type", String.valueOf(type))
                .execute(getView().bindToLife(), UserAccountBean.class, new ConvertDataCallback<UserAccountBean>() {

                    @Override
                    protected void onSuccess(UserAccountBean result) {
                        TaskUtils.getInstance().updateTaskStatus(type);
                    }

                    @Override
                    protected boolean onFail(int code, String errorMsg) {
                        // Returns true, as getAuthorModuleInfo does, while the other handlers here
                        // return false; the flag's effect belongs to ConvertDataCallback.
                        return true;
                    }
                });
    }

    public void getAuthorModuleInfo(String bookId, String authorUserId) {
        RxHttp.post("api-mobile/author/bookRecommend")
                .addParams("bookId", bookId)
                .addParams("authorUserId", authorUserId)
                .execute(getView().bindToLife(), AuthorModuleBean.class, new ConvertDataCallback<AuthorModuleBean>() {

                    @Override
                    protected void onSuccess(AuthorModuleBean result) {
                        getView().showAuthorInfo(result);
                    }

                    @Override
                    protected boolean onFail(int code, String errorMsg) {
                        // On failure the view receives null, so showAuthorInfo has to accept null
                        // as the no-data case.
                        getView().showAuthorInfo(null);
                        return true;
                    }
                });
    }
}
