/*
 * Sets up the push SDK from MobPushConfig and manages device tags. register runs only when context
 * is non-null and both the app key and secret are non-empty. It installs the config's message and
 * click handlers, initializes the SDK with the channel code, and then registers. The success
 * callback stores the device token in MobPushConfig under PUSH_TYPE_UMENG. addPushTag tags the
 * device with its version name and channel code. logUMRegId deletes every current tag and then
 * logs what remains.
 */
package com.obderen.business.push.umeng;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.obderen.business.push.api.MobPushConfig;
import com.obderen.business.push.utils.MobPushLogger;
import com.obderen.component.common.utils.AppUtils;
import com.obderen.component.common.utils.MultiChannelUtils;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

public class UMPushUtils {

    /**
     * Returns true in every case, including when nothing was registered. config must be non-null
     * once context is non-null.
     */
    public static boolean register(Context context, MobPushConfig config) {
        if (context != null && !TextUtils.isEmpty(config.getUMAppKey())
                && !TextUtils.isEmpty(config.getUMAppSecret())) {


            /**
             * 友盟SDK
             */
            PushAgent pushAgent = PushAgent.getInstance(context);
            pushAgent.setNotificationPlaySound(0);


            pushAgent.setMessageHandler(config.getUMMessageHandler());
            pushAgent.setNotificationClickHandler(config.getNotificationClickHandler());
            // 应用环境设置：预注册配置
            UMConfigure.init(context, config.getUMAppKey(), MultiChannelUtils.getChannelCode(context),
                    UMConfigure.DEVICE_TYPE_PHONE, config.getUMAppSecret());
            pushAgent.register(new IUmengRegisterCallback() {
                @Override
                public void onSuccess(String deviceToken) {
                    MobPushLogger.d("友盟注册成功：deviceToken(推送消息唯一标志)： " + deviceToken);
                    // This callback is asynchronous, so the token is not yet stored when register
                    // returns.
                    MobPushConfig.getInstance().setPushToken(MobPushConfig.PUSH_TYPE_UMENG, deviceToken);
                }

                @Override
                public void onFailure(String s, String s1) {
                    // A failure is only logged. Nothing here retries, and no token is stored.
                    MobPushLogger.d("友盟注册失败:s:" + s + ",s1:" + s1);
                }
            });
        }
        return true;
    }


    public static void addPushTag(Context context, MobPushConfig config) {
        String tag = AppUtils.getInstance().getVersionName(context);
        String channelTag = MultiChannelUtils.getChannelCode(context);
        // Both tags are added in one call. Only the result message is logged, and the success flag
        // is ignored.
        PushAgent.getInstance(context).getTagManager().addTags((b, result) -> Log.d("umeng==========", result.msg), tag, channelTag);
    }



    public void logUMRegId(Context context) {
        // Each delete is issued without waiting for the previous one. Because of that, the second
        // getTags read can run before the deletes finish.
        PushAgent.getInstance(context).getTagManager().getTags((b, list) -> {
            for (String tag : list) {
                PushAgent.getInstance(context).getTagManager().deleteTags((b1, result) -> {
                }, tag);
            }
            PushAgent.getInstance(context).getTagManager().getTags((aBoolean, strings) -> Log.d("uumeng==========tag", "===" + strings.toString()));
        });
    }
}
