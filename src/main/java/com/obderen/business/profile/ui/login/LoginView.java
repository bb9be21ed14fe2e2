/*
 * Callbacks that LoginPresenter uses to report login, code-sending and binding results to either
 * login screen.
 */
package com.obderen.business.profile.ui.login;

import com.obderen.component.base.mvp.BaseView;
import com.obderen.component.common.api.bean.BaseUserData;

public interface LoginView extends BaseView {
    void showUserLogin(BaseUserData data);
    void showGetCode();

    void showBindResult(String registerNo);

    default void showBindError(){

    }
}
