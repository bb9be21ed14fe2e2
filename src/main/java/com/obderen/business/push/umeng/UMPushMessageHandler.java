/*
 * Shows push SDK messages as system notifications. Notification messages keep the SDK's default
 * handling. getNotification gives messages with builder_id 1 a custom RemoteViews layout and sends
 * every other id to the default builder. Pass-through messages are handled on MobPushAgent's
 * handler: the click is tracked, the custom payload is reported, and a notification is built from
 * the message's title and text. On API 26+ both paths create the same high-importance channel and
 * post under it.
 */
package com.obderen.business.push.umeng;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.widget.RemoteViews;

import com.obderen.business.push.R;
import com.obderen.business.push.api.MobPushAgent;
import com.obderen.business.push.api.MobPushConfig;
import com.obderen.business.push.api.MobPushMessage;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

public class UMPushMessageHandler extends UmengMessageHandler {
    /**
     * 通知的唯一标示
     */
    private static final int PUSH_NOTIFICATION_ID = 1;

    /**
     * 通道 ID
     */
    private static final String PUSH_CHANNEL_ID = "PUSH_NOTIFY_ID";
    /**
     * On API 26+ this name is what the user sees for the channel in system settings.
     */
    private static final String PUSH_CHANNEL_NAME = "PUSH_NOTIFY_NAME";

    /**
     * 处理接收的通知消息
     */
    @SuppressLint("NewApi")
    @Override
    public void dealWithNotificationMessage(Context context, UMessage msg) {
        super.dealWithNotificationMessage(context, msg);
    }

    /**
     * 处理收到的透传消息
     */
    @Override
    public void dealWithCustomMessage(final Context context, final UMessage msg) {
        // The work is posted to MobPushAgent's handler rather than run on the calling thread, so
        // context and msg are captured and used later.
        MobPushAgent.getHandler().post(() -> {
            //自定义消息的点击统计
            UTrack.getInstance(context).trackMsgClick(msg);
            // 上报数据
            MobPushMessage message = MobPushMessage.obtain(msg.custom);
            MobPushAgent.getInstance().reportPushMessage(context, false, message);

            NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            // Channels exist only from API 26. Creating a channel whose id already exists does not
            // add a second channel.
            if (Build.VERSION.SDK_INT >= 26) {
                NotificationChannel channel = new NotificationChannel(PUSH_CHANNEL_ID,
                        PUSH_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
                if (notificationManager != null) {
                    notificationManager.createNotificationChannel(channel);
                }
            }
            Notification.Builder builder = new Notification.Builder(context);
            // Tapping opens the app's launcher activity. A package with no launcher activity gets
            // an empty Intent instead.
            Intent intent = context.getPackageManager()
                    .getLaunchIntentForPackage(context.getPackageName());
            if (intent == null) {
                intent = new Intent();
            }
            // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a non-activity
            // context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Request code 99 combined with FLAG_UPDATE_CURRENT means every pass-through
            // notification shares one PendingIntent, and each new one overwrites its extras.
            // FLAG_IMMUTABLE is required when targeting API 31 and above.
            builder.setSmallIcon(getSmallIconId(context, msg))
                    .setTicker(msg.ticker)
                    .setContentTitle(msg.title)
                    .setContentText(msg.text)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                            MobPushConfig.getInstance().getPushIcon()))
                    .setAutoCancel(true)
                    .setContentIntent(PendingIntent.getActivity(context, 99, intent,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            if (Build.VERSION.SDK_INT >= 26) {
                NotificationChannel channel = new NotificationChannel(PUSH_CHANNEL_ID,
                        PUSH_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
                if (notificationManager != null) {
                    notificationManager.createNotificationChannel(channel);
                }
                // On API 26+ a notification without a channel id is not shown, so the channel must
                // be set here.
                builder.setChannelId(PUSH_CHANNEL_ID);
            }
            // The fixed id 1 makes each new pass-through message replace the previous notification
            // instead of stacking beside it.
            notificationManager.notify(PUSH_NOTIFICATION_ID, builder.build());
        });
    }

    @Override
    public Notification getNotification(Context context, UMessage msg) {
        // Only builder_id 1 gets the custom layout. For example, a message with builder_id 0
        // returns the SDK default.
        if (msg.builder_id != 1) {
            return super.getNotification(context, msg);
        }
        @SuppressLint("NewApi")
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = new NotificationChannel(PUSH_CHANNEL_ID,
                    PUSH_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
        Notification.Builder builder = new Notification.Builder(context);
        // The title, text and image views inside notification_view are filled from the message.
        // The image uses the same icon id as the pass-through path.
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
                R.layout.notification_view);
        remoteViews.setTextViewText(R.id.notification_title, msg.title);
        remoteViews.setTextViewText(R.id.notification_text, msg.text);
        remoteViews.setImageViewResource(R.id.notification_small_icon,
                getSmallIconId(context, msg));

        // The status-bar icon is the configured push icon, while the layout's image view shows
        // getSmallIconId. The time is stamped when the notification is built.
        builder.setContent(remoteViews)
                .setSmallIcon(MobPushConfig.getInstance().getPushIcon())
                .setTicker(msg.ticker)
                .setAutoCancel(true)
                .setShowWhen(true)
                .setWhen(System.currentTimeMillis());
        if (Build.VERSION.SDK_INT >= 26) {
            builder.setChannelId(PUSH_CHANNEL_ID);
        }
        Notification notification = builder.build();
        notification.contentView = remoteViews;

        return builder.build();
    }
}
