// A replacement, written for this project, of EasyBlur's EasyBlur,
// holding only the members the program calls.
package com.zhouwei.blurlibrary;

import android.content.Context;
import android.graphics.Bitmap;

/** Blurs a bitmap: scales it down by scale, then box-blurs it in Java. */
public class EasyBlur {

    public enum BlurPolicy {
        FAST_BLUR
    }

    private Bitmap mBitmap;
    private int mRadius = 5;
    private int mScale = 1;

    private EasyBlur() {
    }

    public static EasyBlur with(Context context) {
        return new EasyBlur();
    }

    public EasyBlur bitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        return this;
    }

    public EasyBlur radius(int radius) {
        mRadius = radius;
        return this;
    }

    public EasyBlur scale(int scale) {
        mScale = scale;
        return this;
    }

    /** Only FAST_BLUR (a Java blur) exists here. */
    public EasyBlur policy(BlurPolicy policy) {
        return this;
    }

    /** A new blurred bitmap; the source bitmap is left untouched. */
    public Bitmap blur() {
        if (mBitmap == null) {
            return null;
        }
        int scale = Math.max(1, mScale);
        int w = Math.max(1, mBitmap.getWidth() / scale);
        int h = Math.max(1, mBitmap.getHeight() / scale);
        Bitmap small = Bitmap.createScaledBitmap(mBitmap, w, h, true);
        int[] pixels = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        if (mRadius > 0) {
            for (int pass = 0; pass < 2; pass++) {
                pixels = boxBlur(pixels, w, h, mRadius);
                pixels = boxBlur(pixels, h, w, mRadius);
            }
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    /** Blurs each row of a w*h image and writes it transposed (h*w), so two calls blur both ways. */
    private static int[] boxBlur(int[] in, int w, int h, int r) {
        int[] out = new int[in.length];
        for (int y = 0; y < h; y++) {
            int row = y * w;
            long a = 0;
            long red = 0;
            long g = 0;
            long b = 0;
            for (int i = -r; i <= r; i++) {
                int p = in[row + Math.min(w - 1, Math.max(0, i))];
                a += p >>> 24;
                red += (p >> 16) & 0xFF;
                g += (p >> 8) & 0xFF;
                b += p & 0xFF;
            }
            int n = 2 * r + 1;
            for (int x = 0; x < w; x++) {
                out[x * h + y] = (int) (a / n) << 24 | (int) (red / n) << 16 | (int) (g / n) << 8 | (int) (b / n);
                int add = in[row + Math.min(w - 1, x + r + 1)];
                int sub = in[row + Math.max(0, x - r)];
                a += (add >>> 24) - (sub >>> 24);
                red += ((add >> 16) & 0xFF) - ((sub >> 16) & 0xFF);
                g += ((add >> 8) & 0xFF) - ((sub >> 8) & 0xFF);
                b += (add & 0xFF) - (sub & 0xFF);
            }
        }
        return out;
    }
}
