/*
 * Set of image loading choices created through the nested Builder and exposed only through
 * getters. build copies the builder's placeholder id, error id and four flags into a new instance.
 */
package com.obderen.component.base.image.common;

import android.graphics.Point;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;

/**
 * 图片加载选项，通过 {@link Builder} 创建
 */
public class ImageLoaderOptions {

    private Drawable holderDrawable;// 占位图
    private int holderDrawableId;// 占位图资源
    private int errorDrawableId;// 错误图资源
    private boolean asBitmap;// 以 Bitmap 形式加载
    private boolean crossFade;// 渐变动画
    private boolean skipMemoryCache;// 跳过内存缓存
    private boolean skipDiskCacheCache;// 跳过磁盘缓存
    private boolean centerCrop;
    private boolean circle;// 圆形
    private boolean priorityHeight;// 高优先级
    private float thumbnail = 1.0f;// 缩略图比例，1.0 表示不使用
    private Point overridePoint = new Point(0, 0);// 指定尺寸，(0,0) 表示不指定
    private int roundRadius;// 圆角半径（px），0 表示不使用

    /**
     * Only primitive values are copied, so later builder calls do not change options already
     * built.
     */
    private ImageLoaderOptions(Builder builder) {
        this.holderDrawableId = builder.holderDrawableId;
        this.errorDrawableId = builder.errorDrawableId;
        this.asBitmap = builder.asBitmap;
        this.centerCrop = builder.centerCrop;
        this.circle = builder.circle;
        this.priorityHeight = builder.priorityHeight;
    }

    public Drawable getHolderDrawable() {
        return holderDrawable;
    }

    public int getHolderDrawableId() {
        return holderDrawableId;
    }

    public int getErrorDrawableId() {
        return errorDrawableId;
    }

    public boolean isAsBitmap() {
        return asBitmap;
    }

    public boolean isCrossFade() {
        return crossFade;
    }

    public boolean isSkipMemoryCache() {
        return skipMemoryCache;
    }

    public boolean isSkipDiskCacheCache() {
        return skipDiskCacheCache;
    }

    public boolean isCenterCrop() {
        return centerCrop;
    }

    public boolean isCircle() {
        return circle;
    }

    public boolean isPriorityHeight() {
        return priorityHeight;
    }

    public float getThumbnail() {
        return thumbnail;
    }

    /**
     * 不会为 null
     */
    public Point getOverridePoint() {
        return overridePoint;
    }

    public int getRoundRadius() {
        return roundRadius;
    }

    /**
     * Each flag method can only turn its flag on; nothing on the same builder turns it back off.
     * Resource ids that are never set stay 0. Methods return the builder so calls chain, e.g. new
     * Builder().placeholder(id).circle().build().
     */
    public static class Builder {

        private int holderDrawableId;
        private int errorDrawableId;
        private boolean asBitmap;
        private boolean centerCrop;
        private boolean circle;
        private boolean priorityHeight;

        /**
         * 占位图，多次调用时以最后一次为准
         */
        public Builder placeholder(@DrawableRes int resId) {
            this.holderDrawableId = resId;
            return this;
        }

        /**
         * 加载失败时显示的图片
         */
        public Builder error(@DrawableRes int resId) {
            this.errorDrawableId = resId;
            return this;
        }

        public Builder circle() {
            this.circle = true;
            return this;
        }

        public Builder centerCrop() {
            this.centerCrop = true;
            return this;
        }

        public Builder asBitmap() {
            this.asBitmap = true;
            return this;
        }

        public Builder priorityHeight() {
            this.priorityHeight = true;
            return this;
        }

        /**
         * Each call returns a new instance with the builder's current values, so one builder can
         * produce several options.
         */
        public ImageLoaderOptions build() {
            return new ImageLoaderOptions(this);
        }
    }
}
