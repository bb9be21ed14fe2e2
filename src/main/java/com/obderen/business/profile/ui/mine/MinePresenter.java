package com.obderen.business.profile.ui.mine;

import android.annotation.SuppressLint;

import com.obderen.component.base.mvp.BasePresenter;
import com.obderen.component.common.api.UserClient;
import com.obderen.component.common.api.bean.UserAccountBean;
import com.obderen.component.common.rxhttp.RxHttp;
import com.obderen.component.common.rxhttp.callback.ConvertDataCallback;

public class MinePresenter extends BasePresenter<MineView> {

    private int unreadStatus = -1;

    @SuppressLint("CheckResult")
    public void getUserAccount() {
        RxHttp.post("api-mobile/user/userAccount")
                .execute(getView().bindToLife(), UserAccountBean.class, new ConvertDataCallback<UserAccountBean>() {
                    @Override
                    protected boolean onFail(int code, String error) {
                        return true;
                    }
                    @Override
                    public void onSuccess(UserAccountBean bean) {
                        UserClient.getInstance().updateAccountData(bean);
                        getView().showUserAccount(bean);
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void getUnreadMessage() {
        if (unreadStatus == 1) return;
        RxHttp.post("api-mobile/message/messageInfo")
                .execute(getView().bindToLife(), UnreadMsg.class, new ConvertDataCallback<UnreadMsg>() {
                    @Override
                    protected boolean onFail(int code, String error) {
                        return true;
                    }
                    @Override
                    public void onSuccess(UnreadMsg data) {
                        setUnreadStatus(data.unreadStatus);
                        if (getView() != null)
                            getView().showUnreadMessage(data != null && data.unreadStatus == 1);
                    }
                });
    }

    public void setUnreadStatus(int unreadStatus) {
        this.unreadStatus = unreadStatus;
    }
}
