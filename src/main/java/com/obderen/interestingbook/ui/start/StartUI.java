/*
 * Runs the launch screen. It registers a named domain for Retrofit, asks for runtime permissions
 * and starts the same startup path whether they are granted or not. That path schedules navigation
 * after a fixed delay and starts a visitor login at the same time. A successful login may trigger
 * adding default books, which is broadcast on RxBus. In parallel, the offset between NTP time and
 * the device clock is stored in MMKV.
 */
package com.obderen.interestingbook.ui.start;

import android.Manifest;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.os.Message;

import com.obderen.framework.BaseUI;
import com.obderen.framework.base.BaseBean;
import com.obderen.framework.login.VisitorLogin;
import com.obderen.framework.net.RetryDelay;
import com.obderen.framework.ntp.NtpUtils;
import com.obderen.framework.rxbus.RxBus;
import com.obderen.framework.rxbus.RxSchedulers;
import com.obderen.framework.utils.DeviceUtils;
import com.obderen.interestingbook.R;
import com.obderen.interestingbook.databinding.StartBinding;
import com.obderen.interestingbook.manager.AccountManager2;
import com.obderen.interestingbook.navigation.BookNavigator;
import com.tencent.mmkv.MMKV;
import com.yanzhenjie.permission.AndPermission;

import java.lang.ref.WeakReference;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import rx.functions.Action1;

public class StartUI extends BaseUI implements StartContract.View {

    private StartBinding binding;
    private StartPresenter presenter;
    /**
     * The handler holds the activity only through a weak reference, so a pending delayed message
     * does not keep a destroyed activity alive.
     */
    private StartHandler mHandler = new StartHandler(this);

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {
        // Registers a base URL under the name "domain_space_name_user" so RetrofitUrlManager can
        // route requests tagged with that name to it.
        RetrofitUrlManager.getInstance().putDomain("domain_space_name_user", "https://user.example");
        AndPermission.with(StartUI.this).runtime()
            .permission(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_SETTINGS, Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS)
            .onGranted(list -> {
                startAfterPermissions();
            })
            .onDenied(list -> {
                startAfterPermissions();
            })
            .start();

        // store the offset between NTP time and the local clock
        NtpUtils.fetchTime().compose(RxSchedulers.ioToMain())
            .subscribe((Action1<Long>) ntpTime -> MMKV.defaultMMKV().encode(RetryDelay.getTimeOffsetKey(), ntpTime - System.currentTimeMillis()),
                (Action1<Throwable>) throwable -> {
                    // time unavailable; keep the previously stored offset
                });
    }

    private void startAfterPermissions() {
        if (mHandler != null) {
            // Message 101 fires after 1750 ms whatever the login outcome, so navigation does not
            // wait for the visitor login to finish.
            mHandler.sendEmptyMessageDelayed(101, 1750);
        }
        // The presenter is created only here, so it stays null until a permission callback runs.
        // The null check in onDestroy covers that case.
        presenter = new StartPresenter(getCurrentActivity());
        presenter.attachView(this);
        presenter.visitorLogin(DeviceUtils.getInstance().getUniqueId());
    }

    @Override
    protected void initContentView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_start);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public void onVisitorLogin(VisitorLogin login) {
        // Only status 200 saves the visitor login. Default books are requested only when
        // AccountManager2 says they are still needed, and a failed login is ignored silently.
        if (login.status == 200) {
            VisitorLogin.saveVisitorLogin(login);
            if (AccountManager2.getInstance().isNeedAddDefaultBooks()) {
                presenter.addDefaultBooks();
            }
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onAddDefaultBooksResult(BaseBean baseBean) {
        if (baseBean.status == 200) {
            // The flag is cleared only after the server confirms, so a failed attempt is tried
            // again on the next successful visitor login.
            AccountManager2.getInstance().setNeedAddDefaultBooks(false);
            RxBus.getDefault().post("BOOK_SHEKF_ADD_SUCCESS", "");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    protected boolean isContentEnabled() {
        return false;
    }

    @Override
    public void hideLoading() {

    }

    private static class StartHandler extends Handler {

        private final WeakReference<StartUI> activity;

        public StartHandler(StartUI activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // If the activity is gone or the field is null, the message is dropped. Otherwise case
            // 101 opens the main screen if the guide was already shown, or the guide if not. It
            // then finishes the launch screen so it is not left on the back stack.
            final StartUI startUI = activity.get();
            if (startUI != null && startUI.mHandler != null) {
                switch (msg.what) {
                    case 101:
                        if (AccountManager2.getInstance().isGuideShown()) {
                            BookNavigator.getInstance().toMain(startUI);
                        } else {
                            BookNavigator.getInstance().toGuide(startUI);
                        }
                        startUI.finish();
                        break;
                    default:

                        break;
                }
            }
        }
    }
}
