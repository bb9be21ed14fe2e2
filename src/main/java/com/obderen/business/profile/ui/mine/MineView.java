package com.obderen.business.profile.ui.mine;

import com.obderen.component.base.mvp.BaseView;
import com.obderen.component.common.api.bean.UserAccountBean;

public interface MineView extends BaseView {

    void showUserAccount(UserAccountBean bean);

    void showUnreadMessage(boolean unread);
}
