/*
 * Runs a login screen that signs a user in either with a phone number plus a four-digit SMS code
 * or through WeChat, Sina or QQ authorization. Input checks and view state stay here, while every
 * network request goes through the LoginP presenter, which reports back through the
 * LoginContract.View callbacks. Sending a code locks the send control until onSendCodeResult
 * either starts a 60-second countdown or unlocks it again. A successful onLoginResult saves the
 * login, closes the screen and posts "LOGIN" on RxBus. Each social flow fetches the platform
 * profile, hands it to presenter.loginThirdParty, then removes that platform's authorization.
 */
package com.obderen.login;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.b;
import com.blankj.utilcode.util.c;
import com.obderen.framework.BaseUI;
import com.obderen.framework.base.BaseBean;
import com.obderen.framework.login.UserLogin;
import com.obderen.framework.rxbus.RxBus;
import com.obderen.framework.toast.ToastBuilder;
import com.obderen.framework.utils.CountdownUtil;
import com.obderen.framework.utils.LogUtils;
import com.obderen.login.databinding.ActivityLoginBinding;
import com.obderen.login.thrid.QQLogin;
import com.obderen.login.thrid.SinaLogin;
import com.obderen.login.thrid.WechatLogin;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;
import java.util.Map;

/**
 * Login Page
 */

public class LoginUI extends BaseUI implements LoginContract.View {
    /**
     * Set once by inflateBinding, and every view reference in this class goes through it.
     */
    private ActivityLoginBinding binding;
    /**
     * Created and attached in initData and detached in onDestroy. Every listener and social
     * callback calls it, so it must exist before any of them fires.
     */
    private LoginP presenter;

    /**
     * Read from the "isActivity" extra, with false when the extra is absent. When true, a
     * successful login also posts "ISACTIVITY".
     */
    private boolean fromActivity;

    @Override
    protected int getToolbarId() {
        return R.id.toolbar;
    }

    @Override
    protected void inflateBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        fromActivity = intent.getBooleanExtra("isActivity", false);

