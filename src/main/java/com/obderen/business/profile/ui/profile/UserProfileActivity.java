/*
 * Shows and edits the current user's profile, reading every displayed value from the UserClient
 * singleton. Taps open the edit screen for nickname and signature, an image picker whose result is
 * uploaded as the avatar, a dialog for sex, or phone, WeChat or QQ binding. Results come back from
 * the presenter through UserProfileView callbacks, which update UserClient and the labels. The
 * social SDK and its listener are created lazily on the first bind attempt, receive activity
 * results, and are released in onDestroy. A loading dialog covers each bind attempt until
 * hideLoading closes it.
 */
package com.obderen.business.profile.ui.profile;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.obderen.business.profile.R;
import com.obderen.business.profile.databinding.ActivityUserInfoBinding;
import com.obderen.business.profile.utils.GlideEngine;
import com.obderen.component.base.image.GlideLoader;
import com.obderen.component.base.mvp.factory.CreatePresenter;
import com.obderen.component.base.utils.ToastUtils;
import com.obderen.component.common.api.UserClient;
import com.obderen.component.common.api.bean.QQLoginBean;
import com.obderen.component.common.api.bean.WechatLoginBean;
import com.obderen.component.common.base.BaseActivity;
import com.obderen.component.common.base.BaseApplication;
import com.obderen.component.common.dialog.LoadingDialog;
import com.obderen.component.common.image.GlideImageOptions;
import com.obderen.component.common.router.RouteClient;
import com.obderen.component.ui.UIDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yanzhenjie.permission.AndPermission;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

@CreatePresenter(UserProfilePresenter.class)
@Route(path = "/profile/userInfo")
public class UserProfileActivity extends BaseActivity<UserProfilePresenter> implements UserProfileView {

    /**
     * Created lazily by initUmShare on the first bind attempt and null until then, which is why
     * onActivityResult and onDestroy check for null.
     */
    private UMShareAPI mUMShareAPI;
    private UMAuthListener mUMAuthListener;

    private ActivityUserInfoBinding mBinding;
    /**
     * Edit type passed through RouteClient to the edit screen for the nickname; EDIT_SIGNATURE
     * does the same for the signature.
     */
    private final int EDIT_NICKNAME = 0;
    private final int EDIT_SIGNATURE = 1;

    /**
     * Created on the first bind attempt, then reused; it is dismissed through hideLoading.
     */
    private LoadingDialog mLoadingDialog;

