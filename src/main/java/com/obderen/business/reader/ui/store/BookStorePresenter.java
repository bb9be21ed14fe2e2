/*
 * Issues the book store's network requests through RxHttp and hands each result to the attached
 * BookStoreView. The requests fetch the channel list, fetch a channel's content items, add a book
 * to the bookshelf and claim a daily task reward. Each method builds a POST request, adds form
 * parameters and executes it with getView().bindToLife() and a typed callback, so the view must be
 * attached when any method is called. Success callbacks forward parsed data to the view or to
 * TaskUtils. Failure callbacks either pass the code and message to showRequestFail or return a
 * fixed value without touching the view.
 */
package com.obderen.business.reader.ui.store;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.obderen.business.reader.ui.store.mvp.BookStoreChannelData;
import com.obderen.business.reader.ui.store.mvp.BookStoreView;
import com.obderen.business.reader.ui.store.widget.BookAddedView;
import com.obderen.component.base.mvp.BasePresenter;
import com.obderen.component.common.api.bean.UserAccountBean;
import com.obderen.component.common.rxhttp.RxHttp;
import com.obderen.component.common.rxhttp.callback.ConvertArrayCallback;
import com.obderen.component.common.rxhttp.callback.ConvertDataCallback;
import com.obderen.component.common.rxhttp.request.PostRequest;
import com.obderen.component.common.utils.TaskUtils;

import java.util.ArrayList;

public class BookStorePresenter extends BasePresenter<BookStoreView> {

    /**
     * The result of the execute chain is not kept, so the CheckResult lint warning is suppressed
     * here and on the other annotated methods.
     */
    @SuppressLint("CheckResult")
    public void getBookStoreChannel() {
        RxHttp.post("api-mobile/book/mainChannel")
                .setVersion("2.0")
                .executeArray(getView().bindToLife(), BookStoreChannelData.class, new ConvertArrayCallback<BookStoreChannelData>() {
                    @Override
                    public void onSuccess(@NonNull ArrayList<BookStoreChannelData> data) {
                        getView().showChannelList(data);
                    }

                    @Override
                    protected boolean onFail(int code, String message) {
                        // Returns false once the view has been detached; otherwise passes the code
                        // and message with a first argument of 0 and returns whatever the view
                        // answers.
                        return getView() != null && getView().showRequestFail(0, code, message);
                    }
                });
    }

    /**
     * This string-id overload always posts to channelContent and never calls setVersion, unlike
     * the int overload below.
     */
    public void getChannelContents(String channelId, int readTasteType) {
        RxHttp.post("api-mobile/book/channelContent")
                .addParams("bookChannelId", String.valueOf(channelId))
                .addParams("readTasteType", String.valueOf(readTasteType))
                .executeArray(getView().bindToLife(), BookStoreMultiItemEntity.class, new ConvertArrayCallback<BookStoreMultiItemEntity>() {
                    @Override
                    public void onSuccess(@NonNull ArrayList<BookStoreMultiItemEntity> data) {
                        getView().showContentList(data);
                    }

                    @Override
                    protected boolean onFail(int code, String message) {
                        return getView() != null && getView().showRequestFail(0, code, message);
                    }
                });
    }
    @SuppressLint("CheckResult")
    public void getChannelContents(int channelId, int readTasteType) {
        PostRequest request = null;
        // The free channel has its own endpoint with no version set, and every other id uses
        // channelContent at version 2.0. Both then get the same two parameters: for example,
        // FREE_CHANNEL_CODE with taste 1 posts bookChannelId and readTasteType=1 to
        // freeChannelContent.
        if (channelId == BookStoreChannelData.FREE_CHANNEL_CODE) {
            request = RxHttp.post("api-mobile/book/freeChannelContent");
        } else {
            request = RxHttp.post("api-mobile/book/channelContent")
                    .setVersion("2.0");
        }
        request.addParams("bookChannelId", String.valueOf(channelId))
                .addParams("readTasteType", String.valueOf(readTasteType))
                .executeArray(getView().bindToLife(), BookStoreMultiItemEntity.class, new ConvertArrayCallback<BookStoreMultiItemEntity>() {
                    @Override
                    public void onSuccess(@NonNull ArrayList<BookStoreMultiItemEntity> data) {
                        getView().showContentList(data);
                    }

                    @Override
                    protected boolean onFail(int code, String message) {
                        return getView() != null && getView().showRequestFail(0, code, message);
                    }
                });
    }


    @SuppressLint("CheckResult")
    public void addBookToBookshelf(final BookStoreBookData recommendBook, final BookAddedView bookAddedView) {
        RxHttp.post("api-mobile/bookshelf/addBook")
                .addParams("bookCode", recommendBook.bookCode)
                .execute(getView().bindToLife(), Object.class, new ConvertDataCallback<Object>() {
                    @Override
                    public void onSuccess(@NonNull Object data) {
                        getView().showAddShelfSuccess(recommendBook, bookAddedView);

                    }
                    @Override
                    protected boolean onFail(int code, String message) { return false; }
                });
    }

    public void goRecommendTask(int status,int taskType)  {
        RxHttp.post("api-mobile/user/daily/task/reward")
                .addParams("status",String.valueOf(status))
                .addParams("type",String.valueOf(taskType))
                .execute(getView().bindToLife(), UserAccountBean.class,new ConvertDataCallback<UserAccountBean>() {
                    @Override
                    protected void onSuccess(UserAccountBean bean) {
                        // The returned UserAccountBean is ignored and only the local status for
                        // taskType is updated; a failure returns true without informing the view.
                        TaskUtils.getInstance().updateTaskStatus(taskType);
                    }

                    @Override
                    protected boolean onFail(int code, String message) { return true; }
                });
    }
}
