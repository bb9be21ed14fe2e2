/*
 * Keeps one random identifier per installation. sync loads it from private SharedPreferences, or
 * creates and saves it if absent, then caches it in static fields. getOpenUDID reads that cache,
 * so sync must run first.
 */
package com.obderen.business.launcher.openudid;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.security.SecureRandom;

/**
 * OpenUDID：每次安装固定的设备标识，首次使用时由随机 64 位数生成（16 位十六进制），保存在 SharedPreferences 中
 */
public class OpenUDID_manager {

    private static final String TAG = "OpenUDID";
    private static final String PREFS_NAME = "openudid_prefs";
    private static final String PREF_KEY = "openudid";

    private static volatile String sOpenUDID;
    private static volatile boolean sInitialized;

    /**
     * 读取保存的 OpenUDID，没有时生成并保存
     */
    public static synchronized void sync(Context context) {
        // Later calls return at once, so preferences are read only once per process.
        if (sInitialized) {
            return;
        }
        SharedPreferences preferences = context.getApplicationContext()
                .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String openUDID = preferences.getString(PREF_KEY, null);
        // An empty stored string is treated like a missing one and replaced.
        if (openUDID == null || openUDID.length() == 0) {
            openUDID = generateOpenUDID();
            preferences.edit().putString(PREF_KEY, openUDID).apply();
        }
        // The value is written before the volatile flag, so any thread that sees sInitialized true
        // also sees the id.
        sOpenUDID = openUDID;
        sInitialized = true;
    }

    public static boolean isInitialized() {
        return sInitialized;
    }

    /**
     * 未调用 sync 时返回 null
     */
    public static String getOpenUDID() {
        if (!sInitialized) {
            // Only logs; the method still returns null.
            Log.e(TAG, "Initialisation isn't done");
        }
        return sOpenUDID;
    }

    private static String generateOpenUDID() {
        long value = new SecureRandom().nextLong();
        // Always 16 lowercase hex digits, zero-padded, with negative values shown in two's
        // complement; for example, 255 becomes 00000000000000ff.
        return String.format("%016x", value);
    }
}
