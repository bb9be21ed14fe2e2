/*
 * Drives the splash screen's startup sequence once the view starts. After the time-sync resume
 * callback fires, it logs in a visitor when no uid is stored, loads the launch-screen ad when
 * GUIDE_READ_TYPE is set, or else moves straight on. A visitor login stores the returned user data
 * and then sends hashed device identifiers to the user-restore endpoint; its answer sets the read
 * type and UserRestoreAgent. Other paths end in delayNextPage, which reports the launch and hands
 * the view a guide flag after one second. A successful ad load instead passes the data to the
 * view, and a failed visitor login asks the view for an exit dialog.
 */
package com.obderen.business.launcher.ui.splash;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.obderen.business.launcher.openudid.OpenUDID_manager;
import com.obderen.business.launcher.ui.splash.model.LunchScreenData;
import com.obderen.business.launcher.ui.splash.model.UserRestoreData;
import com.obderen.component.base.mvp.BasePresenter;
import com.obderen.component.base.utils.SPUtils;
import com.obderen.component.common.api.UserClient;
import com.obderen.component.common.api.UserRestoreAgent;
import com.obderen.component.common.base.BaseApplication;
import com.obderen.component.common.dialog.UILoadingDialog;
import com.obderen.component.common.report.MobReport;
import com.obderen.component.common.rxhttp.RxHttp;
import com.obderen.component.common.rxhttp.callback.ConvertDataCallback;

import io.reactivex.Observable;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.TimeUnit;

public class SplashPresenter extends BasePresenter<SplashView> {

    /**
     * Set on the first time-sync callback so the startup branch runs at most once for this
     * presenter, even if that callback is invoked again.
     */
    private boolean ntpServiceResumed;


    @Override
    public void start() {
        resumeNtpService();
    }

    /**
     * 恢复时间同步服务后，进入游客登录或开屏流程（只执行一次）
     */
    private void resumeNtpService() {
        RxHttp.getInstance().resumeNtpService(()->{
            if (ntpServiceResumed) {
                return;
            }
            ntpServiceResumed = true;

            // No stored uid means no account yet, so a visitor login comes first; this automatic
            // call passes false so no loading dialog is shown.
            if (TextUtils.isEmpty(UserClient.getInstance().getUid())) {
                loginVisitor(false);
            } else {
                // With a uid, the launch-screen ad is requested only when GUIDE_READ_TYPE is
                // stored true; otherwise the view is sent on with guide=true.
                if (SPUtils.getBoolean("GUIDE_READ_TYPE")) {
                    loadScreen();
                } else {
                    delayNextPage(true);
                }
            }

        } );
    }

    /**
     * 获取开屏广告
     */
    private void loadScreen() {
        // The current read type is sent as readTasteType; on success the view takes over through
        // showScreenData and no delayed navigation is scheduled here.
        RxHttp.post("api-mobile/ad/launch")
                .addParams("readTasteType", String.valueOf(UserClient.getInstance().getReadType()))
                .execute(getView().bindToLife(), LunchScreenData.class, new ConvertDataCallback<LunchScreenData>() {
                    @Override
                    public void onSuccess(LunchScreenData screenBean) {
                        getView().showScreenData(screenBean);
                    }

                    @Override
                    public boolean onFail(int code, String msg) {
                                // A failed ad request still moves on after the usual delay, with
                                // guide=false.
                                delayNextPage(false);
                        return true;
                    }
                });
    }

    /**
     * 游客登录
     */
    public void loginVisitor(boolean showLoadingDialog) {
        // A true argument attaches a 重新连接... loading dialog to the request; the startup path
        // passes false.
        RxHttp.post("api-mobile/user/visitorLogin")
                .setLoadingDialog(showLoadingDialog ? UILoadingDialog.create(getContext(), "重新连接...") : null)
                .retryWhen(3, 1000)
                .execute(getView().bindToLife(), VisitorLoginData.class, new ConvertDataCallback<VisitorLoginData>() {
                    @Override
                    public void onSuccess(VisitorLoginData visitorLoginData) {
                        // The visitor data is stored before userRestore is requested, so that
                        // request follows a completed login.
                        UserClient.getInstance().updateUserData(0, visitorLoginData);
                        userRestore();
                    }

                    protected boolean onFail(int code, String message) {
                        // There is no automatic fallback here: the view is asked to show an exit
                        // dialog instead of navigating.
                        getView().showExitDialog();
                        return true;
                    }
                });
    }

    /**
     * 用户恢复
     */
    private void userRestore() {
        // Identifiers go through addParamsNullable because the getters below return null or an
        // empty string when an id is unavailable.
        RxHttp.post("api-mobile/scene/userRestore")
                .setVersion("2.0")
                .addParamsNullable("imei", getIMEI())
                .addParamsNullable("androidId", getAndroidId())
                .addParamsNullable("openudId", getOpenudID())
                .addParamsNullable("oaid", getOAID())
                .execute(getView().bindToLife(), UserRestoreData.class, new ConvertDataCallback<UserRestoreData>() {
                    @Override
                    public void onSuccess(UserRestoreData data) {
                        if (data != null) {
                            UserClient.getInstance().updateReadType(data.getUserReadType());
                            UserRestoreAgent.init(data.getCategoryId(), data.getBookId(), data.getChapterId(), data.getRestoreId(), data.getName(),data.getChapterSort(),data.getPayType(),data.getPayTimesType());
                        }
                        // A null body means nothing to restore, so guide=true; with data,
                        // guide=false after the read type and UserRestoreAgent are set.
                        delayNextPage(data == null);
                    }

                    protected boolean onFail(int code, String message) {
                        // A restore failure is not fatal: navigation continues as if no data came
                        // back.
                        delayNextPage(true);
                        return true;
                    }
                });
    }

