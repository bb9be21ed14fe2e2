/*
 * Shows the message-notification settings screen, where each of five switches mirrors one flag
 * held by the SettingsManager singleton. The binding is created first, the switches are then set
 * from the stored flags, and listeners are attached in a separate step. From then on, every toggle
 * writes its new state straight back to SettingsManager.
 */
package com.obderen.interestingbook.ui.set;

import android.databinding.DataBindingUtil;

import com.obderen.framework.BaseUI;
import com.obderen.interestingbook.R;
import com.obderen.interestingbook.databinding.MessageSettingBinding;
import com.obderen.interestingbook.manager.SettingsManager;

public class MessageSettingUI extends BaseUI {
    /**
     * Assigned in initContentView; the other methods reach every view through it, so it must be
     * set before they run.
     */
    private MessageSettingBinding binding;

    @Override
    protected void initContentView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_message_set);
    }

    @Override
    protected void initViews() {
        setupToolbar(binding.toolbar, true, R.string.message_notification);
        // Each switch gets its state from the matching SettingsManager getter. If bindListeners
        // has not run yet, these setChecked calls only display the stored values and invoke no
        // setter.
        binding.switchUpdateReminder.setChecked(SettingsManager.getInstance().isUpdateReminderEnabled());
        binding.switchActivityMessage.setChecked(SettingsManager.getInstance().isActivityMessageEnabled());
        binding.switchPush.setChecked(SettingsManager.getInstance().isPushEnabled());
        binding.switchCommentReply.setChecked(SettingsManager.getInstance().isCommentReplyEnabled());
        binding.switchSystemMessage.setChecked(SettingsManager.getInstance().isSystemMessageEnabled());
    }

    @Override
    protected void initData() {
        bindListeners();
    }

    @Override
    protected int getLayoutId() {
        return R.id.toolbar;
    }

    /**
     * Each listener passes the switch's new checked state to the setter for the same flag, so a
     * toggle is saved at once with no confirm step.
     */
    private void bindListeners() {
        binding.switchPush.setOnCheckedChangeListener((switchButton, isChecked) -> SettingsManager.getInstance().setPushEnabled(isChecked));
        binding.switchSystemMessage.setOnCheckedChangeListener((switchButton, isChecked) -> SettingsManager.getInstance().setSystemMessageEnabled(isChecked));
        binding.switchUpdateReminder.setOnCheckedChangeListener((switchButton, isChecked) -> SettingsManager.getInstance().setUpdateReminderEnabled(isChecked));
        binding.switchCommentReply.setOnCheckedChangeListener((switchButton, isChecked) -> SettingsManager.getInstance().setCommentReplyEnabled(isChecked));
        binding.switchActivityMessage.setOnCheckedChangeListener((switchButton, isChecked) -> SettingsManager.getInstance().setActivityMessageEnabled(isChecked));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
