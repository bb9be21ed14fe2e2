/*
 * Runs the settings screen: it shows the cache size, opens the about screen or the store page,
 * clears the cache after a confirm dialog, and starts logout through SettingPresenter. The
 * presenter reports back through showLogoutData on success and showRequestFail on error, and these
 * two callbacks bracket the time the logout button stays disabled.
 */
package com.obderen.business.profile.ui.setting;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obderen.business.profile.R;
import com.obderen.business.profile.databinding.ActivitySettingBinding;
import com.obderen.business.profile.utils.ScoreUtils;
import com.obderen.component.base.mvp.factory.CreatePresenter;
import com.obderen.component.base.utils.ToastUtils;
import com.obderen.component.common.api.UserClient;
import com.obderen.component.common.base.BaseActivity;
import com.obderen.component.common.router.RouteClient;
import com.obderen.component.common.rxbus.RxEvent;
import com.obderen.component.common.utils.FileSizeUtil;
import com.obderen.component.common.utils.TaskUtils;
import com.obderen.component.ui.UIDialog;

import org.greenrobot.eventbus.EventBus;

@CreatePresenter(SettingPresenter.class)
@Route(path = "/profile/setting")
public class SettingActivity extends BaseActivity<SettingPresenter> implements SettingView {

    private ActivitySettingBinding mBinding;

    @Override
    protected void setContentView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_setting);
    }

    @Override
    protected int toolbar() {
        return R.id.toolbar;
    }

    @Override
    protected void initData() {
        initToolBar(mBinding.toolbar, true, "设置");
        // The logout entry is hidden for users who are not logged in.
        mBinding.tvLogout.setVisibility(UserClient.getInstance().isLogin() ? View.VISIBLE : View.GONE);
        // If measuring the cache throws, the label keeps its layout text and the screen still
        // opens.
        try {
            String cacheSize = FileSizeUtil.getTotalCacheSize(this);
            mBinding.tvClearCache.setText(String.format("当前缓存：%s", cacheSize));
        } catch (Exception e) {
            e.printStackTrace();
        }
        mBinding.llAboutUs.setOnClickListener(view -> {
            RouteClient.getInstance().gotoAboutUs(this);
        });
        mBinding.llClearCache.setOnClickListener(view -> {
            clearAppCache();
        });
        mBinding.llGoodReplay.setOnClickListener(view -> {
            ScoreUtils.goToMarket(this, getPackageName());
        });
        mBinding.tvLogout.setOnClickListener(view -> {
            // Disabling the button before the request stops repeated taps from sending several
            // logout calls; it is enabled again only in showRequestFail.
            mBinding.tvLogout.setEnabled(false);
            getPresenter().logout();
        });
    }

    private void clearAppCache() {
        new UIDialog.Builder(this)
                .setContent("确定要清除缓存吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确认", (dialog, which) -> {
                    dialog.dismiss();
                    FileSizeUtil.clearAllCache(this);
                    // The label is set to 0K directly rather than measured again after clearing.
                    mBinding.tvClearCache.setText("当前缓存：0K");
                    ToastUtils.showToast(getContext(), "清理缓存成功");
                })
                .show();
    }

    @Override
    public void showLogoutData(LogoutData data) {
        // A null result does nothing, so the button stays disabled and the screen stays open.
        if (data != null) {
            ToastUtils.showToast(this, "退出登录成功");
            // Other EventBus subscribers get event code 219 before daily tasks are reset and the
            // screen closes.
            EventBus.getDefault().post(new RxEvent(219, ""));
            TaskUtils.initEveryDayTask();
            finish();
        }
    }

    @Override
    public boolean showRequestFail(int code, int errorType, String errorMsg) {
        // Re-enables the logout button so the user can try again.
        mBinding.tvLogout.setEnabled(true);
        return false;
    }
}
