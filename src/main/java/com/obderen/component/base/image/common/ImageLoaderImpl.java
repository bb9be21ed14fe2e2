/*
 * Declares a fluent loader. Each loadImage or loadCircleImage overload takes a URL string or
 * resource id, optionally with ImageLoaderOptions, and returns the loader so listener can be
 * chained. Either into overload ends the chain, since both return nothing.
 */
package com.obderen.component.base.image.common;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

/**
 * 图片加载接口：先 loadImage 生成请求，再 listener/into 完成加载
 */
public interface ImageLoaderImpl {

    ImageLoaderImpl loadImage(@NonNull Context context, @NonNull String url);

    ImageLoaderImpl loadImage(@NonNull Context context, int resId);

    ImageLoaderImpl loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageLoaderOptions options);

    ImageLoaderImpl loadImage(@NonNull Context context, int resId, @NonNull ImageLoaderOptions options);

    ImageLoaderImpl loadCircleImage(@NonNull Context context, @NonNull String url);

    ImageLoaderImpl loadCircleImage(@NonNull Context context, int resId);

    /**
     * 监听加载结果，R 为加载出的资源类型（Drawable 或 Bitmap）
     */
    <R> ImageLoaderImpl listener(@NonNull ImageLoaderRequestListener<R> listener);

    /**
     * Loads straight into the ImageView. The two-argument into instead hands the resource to a
     * custom target.
     */
    void into(@NonNull ImageView view);

    /**
     * 加载到自定义目标，由 loaderTarget 处理加载出的资源
     */
    <T> void into(@NonNull View view, @NonNull ImageLoaderSimpleTarget<T> loaderTarget);

    void clear(@NonNull Context context, @NonNull ImageView view);
}
