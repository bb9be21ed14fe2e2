/*
 * Static logging facade that forwards debug, info, warning and error messages to Android Log under
 * one fixed tag, but only while debug mode is on.
 */
package com.obderen.business.push.utils;

import android.util.Log;

/**
 * 日志记录器，日志输出
 */
public class MobPushLogger {
    /**
     * Defaults to false, so nothing is logged at any level until setDebugMode(true) is called.
     */
    private static boolean sDebugMode;
    private static String tag = "### MobPush ###";

    /**
     * 重置debug模式，对于出现的日志进行相关处理决策
     */
    public static void setDebugMode(boolean debugMode) {
        sDebugMode = debugMode;
    }

    public static void d(String s) {
        if (sDebugMode) {
            Log.d(tag, s);
        }
    }

    /**
     * Formatting happens only inside the debug check, so disabled logging skips String.format
     * entirely; a format that does not match its arguments throws only when enabled.
     */
    public static void d(String format, Object... pamameters) {
        if (sDebugMode) {
            Log.d(tag, String.format(format, pamameters));
        }
    }

    public static void i(String s) {
        if (sDebugMode) {
            Log.i(tag, s);
        }
    }

    public static void i(String format, Object... pamameters) {
        if (sDebugMode) {
            Log.i(tag, String.format(format, pamameters));
        }
    }

    public static void w(String s) {
        if (sDebugMode) {
            Log.w(tag, s);
        }
    }

    public static void w(String format, Object... pamameters) {
        if (sDebugMode) {
            Log.w(tag, String.format(format, pamameters));
        }
    }

    public static void e(String s) {
        if (sDebugMode) {
            Log.e(tag, s);
        }
    }

    public static void e(String format, Object... pamameters) {
        if (sDebugMode) {
            Log.e(tag, String.format(format, pamameters));
        }
    }

}