    /**
     * The launch report is sent before the delay, once per call; guide passes through unchanged
     * after 1000 ms, and if the delayed stream errors the view still navigates with guide=true.
     */
    private void delayNextPage(boolean guide) {
        reportLogin();
        Observable.just(guide)
                .delay(1000L, TimeUnit.MILLISECONDS)
                .subscribe(aBoolean -> {
                    // The view may detach during the delay, so it is checked again before
                    // navigating.
                    if (getView() != null) {
                        getView().gotoNextPage(aBoolean);
                    }
                }, throwable -> {
                    if (getView() != null) {
                        getView().gotoNextPage(true);
                    }
                });
    }

    public void reportLogin() {
        MobReport.reportPage("APP_LAUNCHER", null);
        MobReport.timelyReport();
    }


    /**
     * Returns the lowercase MD5 hex of ANDROID_ID, an empty string if that id is empty, or null if
     * reading it throws.
     */
    private String getAndroidId() {
        try {
            return encrypt(Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID));
        } catch (Exception e) {
            return null;
        }
    }

    private String getOAID() {
        return BaseApplication.getOaid();
    }

    /**
     * Above API 28 the device id is not read at all; on API 23 to 28 READ_PHONE_STATE must be
     * granted at run time, and below 23 no run-time check is made. Any exception yields null.
     */
    private String getIMEI() {
        if (Build.VERSION.SDK_INT > 28) {
            return null;
        }
        if (Build.VERSION.SDK_INT >= 23 && getContext().checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        try {
            TelephonyManager tm = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
            @SuppressLint("MissingPermission") String deviceId = tm.getDeviceId();
            return encrypt(deviceId);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * sync runs before isInitialized is checked; if it reports uninitialized or anything throws,
     * null is returned.
     */
    private String getOpenudID() {
        String str = null;
        try {
            OpenUDID_manager.sync(getContext());
            if (OpenUDID_manager.isInitialized()) {
                str = OpenUDID_manager.getOpenUDID();
            }
        } catch (Exception e) {
        }
        return str;
    }

    /**
     * Hashes the platform-default bytes of s with MD5 and returns 32 lowercase hex chars, or an
     * empty string for empty input or failure.
     */
    private String encrypt(String s) {
        if (TextUtils.isEmpty(s)) {
            return "";
        }

        char hexDigists[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        byte[] strTemp = s.getBytes();
        try {
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(strTemp);
            byte[] md = mdTemp.digest();
            int j = md.length;
            char[] str = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // byte0 widens to a signed int, so the mask after >>> 4 keeps only the high
                // nibble: for 0xA3 (-93), 0xFFFFFFA3 >>> 4 & 0xf = 0xa, and 0xA3 & 0xf = 3, giving
                // "a3".
                str[k++] = hexDigists[byte0 >>> 4 & 0xf];
                str[k++] = hexDigists[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Gives the same lowercase hex MD5 as encrypt, built with Integer.toHexString; only
     * NoSuchAlgorithmException is caught.
     */
    @NonNull
    private String md5(String s) {
        if (TextUtils.isEmpty(s)) {
            return "";
        }
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            byte[] bytes = messageDigest.digest(s.getBytes());
            StringBuilder hexString = new StringBuilder();
            for (byte b : bytes) {
                String h = Integer.toHexString(0xFF & b);
                // toHexString drops leading zeros, so 0x05 becomes "5" and needs a "0" prefix to
                // keep two chars per byte.
                if (h.length() == 1) {
                    hexString.append("0");
                }
                hexString.append(h);
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * MD5信息摘要算法对字符串进行加密
     */
    private String MD5(String content) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");// 生成MD5算法对象
            char[] c = content.toCharArray();
            byte[] bytes = new byte[c.length];
            // Each char is cast to byte, keeping only its low 8 bits, so chars above U+00FF do not
            // hash like their encoded bytes; U+4E2D becomes 0x2D.
            for (int i = 0; i < c.length; i++) {
                bytes[i] = (byte) c[i];
            }
            byte[] result = digest.digest(bytes); // 进行MD5加密
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < result.length; i++) {
                int number = result[i] & 0xff; // 得到正整数形式的哈希值
                if (number < 16) {
                    buffer.append("0"); // 不足两位时补0
                }
                buffer.append(Integer.toHexString(number));
            }
            // Unlike encrypt and md5, the result is uppercase; null content or any failure returns
            // an empty string.
            return buffer.toString().toUpperCase();
        } catch (Exception ex) {
        }
        return "";
    }


}
