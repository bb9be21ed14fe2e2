/*
 * Callbacks the profile presenter reports results through; the bind callbacks default to no-ops,
 * so EditProfileActivity implements only showUserProfileEdited.
 */
package com.obderen.business.profile.ui.profile;

import com.obderen.component.base.mvp.BaseView;

public interface UserProfileView extends BaseView {

    /**
     * 修改用户资料成功，服务器返回会修改的参数 如昵称等
     * @param code
     * @param result
     */
    void showUserProfileEdited(int code, String result);


    /**
     * 绑定第三方账号成功
     */
    default void showBindResult() {
    }

    /**
     * 绑定第三方账号失败
     */
    default void showBindError() {
    }

}
