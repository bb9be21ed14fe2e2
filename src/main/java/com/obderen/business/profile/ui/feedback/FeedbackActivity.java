/*
 * Feedback screen: the commit button sends the trimmed feedback text and optional phone number to
 * FeedbackPresenter, which posts them and calls showFeedback to show a toast and close the screen.
 * User config fills in the QQ and phone contact lines, and a text listener on the content field
 * keeps a live character counter. setContentView creates mBinding, which initData and every
 * callback rely on.
 */
package com.obderen.business.profile.ui.feedback;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obderen.business.profile.R;
import com.obderen.business.profile.databinding.ActivityFeedbackBinding;
import com.obderen.component.base.mvp.factory.CreatePresenter;
import com.obderen.component.base.utils.ToastUtils;
import com.obderen.component.common.api.UserConfigAgent;
import com.obderen.component.common.api.bean.UserConfigData;
import com.obderen.component.common.base.BaseActivity;

@CreatePresenter(FeedbackPresenter.class)
@Route(path = "/profile/feedback")
public class FeedbackActivity extends BaseActivity<FeedbackPresenter> implements FeedbackView, TextWatcher {

    private ActivityFeedbackBinding mBinding;

    @Override
    protected void setContentView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_feedback);
        mBinding.etContent.addTextChangedListener(this);
        mBinding.btnCommit.setOnClickListener(v -> {
            // Both fields are trimmed, so whitespace-only content counts as empty and is stopped
            // here with a toast instead of being sent; the phone may be empty and is passed along
            // as is.
            final String content = mBinding.etContent.getText().toString().trim();
            final String mobile = mBinding.etMobile.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showToast(this, "请输入反馈内容");
                return;
            }
            getPresenter().feedback(content, mobile);
        });
        UserConfigAgent.getInstance().getUserConfigData(new UserConfigAgent.ResultCallback<UserConfigData> () {
            @Override
            public void onSuccess(UserConfigData data) {
                // Each contact line is overwritten only when the config supplies a value, so a
                // null keeps the layout's existing text.
                if (data.getQq() != null) {
                    mBinding.tvFeedbackQq.setText(data.getQq());
                }
                if (data.getPhone() != null) {
                    mBinding.tvFeedbakPhone.setText(data.getPhone());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                mBinding.tvFeedbackQq.setText("xxxxxxxxxx");
                mBinding.tvFeedbakPhone.setText("xxxxxxxx");
            }
        });
    }

    @Override
    protected int toolbar() {
        return R.id.toolbar;
    }

    @Override
    protected void initData() {
        initToolBar(mBinding.toolbar, true, "帮助与反馈");
        // Caps the field at 300 characters, the same limit afterTextChanged prints in the counter.
        mBinding.etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(300)});
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Counts the untrimmed text, so 10 letters plus 2 trailing spaces shows 12/300 even though
        // submission trims the spaces.
        mBinding.tvCurrentLength.setText(s.toString().length() + "/300");
    }

    @Override
    public void showFeedback() {
        ToastUtils.showToast(this, "提交成功");
        finish();
    }
}
