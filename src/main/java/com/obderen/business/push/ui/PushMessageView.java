/*
 * Callbacks through which the presenter returns results; the id and position arguments echo those
 * passed to its request.
 */
package com.obderen.business.push.ui;

import com.obderen.component.base.mvp.BaseView;

import java.util.ArrayList;

public interface PushMessageView extends BaseView {
    void showPushMessageList(ArrayList<UIPushMessage> pushMessageList);

    void showReadAll();

    void showReadMessage(String messageRecordId, int position);

    void showRemoveMessage(String messageRecordId, int position);
}
