/*
 * Adapts Glide to the ImageLoaderImpl interface through a chainable object. A loadImage call
 * builds a Glide request from a URL or resource id plus an ImageLoaderOptions, stores it in
 * mRequestBuilder, and returns the same object so that listener and into can be chained onto it.
 * The request only starts when into is called. Calls must follow that order, since listener and
 * into do nothing while no request is stored. Each instance holds one pending request at a time,
 * and with() creates a fresh instance.
 */
package com.obderen.component.base.image;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.obderen.component.base.image.common.ImageLoaderImpl;
import com.obderen.component.base.image.common.ImageLoaderOptions;
import com.obderen.component.base.image.common.ImageLoaderRequestListener;
import com.obderen.component.base.image.common.ImageLoaderSimpleTarget;

public class GlideLoader implements ImageLoaderImpl {
    private static final String TAG = "GlideLoader";

    /**
     * Built once and reused by the overloads that take no options; the circle set differs only by
     * circle().
     */
    private static final ImageLoaderOptions DEFAULT_OPTIONS = new ImageLoaderOptions.Builder().build();
    private static final ImageLoaderOptions CIRCLE_OPTIONS = new ImageLoaderOptions.Builder().circle().build();

    /**
     * Raw type so one field can hold either a Bitmap or a Drawable request; every load overwrites
     * it, and listener and into read it.
     */
    private RequestBuilder mRequestBuilder;

    /**
     * Returns a new instance on each call, so separate loads never share a stored request.
     */
    public static GlideLoader with() {
        return new GlideLoader();
    }

    @Override
    public ImageLoaderImpl loadImage(@NonNull Context context, @NonNull String url) {
        return loadImage(context, url, DEFAULT_OPTIONS);
    }

    @Override
    public ImageLoaderImpl loadImage(@NonNull Context context, @NonNull int resId) {
        return loadImage(context, resId, DEFAULT_OPTIONS);
    }

    @Override
    public ImageLoaderImpl loadCircleImage(@NonNull Context context, @NonNull String url) {
        return loadImage(context, url, CIRCLE_OPTIONS);
    }

    @Override
    public ImageLoaderImpl loadCircleImage(@NonNull Context context, @NonNull int resId) {
        return loadImage(context, resId, CIRCLE_OPTIONS);
    }

