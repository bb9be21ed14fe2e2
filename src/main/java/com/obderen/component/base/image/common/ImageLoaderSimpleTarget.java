package com.obderen.component.base.image.common;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 自定义加载目标，只有 onResourceReady 必须实现
 *
 * @param <T> 加载出的资源类型
 */
public abstract class ImageLoaderSimpleTarget<T> {

    /**
     * 开始加载
     */
    public void onLoadStarted() {
    }

    /**
     * 加载失败
     */
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
    }

    /**
     * 资源被清除，不能再使用之前的资源
     */
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }

    /**
     * 加载成功
     */
    public abstract void onResourceReady(@NonNull T resource);
}
