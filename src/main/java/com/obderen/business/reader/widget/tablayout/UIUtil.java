/*
 * Converts dp to pixels using the display density, rounding to the nearest pixel.
 */
package com.obderen.business.reader.widget.tablayout;

import android.content.Context;

/**
 * 指示器尺寸工具
 */
public class UIUtil {

    /**
     * dp 转 px
     */
    public static int dip2px(Context context, double dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive results: 10dp at density 2.75 is 27.5, which
        // becomes 28.
        return (int) (dpValue * density + 0.5);
    }
}
