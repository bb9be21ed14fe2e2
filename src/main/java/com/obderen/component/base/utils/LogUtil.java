/*
 * Debug logger that formats printf-style messages under one fixed tag. If formatting fails, it
 * falls back to the raw pattern.
 */
package com.obderen.component.base.utils;

import android.util.Log;

import java.util.IllegalFormatException;

/**
 * 调试日志，message 按 String.format 格式化
 */
public class LogUtil {

    private static final String TAG = "LogUtil";

    public static void d(String format, Object... args) {
        Log.d(TAG, format(format, args));
    }

    private static String format(String format, Object... args) {
        if (format == null) {
            return "null";
        }
        // With no arguments the pattern is logged as is, so d("100%") prints 100% instead of
        // failing on the lone percent sign.
        if (args == null || args.length == 0) {
            return format;
        }
        try {
            return String.format(format, args);
        } catch (IllegalFormatException e) {
            return format;
        }
    }
}
