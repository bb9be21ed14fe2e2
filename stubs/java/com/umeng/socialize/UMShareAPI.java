/*
 * A stand-in, written for this project, for UMeng Share's UMShareAPI;
 * the real service is not rebuilt here. No platform app is installed and no user
 * signs in unless a test says so with the static hooks setInstalled / setPlatformUser.
 * getPlatformInfo posts its answer to the main thread: onStart, then
 * onComplete(platform, 2, user) for a platform given a user, else onCancel(platform, 2).
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class UMShareAPI {

    private static final int ACTION_GET_PROFILE = 2;
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private static final Set<SHARE_MEDIA> sInstalled = EnumSet.noneOf(SHARE_MEDIA.class);
    private static final Map<SHARE_MEDIA, Map<String, String>> sUsers = new EnumMap<>(SHARE_MEDIA.class);

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** Test hook: whether the platform's app counts as installed (default: not). */
    public static synchronized void setInstalled(SHARE_MEDIA platform, boolean installed) {
        if (installed) sInstalled.add(platform);
        else sInstalled.remove(platform);
    }

    /** Test hook: the user data sign-in returns for the platform; null removes it. */
    public static synchronized void setPlatformUser(SHARE_MEDIA platform, Map<String, String> user) {
        if (user == null) sUsers.remove(platform);
        else sUsers.put(platform, new HashMap<>(user));
    }

    /** Test hook: forget every installed platform and user. */
    public static synchronized void reset() {
        sInstalled.clear();
        sUsers.clear();
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        synchronized (UMShareAPI.class) {
            return sInstalled.contains(platform);
        }
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener == null) return;
        final Map<String, String> user;
        synchronized (UMShareAPI.class) {
            user = sUsers.containsKey(platform) ? new HashMap<>(sUsers.get(platform)) : null;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(platform);
            if (user != null) {
                listener.onComplete(platform, ACTION_GET_PROFILE, user);
            } else {
                listener.onCancel(platform, ACTION_GET_PROFILE);
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
