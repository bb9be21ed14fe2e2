/*
 * Runs the first onboarding choice screen. Each of its three buttons stores a sex value in
 * AccountManager2 and then opens the second guide step through BookNavigator. The layout binding
 * is created in initContentView, which must run before initViews and initData because both read
 * binding.
 */
package com.obderen.interestingbook.ui.guide;

import android.databinding.DataBindingUtil;

import com.obderen.framework.BaseUI;
import com.obderen.interestingbook.R;
import com.obderen.interestingbook.databinding.ActivityGuideOneBinding;
import com.obderen.interestingbook.manager.AccountManager2;
import com.obderen.interestingbook.navigator.BookNavigator;

public class GuideOneUI extends BaseUI{
    private ActivityGuideOneBinding binding;

    @Override
    protected void initData() {
        // The two choices act as a radio pair. Checking one unchecks the other before the value is
        // saved and navigation starts.
        binding.firstChoice.setOnClickListener(view -> {
            binding.firstChoice.setChecked(true);
            binding.secondChoice.setChecked(false);
            AccountManager2.getInstance().setSex(0);
            BookNavigator.getInstance().toGuideTwo(getCurrentActivity());
        });

        binding.secondChoice.setOnClickListener(view -> {
            binding.secondChoice.setChecked(true);
            binding.firstChoice.setChecked(false);
            AccountManager2.getInstance().setSex(1);
            BookNavigator.getInstance().toGuideTwo(getCurrentActivity());
        });

        // Skip stores value 2 and leaves both checkboxes unchanged.
        binding.skipChoice.setOnClickListener(view -> {
            AccountManager2.getInstance().setSex(2);
            BookNavigator.getInstance().toGuideTwo(getCurrentActivity());
        });

        // This runs while data is initialised, not on a click, so the guide counts as shown even
        // if the user leaves without choosing.
        AccountManager2.getInstance().setGuideShown(true);

    }

    @Override
    protected int getLayoutId() {
        return R.id.toolbar;
    }

    @Override
    protected void initViews() {
        setupToolbar(binding.toolbar, false, "");
    }

    @Override
    protected void initContentView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_guide_one);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected boolean isContentEnabled() {
        return(false);
    }
}
