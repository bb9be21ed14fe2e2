/*
 * Builds the about screen from three sources: app name, version and icon come from AppUtils;
 * support QQ and phone arrive asynchronously from UserConfigAgent; and each agreement link fetches
 * its URL only when tapped, then opens it through RouteClient. setContentView must run before
 * initData, because every view is reached through mBinding. A separate tap counter can rotate the
 * RxHttp base URL between two hosts.
 */
package com.obderen.business.profile.ui.setting;

import android.graphics.drawable.Drawable;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obderen.business.profile.R;
import com.obderen.business.profile.databinding.ActivityAboutUsBinding;
import com.obderen.component.base.utils.ToastUtils;
import com.obderen.component.common.api.UserConfigAgent;
import com.obderen.component.common.api.bean.UserConfigData;
import com.obderen.component.common.base.BaseActivity;
import com.obderen.component.common.router.RouteClient;
import com.obderen.component.common.rxhttp.RxHttp;
import com.obderen.component.common.utils.AppUtils;

@Route(path = "/profile/aboutUs")
public class AboutUsActivity extends BaseActivity {


    private ActivityAboutUsBinding mBinding;

    @Override
    protected void setContentView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_about_us);
    }

    @Override
    protected int toolbar() {
        return R.id.toolbar;
    }

    @Override
    protected void initData() {
        initToolBar(mBinding.toolbar, true, "关于我们");
        // Name and version are joined by one space, so an app named Foo at version 1.2 shows "Foo
        // 1.2".
        mBinding.tvAppInfo.setText(AppUtils.getInstance().getAppName(this) + " " + AppUtils.getInstance().getVersionName(this));
        mBinding.tvAboutProtocol.setText("《用户协议》");
        mBinding.tvAboutPrivacy.setText("《隐私政策》");
        Drawable drawable = AppUtils.getInstance().getAppIcon(this);
        // Without an icon the view keeps whatever image the layout sets.
        if (drawable != null) {
            mBinding.ivAppIcon.setImageDrawable(drawable);
        }
        mBinding.ivAppIcon.setOnClickListener(view -> {
        });
        UserConfigAgent.getInstance().getUserConfigData(new UserConfigAgent.ResultCallback<UserConfigData>() {
            @Override
            public void onSuccess(UserConfigData data) {
                // Each field is checked on its own, so a missing QQ still lets the phone line
                // update, and a null value leaves the layout text in place.
                if (data.getQq() != null)
                    mBinding.tvAboutQq.setText("客服QQ：" + data.getQq());
                if (data.getPhone() != null)
                    mBinding.tvAboutPhone.setText("客服电话：" + data.getPhone());
            }

            @Override
            public void onFail(int code, String msg) {
                // On failure both lines get fixed fallback text rather than staying blank.
                mBinding.tvAboutQq.setText("客服QQ：xxxxxxxxxx");
                mBinding.tvAboutPhone.setText("客服电话：xxxxxxxx");
            }
        });
        mBinding.tvAboutProtocol.setOnClickListener(view -> {
            // The URL is requested on each tap, and no failure override is given, so a failed
            // fetch opens nothing from this listener.
            UserConfigAgent.getInstance().getUserProtocolUrl(new UserConfigAgent.ResultCallback<String>() {
                @Override
                public void onSuccess(String url) {
                    RouteClient.getInstance().gotoWebUI(AboutUsActivity.this, "用户协议", url);
                }
            });
        });
        mBinding.tvAboutPrivacy.setOnClickListener(view -> {
            UserConfigAgent.getInstance().getUserPrivacyUrl(new UserConfigAgent.ResultCallback<String>() {
                @Override
                public void onSuccess(String url) {
                    RouteClient.getInstance().gotoWebUI(AboutUsActivity.this, "隐私协议", url);
                }
            });
        });
    }

    private int aboutUsCount;//关于我时点击次数
    private long lastTime;//第一次点击的时间
    private int index = 0;//第x个域名地址

    /**
     * Counts taps inside a ten-second window that starts at the first tap after the previous
     * window expired; that tap only resets the count to zero. With lastTime starting at 0, taps at
     * 0s through 5s give counts 0 to 5, so the sixth tap switches host, and each further tap in
     * the window switches again because the count is not reset.
     */
    private void aboutUs() {
        //10秒内连续点击5次
        if (System.currentTimeMillis() - lastTime > 1000 * 10) {
            lastTime = System.currentTimeMillis();
            aboutUsCount = 0;
            return;
        }
        aboutUsCount++;
        if (aboutUsCount >= 5) {
            switchBaseUrl();//5次后切换域名
        }
    }

    //切换域名
    private void switchBaseUrl() {
        String baseURL;
        // index++ alternates 0 and 1, so the two hosts take turns; default is reached only after
        // index overflows to a negative value, where the remainder is -1.
        switch ((index++) % 2) {
            case 0:
                ToastUtils.showToast(this, "当前切换到测试服域名");
                baseURL = "https://api.test.example";
                break;
            case 1:
                ToastUtils.showToast(this, "当前切换到被封域名，访问域名会失效，域名策略修正到正式域名");
                baseURL = "https://api.blocked.example";
                break;
            default:
                baseURL = "https://api.prod.example";
                break;
        }
        RxHttp.getInstance().setBaseUrl(baseURL);
    }
}
