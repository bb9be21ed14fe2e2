/*
 * Reading-preference screen. Two choices are saved through the presenter as taste 0 or 1, and a
 * skip control calls the presenter's skip. showReadTasteSaved then closes the screen, first
 * opening the main screen unless the intent's PAGE_FROM extra is "fromRecommend".
 */
package com.obderen.business.launcher.ui.guide;

import android.text.TextUtils;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obderen.business.launcher.R;
import com.obderen.business.launcher.databinding.ActivityGuideBinding;
import com.obderen.component.base.mvp.factory.CreatePresenter;
import com.obderen.component.common.base.BaseActivity;
import com.obderen.component.common.router.RouteClient;
import com.obderen.component.common.router.RouteConstant;

/**
 * 选择阅读偏好：启动时进入主页，从"我的"进入时返回
 */
@CreatePresenter(GuidePresenter.class)
@Route(path = RouteConstant.LAUNCHER_GUIDE_ACTIVITY)
public class GuideActivity extends BaseActivity<GuidePresenter> implements GuideView {

    private ActivityGuideBinding mBinding;
    private String mPageFrom;

    @Override
    protected void setContentView() {
        // Sets mBinding, which initData reads, so this step must come first.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_guide);
    }

    @Override
    protected int toolbar() {
        return R.id.toolbar;
    }

    @Override
    protected void initData() {
        mPageFrom = getIntent().getStringExtra(RouteConstant.PAGE_FROM);
        // The toolbar gets the back-navigation mode only when the page was opened with
        // "fromRecommend".
        initToolBar(mBinding.toolbar, isFromMine(), "");
        mBinding.firstChoice.setOnClickListener(v -> {
            // Both buttons are checked and unchecked by hand so that only one stays selected.
            mBinding.firstChoice.setChecked(true);
            mBinding.secondChoice.setChecked(false);
            getPresenter().saveReadTaste(0);
        });
        mBinding.secondChoice.setOnClickListener(v -> {
            mBinding.secondChoice.setChecked(true);
            mBinding.firstChoice.setChecked(false);
            getPresenter().saveReadTaste(1);
        });
        mBinding.skipChoice.setOnClickListener(v -> getPresenter().skip());
    }

    private boolean isFromMine() {
        // TextUtils.equals accepts null, so a missing extra simply yields false.
        return TextUtils.equals(mPageFrom, "fromRecommend");
    }

    @Override
    public void showReadTasteSaved() {
        // When PAGE_FROM is anything other than "fromRecommend", or absent, the main screen opens
        // before this one finishes.
        if (!isFromMine()) {
            RouteClient.getInstance().gotoMainActivity(this);
        }
        finish();
    }
}
