/*
 * Sends the message-list, read-all, read-one and delete requests as POSTs and forwards each
 * success to the attached view. Every request is tied to the view's lifecycle through bindToLife,
 * and each callback checks that the view is still attached before calling it. The record id and
 * position are captured by the callbacks and passed back unchanged, so the view updates the row it
 * asked about.
 */
package com.obderen.business.push.ui;

import com.obderen.component.base.mvp.BasePresenter;
import com.obderen.component.common.rxhttp.RxHttp;
import com.obderen.component.common.rxhttp.callback.ConvertArrayCallback;
import com.obderen.component.common.rxhttp.callback.ConvertDataCallback;

import java.util.ArrayList;

public class PushMessagePresenter extends BasePresenter<PushMessageView> {

    public void pushMessageList(int pageNumber, int pageSize) {
        // Page number and size go as string params page and limit; the response is parsed into a
        // list of UIPushMessage.
        RxHttp.post("api-mobile/message/messageList")
                .addParams("page", String.valueOf(pageNumber))
                .addParams("limit", String.valueOf(pageSize))
                .executeArray(getView().bindToLife(), UIPushMessage.class, new ConvertArrayCallback<UIPushMessage>() {
                    @Override
                    public void onSuccess(ArrayList<UIPushMessage> pushMessageList) {
                        if (getView() != null) {
                            getView().showPushMessageList(pushMessageList);
                        }
                    }

                    @Override
                    protected boolean onFail(int errorCode, String errorMsg) {
                        // Failures are passed on with index 0; the result is the view's answer, or
                        // false once the view has detached.
                        return getView() != null && getView().showRequestFail(0, errorCode, errorMsg);
                    }
                });
    }

    public void readAllMessage() {
        // Only success is handled here, so when this request fails the list stays as it was.
        RxHttp.post("api-mobile/message/readAll")
                .execute(getView().bindToLife(), Object.class, new ConvertDataCallback<Object>() {
                    @Override
                    public void onSuccess(Object object) {
                        if (getView() != null) {
                            getView().showReadAll();
                        }
                    }
                });
    }

    public void readMessage(String messageRecordId, int position) {
        // The server marks the record read by id; on success the view greys the row at the
        // captured position.
        RxHttp.post("api-mobile/message/read")
                .addParams("messageRecordId", messageRecordId)
                .execute(getView().bindToLife(), String.class, new ConvertDataCallback<String>() {
                    @Override
                    public void onSuccess(String object) {
                        if (getView() != null) {
                            getView().showReadMessage(messageRecordId, position);
                        }
                    }
                });
    }

    public void removeMessage(String messageRecordId, int position) {
        // The server deletes the record by id; on success the view removes the row at the captured
        // position.
        RxHttp.post("api-mobile/message/delete")
                .addParams("messageRecordId", messageRecordId)
                .execute(getView().bindToLife(), Object.class, new ConvertDataCallback<Object>() {
                    @Override
                    public void onSuccess(Object object) {
                        if (getView() != null) {
                            getView().showRemoveMessage(messageRecordId, position);
                        }
                    }
                });
    }
}
