/*
 * Sends four independent POST requests through RxHttp: end-of-book recommendations, a book's
 * chapter list, its first chapter's content, and adding a book to the shelf. Each request is tied
 * to the view's lifecycle through bindToLife. On success each passes its parsed result to one
 * matching ReadCompleteView callback. The methods need no call order; the user's read type is read
 * fresh from UserClient on each call that sends it.
 */
package com.obderen.business.reader.ui.complete;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.obderen.component.base.mvp.BasePresenter;
import com.obderen.component.common.api.UserClient;
import com.obderen.component.common.api.bean.BookBaseBean;
import com.obderen.component.common.base.TxtBookChapterData;
import com.obderen.component.common.base.TxtChapter;
import com.obderen.component.common.rxhttp.RxHttp;
import com.obderen.component.common.rxhttp.callback.ConvertArrayCallback;
import com.obderen.component.common.rxhttp.callback.ConvertDataCallback;

import java.util.ArrayList;

public class ReadCompletePresenter extends BasePresenter<ReadCompleteView> {

    //获取推荐
    public void bookEndRecommend() {

        // The read type is sent as its decimal string. This request does not override onFail, so
        // failures go to ConvertArrayCallback's default handling.
        RxHttp.post("api-mobile/book/endRecommend")
                .addParams("readTasteType", String.valueOf(UserClient.getInstance().getReadType()))
                .executeArray(getView().bindToLife(), BookBaseBean.class, new ConvertArrayCallback<BookBaseBean>() {
                    @Override
                    public void onSuccess(@NonNull ArrayList<BookBaseBean> bookBaseBeans) {
                        getView().showRecommend(bookBaseBeans);
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void chapterList(String bookCode) {
        // Only this request sets version "2.0". It sends both bookCode and the read type, and the
        // response array is parsed into TxtChapter items.
        RxHttp.post("api-mobile/book/chapterList")
                .setVersion("2.0")
                .addParams("bookCode", bookCode)
                .addParams("readTasteType", String.valueOf(UserClient.getInstance().getReadType()))
                .executeArray(getView().bindToLife(), TxtChapter.class, new ConvertArrayCallback<TxtChapter>() {
                    @Override
                    public void onSuccess(@NonNull ArrayList<TxtChapter> data) {
                        getView().showChapterList(data);
                    }

                    @Override
                    protected boolean onFail(int code, String message) {
                        return false;
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void bookFirstChapterContent(String bookCode) {
        RxHttp.post("api-mobile/book/firstChapterContent")
                .addParams("bookCode", bookCode)
                .execute(getView().bindToLife(), TxtBookChapterData.class, new ConvertDataCallback<TxtBookChapterData>() {
                    @Override
                    public void onSuccess(@NonNull TxtBookChapterData data) {
                        getView().showBookFirstChapterContent(data);
                    }

                    @Override
                    protected boolean onFail(int code, String message) {
                        return false;
                    }
                });
    }

    //添加书籍到书架
    @SuppressLint("CheckResult")
    public void addBookToBookshelf(String code) {
        RxHttp.post("api-mobile/bookshelf/addBook")
                .addParams("bookCode", code)
                .execute(getView().bindToLife(), Object.class, new ConvertDataCallback<Object>() {
                    @Override
                    public void onSuccess(@NonNull Object data) {
                        getView().showAddShelfSuccess();
                    }

                    @Override
                    protected boolean onFail(int code, String message) {
                        return false;
                    }
                });
    }
}
