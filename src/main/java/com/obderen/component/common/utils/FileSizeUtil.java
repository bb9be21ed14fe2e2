/*
 * Measures and empties the app's internal cache directory and, when external storage is mounted,
 * its external cache directory as well. getTotalCacheSize adds up the recursive byte counts from
 * getFolderSize and turns the sum into a unit string with getFormatSize. clearAllCache runs
 * deleteDir on the same two roots, which empties them but keeps the root directories.
 */
package com.obderen.component.common.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存大小统计与清理（内部缓存目录和外部缓存目录）
 */
public class FileSizeUtil {

    /**
     * 缓存总大小，格式如 0K、12.35KB、1.20MB
     */
    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        // The external cache is only counted while storage is mounted; a null external directory
        // still adds 0 because getFolderSize checks for null.
        if (isExternalMounted()) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    /**
     * 清除全部缓存
     */
    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (isExternalMounted()) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    private static boolean isExternalMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null when the path cannot be listed, and that case counts as an empty
        // directory.
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * 删除目录下的所有内容，目录本身保留
     */
    private static void deleteDir(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File child : files) {
            if (child.isDirectory()) {
                // Children are emptied depth-first so that each subdirectory has no entries by the
                // time its own delete runs; a false result from delete is ignored.
                deleteDir(child);
            }
            child.delete();
        }
    }

    /**
     * The long byte count is widened to double and divided by 1024 once per unit; anything under 1
     * KB returns "0K". For example, 1536 bytes gives 1.5 KB, shown as "1.50KB", and 5242880 bytes
     * gives "5.00MB".
     */
    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return format(kiloByte) + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return format(megaByte) + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            return format(gigaByte) + "GB";
        }
        return format(teraBytes) + "TB";
    }

    private static String format(double value) {
        // Building from Double.toString avoids the long binary expansion of new
        // BigDecimal(double); the value is rounded half-up to two decimals, and toPlainString
        // never uses exponent notation.
        return new BigDecimal(Double.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
