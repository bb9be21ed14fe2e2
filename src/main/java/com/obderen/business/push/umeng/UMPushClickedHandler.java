/*
 * Handles clicks on Umeng push notifications that carry a custom action. The message's custom
 * string becomes a MobPushMessage, the launcher is woken, the link is routed and the click is
 * reported. Launch, URL and activity actions keep the parent's behaviour.
 */
package com.obderen.business.push.umeng;

import android.content.Context;

import com.obderen.business.push.api.MobPushAgent;
import com.obderen.business.push.api.MobPushMessage;
import com.obderen.business.push.utils.MobPushUtils;
import com.obderen.component.common.router.RouteClient;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

/**
 * 自定义处理消息的点击事件
 */
public class UMPushClickedHandler extends UmengNotificationClickHandler {

    @Override
    public void launchApp(Context context, UMessage msg) {
        super.launchApp(context, msg);
    }

    @Override
    public void openUrl(Context context, UMessage msg) {
        super.openUrl(context, msg);
    }

    @Override
    public void openActivity(Context context, UMessage msg) {
        super.openActivity(context, msg);
    }

    @Override
    public void dealWithCustomAction(Context context, UMessage msg) {
        // Nothing happens when the message or its custom payload is null; here routing runs before
        // reporting, the reverse of the link activity's order.
        if (msg != null && msg.custom != null) {
            MobPushMessage message = MobPushMessage.obtain(msg.custom);
            // 尝试唤醒主应用实例
            MobPushUtils.startLauncher(context);
            // 跳转到链接
            RouteClient.getInstance().gotoLinkTarget(context, "PUSH_NOTIFICATION", message);
            // 上报数据
            MobPushAgent.getInstance().reportPushMessage(context, true, message);
        }
    }
}
