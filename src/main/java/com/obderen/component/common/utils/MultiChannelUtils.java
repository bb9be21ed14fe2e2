/*
 * Resolves the app's channel code from a named application meta-data entry and caches it in a
 * static field after the first successful lookup. Missing or empty values fall back to the default
 * channel. readMetaData is public and reads any key.
 */
package com.obderen.component.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * 渠道号：读取 AndroidManifest 中的 UMENG_CHANNEL，没有配置时使用默认渠道
 */
public class MultiChannelUtils {

    private static final String CHANNEL_META_KEY = "UMENG_CHANNEL";
    private static final String DEFAULT_CHANNEL = "official";

    private static String sChannelCode;

    public static String getChannelCode(Context context) {
        // The lookup runs only while the cache is null, so the context passed to later calls is
        // ignored.
        if (sChannelCode == null) {
            String channel = readMetaData(context, CHANNEL_META_KEY);
            sChannelCode = TextUtils.isEmpty(channel) ? DEFAULT_CHANNEL : channel;
        }
        return sChannelCode;
    }

    /**
     * AndroidManifest 中 application 的 meta-data key 的值（字符串），没有时为 null
     */
    public static String readMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null && metaData.containsKey(key)) {
                // 纯数字的渠道号会被解析成数字，这里统一转成字符串
                Object value = metaData.get(key);
                // A key present with a null value returns null; any other value is converted to a
                // string and trimmed.
                return value == null ? null : String.valueOf(value).trim();
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the package cannot be found, the stack trace is printed and the method falls
            // through to return null.
            e.printStackTrace();
        }
        return null;
    }
}
