/*
 * Glide bitmap transformation that redraws a decoded bitmap onto a pooled bitmap of the same size,
 * with corners of a fixed pixel radius. equals, hashCode and updateDiskCacheKey all derive from
 * the same ID, radius and corner type. As a result, Glide treats two instances with equal values
 * as one transformation in its memory and disk caches.
 */
package com.obderen.component.base.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * 圆角图片变换
 */
public class GlideRoundedCornersTransform extends BitmapTransformation {

    private static final String ID = "com.obderen.component.base.image.GlideRoundedCornersTransform";
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);

    private final int radius;
    private final CornerType cornerType;

    /**
     * @param context    上下文
     * @param radius     圆角半径（px）
     * @param cornerType 需要圆角的位置
     */
    public GlideRoundedCornersTransform(Context context, int radius, CornerType cornerType) {
        this.radius = radius;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // getConfig can return null, in which case ARGB_8888 is used.
        Bitmap.Config config = toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap result = pool.get(width, height, config);
        // The result needs an alpha channel so the area outside the rounded rect can stay
        // transparent.
        result.setHasAlpha(true);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader paints the source pixels into whatever shape is drawn. The rect below matches
        // the bitmap size, so clamping never comes into play.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Canvas canvas = new Canvas(result);
        // 目前只有 ALL：四个角都做圆角
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // Detaches the canvas from result before result is returned.
        canvas.setBitmap(null);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof GlideRoundedCornersTransform) {
            GlideRoundedCornersTransform other = (GlideRoundedCornersTransform) o;
            return radius == other.radius && cornerType == other.cornerType;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // For radius 12 this gives ID.hashCode() + 372 + 0.
        return ID.hashCode() + radius * 31 + cornerType.ordinal();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Writes eight bytes: radius, then ordinal, each as a big-endian int, so radius 12 with
        // ALL adds 00 00 00 0C 00 00 00 00. If the drawing in transform changes, ID must change
        // too, or old disk cache entries would still match.
        messageDigest.update(ByteBuffer.allocate(8).putInt(radius).putInt(cornerType.ordinal()).array());
    }

    /**
     * 圆角的位置
     */
    public enum CornerType {
        ALL
    }
}
