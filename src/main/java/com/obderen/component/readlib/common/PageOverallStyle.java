/*
 * Reading themes that pair a text colour resource with a background. getBgBitmap reads the base
 * context from ReaderClient and builds the background either from a drawable resource or from a
 * small tile filled with the background colour.
 */
package com.obderen.component.readlib.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.core.content.ContextCompat;

import com.obderen.component.readlib.R;
import com.obderen.component.readlib.api.ReaderClient;
import com.obderen.component.readlib.utils.ReaderUtils;

/**
 * 阅读正文颜色和背景（包括字体颜色，背景颜色等）
 */

public enum PageOverallStyle {
    //牛皮纸
    KRAFT(R.color.read_font_kraft, R.color.read_bg_kraft, R.drawable.bg_theme_kraft),
    //白色
    WHITE(R.color.read_font_white, R.color.read_bg_white, 0),
    //绿色
    GREEN(R.color.read_font_green, R.color.read_bg_green, R.drawable.bg_theme_green),
    //粉色
    PINK(R.color.read_font_pink, R.color.read_bg_pink, R.drawable.bg_theme_pink),
    //黑色
    BLACK(R.color.read_font_black, R.color.read_bg_black, 0),
    //黑夜
    NIGHT(R.color.read_font_night, R.color.read_bg_night, 0);

    private int fontColor;
    private int bgColor;
    private int bgDrawable;

    PageOverallStyle(int fontColor, int bgColor, int bgDrawable) {
        this.fontColor = fontColor;
        this.bgColor = bgColor;
        this.bgDrawable = bgDrawable;
    }

    public int getFontColor() {
        return fontColor;
    }

    public int getBgColor() {
        return bgColor;
    }

    /**
     * Each call decodes or allocates a new bitmap, so callers should keep the result rather than
     * call this on every draw.
     */
    public Bitmap getBgBitmap() {
        Context context = ReaderClient.getBaseContext();
        Bitmap bitmap;
        // A drawable id of 0 marks a theme with no texture image, as for WHITE, BLACK and NIGHT,
        // so it falls to the solid-colour branch.
        if (bgDrawable > 0) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), bgDrawable);
        } else {
            // The tile is 10 dp square and filled with one colour, so it can be tiled or stretched
            // without visible change; ARGB_4444 keeps its memory small.
            bitmap = Bitmap.createBitmap(ReaderUtils.dp2px(context, 10), ReaderUtils.dp2px(context, 10), Bitmap.Config.ARGB_4444);
            bitmap.eraseColor(ContextCompat.getColor(context, bgColor));
        }
        return bitmap;
    }
}
