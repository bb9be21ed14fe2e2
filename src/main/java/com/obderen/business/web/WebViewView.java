/*
 * Callbacks through which WebViewPresenter delivers the results of its payment, user info and task
 * report requests to the screen.
 */
package com.obderen.business.web;

import com.obderen.business.web.api.PayAliParameter;
import com.obderen.business.web.api.PayWeChatParameter;
import com.obderen.component.base.mvp.BaseView;
import com.obderen.component.common.api.bean.BaseUserData;

public interface WebViewView extends BaseView {

    void showWeChatPreCreate(PayWeChatParameter parameter);

    void showAliPreCreate(PayAliParameter parameter);

    void showUserInfo(BaseUserData payUserResultData);

    void showUserHasWatchVideo(int type);

}