    @Override
    protected void setContentView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_user_info);
        mBinding.layoutUserName.setOnClickListener(view -> {
            // The current value is trimmed and handed to the edit screen as its starting text.
            RouteClient.getInstance().gotoEditProfile(UserProfileActivity.this, EDIT_NICKNAME, UserClient.getInstance().getName().trim());
        });
        mBinding.layoutUserSign.setOnClickListener(view -> {
            RouteClient.getInstance().gotoEditProfile(UserProfileActivity.this, EDIT_SIGNATURE, UserClient.getInstance().getSign().trim());
        });
        mBinding.layoutUserAvatar.setOnClickListener(view -> {
            uploadPhoto();
        });
        mBinding.layoutUserSex.setOnClickListener(view -> {
            showSexChoseDialog();
        });
        mBinding.layoutId.setOnLongClickListener(view -> {
            copyIdToClipboard();
            // Returning false leaves the long click unconsumed.
            return false;
        });
        mBinding.layoutBindPhone.setOnClickListener(view -> {
            bindPone();
        });
        mBinding.layoutBindWeChat.setOnClickListener(view -> {
            weChatLogin();
        });
        mBinding.layoutBindQq.setOnClickListener(view -> {
            qqLogin();
        });
    }

    @Override
    protected int toolbar() {
        return R.id.toolbar;
    }


    @Override
    protected void initData() {
        // ID, sex and avatar are set once here. Name, signature and bindings are refreshed in
        // onResume instead, because other screens change them.
        initToolBar(mBinding.toolbar, true,"编辑个人资料");
        mBinding.tvUserId.setText(UserClient.getInstance().getUid());
        // Sex type 1 shows one label; any other value shows the other.
        mBinding.tvUserSex.setText(UserClient.getInstance().getSexType() == 1 ? "女" : "男");
        GlideLoader.with().loadImage(this, UserClient.getInstance().getAvatar(), GlideImageOptions.USER_ICON_OPTIONS).into(mBinding.ivUserAver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads UserClient each time the screen returns. A name or signature saved in
        // EditProfileActivity, or a phone bound through the login screen, therefore shows without
        // a reload.
        mBinding.tvUserNick.setText(TextUtils.isEmpty(UserClient.getInstance().getName()) ?
                getString(R.string.profile_user_none)
                : UserClient.getInstance().getName());
        mBinding.tvUserSign.setText(TextUtils.isEmpty(UserClient.getInstance().getSign()) ?
                ""
                : UserClient.getInstance().getSign());
        mBinding.tvPhoneNum.setText(TextUtils.isEmpty(UserClient.getInstance().getBindPhoneId()) ? "未绑定" : UserClient.getInstance().getBindPhoneId());
        mBinding.tvWeChat.setText(TextUtils.isEmpty(UserClient.getInstance().getBindWXId()) ? "未绑定" : "已绑定");
        mBinding.tvQq.setText(TextUtils.isEmpty(UserClient.getInstance().getBindQQId()) ? "未绑定" : "已绑定");
    }

    /**
     * 上传头像 需要获取读取内存权限
     */
    private void uploadPhoto() {
        // Storage-read and camera permissions are both requested because the picker also offers
        // the camera. The chosen image comes back in onActivityResult under
        // PictureConfig.CHOOSE_REQUEST; if permission is denied, only a toast is shown.
        AndPermission.with(this).runtime().permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA).onGranted(permissions ->
                PictureSelector.create(UserProfileActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .selectionMode(PictureConfig.SINGLE)
                        .previewImage(true)
                        .isCamera(true)
                        .isZoomAnim(true)
                        .enableCrop(true)// 是否裁剪
                        .compress(true)// 是否压缩
                        .imageSpanCount(3)// 每行显示个数
                        .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                        .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                        .isGif(false)// 是否显示gif图片
                        .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                        .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                        .showCropGrid(true)// 是否显示裁剪矩阵网格 圆形裁剪时建议设为false
                        .openClickSound(true)// 是否开启点击声音
                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                        .forResult(PictureConfig.CHOOSE_REQUEST)).onDenied(permissions -> ToastUtils.showToast(UserProfileActivity.this.getContext(), "获取权限失败")).start();
    }

    /**
     * 复制ID到剪贴板
     */
    private void copyIdToClipboard() {
        // Any exception from the vibrator or the clipboard ends in the failure toast. Because
        // vibration comes first, a failure there also skips the copy.
        try {
            //震动提示
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(100L);
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Label", mBinding.tvUserId.getText().toString());
            if (clipboard != null) clipboard.setPrimaryClip(clip);
            ToastUtils.showToast(UserProfileActivity.this, R.string.profile_copy_success);
        } catch (Exception err) {
            ToastUtils.showToast(UserProfileActivity.this, R.string.profile_copy_fail);
        }
    }

    /**
     * 显示性别编辑框
     */
    private void showSexChoseDialog() {
        new UIDialog.Builder(this)
                .setMultiContents(Arrays.asList("\u7537", "\u5973"))
                .setItemClickListener((dialog, position) -> {
                    dialog.dismiss();
                    // The dialog position is sent as the new value in two slots under type 1.
                    // showUserProfileEdited later maps "1" to sex type 1 and anything else to 0.
                    getPresenter().editUserProfile(1, String.valueOf(position), null, null, null, String.valueOf(position), 0, null);
                })
                .show();
    }

    /*
     * 绑定手机号跳转
     * */
    private void bindPone() {
        // Routes to the phone login screen, with a prompt and the value 2, only when no phone is
        // bound yet.
        if (TextUtils.isEmpty(UserClient.getInstance().getBindPhoneId())) {
            RouteClient.getInstance().gotoPhoneLogin(UserProfileActivity.this, "请输入绑定的手机号", 2);
        } else {
            showToast("手机号已绑定!");
        }
    }

    /**
     * 微信登陆
     */
    private void weChatLogin() {
        // An already-bound account stops here, before any SDK work.
        if (!TextUtils.isEmpty(UserClient.getInstance().getBindWXId())) {
            showToast("微信已绑定!");
            return;
        }
        // The SDK and the listener are set up on first use.
        if (mUMShareAPI == null) initUmShare();
        if (!mUMShareAPI.isInstall(this, SHARE_MEDIA.WEIXIN)) {
            showToast("请您先安装微信客户端!");
        } else {
            // The dialog stays up until hideLoading is called by the listener's error or cancel
            // callback, or by the presenter's bind result or bind error.
            initLoading();
            mUMShareAPI.getPlatformInfo(UserProfileActivity.this, SHARE_MEDIA.WEIXIN, mUMAuthListener);
        }
    }


    /**
     * QQ登陆
     */
    private void qqLogin() {
        // Same flow as weChatLogin for QQ. Both use the shared mUMAuthListener, which branches on
        // the platform.
        if (!TextUtils.isEmpty(UserClient.getInstance().getBindQQId())) {
            showToast("QQ已绑定!");
            return;
        }
        if (mUMShareAPI == null) initUmShare();
        if (!mUMShareAPI.isInstall(this, SHARE_MEDIA.QQ)) {
            showToast("请您先安装QQ客户端!");
        } else {
            initLoading();
            mUMShareAPI.getPlatformInfo(UserProfileActivity.this, SHARE_MEDIA.QQ, mUMAuthListener);
        }
    }

    @Override
    public void showUserProfileEdited(int type, String result) {
        // Type 0 is the avatar, matching uploadImage(0, ...) in onActivityResult. The returned URL
        // is cached and loaded into the view.
        if (type == 0) { // 头像更改
            UserClient.getInstance().updateAvatar(result);
            GlideLoader.with().loadImage(this, result, GlideImageOptions.USER_ICON_OPTIONS).into(mBinding.ivUserAver);
        } else if (type == 1) { // 性别更改
            ToastUtils.showToast(this, "性别资料更新成功");
            // Result "1" becomes sex type 1; any other string becomes 0.
            UserClient.getInstance().updateSexType(TextUtils.equals(result,"1") ? 1 : 0);
            mBinding.tvUserSex.setText(UserClient.getInstance().getSexType() == 1 ? "女" : "男");
        }
    }

    @Override
    public void showBindResult() {
        // The dialog is closed first, then both binding labels are re-read from UserClient before
        // the success toast.
        hideLoading();
        mBinding.tvWeChat.setText(TextUtils.isEmpty(UserClient.getInstance().getBindWXId()) ? "未绑定" : "已绑定");
        mBinding.tvQq.setText(TextUtils.isEmpty(UserClient.getInstance().getBindQQId()) ? "未绑定" : "已绑定");
        showToast("绑定成功!");
    }

    @Override
    public void showBindError() {
        hideLoading();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded first, whatever the result code, so the social SDK can complete its own
        // authorization flow.
        if (null != mUMShareAPI) mUMShareAPI.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // Only a single selection is used; a null or empty list uploads nothing.
                if (selectList != null && selectList.size() == 1) {
                    // The compressed file is preferred when one exists. Images under 100 KB are
                    // not compressed and upload from their original path.
                    if ((selectList.get(0).isCompressed())) {
                        getPresenter().uploadImage(0, selectList.get(0).getCompressPath());
                    } else {
                        getPresenter().uploadImage(0, selectList.get(0).getPath());
                    }
                }
            }
        }
    }

    private void initUmShare() {
        // Each field is created only if still null, so repeated bind taps reuse the same SDK
        // handle and listener.
        if (mUMShareAPI == null) {
            mUMShareAPI = UMShareAPI.get(this);
        }
        if (mUMAuthListener == null) {
            mUMAuthListener = new UMAuthListener() {

                @Override
                public void onStart(SHARE_MEDIA platform) {
                }

                @Override
                public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                    switch (platform) {
                        case WEIXIN:
                            // The SDK's map is round-tripped through JSON to fill the bean. Only
                            // its openid is sent, with a string type code that differs per
                            // platform.
                            WechatLoginBean wechatLoginBean = JSONObject.parseObject(JSONObject.toJSONString(data), WechatLoginBean.class);
                            getPresenter().bind(wechatLoginBean.openid, String.valueOf(4));
                            break;
                        case QQ:
                            QQLoginBean qqLoginBean = JSONObject.parseObject(JSONObject.toJSONString(data), QQLoginBean.class);
                            getPresenter().bind(qqLoginBean.openid, String.valueOf(3));
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                    // Logs the failure and closes the dialog; no bind request is made.
                    Logger.e("三方登录:" + platform + "平台失败,失败原因:" + t);
                    hideLoading();
                }

                @Override
                public void onCancel(SHARE_MEDIA platform, int action) {
                    // Any platform other than WeChat is named as QQ in the message.
                    Toast.makeText(BaseApplication.getInstance(), "取消" + (platform == SHARE_MEDIA.WEIXIN ? "微信" : "QQ") + "登录", Toast.LENGTH_LONG).show();
                    hideLoading();
                }
            };
        }
    }

    @Override
    protected void onDestroy() {
        // The SDK is released and the listener dropped before the base class tears down.
        if (null != mUMShareAPI) {
            mUMShareAPI.release();
        }
        if (null != mUMAuthListener) mUMAuthListener = null;
        super.onDestroy();
    }

    @Override
    public void hideLoading() {
        // Also dismisses this screen's own dialog, but only if it was created and is showing.
        super.hideLoading();
        if (null != mLoadingDialog && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    private void initLoading() {
        if (null == mLoadingDialog) {
            mLoadingDialog = new LoadingDialog(this);
        }
        mLoadingDialog.show();
    }

    private void showToast(String message) {
        // Uses the application context and centers the toast, unlike the ToastUtils calls
        // elsewhere in this class.
        Toast toast = Toast.makeText(BaseApplication.getInstance(), message, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

}
