/*
 * Screen for attaching a phone number to the saved login: the user types a number, asks LoginP to
 * send an SMS code, enters the code and submits, and the presenter answers through the
 * LoginContract.View callbacks. Every handler reads views through binding, so binding must be set
 * in initBinding before initView wires the listeners. The presenter is attached in initPresenter
 * and detached in onDestroy. A successful bind writes the new phone into the stored UserLogin and
 * closes the screen, while failures show the server message as a toast.
 */
package com.obderen.login;

import android.databinding.DataBindingUtil;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.b;
import com.obderen.framework.BaseUI;
import com.obderen.framework.base.BaseBean;
import com.obderen.framework.login.UserLogin;
import com.obderen.framework.rxbus.RxBus;
import com.obderen.framework.toast.ToastBuilder;
import com.obderen.framework.utils.CountdownUtil;
import com.obderen.login.databinding.ActivityChangePhoneBinding;

public class ChangePhoneUI extends BaseUI implements LoginContract.View {

    private ActivityChangePhoneBinding binding;
    private LoginP presenter;

    @Override
    protected void initPresenter() {
        presenter = new LoginP(getContext());
        presenter.attachView(this);
    }

    @Override
    protected void initView() {
        // The "type" extra defaults to 1 when absent, so the tag text shows unless a caller passes
        // some other value.
        if (getIntent().getIntExtra("type", 1) == 1) {
            binding.changePhoneTagText.setVisibility(View.VISIBLE);
        } else {
            binding.changePhoneTagText.setVisibility(View.GONE);
        }
        initToolbar(binding.toolbar, true, R.string.bind_phone);
        setupSubmitButton();
        bindListeners();
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolbar;
    }

