/*
 * Builds tags and writes leveled logs to logcat only while Config.testEnabled is set. Each message
 * is prefixed with the class, method, file and line of the code that called the logger. That
 * caller is found by scanning the current stack trace for the first frame after the run of
 * LogUtils frames.
 */
package com.obderen.framework.utils;

import android.util.Log;

import com.obderen.framework.constant.Config;

public class LogUtils {
    private static final int prefixLength = "iYoo_".length();

    private static LogUtils instance;

    private static int logLevel = Log.DEBUG;

    private LogUtils() {
    }

    public static LogUtils getInstance() {
        synchronized (LogUtils.class) {
            if (instance == null) {
                instance = new LogUtils();
            }
        }
        return instance;
    }

    /**
     * The prefix is 5 characters, so a tag longer than 25 is cut to 24 characters, giving 29 in
     * total, while a 25-character tag is kept whole for 30.
     */
    public String buildTag(String tag) {
        if (tag.length() > 30 - prefixLength) {
            return "iYoo_" + tag.substring(0, 30 - prefixLength - 1);
        }
        return "iYoo_" + tag;
    }

    public String getTag(Class cls) {
        return buildTag(cls.getSimpleName());
    }

    public void debug(String tag, String message) {
        // Only debug also checks logLevel; info, warn and error ignore it.
        if (Config.testEnabled && logLevel <= Log.DEBUG) {
            Log.d(tag, getCallerLocation() + message);
        }
    }

    public void info(String tag, String message) {
        if (Config.testEnabled) {
            Log.i(tag, getCallerLocation() + message);
        }
    }

    public void warn(String tag, String message) {
        if (Config.testEnabled) {
            Log.w(tag, getCallerLocation() + message);
        }
    }

    public void error(String tag, String message) {
        if (Config.testEnabled) {
            Log.e(tag, getCallerLocation() + message);
        }
    }

    private String getCallerLocation() {
        StackTraceElement stack = findCallerElement();
        if (null != stack) {
            return "\nat------->" + stack.getClassName() + "." + stack.getMethodName() + "(" + stack.getFileName() + ":" + stack.getLineNumber() + ")\n" + "message-->";
        }

        return "";
    }

    private StackTraceElement findCallerElement() {
        StackTraceElement[] sts = Thread.currentThread().getStackTrace();
        boolean isLogClass = false;

        for (StackTraceElement st : sts) {
            boolean isCurrentLog = st.getClassName().equals(LogUtils.class.getName());

            // Frames above LogUtils, such as getStackTrace itself, are skipped while isLogClass is
            // false; the first frame that follows a LogUtils frame is the caller.
            if (isLogClass && !isCurrentLog) {
                return st;
            }

            isLogClass = isCurrentLog;
        }

        return null;
    }
}
