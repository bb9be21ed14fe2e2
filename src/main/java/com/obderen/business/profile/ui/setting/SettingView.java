/*
 * Callback the settings screen implements to receive a finished logout result.
 */
package com.obderen.business.profile.ui.setting;

import com.obderen.component.base.mvp.BaseView;

interface SettingView extends BaseView {

    /**
     * 退出登录返回
     */
     void showLogoutData(LogoutData data);
}
