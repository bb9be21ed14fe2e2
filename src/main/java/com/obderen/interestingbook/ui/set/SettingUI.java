/*
 * Runs the settings screen. It shows the current cache size, wires each row to an action (logout,
 * cache clearing, navigation to other screens or a toast) and handles the presenter's logout
 * result. The binding is created in initContentView and read by every other method here, so it has
 * to exist before they run. The presenter is attached in initViews and detached in onDestroy.
 */
package com.obderen.interestingbook.ui.set;

import android.databinding.DataBindingUtil;

import com.obderen.framework.BaseUI;
import com.obderen.framework.base.BaseBean;
import com.obderen.framework.login.UserLogin;
import com.obderen.framework.rxbus.RxBus;
import com.obderen.framework.toast.ToastBuilder;
import com.obderen.interestingbook.R;
import com.obderen.interestingbook.bean.SerializableMap;
import com.obderen.interestingbook.config.AppConfig;
import com.obderen.interestingbook.databinding.SettingBinding;
import com.obderen.interestingbook.navigation.BookNavigator;
import com.obderen.interestingbook.utils.FileSizeUtil;
import com.tencent.sonic.sdk.SonicEngine;

public class SettingUI extends BaseUI implements SettingContract.View {

    private SettingBinding binding;
    private SettingPresenter presenter;

    @Override
    protected void initData() {
        try {
            // The total cache size from FileSizeUtil is formatted into the cache string resource.
            // Any exception is only printed, so the label keeps whatever text it had before.
            binding.tvCache.setText(String.format(getString(R.string.cache),
                    FileSizeUtil.getTotalCacheSize(getCurrentActivity())));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initViews() {
        // The presenter is created and attached here, and its results come back through
        // onLogoutResult.
        presenter = new SettingPresenter(getCurrentActivity());
        presenter.attachView(this);

        setupToolbar(binding.toolbar, true, R.string.setting);
        bindListeners();
    }

    @Override
    protected int getLayoutId() {
        return R.id.toolbar;
    }

    @Override
    protected void initContentView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting);
    }

    private void bindListeners() {
        //登出
        binding.btnLogout.setOnClickListener(view -> presenter.logout());

        // Clearing wipes the app caches through FileSizeUtil and also the Sonic engine's web
        // cache. The label is then reset by formatting "KB" into the string rather than measuring
        // the size again.
        binding.itemClearCache.setOnClickListener(v -> {
            FileSizeUtil.clearAllCache(getCurrentActivity());
            SonicEngine.getInstance().cleanCache();
            new ToastBuilder(this)
                    .setTitle("清理缓存成功")
                    .show();
            binding.tvCache.setText(String.format(getString(R.string.cache), "KB"));
        });

        binding.itemChangePassword.setOnClickListener(v -> BookNavigator.getInstance().toChangePassword(getCurrentActivity()));

        binding.itemFeedback.setOnClickListener(v -> BookNavigator.getInstance().toFeedback(getCurrentActivity()));

        binding.itemReadSetting.setOnClickListener(v -> BookNavigator.getInstance().toReadSetting(getCurrentActivity()));

        binding.itemMessageSetting.setOnClickListener(v -> BookNavigator.getInstance().toMessageSetting(getCurrentActivity()));

        /**关于我们*/
        binding.itemAboutUs.setOnClickListener(v -> BookNavigator.getInstance().toWebView(getCurrentActivity(), AppConfig.getAboutUsUrl(), new SerializableMap(), getString(R.string.about_us)));

        binding.itemComingSoon.setOnClickListener(v -> new ToastBuilder(getCurrentActivity())
                .setTitle("正在赶来的路上~~")
                .show());

        binding.itemThanks.setOnClickListener(v -> new ToastBuilder(getCurrentActivity()).setTitle("谢谢").show());
    }

    @Override
    public void onLogoutResult(BaseBean baseBean) {
        // Status 200 is treated as success. The code posts "LOGIN_OUT" on RxBus for other
        // subscribers, removes the stored user login and closes the screen. Any other status shows
        // the server's message in a toast and leaves the user logged in.
        if (baseBean.status == 200) {
            RxBus.getDefault().post("LOGIN_OUT", "");
            UserLogin.removeUserLogin();
            finish();
        } else {
            new ToastBuilder(getCurrentActivity()).setTitle(baseBean.message).show();
        }
    }

    /**
     * The contract's progress and loading callbacks do nothing on this screen.
     */
    @Override
    public void showProgress() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is null if the activity is destroyed before initViews ran, so it is
        // detached only when it exists.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
