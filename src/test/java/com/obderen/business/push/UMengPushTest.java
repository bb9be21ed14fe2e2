/*
 * Hands two UMessage objects to PushAgent as if they came from the push service. The first must
 * produce exactly one notification whose custom content view shows its title and text. Clicking
 * that notification starts RankingActivity from the link in its custom JSON. The second has
 * display_type custom and must still post a notification with its title, whose content intent
 * opens SplashActivity. Notifications are read from the shadow NotificationManager.
 */
package com.obderen.business.push;

import static com.obderen.test.ProgramTestSupport.startToMain;
import static com.obderen.test.ProgramTestSupport.waitForText;
import static host.Host.launch;
import static host.Host.startServer;
import static host.Host.waitForNextActivity;
import static host.Host.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.obderen.business.launcher.ui.main.MainActivity;
import com.obderen.business.launcher.ui.splash.SplashActivity;
import com.obderen.business.reader.ui.rank.RankingActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import bookserver.BookServer;

/**
 * 友盟推送：收到的消息显示为自定义样式的通知，点击后唤起应用并打开它链接的频道（排行榜）
 */
@RunWith(RobolectricTestRunner.class)
public class UMengPushTest {

    private BookServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aMessageShowsItsNotificationAndTheClickOpensItsChannel() {
        server = startServer();
        MainActivity main = startToMain(0);
        Application app = RuntimeEnvironment.getApplication();

        UMessage message = new UMessage();
        message.title = "本周热书";
        message.text = "热销榜已更新，快来看看";
        message.builder_id = 1;
        message.custom = "{\"title\":\"本周热书\",\"content\":\"热销榜已更新\",\"linkType\":\"3\",\"linkTarget\":\"20000\"}";
        PushAgent.getInstance(app).deliver(message);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // With exactly one notification posted, index 0 below is the delivered message.
        assertEquals(1, shadowOf(manager).size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // The RemoteViews are inflated into a real view so the text fields of the custom layout
        // can be read.
        View content = notification.contentView.apply(app, null);
        assertEquals("本周热书", ((TextView) content.findViewById(R.id.notification_title)).getText().toString());
        assertEquals("热销榜已更新，快来看看", ((TextView) content.findViewById(R.id.notification_text)).getText().toString());

        // Simulates a tap on the notification; the next activity started from main is the one
        // chosen by the link.
        PushAgent.getInstance(app).click(message);
        Intent target = waitForNextActivity(main);
        assertEquals(RankingActivity.class.getName(), target.getComponent().getClassName());
        Activity ranking = launch(target).get();
        assertNotNull(waitForText(ranking, "热销榜"));

        // 透传消息也显示为通知，点击打开应用
        UMessage custom = new UMessage();
        custom.display_type = "custom";
        custom.title = "新书上架";
        custom.text = "一起来看看";
        custom.custom = "{\"title\":\"新书上架\",\"content\":\"一起来看看\"}";
        PushAgent.getInstance(app).deliver(custom);
        // A one-slot array lets the polling lambda hand out the matching notification.
        Notification[] shown = new Notification[1];
        waitUntil("the custom message's notification", () -> {
            // The list is searched by title because the first notification is still posted, so the
            // new one has no fixed index.
            for (Notification each : shadowOf(manager).getAllNotifications()) {
                if ("新书上架".equals(String.valueOf(each.extras.getCharSequence(Notification.EXTRA_TITLE)))) {
                    shown[0] = each;
                }
            }
            return shown[0] != null;
        });
        // getSavedIntent reads the intent stored in the PendingIntent without firing it.
        Intent open = shadowOf(shown[0].contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
    }
}
