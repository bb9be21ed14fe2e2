/*
 * Sends a chapter error report as a POST with four parameters and tells the view only when the
 * request succeeds.
 */
package com.obderen.business.reader.ui.report;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.obderen.component.base.mvp.BasePresenter;
import com.obderen.component.common.rxhttp.RxHttp;
import com.obderen.component.common.rxhttp.callback.ConvertDataCallback;
import com.obderen.component.common.rxhttp.request.PostRequest;

public class ReportPresenter extends BasePresenter<ReportView> {

    /**
     * Posts bookId, chapterId, the comma-joined error types and the description to the feedback
     * endpoint, passing the view's bindToLife() into execute; on success the view shows its
     * confirmation and closes.
     */
    @SuppressLint("CheckResult")
    public void bookFeedback(String bookId, String chapterId, String errorContent, String content) {
        ((PostRequest) RxHttp.post("api-mobile/book/feedback")
                .addParams("bookId", bookId)
                .addParams("chapterId", chapterId)
                .addParams("errorContent", errorContent)
                .addParams("content", content))
                .execute(getView().bindToLife(), Object.class, new ConvertDataCallback<Object>() {
                    @Override
                    public void onSuccess(@NonNull Object data) {
                        getView().showFeedback();
                    }

                    @Override
                    protected boolean onFail(int errCode, String errMsg) {
                        // No view method is called on failure, so the report screen stays open
                        // with its input intact.
                        return false;
                    }
                });
    }
}
