/*
 * Receives vivo push callbacks, where pass-through messages fall back to the parent. A
 * notification click with non-empty skip content wakes the launcher and routes that content as a
 * MobPushMessage. Each click and each new registration id is logged.
 */
package com.obderen.business.push.vivo;

import android.content.Context;
import android.text.TextUtils;

import com.obderen.business.push.api.MobPushMessage;
import com.obderen.business.push.utils.MobPushUtils;
import com.obderen.component.base.utils.LogUtil;
import com.obderen.component.common.router.RouteClient;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.model.UnvarnishedMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

/**
 * vivo推送相关回调
 */
public class VivoPushReceiver extends OpenClientPushMessageReceiver {

    @Override
    public void onTransmissionMessage(Context context, UnvarnishedMessage unvarnishedMessage) {
        super.onTransmissionMessage(context, unvarnishedMessage);
    }

    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage upsNotificationMessage) {
        // The skip content carries the link payload; an empty one is still logged but not routed,
        // and no click report is sent on this path.
        String customContentString = upsNotificationMessage.getSkipContent();
        if (!TextUtils.isEmpty(customContentString)) {
            // 拉起主应用
            MobPushUtils.startLauncher(context);
            // 解析链接
            RouteClient.getInstance().gotoLinkTarget(context, "PUSH_NOTIFICATION", MobPushMessage.obtain(customContentString));
        }
        // The whole message is built by concatenation and passed as the single %s argument.
        LogUtil.d("VivoPushReceiver#onNotificationMessageClicked(notifyContent==%s)", "通知点击 msgId "
                + upsNotificationMessage.getMsgId() + " ;customContent=" + customContentString);
    }

    @Override
    public void onReceiveRegId(Context context, String regId) {
        LogUtil.d("VivoPushReceiver#onReceiveRegId(regId==%s)", regId);
    }
}
