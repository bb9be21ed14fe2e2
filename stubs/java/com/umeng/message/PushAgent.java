/*
 * A stand-in, written for this project, for UMeng Push's PushAgent;
 * the real service is not rebuilt here. register() answers onSuccess at once with a
 * device token made from a random UUID, the same for the whole process. No message
 * arrives by itself: a test calls deliver(UMessage) or click(UMessage), which reach
 * the handlers on the caller's thread with the application context.
 */
package com.umeng.message;

import android.content.Context;
import android.util.Log;

import com.umeng.message.entity.UMessage;
import com.umeng.message.tag.TagManager;

import java.util.UUID;

public class PushAgent {

    private static final String DEVICE_TOKEN = UUID.randomUUID().toString().replace("-", "");
    private static PushAgent sInstance;

    private final Context mContext;
    private final TagManager mTagManager = new TagManager();
    private UmengMessageHandler mMessageHandler;
    private UmengNotificationClickHandler mClickHandler;

    private PushAgent(Context context) {
        mContext = context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // one agent per application (a new Robolectric test brings a new application)
        if (sInstance == null || sInstance.mContext != app) {
            sInstance = new PushAgent(app);
        }
        return sInstance;
    }

    /**
     * The mode is ignored in this stub; UMeng Push uses it to decide whether its notifications
     * play a sound.
     */
    public void setNotificationPlaySound(int mode) {
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        mMessageHandler = handler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        mClickHandler = handler;
    }

    public void register(IUmengRegisterCallback callback) {
        Log.d("PushAgent", "register, deviceToken=" + DEVICE_TOKEN);
        if (callback != null) callback.onSuccess(DEVICE_TOKEN);
    }

    public TagManager getTagManager() {
        return mTagManager;
    }

    /** Test hook: a message arrives ("custom" display_type -> custom message, else notification). */
    public void deliver(UMessage msg) {
        if (mMessageHandler == null) return;
        if ("custom".equals(msg.display_type)) {
            mMessageHandler.dealWithCustomMessage(mContext, msg);
        } else {
            mMessageHandler.dealWithNotificationMessage(mContext, msg);
        }
    }

    /** Test hook: the user taps the notification of msg. */
    public void click(UMessage msg) {
        if (mClickHandler != null) mClickHandler.handleMessage(mContext, msg);
    }
}
