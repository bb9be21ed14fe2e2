/*
 * Login entry screen offering WeChat, QQ and phone login, plus links to the user agreement and
 * privacy pages. Third-party login goes through the Umeng share SDK. initUmShare builds one
 * UMShareAPI and one auth listener; a click shows a loading dialog and requests platform info.
 * onComplete converts the returned map to a bean and hands it to LoginPresenter.thirdLogin, which
 * answers with showUserLogin or hideLoading. Phone login routes to another screen. This activity
 * registers with EventBus in initData so that other screen can close it with the close-login
 * event, and it unregisters in onDestroy.
 */
package com.obderen.business.profile.ui.login;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.Gravity;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.obderen.business.profile.R;
import com.obderen.business.profile.databinding.ActivityLoginBinding;
import com.obderen.component.base.mvp.factory.CreatePresenter;
import com.obderen.component.common.api.CommonConstant;
import com.obderen.component.common.api.UserClient;
import com.obderen.component.common.api.UserConfigAgent;
import com.obderen.component.common.api.bean.BaseUserData;
import com.obderen.component.common.api.bean.QQLoginBean;
import com.obderen.component.common.api.bean.WechatLoginBean;
import com.obderen.component.common.base.BaseActivity;
import com.obderen.component.common.base.BaseApplication;
import com.obderen.component.common.dialog.LoadingDialog;
import com.obderen.component.common.router.RouteClient;
import com.obderen.component.common.rxbus.RxEvent;
import com.obderen.component.common.utils.TaskUtils;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@CreatePresenter(LoginPresenter.class)
@Route(path = "/profile/login")
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginView {
    private ActivityLoginBinding mBinding;
    /**
     * Created lazily on the first third-party login click and released in onDestroy.
     */
    private UMShareAPI mUMShareAPI;
    private LoadingDialog mLoadingDialog;
    /**
     * One listener serves both platforms; onComplete switches on the platform to pick the bean
     * type.
     */
    private UMAuthListener mUMAuthListener;

    @Override
    protected void setContentView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_login);
    }

    @Override
    protected int toolbar() {
        return 0;
    }

    @Override
    protected void initData() {
        initListener();
        // Registration lets onReceive finish this screen when another screen posts the close-login
        // event.
        EventBus.getDefault().register(this);
    }

    /**
     * Reuses one dialog across attempts; hideLoading dismisses it when a login fails or is
     * cancelled.
     */
    private void initLoading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        mLoadingDialog.show();
    }

    private void initListener() {
        mBinding.wechatLogin.setOnClickListener(v -> {
            if (mUMShareAPI == null) {
                initUmShare();
            }
            // The install check runs before the loading dialog, so a missing client produces only
            // a toast.
            if (mUMShareAPI.isInstall(LoginActivity.this, SHARE_MEDIA.WEIXIN)) {
                this.initLoading();
                mUMShareAPI.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, mUMAuthListener);
            } else {
                showToast("请您先安装微信客户端!");
            }
        });

        mBinding.qqLogin.setOnClickListener(v -> {
            if (mUMShareAPI == null) {
                initUmShare();
            }
            // QQ is detected by scanning installed packages, not through the SDK check used for
            // WeChat.
            if (isQqInstall(this)) {
                this.initLoading();
                // Both fields are already set at this point, so this call creates nothing new.
                initUmShare();
                mUMShareAPI.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.QQ, mUMAuthListener);
            } else {
                showToast("请您先安装QQ客户端!");
            }
        });

        mBinding.closeLogin.setOnClickListener(v -> finish());

        mBinding.phoneLogin.setOnClickListener(v -> {
            // The hint text passed to the phone screen depends on whether a user is already logged
            // in.
            String phone = UserClient.getInstance().isLogin() ? "请输入绑定的电话号" : "使用手机号登录";
            RouteClient.getInstance().gotoPhoneLogin(this, phone, 1);
        });

        mBinding.protocolLogin.setOnClickListener(v -> {
            // The agreement URL is fetched asynchronously and the web page opens only in
            // onSuccess; no failure callback is overridden here.
            UserConfigAgent.getInstance().getUserProtocolUrl(new UserConfigAgent.ResultCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    RouteClient.getInstance().gotoWebUI(LoginActivity.this, "用户协议", result);
                }
            });
        });

        mBinding.privacyLogin.setOnClickListener(v -> {
            UserConfigAgent.getInstance().getUserPrivacyUrl(new UserConfigAgent.ResultCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    RouteClient.getInstance().gotoWebUI(LoginActivity.this, "隐私协议", result);
                }
            });
        });
    }

    @Override
    public void showUserLogin(BaseUserData data) {
        // Saves the returned user data and runs the daily task setup before closing; the presenter
        // calls this after a successful third-party login.
        UserClient.getInstance().updateUserData(1, data);
        EventBus.getDefault().post(new RxEvent(219, ""));
        TaskUtils.initEveryDayTask();
        finish();
    }

    private void initUmShare() {
        if (mUMShareAPI == null) {
            mUMShareAPI = UMShareAPI.get(LoginActivity.this);
        }
        if (mUMAuthListener == null) {
            mUMAuthListener = new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA platform) {
                }

                @Override
                public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                    // The SDK result map is round-tripped through JSON so fastjson can fill the
                    // bean fields by key name. A platform other than WeChat or QQ is ignored.
                    String json = JSONObject.toJSONString(data);
                    switch (platform) {
                        case WEIXIN:
                            WechatLoginBean wechatLoginBean = JSONObject.parseObject(json, WechatLoginBean.class);
                            // Avatar, nickname, platform tag, unionid and openid are passed in the
                            // order of the presenter's parameters.
                            getPresenter().thirdLogin(wechatLoginBean.profile_image_url,
                                    wechatLoginBean.screen_name, "WECHAT", wechatLoginBean.unionid, wechatLoginBean.openid);
                            break;
                        case QQ:
                            QQLoginBean qqLoginBean = JSONObject.parseObject(json, QQLoginBean.class);
                            getPresenter().thirdLogin(qqLoginBean.profile_image_url,
                                    qqLoginBean.screen_name, "QQ", qqLoginBean.unionid, qqLoginBean.openid);
                            break;
                        default:
                            break;
                    }

                }

                @Override
                public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                    // On failure only a log entry is written and the dialog is closed; the user
                    // sees no message.
                    Logger.e("三方登录:" + platform + "平台失败,失败原因:" + t);
                    LoginActivity.this.hideLoading();
                }

                @Override
                public void onCancel(SHARE_MEDIA platform, int action) {
                    // Any platform other than WeChat is labelled QQ in this message.
                    Toast.makeText(BaseApplication.getInstance(), "取消" + (platform == SHARE_MEDIA.WEIXIN ? "微信" : "QQ") + "登录", Toast.LENGTH_LONG).show();
                    LoginActivity.this.hideLoading();
                }
            };
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the SDK, which uses them to complete authorisation; skipped when no
        // third-party login was ever started.
        if (mUMShareAPI != null) {
            mUMShareAPI.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        if (mUMShareAPI != null) {
            // Releasing the SDK and dropping the listener keeps neither alive past the activity.
            mUMShareAPI.release();
        }
        if (mUMAuthListener != null) {
            mUMAuthListener = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Dismisses only a dialog that exists and is showing, so this can run before any login
        // attempt.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Runs on the main thread, where finish is called; every other event code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(RxEvent event) {
        switch (event.getEventCode()) {
            case CommonConstant.MASSAGE_CLOSE_LOGIN_ACTIVITY:
                this.finish();
                break;
            default:
                break;
        }
    }

    private void showToast(String title) {
        Toast toast = Toast.makeText(BaseApplication.getInstance(), title, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Linear scan of every installed package for the QQ client's package name; returns false if
     * the list is null.
     */
    public static boolean isQqInstall(Context context) {
        final PackageManager pm = context.getPackageManager();
        List<PackageInfo> installedPackageList = pm.getInstalledPackages(0);
        if (installedPackageList != null) {
            for (int i = 0; i < installedPackageList.size(); i++) {
                String packageName = installedPackageList.get(i).packageName;
                if ("com.tencent.mobileqq".equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * This screen never calls bind or sendSmsCode, so these callbacks do nothing.
     */
    @Override
    public void showBindResult(String registerNo) {
    }

    @Override
    public void showGetCode() {
    }

}