        // The presenter needs the attached view to deliver its results; without attachView the
        // result callbacks below have no target.
        presenter = new LoginP(getActivity());
        presenter.attachView(this);
    }

    @Override
    protected void setupViews() {

        initToolbar(binding.toolbar, true, R.string.top_login);
        initLoginButton();
        setupListeners();
    }

    private void initLoginButton() {
        // Submit starts disabled. The code field's watcher enables it only when exactly four
        // characters are present.
        binding.submitButton.setEnable(false);
        binding.submitButton.setText(R.string.start_read);
    }

    private void setupListeners() {
        // Send-code flow: an empty phone number and a number rejected by c.a each show a message
        // and the error background, then return without a request.
        binding.sendCodeText.setOnClickListener(view -> {
            String phone = binding.phoneEdit.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                binding.phoneErrText.setText(R.string.null_phone_no);
                showViews(binding.phoneErrText);
                binding.loginPhoneLayout.setBackgroundResource(R.drawable.sp_login_et_bg_true);
                return;
            }
            if (!c.a(phone)) {
                binding.phoneErrText.setText(R.string.err_phone_no);
                showViews(binding.phoneErrText);
                binding.loginPhoneLayout.setBackgroundResource(R.drawable.sp_login_et_bg_true);
                return;
            }
            // Blocks repeated taps while the request is pending. onSendCodeResult or
            // enableSendButton re-enables the control.
            binding.sendCodeText.setClickable(false);
            presenter.sendSmsCode(phone);
        });


        // Editing the phone number hides any phone error and restores the normal background, so a
        // stale error never outlives a change.
        binding.phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                hideView(binding.phoneErrText);
                binding.loginPhoneLayout.setBackgroundResource(R.drawable.sp_login_et_bg_false);
            }
        });

        binding.codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // A length of exactly 4 enables submit. For example, "123" disables it, "1234"
                // enables it, and a pasted "12345" disables it again.
                if (charSequence.length() == 4) {
                    binding.submitButton.setEnable(true);
                } else {
                    binding.submitButton.setEnable(false);
                }
                // Shows the clear icon once any text exists. Nothing here hides it again when the
                // field becomes empty.
                if (charSequence.length() > 0) {
                    showViews(binding.codeStatesImage);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
                hideView(binding.codeErrText);
            }
        });

        // Submit repeats the phone checks but not the code check, since it can only be tapped
        // while the code has four characters.
        binding.submitButton.setOnClickListener(view -> {
            String phone = binding.phoneEdit.getText().toString().trim();
            String code = binding.codeEdit.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                binding.phoneErrText.setText(R.string.null_phone_no);
                showViews(binding.phoneErrText);
                binding.loginPhoneLayout.setBackgroundResource(R.drawable.sp_login_et_bg_true);
                return;
            }
            if (!c.a(phone)) {
                binding.phoneErrText.setText(R.string.err_phone_no);
                showViews(binding.phoneErrText);
                binding.loginPhoneLayout.setBackgroundResource(R.drawable.sp_login_et_bg_true);
                return;
            }

            // The loading state stays until onLoginResult or hideLoading clears it.
            binding.submitButton.setLoading(true);
            presenter.loginBySms(phone, code);
        });

        // Clearing the code field goes through the watcher above, which disables submit because
        // the length becomes 0.
        binding.codeStatesImage.setOnClickListener(view -> binding.codeEdit.setText(""));

        binding.wechatLoginLayout.setOnClickListener(view -> {
            loginWithWechat();
        });
        binding.sinaLoginLayout.setOnClickListener(view -> {
            loginWithSina();
        });

        binding.qqLoginLayout.setOnClickListener(view -> {
            loginWithQQ();
        });

        // The screen does not open the agreement itself. It only posts "PROTOCOL" with an empty
        // payload for whichever subscriber handles it.
        binding.protocolText.setOnClickListener(view -> RxBus.getInstance().post("PROTOCOL", ""));

    }

    @Override
    public void onSendCodeResult(BaseBean baseBean) {
        // Only status 200 counts as sent. Any other status shows the server's message and unlocks
        // the send control at once.
        if (baseBean.status == 200) {
            // 60 * 1000 ms with a 1000 ms tick gives 60 one-second steps shown on the send-code
            // text.
            CountdownUtil countdownUtil = new CountdownUtil(getActivity(), 60 * 1000, 1000);
            countdownUtil.setCountingBackgroundColor(android.R.color.transparent);
            countdownUtil.setFinishedBackgroundColor(android.R.color.transparent);
            countdownUtil.setView(binding.sendCodeText);
            countdownUtil.setFinishedTextColor(R.color.black_262626);
            countdownUtil.setCountingTextColor(R.color.black_a2a2a2);
            countdownUtil.start();
            // The send control stays unclickable for the whole countdown and is unlocked only when
            // the countdown finishes.
            countdownUtil.setOnFinishListener(() -> binding.sendCodeText.setClickable(true));
            b.a(binding.codeEdit);
        } else {
            new ToastBuilder(this).setMessage(baseBean.message).show();
            enableSendButton();
        }

    }

    @Override
    public void enableSendButton() {
        binding.sendCodeText.setClickable(true);
    }

    @Override
    public void onLoginResult(UserLogin login) {
        // Only status 200 is a success. Otherwise the server message is shown and the screen stays
        // open.
        if (login.status == 200) {
            b.b(getActivity());
            // The login is saved before "LOGIN" is posted, so subscribers reacting to the event
            // can read the stored login.
            UserLogin.saveUserLogin(login);
            finish();
            RxBus.getInstance().post("LOGIN", "");
            // The extra event is sent only when the screen was opened with "isActivity" true.
            if (fromActivity) {
                RxBus.getInstance().post("ISACTIVITY", "");
            }
            // Ties analytics to the signed-in user id, only after a successful login.
            MobclickAgent.onProfileSignIn(login.getUserId());
        } else {
            new ToastBuilder(this).setMessage(login.message).show();
        }
        // Runs on both outcomes, so the button never stays in its loading state after a result.
        binding.submitButton.setLoading(false);
    }

    @Override
    public void onBindPhoneResult(BaseBean baseBean) {
    }

    @Override
    public void onLoadingShown() {

    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void hideLoading() {
        // Lets the presenter end the submit button's loading state, for example when a request
        // fails before onLoginResult.
        binding.submitButton.setLoading(false);
    }

    @Override
    public void checkNetwork() {
        // Only a toast appears when NetworkUtils.a() is false. Requests are not blocked here.
        if (!NetworkUtils.a()) {
            new ToastBuilder(this).setMessage(getResources().getString(R.string.no_wifi)).show();
        }
    }

    /**
     * 调用微信登录
     */
    private void loginWithWechat() {
        // Only the WeChat flow checks for an installed client. It stops with a toast when the
        // package scan finds none.
        if (!isWechatInstalled(getActivity())) {
            new ToastBuilder(getActivity()).setMessage("请安装微信客户端").show();
            return;
        }
        // The profile arrives asynchronously in onComplete. Errors and cancels are ignored, so the
        // screen simply stays as it was.
        UMShareAPI.get(getActivity()).getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                LogUtils.getInstance().log("login", "微信:" + map.keySet());
                // Converts the string map to a bean by round-tripping through JSON text, so map
                // keys must match the WechatLogin field names.
                WechatLogin wechatLogin = JSONObject.parseObject(JSONObject.toJSONString(map), WechatLogin.class);
                LogUtils.getInstance().log("login", "微信:" + wechatLogin.toString());
                // WeChat and QQ are identified by unionid, while Sina uses id.
                presenter.loginThirdParty("WECHAT", wechatLogin.unionid, wechatLogin.profile_image_url, wechatLogin.screen_name,
                        convertGender(wechatLogin.gender));

                //退出微信
                UMShareAPI.get(getActivity()).deleteOauth(getActivity(), SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media, int i) {
                    }
                });
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
            }
        });
    }

    /**
     * 调用新浪登录
     */
    private void loginWithSina() {
        // Same sequence as the WeChat flow: fetch profile, map to a bean, log in, then delete
        // authorization.
        UMShareAPI.get(this).getPlatformInfo(LoginUI.this, SHARE_MEDIA.SINA, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                LogUtils.getInstance().log("login", "微博:" + map.keySet());
                SinaLogin sinaLogin = JSONObject.parseObject(JSONObject.toJSONString(map), SinaLogin.class);
                LogUtils.getInstance().log("login", "微博:" + sinaLogin.toString());

                // The authorization is deleted right after this call, without waiting for the
                // presenter's result.
                presenter.loginThirdParty("SINA", sinaLogin.id, sinaLogin.profile_image_url, sinaLogin.screen_name,
                        convertGender(sinaLogin.gender));

                //退出微博
                UMShareAPI.get(getActivity()).deleteOauth(getActivity(), SHARE_MEDIA.SINA, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media, int i) {
                    }
                });
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
            }
        });
    }

    /**
     * 调用QQ登录
     */
    private void loginWithQQ() {

        // QQ follows the same fetch, map, log in and deauthorize sequence as the other platforms.
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                LogUtils.getInstance().log("login", "QQ:" + map.keySet());
                QQLogin qqLogin = JSONObject.parseObject(JSONObject.toJSONString(map), QQLogin.class);
                LogUtils.getInstance().log("login", "QQ:" + qqLogin.toString());
                presenter.loginThirdParty("QQ", qqLogin.unionid, qqLogin.profile_image_url, qqLogin.screen_name,
                        convertGender(qqLogin.gender));

                // Removes the QQ authorization after the login request is issued. All of its
                // callbacks are ignored.
                UMShareAPI.get(getActivity()).deleteOauth(getActivity(), SHARE_MEDIA.QQ, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media, int i) {

                    }
                });

            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
            }
        });
    }

    /**
     * Maps the platform's gender text to the server's two values. For example, "男" gives "MALE",
     * while null, "" or any other text gives "FEMALE".
     */
    private String convertGender(String genderString) {

        if (TextUtils.isEmpty(genderString)) {
            return "FEMALE";
        }
        if ("男".equals(genderString)) {
            return "MALE";
        } else {
            return "FEMALE";
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The social SDK gets its authorization result through this forward. Without it the
        // getPlatformInfo listeners would not be called after returning from the platform app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStop() {
        super.onStop();
        b.b(getActivity());
    }

    @Override
    protected void  onDestroy() {
        super.onDestroy();
        // The null check covers the case where the screen is destroyed before initData created the
        // presenter.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    /**
     * Reports installation by scanning every installed package for one exact package name. It
     * returns false when the list is null or has no match.
     */
    public boolean isWechatInstalled(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        // 获取所有已安装程序的包信息
        List<PackageInfo> packages = packageManager.getInstalledPackages(0);
        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                String packageName = packages.get(i).packageName;
                // Compares the whole name exactly, so a different package or a prefix match does
                // not count.
                if (packageName.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

}
