/*
 * Shows the reading settings screen, where three switches mirror flags held by the SettingsManager
 * singleton. It follows the same sequence as the message settings screen: bind the layout, fill
 * the switches from the stored flags, then attach listeners that write each toggle back.
 */
package com.obderen.interestingbook.ui.set;

import android.databinding.DataBindingUtil;

import com.obderen.framework.BaseUI;
import com.obderen.interestingbook.R;
import com.obderen.interestingbook.databinding.ReadSettingBinding;
import com.obderen.interestingbook.manager.SettingsManager;

public class ReadSettingUI extends BaseUI {
    private ReadSettingBinding binding;

    @Override
    protected void initContentView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_read_setting);
    }

    @Override
    protected void initViews() {
        setupToolbar(binding.toolbar, true, R.string.reading_settings);
        // The switches are filled in a different order from the one bindListeners uses, but each
        // switch is paired with its own getter, so the order does not matter.
        binding.switchAutoBuy.setChecked(SettingsManager.getInstance().isAutoBuyEnabled());
        binding.switchVolumeKey.setChecked(SettingsManager.getInstance().isVolumeKeyPageEnabled());
        binding.switchKeepScreenOn.setChecked(SettingsManager.getInstance().isKeepScreenOnEnabled());
    }

    @Override
    protected void initData() {
        bindListeners();
    }

    @Override
    protected int getLayoutId() {
        return R.id.toolbar;
    }

    private void bindListeners() {
        // Every lambda ignores the switch argument and forwards only isChecked to the matching
        // setter.
        binding.switchAutoBuy.setOnCheckedChangeListener((switchButton, isChecked) -> SettingsManager.getInstance().setAutoBuyEnabled(isChecked));
        binding.switchKeepScreenOn.setOnCheckedChangeListener((switchButton, isChecked) -> SettingsManager.getInstance().setKeepScreenOnEnabled(isChecked));
        binding.switchVolumeKey.setOnCheckedChangeListener((switchButton, isChecked) -> SettingsManager.getInstance().setVolumeKeyPageEnabled(isChecked));
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
