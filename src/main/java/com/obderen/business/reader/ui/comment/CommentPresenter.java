/*
 * Sends comment requests to the server and passes each parsed response to the attached
 * CommentView. Three operations each build one POST: listing comments for a book or chapter by
 * page, adding a comment, and setting or clearing a thumb on a comment. Each request is built
 * using getView(), so a view must be attached when any of these methods is called. Callbacks check
 * again for a view, because it may detach before the response arrives.
 */
package com.obderen.business.reader.ui.comment;

import androidx.annotation.NonNull;

import com.obderen.component.base.mvp.BasePresenter;
import com.obderen.component.base.utils.ToastUtils;
import com.obderen.component.common.dialog.UILoadingDialog;
import com.obderen.component.common.rxhttp.RxHttp;
import com.obderen.component.common.rxhttp.callback.ConvertArrayCallback;
import com.obderen.component.common.rxhttp.callback.ConvertDataCallback;

import java.util.ArrayList;

public class CommentPresenter extends BasePresenter<CommentView> {

    /**
     * Page and limit are sent as their decimal strings; for example, page 2 and limit 20 become
     * "2" and "20".
     */
    public void getCommentList(String bookCode, String chapterCode, int page, int limit) {
        RxHttp.post("api-mobile/bookComment/list")
                .addParams("bookId", bookCode)
                .addParamsNullable("chapterId", chapterCode)
                .addParams("page", String.valueOf(page))
                .addParams("limit", String.valueOf(limit))
                .executeArray(getView().bindToLife(), CommentData.class, new ConvertArrayCallback<CommentData>() {
                    @Override
                    public void onSuccess(@NonNull ArrayList<CommentData> list) {
                        // Without this check, a response that arrives after the view detaches
                        // would throw a NullPointerException.
                        if (list != null && getView() != null) {
                            getView().showCommentList(list);
                        }
                    }

                    @Override
                    protected boolean onFail(int code, String response) throws Exception {
                        // Passes failure handling to the view with 0 as the first argument and
                        // returns the view's answer; it returns false when no view is attached.
                        return getView() != null && getView().showRequestFail(0, code, response);
                    }
                });
    }

    public void addBookComment(String bookCode, String chapterCode, String commentChapterContent, String content) {
        RxHttp.post("api-mobile/bookComment/add")
                .setLoadingDialog(UILoadingDialog.create(getContext(), "确认过眼神，是想要评论的人~"))
                .addParams("bookId", bookCode)
                .addParamsNullable("chapterId", chapterCode)
                .addParamsNullable("commentChapterContent", commentChapterContent)
                .addParams("content", content)
                .execute(getView().bindToLife(), Object.class, new ConvertDataCallback<Object>() {
                    @Override
                    protected void onSuccess(Object o) {
                        if (getView() != null) {
                            getView().showCommentResult();
                        }
                    }
                });
    }

    public void addCommentThumb(String commentId, boolean isThumb) {
        RxHttp.post("api-mobile/bookComment/thumb")
                .setLoadingDialog(UILoadingDialog.create(getContext(), "幸得青睐~"))
                .addParams("commentId", commentId)
                .addParams("isThumb", isThumb ? "1" : "0")
                .execute(getView().bindToLife(), String.class, new ConvertDataCallback<String>() {
                    @Override
                    public void onSuccess(@NonNull String s) {
                        if (getView() != null) {
                            // The same isThumb flag picks the toast text and goes to the view, so
                            // the shown state matches what was sent.
                            ToastUtils.showToast(getContext(), isThumb ? "点赞成功" : "取消点赞");
                            getView().showCommentThumb(commentId, isThumb);
                        }
                    }
                });
    }
}
