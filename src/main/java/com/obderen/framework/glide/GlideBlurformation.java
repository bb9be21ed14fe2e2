/*
 * Blurs bitmaps for Glide requests: GlideHelper.loadBlurImage puts an instance into its request
 * options, and the overridden a hands each bitmap to BlurBitmapUtil's shared instance along with
 * the stored context and radius and the requested output size.
 */
package com.obderen.framework.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.resource.bitmap.e;

import java.security.MessageDigest;

public class GlideBlurformation extends e {
    /**
     * 默认的模糊度为20,最大为25
     */
    private float radius = 20f;
    private Context context;

    /**
     * The radius given here replaces the field default, and the context is kept for every later
     * blur call.
     */
    public GlideBlurformation(Context context, float radius) {
        this.context = context;
        this.radius = radius;
    }

    @Override
    protected Bitmap a(@NonNull com.bumptech.glide.load.engine.a.e pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The output width and height pass straight through to the blur, together with the radius
        // from the constructor.
        return BlurBitmapUtil.getInstance().blur(context, toTransform, radius, outWidth, outHeight);
    }

    @Override
    public void a(@NonNull MessageDigest messageDigest) {

    }
}
