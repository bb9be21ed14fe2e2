/*
 * Declares the link between LoginP and its screens: a generic Presenter extending BasePresenter,
 * and View callbacks for send-code, login and phone-binding results, re-enabling the send button
 * and clearing loading.
 */
package com.obderen.login;

import com.obderen.framework.base.BaseBean;
import com.obderen.framework.base.BaseContract;
import com.obderen.framework.login.UserLogin;

public class LoginContract {
    interface Presenter<T> extends BaseContract.BasePresenter<T> { }
    public interface View extends BaseContract.BaseView {
        void onSendCodeResult(BaseBean baseBean);
        void enableSendButton();
        void onLoginResult(UserLogin userLogin);
        void onBindPhoneResult(BaseBean baseBean);
        void hideLoading();
    }
}
