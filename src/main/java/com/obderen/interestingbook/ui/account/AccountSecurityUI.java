/*
 * Implements the account security screen, which shows the user id, a masked phone number and
 * whether a QQ, WeChat or Sina account is linked. Bind status is read again from UserLogin on
 * every onResume and after each successful bind. Tapping an unlinked platform row fetches that
 * platform's profile through UMShareAPI. The row's id is then sent to
 * PropertyPresenter.bindAccount with a type string, and the local OAuth is revoked. The presenter
 * replies in onBindResult, which saves the id into UserLogin according to that same type string
 * and redraws the screen. onActivityResult forwards results to UMShareAPI so the platform login
 * flow can finish.
 */
package com.obderen.interestingbook.ui.account;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Vibrator;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.obderen.framework.BaseUI;
import com.obderen.framework.base.BaseBean;
import com.obderen.framework.login.UserLogin;
import com.obderen.framework.toast.ToastBuilder;
import com.obderen.framework.utils.LogUtils;
import com.obderen.interestingbook.R;
import com.obderen.interestingbook.databinding.AccountSecurityBinding;
import com.obderen.login1.thrid.QQLogin;
import com.obderen.login1.thrid.SinaLogin;
import com.obderen.login1.thrid.WechatLogin;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class AccountSecurityUI extends BaseUI implements Navigator.PropertyView {

    /**
     * Set in initContentView; every view below is reached through it, so it must exist before
     * initViews and refreshBindStatus run.
     */
    AccountSecurityBinding binding;
    /**
     * Created and attached in initViews; bind responses come back to this screen through
     * onBindResult.
     */
    private PropertyPresenter presenter;

    @Override
    protected void initContentView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_account_security);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume means changes made on the phone-bind screens appear as soon
        // as the user returns.
        refreshBindStatus();
    }

    @Override
    protected void initViews() {
        setupToolbar(binding.toolbar, true, R.string.account_security);
        presenter = new PropertyPresenter(getCurrentActivity());
        presenter.attachView(this);

    }

    @Override
    protected void initData() {
        bindClickListeners();
    }

    /**
     * Fills the id, phone and platform rows from the stored UserLogin.
     */
    private void refreshBindStatus() {
        binding.tvUserId.setText(UserLogin.getUserLogin().getUserId());
        if (UserLogin.bindPhone()) {
            String phone = UserLogin.getUserLogin().getPhone();
            // Keeps the first 3 digits and everything from index 7, e.g. "13812345678" becomes
            // "138****5678"; a stored phone shorter than 7 characters makes substring throw.
            String maskedPhone = phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
            binding.tvPhone.setText(maskedPhone);

        } else {
            binding.tvPhone.setText(getString(R.string.no_bind));
        }
        // Each bound check shows its own row and hides the other two. The checks run QQ, then
        // WeChat, then Sina, so if several platforms are bound the last one wins: Sina over WeChat
        // over QQ. When none is bound, row visibility is left as the layout sets it.
        if (UserLogin.bindQQ()) {
            binding.layoutQq.setVisibility(View.VISIBLE);
            binding.layoutWechat.setVisibility(View.GONE);
            binding.layoutSina.setVisibility(View.GONE);
            binding.tvQqStatus.setText(getString(R.string.has_bind));
        } else {
            binding.tvQqStatus.setText(getString(R.string.no_bind));
        }
        if (UserLogin.bindWechat()) {
            binding.layoutQq.setVisibility(View.GONE);
            binding.layoutWechat.setVisibility(View.VISIBLE);
            binding.layoutSina.setVisibility(View.GONE);
            binding.tvWechatStatus.setText(getString(R.string.has_bind));
        } else {
            binding.tvWechatStatus.setText(getString(R.string.no_bind));
        }
        if (UserLogin.bindSina()) {
            binding.layoutQq.setVisibility(View.GONE);
            binding.layoutWechat.setVisibility(View.GONE);
            binding.layoutSina.setVisibility(View.VISIBLE);
            binding.tvSinaStatus.setText(getString(R.string.has_bind));
        } else {
            binding.tvSinaStatus.setText(getString(R.string.no_bind));
        }
    }

    private void bindClickListeners() {
        // A bound phone opens the change-bind flow. An unbound phone opens phone binding with mode
        // 1; ChangeBindUI passes 2 after verifying the old number.
        binding.layoutPhone.setOnClickListener((view -> {
            if (UserLogin.bindPhone()) {
                com.obderen.interestingbook.navigator.BookNavigator.getInstance().toChangeBind(getCurrentActivity());
            } else {
                com.obderen.interestingbook.navigator.BookNavigator.getInstance().toBindPhone(getCurrentActivity(), 1);
            }
        }));
        // Vibrates for 100 ms, copies the shown id to the clipboard and shows a toast. Returning
        // false leaves the long click unconsumed.
        binding.tvUserId.setOnLongClickListener(view -> {
            Vibrator vibrator = (Vibrator) view.getContext().getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(100);
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("Label", binding.tvUserId.getText().toString()));
            new ToastBuilder(getCurrentActivity()).setTitle(getResources().getString(R.string.copy_success)).show();
            return false;
        });
        // Each platform row starts binding only when that platform is not yet bound; tapping a
        // bound row does nothing.
        binding.layoutSina.setOnClickListener((view -> {
            if (!UserLogin.bindSina()) {
                loginWithSina();
            }
        }));
        binding.layoutWechat.setOnClickListener((view -> {
            if (!UserLogin.bindWechat()) {
                loginWithWechat();
            }

        }));
        binding.layoutQq.setOnClickListener(view -> {
            if (!UserLogin.bindQQ()) {
                loginWithQQ();
            }

        });
    }

    /**
     * Fetches the WeChat profile, converts the map to a WechatLogin through a JSON round trip and
     * binds its unionid. The OAuth grant is then deleted so the SDK keeps no authorization. Errors
     * and cancels are ignored, so a failed attempt leaves the screen unchanged.
     */
    private void loginWithWechat() {
        UMShareAPI.get(getCurrentActivity()).getPlatformInfo(getCurrentActivity(), SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                LogUtils.getInstance().debug("login", map.toString() + "");
                WechatLogin login = JSONObject.parseObject(JSONObject.toJSONString(map), WechatLogin.class);
                LogUtils.getInstance().debug("login", login.toString() + "");
                // The type string used here is the one onBindResult matches to store the value as
                // the WeChat id.
                presenter.bindAccount("", login.unionid);
                UMShareAPI.get(getCurrentActivity()).deleteOauth(getCurrentActivity(), SHARE_MEDIA.WEIXIN, new UMAuthListener() {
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
     * Same flow as loginWithWechat, but with the activity passed directly; the Sina id field is
     * bound under "sina_id".
     */
    private void loginWithSina() {
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.SINA, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                LogUtils.getInstance().debug("login", map.toString() + "");
                SinaLogin login = JSONObject.parseObject(JSONObject.toJSONString(map), SinaLogin.class);
                LogUtils.getInstance().debug("login", login.toString() + "");
                presenter.bindAccount("sina_id", login.id);
                UMShareAPI.get(getCurrentActivity()).deleteOauth(getCurrentActivity(), SHARE_MEDIA.SINA, new UMAuthListener() {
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
     * Same flow for QQ; the unionid is bound under "qq_id", which onBindResult stores as the QQ
     * id.
     */
    private void loginWithQQ() {
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                LogUtils.getInstance().debug("login", map.toString() + "");
                QQLogin login = JSONObject.parseObject(JSONObject.toJSONString(map), QQLogin.class);
                LogUtils.getInstance().debug("login", login.toString() + "");
                presenter.bindAccount("qq_id", login.unionid);
                UMShareAPI.get(getCurrentActivity()).deleteOauth(getCurrentActivity(), SHARE_MEDIA.QQ, new UMAuthListener() {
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The platform login runs in another activity, and UMShareAPI needs its result forwarded
        // here to deliver the auth listener callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutId() {
        return R.id.toolbar;
    }

    @Override
    public void onNoWifi() {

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
    public void onBindResult(BaseBean baseBean, String type, String openID) {
        if (baseBean.status == 200) {
            if ("qq_id".equals(type)) {
                UserLogin login = UserLogin.getUserLogin();
                login.setQqId(openID);
                UserLogin.saveUserLogin(login);

            } else if ("".equals(type)) {
                UserLogin login = UserLogin.getUserLogin();
                login.setWxId(openID);
                UserLogin.saveUserLogin(login);
            } else if ("sina_id".equals(type)) {
                UserLogin login = UserLogin.getUserLogin();
                login.setSinaId(openID);
                UserLogin.saveUserLogin(login);
            }
            refreshBindStatus();

        } else {
            new ToastBuilder(this).setTitle(baseBean.message).show();

        }


    }
}
