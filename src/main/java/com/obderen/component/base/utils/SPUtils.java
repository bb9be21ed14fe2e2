/*
 * Static helpers over one private preferences file named app_config, fetched from the application
 * instance on every call. Reads fall back to fixed defaults when a key is missing, and each write
 * saves a single value with apply.
 */
package com.obderen.component.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.obderen.component.common.base.BaseApplication;

/**
 * 全局 SharedPreferences 读写工具，所有数据保存在同一个文件中
 */
public class SPUtils {

    private static final String SP_NAME = "app_config";

    private static SharedPreferences getSharedPreferences() {
        return BaseApplication.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        // A missing key returns the empty string, so callers cannot tell an absent value from a
        // stored empty one.
        return getSharedPreferences().getString(key, "");
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getSharedPreferences().getBoolean(key, defValue);
    }

    public static int getInt(String key) {
        // Missing int and long keys read as 0. A key stored with another type makes
        // SharedPreferences throw ClassCastException.
        return getSharedPreferences().getInt(key, 0);
    }

    public static long getLong(String key) {
        return getSharedPreferences().getLong(key, 0L);
    }

    /**
     * value 为 null 时等同于删除该值
     */
    public static void putString(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, without
        // reporting any failure.
        getSharedPreferences().edit().putString(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        getSharedPreferences().edit().putBoolean(key, value).apply();
    }

    public static void putInt(String key, int value) {
        getSharedPreferences().edit().putInt(key, value).apply();
    }

    public static void putLong(String key, long value) {
        getSharedPreferences().edit().putLong(key, value).apply();
    }

    public static void remove(String key) {
        getSharedPreferences().edit().remove(key).apply();
    }
}
