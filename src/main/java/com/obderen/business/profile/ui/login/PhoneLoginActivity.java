/*
 * Collects a phone number, asks the LoginPresenter to send an SMS code for it, and on success
 * routes to the code-entry screen with that number and the bind mode taken from the launching
 * intent. The phone field is filled on the send tap and read again in showGetCode, and the time of
 * the last success blocks a new send for one minute. initData must run first: it creates the
 * keyboard timer and registers with EventBus, and onDestroy cancels and unregisters both. A
 * close-login event from elsewhere finishes this screen.
 */
package com.obderen.business.profile.ui.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obderen.business.profile.R;
import com.obderen.business.profile.databinding.ActivityPhoneLoginBinding;
import com.obderen.component.base.mvp.factory.CreatePresenter;
import com.obderen.component.common.api.CommonConstant;
import com.obderen.component.common.api.bean.BaseUserData;
import com.obderen.component.common.base.BaseActivity;
import com.obderen.component.common.base.BaseApplication;
import com.obderen.component.common.dialog.LoadingDialog;
import com.obderen.component.common.router.RouteClient;
import com.obderen.component.common.rxbus.RxEvent;
import com.obderen.component.common.utils.KeyboardUtils;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The presenter type comes from this annotation, and the router opens the screen by the path
 * below.
 */
@CreatePresenter(LoginPresenter.class)
@Route(path = "/profile/phone")
public class PhoneLoginActivity extends BaseActivity<LoginPresenter> implements LoginView {

    private ActivityPhoneLoginBinding mBinding;
    private LoadingDialog mLoadingDialog;
    private String phone;
    /**
     * Time in milliseconds of the last successful send; it stays 0 until then, so the first tap
     * always passes the cooldown.
     */
    private long time;
    private Timer timer;
    /**
     * Read from the intent with a default of 1 and passed unchanged to the code-entry screen.
     */
    private int bindWay;

    @Override
    protected void setContentView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_phone_login);
    }

    @Override
    protected int toolbar() {
        return R.id.toolbar;
    }

    @Override
    protected void initData() {
        initToolBar(mBinding.toolbar, true,"");
        String title = getIntent().getStringExtra("profile_login_extra_key_title");
        // An empty or missing title keeps the layout's own text.
        bindWay = getIntent().getIntExtra("profile_login_extra_key_bind", 1);

        if (!TextUtils.isEmpty(title)) {
            mBinding.titlePhoneLogin.setText(title);
        }

        //直接打开键盘
        openKeyBoard(mBinding.edtPhoneLogin);

        initListener();

        // Balanced by the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    private void initListener() {
        mBinding.toolbar.setNavigationOnClickListener(v -> {
            KeyboardUtils.hideSoftInput(this);
            finish();
        });

        mBinding.edtPhoneLogin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The send button is highlighted only at exactly 11 raw characters, while the tap
                // handler checks the trimmed length.
                if (s.length() == 11) {
                    mBinding.phoneLogin.setImageResource(R.drawable.vc_login_selected);
                } else {
                    mBinding.phoneLogin.setImageResource(R.drawable.vc_login_normal);
                }
                if (s.length() > 0) {
                    mBinding.clearPhoneLogin.setVisibility(View.VISIBLE);
                } else {
                    mBinding.clearPhoneLogin.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mBinding.clearPhoneLogin.setOnClickListener(v -> {
            mBinding.edtPhoneLogin.setText("");
        });

        mBinding.parentEdt.setOnClickListener(v -> openKeyBoard(mBinding.edtPhoneLogin));

        mBinding.phoneLogin.setOnClickListener(v -> {
            phone = mBinding.edtPhoneLogin.getText().toString().trim();
            // Any other length makes the tap do nothing, with no message.
            if (phone.length() == 11) {
                //先判断时间
                long nowTime = System.currentTimeMillis();
                // Example: a send succeeds at 1,000,000 ms and the next tap comes at 1,030,000 ms;
                // the gap of 30,000 is at most 60,000, so the toast shows and no request is made.
                if (nowTime - time <= 1000 * 60) {
                    showToast("操作太过频繁!");
                    return;
                }
                // The dialog is shown before the request and closed through hideLoading.
                initLoading();
                getPresenter().sendSmsCode(phone);
            }
        });

    }

    /**
     * One dialog is made lazily and reused on later taps.
     */
    public void initLoading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        mLoadingDialog.show();
    }

    private void showToast(String text) {
        // Uses the application context, so the toast does not depend on this activity staying
        // alive.
        Toast toast = Toast.makeText(BaseApplication.getInstance(), text, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    public void showGetCode() {
        // The cooldown starts only here, so a failed request can be retried at once.
        time = System.currentTimeMillis();
        RouteClient.getInstance().gotoCodeLogin(this, phone, bindWay);
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // Reopens the dialog only if initLoading has already created it.
        if (mLoadingDialog != null) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * The soft keyboard is raised 200 ms after focus, on the Timer's own thread, and each call
     * queues one more task on the shared timer.
     */
    public void openKeyBoard(EditText mEditText) {
        mEditText.setFocusable(true);
        mEditText.setFocusableInTouchMode(true);
        // 请求获得焦点
        mEditText.requestFocus();
        if (timer == null) {
            timer = new Timer();
        }
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                KeyboardUtils.showSoftInput(PhoneLoginActivity.this);
            }
        }, 200);
    }

    @Override
    protected void onDestroy() {
        // Stops keyboard tasks still pending; the timer exists because initData always calls
        // openKeyBoard.
        timer.cancel();
        timer = null;
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(RxEvent event) {
        // Only the close-login code acts; every other event code is ignored.
        switch (event.getEventCode()) {
            case CommonConstant.MASSAGE_CLOSE_LOGIN_ACTIVITY: {
                finish();
            }
            break;
        }
    }

    /**
     * Left empty: this screen only sends the code, and the login and bind results are not handled
     * here.
     */
    @Override
    public void showUserLogin(BaseUserData userInfo) {

    }

    @Override
    public void showBindResult(String result) {

    }
}
