/*
 * Text helpers that strip HTML entities and tags, convert half-width ASCII to full-width
 * characters, remove whitespace, and detect the full-width space; half2Full strips markup through
 * deleteHtmlEle before converting.
 */
package com.obderen.component.readlib.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;

public class TxtUtils {

    public static String half2Full(@NonNull String str) {
        char[] c = deleteHtmlEle(str).toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 32)    //处理半角空格
            {
                // A space (32) becomes U+3000, the full-width space that isSpace detects.
                c[i] = (char) 12288;
                continue;
            }
            // Dots stay as they are; codes 33–125 shift by 65248, e.g. 'A' (65) becomes 65313.
            if (c[i] == '.') {  //处理英文点
                continue;
            }
            //处理其他符号
            if (c[i] > 32 && c[i] < 126)
                c[i] = (char) (c[i] + 65248);
        }
        return new String(c);
    }

    public static String deleteHtmlEle(@NonNull String msg) {
        // Entities go first, then tags, then stray parentheses, slashes and angle brackets; empty
        // input yields "".
        return !TextUtils.isEmpty(msg)
                ? msg.replaceAll("&[a-zA-Z]{1,10};", "").replaceAll("<[^>]*>", "").replaceAll("[(/>)<]", "")
                : "";
    }


    public static String delete160(@NonNull String msg) {
        return msg.replace("&#160;", "").replace("&amp;#160;", "").replaceAll("\\s*", "");
    }


    /**
     * 检查是否是全角空格
     */
    public static boolean isSpace(int c) {
        if (c == 0x3000) {
            return true;
        } else {
            return false;
        }
    }
}
