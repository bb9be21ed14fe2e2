/*
 * Supplies the Matisse image picker with an ImageEngine that loads picker thumbnails and full
 * images into ImageViews through Glide. Each method builds a fresh RequestOptions and hands the
 * Uri, options and target view to Glide in one chain, with no state kept between calls. The GIF
 * methods build exactly the same requests as their still-image counterparts, and
 * supportAnimatedGif answers true.
 */
package com.obderen.interestingbook.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zhihu.matisse.engine.ImageEngine;

/**
 * 用于Matisse的图片加载
 */
public class GlideEngine implements ImageEngine {

    @Override
    public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView,
                              Uri uri) {
        // Thumbnails are forced to a resize by resize square, for example 200 by 200, and
        // requested at HIGH priority; the placeholder Matisse supplies is passed into the chain
        // here.
        RequestOptions requestOptions = new RequestOptions()
                .f()
                .a(placeholder)
                .override(resize, resize)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.e);
        // Glide.with(context) binds the request to that context's lifecycle, and into(imageView)
        // replaces any earlier request on the same view.
        Glide.with(context).load(uri).apply(requestOptions).into(imageView);
    }

    @Override
    public void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView,
                                 Uri uri) {
        RequestOptions requestOptions = new RequestOptions()
                .f()
                .a(placeholder)
                .override(resize, resize)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.e);
        Glide.with(context).load(uri).apply(requestOptions).into(imageView);
    }

    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        // Full images take separate width and height, such as 1080 by 720, and no placeholder is
        // given because Matisse passes none for this call.
        RequestOptions requestOptions = new RequestOptions()
                .h()
                .override(resizeX, resizeY)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.e);
        Glide.with(context).load(uri).apply(requestOptions).into(imageView);
    }

    @Override
    public void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        RequestOptions requestOptions = new RequestOptions()
                .h()
                .override(resizeX, resizeY)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.e);
        Glide.with(context).load(uri).apply(requestOptions).into(imageView);
    }

    @Override
    public boolean supportAnimatedGif() {
        // Tells Matisse that this engine accepts GIF content.
        return true;
    }

}
