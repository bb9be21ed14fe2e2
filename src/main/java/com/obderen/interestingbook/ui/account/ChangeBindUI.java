/*
 * Implements the first step of changing the bound phone: opening the screen masks the current
 * number, shows it in the hint and asks CodePresenter to send a code. Entering the full code
 * verifies it. On success the screen opens phone binding in mode 2 and closes itself. initData
 * uses the presenter created in initViews, so this relies on BaseUI calling initViews first.
 */
package com.obderen.interestingbook.ui.account;

import android.databinding.DataBindingUtil;

import com.obderen.framework.BaseUI;
import com.obderen.framework.base.BaseBean;
import com.obderen.framework.login.UserLogin;
import com.obderen.framework.toast.ToastBuilder;
import com.obderen.framework.utils.CountdownUtil;
import com.obderen.interestingbook.R;
import com.obderen.interestingbook.databinding.ChangeBindBinding;
import com.obderen.interestingbook.weight.VerificationCodeEditText;

public class ChangeBindUI extends BaseUI implements CodeContract.View {
    private ChangeBindBinding binding;
    private CodePresenter presenter;

    @Override
    protected void initContentView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_change_bind);
    }

    @Override
    protected void initData() {
        com.blankj.utilcode.util.b.a(getCurrentActivity());
        String phone = UserLogin.getUserLogin().getPhone();
        // Same masking as the account screen, e.g. "13812345678" becomes "138****5678"; a phone
        // shorter than 7 characters makes substring throw.
        String maskedPhone = phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
        binding.tvCodeTip.setText(String.format(getString(R.string.code_has_send), maskedPhone));
        // The code is sent as soon as the screen opens; tapping tvSendCode sends it again.
        presenter.sendCode(phone);
    }

    @Override
    protected void initViews() {
        presenter = new CodePresenter(getCurrentActivity());
        presenter.attachView(this);
        setupToolbar(binding.toolbar, true, R.string.change_bind);
        bindListeners();
    }

    private void bindListeners() {
        binding.etCode.setOnContentChangeListener(new VerificationCodeEditText.OnContentChangeListener() {
            @Override
            public void onChange(String content) {

            }

            @Override
            public void onNull() {

            }

            // Fires once the input is full: hides the keyboard and verifies the code against the
            // stored phone.
            @Override
            public void onFinished(String content) {
                hideKeyboard();
                presenter.verifyCode(UserLogin.getUserLogin().getPhone(), content);
            }
        });
        binding.tvSendCode.setOnClickListener((view) -> {
            String phone = UserLogin.getUserLogin().getPhone();
            presenter.sendCode(phone);
        });
    }

    @Override
    protected int getLayoutId() {
        return R.id.toolbar;
    }

    @Override
    protected void onStop() {
        super.onStop();
        hideKeyboard();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is null if the activity is destroyed before initViews ran.
        if (null != presenter) {
            presenter.destroy();
        }

    }


    @Override
    public void onNoWifi() {
        new ToastBuilder(getCurrentActivity())
                .setTitle(getResources().getString(R.string.no_wifi))
                .show();
    }

    @Override
    public void onRequestFinished() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onSendCodeResult(BaseBean baseBean) {
        if (baseBean.status == 200) {
            // 60000 ms in 1000 ms steps gives 60 one-second ticks on tvSendCode with the retry
            // text; when they end, the button shows the finish text again.
            CountdownUtil countdownUtil = new CountdownUtil(getCurrentActivity(),
                    60000, 1000);
            countdownUtil.setFinishBackground(android.R.color.transparent);
            countdownUtil.setTickBackground(android.R.color.transparent);
            countdownUtil.setTextView(binding.tvSendCode);
            countdownUtil.setFinishTextColor(R.color.gray_999999);
            countdownUtil.setTickTextColor(R.color.gray_999999);
            countdownUtil.setTickTextResId(R.string.retry_send_code);
            countdownUtil.setFinishTextResId(R.string.finish_send_code);
            countdownUtil.start();
            com.blankj.utilcode.util.b.a(binding.etCode);
        } else {
            new ToastBuilder(this)
                    .setTitle(baseBean.message)
                    .show();
        }

    }

    @Override
    public void resetSendButton() {
        binding.tvSendCode.setText(R.string.finish_send_code);
    }

    @Override
    public void onVerifyResult(BaseBean baseBean) {
        // On success, opens phone binding in mode 2 and finishes this screen, so going back skips
        // the verification step.
        if (baseBean.status == 200) {
            com.obderen.interestingbook.navigator.BookNavigator.getInstance().toBindPhone(getCurrentActivity(), 2);
            finish();
        } else {
            new ToastBuilder(this)
                    .setTitle(baseBean.message)
                    .show();
        }
    }

    @Override
    public void clearCodeInput() {
        // Wipes every entered digit when the presenter asks for a fresh input.
        binding.etCode.removeAllPwd();
    }
}
