package com.obderen.business.profile.ui.ad;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obderen.business.profile.R;
import com.obderen.component.base.mvp.factory.CreatePresenter;
import com.obderen.component.common.base.BaseActivity;

@CreatePresenter(AdVideoPresenter.class)
@Route(path = "/ad/video")
public class AdVideoActivity extends BaseActivity<AdVideoPresenter> implements AdVideoView {
    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_ad_video);
    }

    @Override
    protected void initData() {
        // 广告视频没有接入广告 SDK：打开即算看完，上报看视频任务
        findViewById(R.id.close_ad_video).setOnClickListener(v -> finish());
        getPresenter().reportTask();
    }

    @Override
    protected int toolbar() {
        return 0;
    }
}
