/*
 * Screen registered at router path "/ad/video" with AdVideoPresenter as its presenter; its content
 * and data hooks are empty, and its toolbar hook returns 0.
 */
package com.obderen.business.profile.ui.ad;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obderen.component.base.mvp.factory.CreatePresenter;
import com.obderen.component.common.base.BaseActivity;

@CreatePresenter(AdVideoPresenter.class)
@Route(path = "/ad/video")
public class AdVideoActivity extends BaseActivity<AdVideoPresenter> implements AdVideoView {
    @Override
    protected void setContentView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int toolbar() {
        return 0;
    }
}