    @Override
    public ImageLoaderImpl loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageLoaderOptions options) {
        loadGlideResource(context, url, options);
        return this;
    }

    @Override
    public ImageLoaderImpl loadImage(@NonNull Context context, int resId, @NonNull ImageLoaderOptions options) {
        loadGlideResource(context, resId, options);
        return this;
    }

    private void loadGlideResource(@NonNull Context context, Object model, @NonNull ImageLoaderOptions options) {
        RequestManager manager;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // A load cannot be started for a destroyed activity
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
                Log.e(TAG, "You cannot start a load for a destroyed activity");
                // Returning here leaves mRequestBuilder unchanged, so on a fresh instance the
                // later listener and into calls do nothing.
                return;
            }
            manager = Glide.with(activity);
        } else {
            manager = Glide.with(context);
        }
        // The model is either a String URL or a boxed resource id from the int overloads, so the
        // cast covers both kinds of caller. asBitmap makes targets receive a Bitmap; otherwise
        // they receive a Drawable.
        if (options.isAsBitmap()) {
            RequestBuilder<Bitmap> bitmapRequestBuilder = manager
                    .asBitmap()
                    .load(model instanceof String ? (String) model : (Integer) model);
            // Cross-fade needs the transition options class that matches the resource type, hence
            // the separate bitmap and drawable branches.
            loadGlideOption(context, options.isCrossFade() ? bitmapRequestBuilder.transition(new BitmapTransitionOptions().crossFade()) : bitmapRequestBuilder, options);
        } else {
            RequestBuilder<Drawable> requestBuilder = manager.load(model instanceof String ? (String) model : (Integer) model);
            loadGlideOption(context, options.isCrossFade() ? requestBuilder.transition(new DrawableTransitionOptions().crossFade()) : requestBuilder, options);
        }
    }

    /**
     * Folds every option into one RequestOptions, applies it to the builder, and stores that
     * builder for the chained calls.
     */
    @SuppressLint("CheckResult")
    private <R> void loadGlideOption(Context context, RequestBuilder<R> requestBuilder, ImageLoaderOptions options) {
        this.mRequestBuilder = requestBuilder;
        RequestOptions requestOptions = RequestOptions.skipMemoryCacheOf(options.isSkipMemoryCache());
        if (options.getHolderDrawable() != null) {
            requestOptions = requestOptions.placeholder(options.getHolderDrawable());
        }
        // This is applied after the drawable placeholder, so when both are set the id is the one
        // kept.
        if (options.getHolderDrawableId() > 0) {
            requestOptions = requestOptions.placeholder(options.getHolderDrawableId());
        }
        if (options.getErrorDrawableId() > 0) {
            requestOptions = requestOptions.error(options.getErrorDrawableId());
        }
        if (options.isCenterCrop()) {
            requestOptions = requestOptions.centerCrop();
        }
        if (options.isCircle()) {
            requestOptions = requestOptions.optionalCircleCrop();
        }
        if (options.isPriorityHeight()) {
            requestOptions.priority(Priority.HIGH);
        }
        // Disk caching is either turned off entirely or left to Glide's automatic per-source
        // choice.
        requestOptions = options.isSkipDiskCacheCache() ? requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE) : requestOptions.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        RequestOptions finalRequestOptions = requestOptions;
        // A thumbnail multiplier of exactly 1.0 means no thumbnail is requested.
        if (options.getThumbnail() != 1.0f) {
            requestBuilder.thumbnail(options.getThumbnail());
        }
        Point overPoint = options.getOverridePoint();
        // Both dimensions must be nonzero; for example, (300, 0) keeps the original size instead
        // of overriding only the width.
        if (overPoint.x != 0 && overPoint.y != 0) {
            finalRequestOptions = finalRequestOptions.override(overPoint.x, overPoint.y);
        }
        // A positive radius rounds all four corners by that amount.
        if (options.getRoundRadius() > 0) {
            finalRequestOptions = finalRequestOptions.transform(new GlideRoundedCornersTransform(context, options.getRoundRadius(), GlideRoundedCornersTransform.CornerType.ALL));
        }
        this.mRequestBuilder.apply(finalRequestOptions);
    }

    @Override
    @SuppressLint("CheckResult")
    public <R> ImageLoaderImpl listener(@NonNull ImageLoaderRequestListener<R> listener) {
        if (mRequestBuilder == null) {
            return this;
        }
        // Bridges Glide's callback to the loader's own listener, reducing the exception to its
        // message.
        mRequestBuilder.listener(new RequestListener<R>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<R> target, boolean isFirstResource) {
                // A null exception is reported as the text "no msg".
                String errorMsg = e == null ? "no msg" : e.getMessage();
                listener.onLoadFailed(errorMsg, isFirstResource);
                // Returning false lets Glide go on to update the target as usual, here with the
                // error drawable and below with the loaded resource.
                return false;
            }

            @Override
            public boolean onResourceReady(R resource, Object model, Target<R> target, DataSource dataSource, boolean isFirstResource) {
                listener.onResourceReady(resource, isFirstResource);
                return false;
            }
        });
        return this;
    }

    @Override
    public void into(@NonNull ImageView view) {
        // Without a stored request, for instance after a destroyed activity was passed in, nothing
        // is loaded into the view.
        if (mRequestBuilder != null) {
            mRequestBuilder.into(view);
        }
    }

    @Override
    public <T> void into(@NonNull View view, @NonNull ImageLoaderSimpleTarget<T> loaderTarget) {
        if (mRequestBuilder == null) {
            return;
        }
        // CustomViewTarget ties the load to any view, not only an ImageView, and forwards each
        // lifecycle step to loaderTarget. T must match what the stored request yields: Bitmap or
        // Drawable.
        mRequestBuilder.into(new CustomViewTarget<View, T>(view) {
            @Override
            protected void onResourceLoading(@Nullable Drawable placeholder) {
                super.onResourceLoading(placeholder);
                loaderTarget.onLoadStarted();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                loaderTarget.onLoadFailed(errorDrawable);
            }

            @Override
            public void onResourceReady(@NonNull T resource, @Nullable Transition<? super T> transition) {
                loaderTarget.onResourceReady(resource);
            }

            @Override
            protected void onResourceCleared(@Nullable Drawable placeholder) {
                loaderTarget.onLoadCleared(placeholder);
            }
        });
    }

    @Override
    public void clear(@NonNull Context context, @NonNull ImageView view) {
        // Cancels any load for the view and releases its resource; it goes through Glide directly,
        // so it works even when no request is stored.
        Glide.with(context).clear(view);
    }
}
