/*
 * Screen where the user types an SMS verification code for a phone number passed in by intent. On
 * start it schedules the soft keyboard to open, shows a toast that a code was sent, and starts a
 * once-a-second countdown driven by a Handler that posts messages to itself. When the code input
 * reports a finished entry, the screen asks LoginPresenter either to bind the phone (bind mode 2)
 * or to log in with the code. The presenter answers through showUserLogin, showGetCode,
 * showBindResult or showBindError. The countdown handler and the keyboard Timer are the state that
 * onDestroy tears down.
 */
package com.obderen.business.profile.ui.login;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obderen.business.profile.R;
import com.obderen.business.profile.databinding.ActivityCodeLoginBinding;
import com.obderen.business.profile.widget.VerificationCodeEditText;
import com.obderen.component.base.mvp.factory.CreatePresenter;
import com.obderen.component.common.api.CommonConstant;
import com.obderen.component.common.api.UserClient;
import com.obderen.component.common.api.bean.BaseUserData;
import com.obderen.component.common.base.BaseActivity;
import com.obderen.component.common.base.BaseApplication;
import com.obderen.component.common.rxbus.RxEvent;
import com.obderen.component.common.utils.KeyboardUtils;
import com.obderen.component.common.utils.TaskUtils;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

@CreatePresenter(LoginPresenter.class)
@Route(path = "/profile/code")
public class CodeLoginActivity extends BaseActivity<LoginPresenter> implements LoginView {
    /**
     * Message what tag that marks countdown ticks; handleMessage ignores messages with any other
     * tag.
     */
    public static final int COUNT_CODE = 110000;
    private ActivityCodeLoginBinding mBinding;
    /**
     * Created lazily by initCountDown; showGetCode and onDestroy use it without a null check,
     * which holds once initData has run.
     */
    private CountDownHandler mHandler;
    /**
     * Created by openKeyBoard during initData and cancelled in onDestroy.
     */
    private Timer timer;
    private String phone;
    /**
     * Read from the intent with a default of 1; the value 2 switches a finished code entry from
     * login to phone binding.
     */
    private int bindWay;

    @Override
    protected void setContentView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_code_login);
    }

    @Override
    protected int toolbar() {
        return R.id.toolbar;
    }

    @Override
    protected void initData() {
        // The phone number the code was sent to, reused for resending, login and binding.
        phone = getIntent().getStringExtra("profile_code_extra_key");
        bindWay = getIntent().getIntExtra("profile_login_extra_key_bind", 1);
        initToolBar(mBinding.toolbar, true, "");
        openKeyBoard();
        showToast("验证码已发送");
        // Starts the first 60-second countdown, matching the toast that says a code has already
        // been sent.
        initCountDown();
        initListener();
    }

    private void initListener() {
        // Resend hides the keyboard and asks the presenter for a new code; on success showGetCode
        // restarts the countdown.
        mBinding.retryCodeLogin.setOnClickListener(v -> {
            KeyboardUtils.hideSoftInput(this);
            getPresenter().sendSmsCode(phone);
        });

        mBinding.etCodeLogin.setOnContentChangeListener(new VerificationCodeEditText.OnContentChangeListener() {
            @Override
            public void onChange(String content) {

            }

            @Override
            public void onNull() {

            }

            @Override
            public void onFinished(String content) {
                // Mode 2 calls bind with the phone and register type "2"; every other mode logs in
                // with the phone and the entered code.
                if (bindWay == 2) {
                    getPresenter().bind(phone, "2");
                } else {
                    getPresenter().smsCodeLogin(phone, content);
                }
            }
        });
    }

    @Override
    public void showUserLogin(BaseUserData data) {
        // Stores the returned user data, then posts the close-login event so the earlier login
        // screen finishes along with this one.
        UserClient.getInstance().updateUserData(1, data);
        EventBus.getDefault().post(new RxEvent(CommonConstant.MASSAGE_CLOSE_LOGIN_ACTIVITY, ""));
        EventBus.getDefault().post(new RxEvent(219, ""));
        TaskUtils.initEveryDayTask();
        KeyboardUtils.hideSoftInput(this);
        finish();
    }

    /**
     * Queues the first tick one second out, carrying 60000 ms remaining; each tick then requeues
     * itself with 1000 ms less.
     */
    private void initCountDown() {
        if (mHandler == null) {
            mHandler = new CountDownHandler(this);
        }
        Message msg = mHandler.obtainMessage();
        msg.what = COUNT_CODE;
        msg.obj = 1000 * 60;
        mHandler.sendMessageDelayed(msg, 1000);
    }

    /**
     * Static handler holding only a weak reference, so queued ticks do not keep a destroyed
     * activity alive; it drops messages once the activity is gone or its mHandler field is null.
     */
    private static class CountDownHandler extends Handler {
        private WeakReference<CodeLoginActivity> mActivity;

        private CountDownHandler(CodeLoginActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            CodeLoginActivity activity = mActivity.get();
            if (activity == null || activity.mHandler == null) {
                return;
            }
            if (msg.what == COUNT_CODE) {
                // Example: a tick carrying 60000 shows 60s and queues 59000, and a tick carrying
                // 1000 shows 1s. The tick carrying 0 restores the plain resend label. In this
                // branch the next message is queued one second later whatever the remaining value.
                int millisUntilFinished = (int) msg.obj;
                Message message = Message.obtain();
                message.what = COUNT_CODE;
                message.obj = millisUntilFinished - 1000;
                if (millisUntilFinished > 0) {
                    activity.setCountDown(millisUntilFinished, false);
                } else {
                    activity.setCountDown(0, true);
                }
                sendMessageDelayed(message, 1000);
            }
        }
    }

    private void setCountDown(int countDown, boolean isFinish) {
        if (!isFinish) {
            // Integer division turns milliseconds into whole seconds, so 59000 becomes 59.
            mBinding.retryCodeLogin.setText("重新发送(" + countDown / 1000 + "s)");
        } else {
            mBinding.retryCodeLogin.setClickable(true);
            mBinding.retryCodeLogin.setText("重新发送");
        }
    }

    private void showToast(String title) {
        // Shows a long toast centred on screen, built from the application context rather than the
        // activity.
        Toast toast = Toast.makeText(BaseApplication.getInstance(), title, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    protected void onDestroy() {
        // Removing every queued message stops the self-requeuing countdown, and cancelling the
        // timer drops a keyboard task that has not run yet.
        mHandler.removeCallbacksAndMessages(null);
        timer.cancel();
        timer = null;
        super.onDestroy();
    }

    @Override
    public void showGetCode() {
        // Clears pending ticks first, so a resend does not leave two countdowns running at once.
        mHandler.removeCallbacksAndMessages(null);
        initCountDown();
    }

    @Override
    public void showBindResult(String registerNo) {
        showToast("绑定成功!");
        UserClient.getInstance().setBindPhoneId(registerNo);
        finish();
    }

    @Override
    public void showBindError() {
        EventBus.getDefault().post(new RxEvent(CommonConstant.MASSAGE_CLOSE_LOGIN_ACTIVITY, ""));
        finish();
    }

    /**
     * Opens the keyboard 200 ms later; the TimerTask runs on the timer's own thread, so the call
     * is posted back to the UI thread.
     */
    public void openKeyBoard() {
        if (timer == null) {
            timer = new Timer();
        }
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(() -> KeyboardUtils.showSoftInput(CodeLoginActivity.this));
            }
        }, 200);
    }

}
