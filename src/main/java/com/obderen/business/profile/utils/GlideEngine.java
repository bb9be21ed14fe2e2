/*
 * Loads images for PictureSelector through Glide, with one method for each kind of image the
 * library asks for: preview, folder cover, GIF and grid cell. createGlideEngine returns a single
 * shared instance, which keeps no per-call state. The preview path decodes a Bitmap into a
 * CustomViewTarget, reports the start and end of loading to an optional callback, and then
 * showBitmap chooses between the normal ImageView and the SubsamplingScaleImageView from the
 * bitmap's proportions. The four-argument preview overload reuses that path without a callback.
 */
package com.obderen.business.profile.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * PictureSelector 的图片加载引擎，用 Glide 加载相册和预览中的图片
 */
public class GlideEngine implements ImageEngine {

    /**
     * Shared instance, set the first time createGlideEngine runs.
     */
    private static GlideEngine instance;

    /**
     * Private, so instances come only from createGlideEngine.
     */
    private GlideEngine() {
    }

    public static GlideEngine createGlideEngine() {
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (GlideEngine.class) {
                if (instance == null) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }

    /**
     * 加载图片
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Plain load: Glide picks the decoder and sizes the request to the ImageView.
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 预览图片，长图用 SubsamplingScaleImageView 显示
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView,
                          SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        // asBitmap forces a single decoded Bitmap so showBitmap can compare its height and width.
        // The target is tied to imageView even when the bitmap ends up in longImageView.
        Glide.with(context).asBitmap().load(url).into(new CustomViewTarget<ImageView, Bitmap>(imageView) {
            @Override
            protected void onResourceLoading(@Nullable android.graphics.drawable.Drawable placeholder) {
                // callback may be null, as the four-argument overload passes null.
                if (callback != null) {
                    callback.onShowLoading();
                }
            }

            @Override
            public void onLoadFailed(@Nullable android.graphics.drawable.Drawable errorDrawable) {
                // On failure the loading state is only hidden; neither view is changed.
                if (callback != null) {
                    callback.onHideLoading();
                }
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (callback != null) {
                    callback.onHideLoading();
                }
                // showBitmap runs only after a successful decode, so resource is never null here.
                showBitmap(resource, imageView, longImageView);
            }

            // Nothing is reset on clear, so both views keep whatever showBitmap last set.
            @Override
            protected void onResourceCleared(@Nullable android.graphics.drawable.Drawable placeholder) {
            }
        });
    }

    /**
     * 预览图片，长图用 SubsamplingScaleImageView 显示
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView,
                          SubsamplingScaleImageView longImageView) {
        // Same preview path, with no loading reports.
        loadImage(context, url, imageView, longImageView, null);
    }

    /**
     * 相册目录的封面
     */
    @Override
    public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // override(180, 180) scaled by sizeMultiplier(0.5f) makes a 90 by 90 pixel target, and
        // centerCrop fills that square by cropping the longer side.
        Glide.with(context).asBitmap().load(url)
                .override(180, 180)
                .centerCrop()
                .sizeMultiplier(0.5f)
                .into(imageView);
    }

    /**
     * 加载 gif
     */
    @Override
    public void loadAsGifImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // asGif keeps the GIF's animation frames rather than decoding a single still image.
        Glide.with(context).asGif().load(url).into(imageView);
    }

    /**
     * 相册列表中的图片
     */
    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Each grid cell requests a 200 by 200 pixel, center-cropped image, whatever size the view
        // is measured at.
        Glide.with(context).load(url)
                .override(200, 200)
                .centerCrop()
                .apply(new RequestOptions())
                .into(imageView);
    }

    // 高度超过宽度三倍的长图交给 SubsamplingScaleImageView
    private static void showBitmap(Bitmap resource, ImageView imageView, SubsamplingScaleImageView longImageView) {
        // Long means more than three times as tall as wide, and only when a long view is given.
        // For example, 1080 by 3300 is long because 3300 > 3240, while 1080 by 3240 is not because
        // the test is strict.
        boolean isLongImage = longImageView != null && resource.getHeight() > resource.getWidth() * 3;
        if (isLongImage) {
            // Shows the long view and hides the normal one, so only one of them is visible.
            longImageView.setVisibility(android.view.View.VISIBLE);
            imageView.setVisibility(android.view.View.GONE);
            longImageView.setQuickScaleEnabled(true);
            longImageView.setZoomEnabled(true);
            // Double-tap zoom animates over 100 ms.
            longImageView.setDoubleTapZoomDuration(100);
            // With CENTER_CROP as the minimum scale type, zooming out stops once the image covers
            // the view in both directions.
            longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
            longImageView.setDoubleTapZoomDpi(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER);
            // cachedBitmap marks the bitmap as owned elsewhere, here by Glide, so the long view
            // does not recycle it.
            longImageView.setImage(ImageSource.cachedBitmap(resource), new ImageViewState(0, new android.graphics.PointF(0, 0), 0));
        } else {
            // longImageView may be null; then only imageView changes.
            if (longImageView != null) {
                longImageView.setVisibility(android.view.View.GONE);
            }
            // Made visible again because an earlier long image may have hidden it.
            imageView.setVisibility(android.view.View.VISIBLE);
            imageView.setImageBitmap(resource);
        }
    }
}
