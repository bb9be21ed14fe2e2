/*
 * Holds the settings each channel reads from manifest meta-data, the Umeng message and click
 * handlers shared by callers, and the tokens that channels report, keyed by channel type. One type
 * is current, PUSH_TYPE_UMENG by default. A token is sent to the server through
 * MobPushAgent.registerPushToken when it belongs to the current type, either as it arrives or when
 * its type becomes current. The token methods are synchronized, so the map and the current type
 * change together.
 */
package com.obderen.business.push.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.obderen.business.push.R;
import com.obderen.business.push.umeng.UMPushClickedHandler;
import com.obderen.business.push.umeng.UMPushMessageHandler;
import com.obderen.component.common.utils.MultiChannelUtils;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;

/**
 * 推送配置：各通道的 key（AndroidManifest 的 meta-data）、通知图标、友盟的消息处理，
 * 以及各通道注册得到的 token。当前通道有了 token 就报给服务端
 */
public class MobPushConfig {

    /**
     * 推送通道
     */
    public static final int PUSH_TYPE_VIVO = 3;
    public static final int PUSH_TYPE_OPPO = 4;
    public static final int PUSH_TYPE_UMENG = 7;

    private static volatile MobPushConfig sInstance;

    /**
     * Maps a channel type to its latest token; a later token for the same type overwrites the
     * earlier one.
     */
    private final SparseArray<String> mPushTokens = new SparseArray<>();
    private int mPushType = PUSH_TYPE_UMENG;

    private String mUMAppKey;
    private String mUMAppSecret;
    private String mOppoAppKey;
    private String mOppoAppSecret;

    private final UmengMessageHandler mUMMessageHandler = new UMPushMessageHandler();
    private final UmengNotificationClickHandler mNotificationClickHandler = new UMPushClickedHandler();

    private MobPushConfig() {
    }

    public static MobPushConfig getInstance() {
        if (sInstance == null) {
            synchronized (MobPushConfig.class) {
                if (sInstance == null) {
                    sInstance = new MobPushConfig();
                }
            }
        }
        return sInstance;
    }

    /**
     * 读取各通道的 key
     */
    void init(Context context) {
        // The getters below return these values as read, so they are unset until MobPushAgent.init
        // calls this method.
        mUMAppKey = MultiChannelUtils.readMetaData(context, "UMENG_APPKEY");
        mUMAppSecret = MultiChannelUtils.readMetaData(context, "UMENG_MESSAGE_SECRET");
        mOppoAppKey = MultiChannelUtils.readMetaData(context, "OPPO_APP_KEY");
        mOppoAppSecret = MultiChannelUtils.readMetaData(context, "OPPO_APP_SECRET");
    }

    public synchronized void setPushToken(int pushType, String token) {
        mPushTokens.put(pushType, token);
        // Example: while the current type is 7, setPushToken(3, "abc") only stores the token, and
        // a later setPushType(3) then sends "abc". Null or empty tokens are stored but not sent.
        if (pushType == mPushType && !TextUtils.isEmpty(token)) {
            MobPushAgent.getInstance().registerPushToken(pushType, token);
        }
    }

    /**
     * 当前通道的 token
     */
    public synchronized String getPushToken() {
        return mPushTokens.get(mPushType);
    }

    public synchronized void setPushType(int pushType) {
        mPushType = pushType;
        // Also sends again when the type is unchanged, because any stored non-empty token for that
        // type is posted once more.
        String token = mPushTokens.get(pushType);
        if (!TextUtils.isEmpty(token)) {
            MobPushAgent.getInstance().registerPushToken(pushType, token);
        }
    }

    public int getPushIcon() {
        return R.drawable.ic_push_notification;
    }

    public String getUMAppKey() {
        return mUMAppKey;
    }

    public String getUMAppSecret() {
        return mUMAppSecret;
    }

    public String getOppoAppKey() {
        return mOppoAppKey;
    }

    public String getOppoAppSecret() {
        return mOppoAppSecret;
    }

    public UmengMessageHandler getUMMessageHandler() {
        return mUMMessageHandler;
    }

    public UmengNotificationClickHandler getNotificationClickHandler() {
        return mNotificationClickHandler;
    }
}
