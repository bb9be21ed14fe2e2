/*
 * Feedback screen where the content box shows a live character counter. The submit button only
 * shows a success toast and then closes the screen.
 */
package com.obderen.interestingbook.ui.report;

import android.databinding.DataBindingUtil;
import android.text.Editable;
import android.text.TextWatcher;

import com.obderen.framework.BaseUI;
import com.obderen.framework.toast.ToastBuilder;
import com.obderen.interestingbook.R;
import com.obderen.interestingbook.databinding.ActivityFeedBackBinding;

public class FeedBackUI extends BaseUI {

    private ActivityFeedBackBinding binding;

    @Override
    protected void initData() {
        // After each edit the counter shows the current length over 300. For example, 12
        // characters give "12/300". The 300 appears only in the counter text.
        binding.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                binding.tvCount.setText(editable.length() + "/300");
            }
        });
        // Submitting does not read etContent: it shows the toast and then finishes the activity.
        binding.tvSubmit.setOnClickListener(v -> {
            new ToastBuilder(FeedBackUI.this)
                    .setTitle("提交成功")
                    .show();
            FeedBackUI.this.finish();
        });
    }

    @Override
    protected void initViews() {
        // binding.toolbar is only available once initContentView has assigned binding.
        setupToolbar(binding.toolbar, true, R.string.help_feedback);
    }

    @Override
    protected int getLayoutId() {
        return R.id.toolbar;
    }

    @Override
    protected void initContentView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_feed_back);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

}