    @Override
    protected void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_change_phone);
    }

    private void setupSubmitButton() {
        // Submit starts disabled; the code watcher turns it on only while the code field holds
        // exactly 4 characters.
        binding.submitButton.setEnable(false);
        binding.submitButton.setText(R.string.bind);
    }

    private void bindListeners() {
        binding.sendCodeText.setOnClickListener(view -> {
            // The number is trimmed, so input of only spaces counts as empty and gets the
            // null_phone_no message.
            String phoneNumber = binding.phoneEdit.getText().toString().trim();
            if (TextUtils.isEmpty(phoneNumber)) {
                binding.phoneErrText.setText(R.string.null_phone_no);
                showViews(new View[]{binding.phoneErrText});
                // An error uses the sp_login_et_bg_true background; the phone watcher puts back
                // sp_login_et_bg_false and hides the error on the next edit.
                binding.loginPhoneLayout.setBackgroundResource(R.drawable.sp_login_et_bg_true);
                return;
            }

            if (!RegexUtils.a(phoneNumber)) {
                binding.phoneErrText.setText(R.string.err_phone_no);
                showViews(new View[]{binding.phoneErrText});
                binding.loginPhoneLayout.setBackgroundResource(R.drawable.sp_login_et_bg_true);
                return;
            }

            // Blocks repeat taps while the request is pending; enableSendButton makes it clickable
            // again when the presenter calls it or when sending fails.
            binding.sendCodeText.setClickable(false);
            presenter.sendSmsCode(phoneNumber);
        });

        binding.phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void afterTextChanged(Editable editable) {
                hideView(binding.phoneErrText);
                binding.loginPhoneLayout.setBackgroundResource(R.drawable.sp_login_et_bg_false);
            }
        });

        binding.codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // 验证码满4位才可提交
                if (charSequence.length() == 4) {
                    binding.submitButton.setEnable(true);
                } else {
                    binding.submitButton.setEnable(false);
                }
                // The clear icon appears once any character is typed; tapping it empties the code
                // field, which also disables submit again.
                if (charSequence.length() > 0) {
                    showViews(new View[]{binding.codeStatesImage});
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                hideView(binding.codeErrText);
            }
        });

        // The phone checks are repeated here because the number may have changed after the code
        // was sent; the code itself is not checked, since the button is enabled only at 4
        // characters.
        binding.submitButton.setOnClickListener(view -> {
            String phoneNumber = binding.phoneEdit.getText().toString().trim();
            String code = binding.codeEdit.getText().toString().trim();
            if (TextUtils.isEmpty(phoneNumber)) {
                binding.phoneErrText.setText(R.string.null_phone_no);
                showViews(new View[]{binding.phoneErrText});
                binding.loginPhoneLayout.setBackgroundResource(R.drawable.sp_login_et_bg_true);
                return;
            }

            if (!RegexUtils.a(phoneNumber)) {
                binding.phoneErrText.setText(R.string.err_phone_no);
                showViews(new View[]{binding.phoneErrText});
                binding.loginPhoneLayout.setBackgroundResource(R.drawable.sp_login_et_bg_true);
                return;
            }

            // The loading state is cleared by hideLoading or onLoginResult.
            binding.submitButton.setLoading(true);
            presenter.bindPhone(phoneNumber, code);
        });
        binding.codeStatesImage.setOnClickListener(view -> binding.codeEdit.setText(""));
    }

    @Override
    public void onSendCodeResult(BaseBean baseBean) {
        // Status 200 means success. The countdown runs 60000 ms in 1000 ms ticks, which is 60
        // one-second steps, drawn on the send text with transparent backgrounds.
        if (baseBean.status == 200) {
            CountdownUtil timer =
                    new CountdownUtil(getContext(), 60000, 1000);

            timer.setCountdownBackground(android.R.color.transparent);
            timer.setFinishBackground(android.R.color.transparent);
            timer.setView(binding.sendCodeText);
            timer.setFinishTextColor(R.color.black_262626);
            timer.setCountdownTextColor(R.color.black_a2a2a2);

            timer.start();
            b.a(binding.codeEdit);
        } else {
            new ToastBuilder(this)
                    .setMessage(baseBean.message)
                    .show();
            // On failure the send text becomes clickable again so the user can retry.
            enableSendButton();
        }
    }

    @Override
    public void onRequestComplete() {

    }

    @Override
    public void onNetworkError() {
        // The no_wifi toast appears only when NetworkUtils.a() returns false; otherwise this
        // callback shows nothing.
        if (!com.blankj.utilcode.util.NetworkUtils.a()) {
            new ToastBuilder(this)
                    .setMessage(getResources().getString(R.string.no_wifi))
                    .show();
        }
    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void enableSendButton() {
        binding.sendCodeText.setClickable(true);
    }

    @Override
    public void onLoginResult(UserLogin userLogin) {
        // On success the login is saved and the screen finishes, and then "LOGIN" is posted on
        // RxBus with an empty payload for subscribers. The loading state is cleared on both paths.
        if (userLogin.status == 200) {
            UserLogin.saveUserLogin(userLogin);
            finish();
            RxBus.getInstance().post("LOGIN", "");
        } else {
            new ToastBuilder(this)
                    .setMessage(userLogin.message)
                    .show();
        }
        binding.submitButton.setLoading(false);
    }

    @Override
    public void onBindPhoneResult(BaseBean baseBean) {
        // The stored phone is taken from the raw field text, not the trimmed value that was
        // checked and sent, so any surrounding spaces are saved too.
        if (baseBean.status == 200) {
            UserLogin userLogin = UserLogin.getUserLogin();
            userLogin.setPhone(binding.phoneEdit.getText().toString());
            UserLogin.saveUserLogin(userLogin);
            finish();
        } else {
            new ToastBuilder(this)
                    .setMessage(baseBean.message)
                    .show();
        }
    }

    @Override
    public void hideLoading() {
        binding.submitButton.setLoading(false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hides the keyboard when the screen leaves view so it does not stay open over the next
        // screen.
        hideKeyboard();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initPresenter has set the presenter.
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
