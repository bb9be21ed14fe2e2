/*
 * Loads an author's profile and paged book list, and follows or unfollows that author, passing
 * each result to the attached BookAuthorView. Every request is tied to the view's lifecycle
 * through bindToLife, and each success handler checks that the view is still attached before using
 * it. Failures go to showRequestFail with a fixed tag (0 for the profile, 1 for the books, 2 for
 * the follow change), so the view can tell which request failed. When no view is attached, onFail
 * returns false.
 */
package com.obderen.business.reader.ui.author;

import androidx.annotation.NonNull;

import com.obderen.component.base.mvp.BasePresenter;
import com.obderen.component.base.utils.ToastUtils;
import com.obderen.component.common.api.bean.BookAuthorData;
import com.obderen.component.common.dialog.UILoadingDialog;
import com.obderen.component.common.rxhttp.RxHttp;
import com.obderen.component.common.rxhttp.callback.ConvertArrayCallback;
import com.obderen.component.common.rxhttp.callback.ConvertDataCallback;
import com.obderen.component.common.rxhttp.request.PostRequest;

import java.util.ArrayList;

public class BookAuthorPresenter extends BasePresenter<BookAuthorView> {

    public void getAuthorData(String authorUserId) {
        PostRequest request = RxHttp.post("api-mobile/author/info")
            .addParams("authorUserId", authorUserId);
        request.execute(getView().bindToLife(), BookAuthorData.class, new ConvertDataCallback<BookAuthorData>() {
            @Override
            protected void onSuccess(BookAuthorData entity) {
                if (getView() != null) {
                    getView().showAuthorData(entity);
                }
            }

            @Override
            protected boolean onFail(int errorCode, String error) throws Exception {
                return getView() != null && getView().showRequestFail(0, errorCode, error);
            }
        });
    }

    /**
     * page and limit are sent as decimal strings, so page 2 and limit 20 go out as "2" and "20".
     */
    public void getAuthorBooks(String authorUserId, int page, int limit) {
        PostRequest request = RxHttp.post("api-mobile/author/bookList")
            .addParams("authorUserId", authorUserId)
            .addParams("page", String.valueOf(page))
            .addParams("limit", String.valueOf(limit));
        request.executeArray(getView().bindToLife(), AuthorBooksData.class, new ConvertArrayCallback<AuthorBooksData>() {

            @Override
            public void onSuccess(@NonNull ArrayList<AuthorBooksData> data) {
                if (getView() != null) {
                    getView().showAuthorBooks(data);
                }
            }

            @Override
            protected boolean onFail(int errorCode, String error) throws Exception {
                return getView() != null && getView().showRequestFail(1, errorCode, error);
            }
        });
    }

    /**
     * isFollowed is the state being requested: true sends followStatus "1" and false sends "0". A
     * loading dialog is attached to the request.
     */
    public void changeFollowed(String followedUserId, boolean isFollowed) {
        PostRequest request = RxHttp.post("api-mobile/user/follow")
            .setLoadingDialog(UILoadingDialog.create(getContext(), ""))
            .addParams("followedUserId", followedUserId)
            .addParams("followStatus", isFollowed ? "1" : "0");
        request.execute(getView().bindToLife(), String.class, new ConvertDataCallback<String>() {
            @Override
            public void onSuccess(@NonNull String data) {
                if (getView() != null) {
                    // The toast confirms a follow or an unfollow to match isFollowed, and then the
                    // view is given the new state.
                    ToastUtils.showToast(BookAuthorPresenter.this.getContext(), isFollowed ? "关注成功" : "取消关注成功");
                    getView().showAuthorFollowed(isFollowed);
                }
            }

            @Override
            protected boolean onFail(int errorCode, String error) throws Exception {
                return getView() != null && getView().showRequestFail(2, errorCode, error);
            }
        });
    }
}
