/*
 * A stand-in, written for this project, for UMeng Push's UmengMessageHandler;
 * the real service is not rebuilt here. PushAgent.deliver(UMessage) calls
 * dealWithCustomMessage or dealWithNotificationMessage on the caller's thread.
 */
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

    private static int sNextId = 1000;

    /** Pass-through message: the base does nothing. */
    public void dealWithCustomMessage(Context context, UMessage msg) {
    }

    /** Shows getNotification(...), or a plain title/text notification when that is null. */
    public void dealWithNotificationMessage(Context context, UMessage msg) {
        Notification notification = getNotification(context, msg);
        if (notification == null) {
            notification = new Notification.Builder(context)
                    .setSmallIcon(getSmallIconId(context, msg))
                    .setTicker(msg.ticker)
                    .setContentTitle(msg.title)
                    .setContentText(msg.text)
                    .setAutoCancel(true)
                    .build();
        }
        NotificationManager manager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.notify(sNextId++, notification);
        }
    }

    /** null means "use the default style". */
    public Notification getNotification(Context context, UMessage msg) {
        return null;
    }

    public int getSmallIconId(Context context, UMessage msg) {
        return context.getApplicationInfo().icon;
    }
}
