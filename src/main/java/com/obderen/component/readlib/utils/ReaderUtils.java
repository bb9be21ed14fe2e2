/*
 * Converts between dp, sp and pixel sizes using the display metrics of a given Context, formats
 * millisecond timestamps with a caller-supplied pattern, and maps a page style to fixed color
 * arrays; every method is static and keeps no state.
 */
package com.obderen.component.readlib.utils;

import android.content.Context;

import com.obderen.component.readlib.common.PageOverallStyle;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ReaderUtils {

    /**
     * Multiplying by density and adding 0.5 before the int cast rounds non-negative results to the
     * nearest pixel, e.g. 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * scaledDensity also carries the user's font scale, so the same sp value gives more pixels
     * when the system font is enlarged.
     */
    public static int sp2px(Context context, float spValue) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scale + 0.5f);
    }

    public static int px2sp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * @param time 毫秒数
     * @param md   时间格式
     * @return 格式化后的时间
     */
    public static String covetTime(long time, String md) {
        Date date = new Date(time);
        // A new formatter per call uses the default locale and time zone; an invalid pattern
        // throws IllegalArgumentException.
        SimpleDateFormat sdf = new SimpleDateFormat(md);
        return sdf.format(date);
    }


    /**
     * Each call returns a new four-element array; KRAFT, WHITE, GREEN and PINK have their own, and
     * any other value, null included, falls through to the last array.
     */
    public static int[] getFollowColors(PageOverallStyle pageStyle) {
        if (pageStyle == PageOverallStyle.KRAFT) {
            return new int[]{0x80F6EEDF, 0xFFC5987C, 0xFF666666, 0xFFF75757};
        } else if (pageStyle == PageOverallStyle.WHITE) {
            return new int[]{0xCCFFFFFF, 0xFF999999, 0xFF666666, 0xFFF75757};
        } else if (pageStyle == PageOverallStyle.GREEN) {
            return new int[]{0xCCEEFDF0, 0xFF8BAB8F, 0xFF666666, 0xFFF75757};
        } else if (pageStyle == PageOverallStyle.PINK) {
            return new int[]{0xCCFFEFF3, 0xFFC3828F, 0xFF666666, 0xFFF75757};
        }
        return new int[]{0xFF4C556C, 0xFF748396, 0xFFFFFFFF, 0xFFB0CAED};
    }


    /**
     * Two-element variant of the same lookup, with the same fallback for other or null styles.
     */
    public static int[] getCommentColor(PageOverallStyle pageStyle) {
        if (pageStyle == PageOverallStyle.KRAFT) {
            return new int[]{0xFFB37320, 0x5AB37320};
        } else if (pageStyle == PageOverallStyle.WHITE) {
            return new int[]{0xFF42CCD4, 0x5A9DD7DB};
        } else if (pageStyle == PageOverallStyle.GREEN) {
            return new int[]{0xFF48AA80, 0x5A48AA80,};
        } else if (pageStyle == PageOverallStyle.PINK) {
            return new int[]{0xFFFF88B3, 0x5AFF88B3};
        }
        return new int[]{0xFFB2CBF5, 0x5AB2CBF5};
    }

}
