/*
 * Static loaders that each chain c_2.b(context), the URL and the target ImageView. Three of them
 * first build an options object with the holder and error resource ids, high priority and the i.e
 * setting, and differ only in how that object starts: new e() followed by f, the static e.a(), or
 * e.a wrapping a GlideBlurformation. loadSimpleImage sets no options at all.
 */
package com.obderen.framework.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.c_2;
import com.bumptech.glide.e.e;
import com.bumptech.glide.load.engine.i;

public class GlideHelper {
    /**
     * Unlike loadCachedImage, this starts from a new options object and applies f before the
     * shared settings.
     */
    public static void loadImage(Context context, int holderId, int errorId, String url, ImageView img) {
        e options = new e()
                .f()
                .a(holderId)
                .b(errorId)
                .a(Priority.HIGH)
                .b(i.e);  //缓存策略
        c_2.b(context)
                .a(url)
                .a(options)
                .a(img);
    }

    /**
     * Matches loadImage except that the options come from the static e.a() and f is not applied;
     * the i.e setting is the same as in the other loaders.
     */
    public static void loadCachedImage(Context context, int holderId, int errorId, String url, ImageView img) {
        e options = e.a()
                .a(holderId)
                .b(errorId)
                .a(Priority.HIGH)
                .b(i.e);  //缓存策略
        c_2.b(context)
                .a(url)
                .a(options)
                .a(img);
    }

    /**
     * Wraps a GlideBlurformation built from this context and radius into the options; the
     * remaining settings match loadImage.
     */
    public static void loadBlurImage(Context context, int holderId, int errorId, String url, ImageView img, float radius) {
        e options = e.a(new GlideBlurformation(context, radius))
                .a(holderId)
                .b(errorId)
                .a(Priority.HIGH)
                .b(i.e);  //缓存策略
        c_2.b(context)
                .a(url)
                .a(options)
                .a(img);
    }

    /**
     * No options object is applied, so none of the holder, error, priority or i.e settings used by
     * the other loaders take part here.
     */
    public static void loadSimpleImage(Context context, String url, ImageView img) {
        c_2.b(context)
                .a(url)
                .a(img);
    }
}
