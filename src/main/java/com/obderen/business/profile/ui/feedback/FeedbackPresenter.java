/*
 * Sends feedback to the user feedback endpoint and reports success back to FeedbackView.
 */
package com.obderen.business.profile.ui.feedback;

import com.obderen.component.base.mvp.BasePresenter;
import com.obderen.component.common.dialog.UILoadingDialog;
import com.obderen.component.common.rxhttp.RxHttp;
import com.obderen.component.common.rxhttp.callback.ConvertDataCallback;
import com.obderen.component.common.rxhttp.request.PostRequest;

public class FeedbackPresenter extends BasePresenter<FeedbackView> {

    /**
     * Posts content and phone as form parameters while a loading dialog shows, and ties the
     * request to the view's lifecycle through bindToLife. Only success is handled here, and
     * showFeedback is skipped if the view has already gone.
     */
    public void feedback(final String content, final String mobile) {
        ((PostRequest) RxHttp.post("api-mobile/user/feedback")
                .setLoadingDialog(UILoadingDialog.create(getContext(), "正在提交..."))
                .addParams("content", content)
                .addParamsNullable("phone", mobile))
                .execute(getView().bindToLife(), String.class, new ConvertDataCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        if (getView() != null) {
                            getView().showFeedback();
                        }
                    }
                });
    }
}
