/*
 * Defines shared image-loading presets and a blurred-image helper for Glide. Each preset constant
 * is built once, when the class is first loaded, by a private generator that chains
 * ImageLoaderOptions.Builder calls: placeholder and error drawables, a shape or crop, and high
 * priority. Callers reuse these instances instead of building options per view. loadBlur does not
 * use those presets; it builds a Glide RequestOptions on the spot and starts the request into the
 * given ImageView.
 */
package com.obderen.component.common.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.obderen.component.base.image.common.ImageLoaderOptions;
import com.obderen.component.common.R;

/**
 * The static fields are initialized in declaration order during class loading. Each generator uses
 * only resources and the builder, not other constants, so reordering the fields does not change
 * their values.
 */
public class GlideImageOptions {

    /**
     * 用户专用图标
     */
    public final static ImageLoaderOptions USER_ICON_OPTIONS = generationUserIconOptions();

    /**
     * 作者专用
     */
    public final static ImageLoaderOptions AUTHOR_OPTIONS = generationAuthorOptions();

    /**
     * 封面图片专用
     */
    public final static ImageLoaderOptions BOOK_COVER_OPTIONS = generationBookCoverOptions();

    /**
     * 分类图片专用
     */
    public final static ImageLoaderOptions CATEGORY_OPTIONS = generationCategoryOptions();

    /**
     * 菜单列表
     */
    public final static ImageLoaderOptions MENU_OPTIONS = generationMenuOptions();

    /**
     * 横幅图片（BANNER）
     */
    public final static ImageLoaderOptions BANNER_OPTIONS = generationBannerOptions();

    /**
     * 生成用户头像的图片选项
     *
     * @return 新的图片加载选项
     */
    private static ImageLoaderOptions generationUserIconOptions() {
        // The user avatar preset uses a circular crop and falls back to the default user drawable
        // when loading fails.
        return new ImageLoaderOptions.Builder()
                .placeholder(R.drawable.icon_head_default)
                .placeholder(R.drawable.user_default)
                .error(R.drawable.user_default)
                .circle()
                .priorityHeight()
                .build();
    }

    /**
     * 生成封面专用的图片选项
     *
     * @return 新的图片加载选项
     */
    private static ImageLoaderOptions generationBookCoverOptions() {
        // Cover images are center-cropped to fill the view and fall back to the book cover
        // placeholder on error.
        return new ImageLoaderOptions.Builder()
                .placeholder(R.drawable.placeholder_record_cover)
                .placeholder(R.drawable.placeholder_book_cover)
                .error(R.drawable.placeholder_book_cover)
                .centerCrop()
                .priorityHeight()
                .build();
    }

    /**
     * 生成分类专用的图片选项
     *
     * @return 新的图片加载选项
     */
    private static ImageLoaderOptions generationCategoryOptions() {
        // Category, menu and banner presets share one shape: the same drawable serves as
        // placeholder and error image, with center crop and high priority.
        return new ImageLoaderOptions.Builder()
                .placeholder(R.drawable.img_placeholder2)
                .error(R.drawable.img_placeholder2)
                .centerCrop()
                .priorityHeight()
                .build();
    }

    /**
     * 创建作者的图片选项
     *
     * @return 新的图片加载选项
     */
    private static ImageLoaderOptions generationAuthorOptions() {
        // Author images are circular like user avatars but use their own placeholder drawable for
        // both states.
        return new ImageLoaderOptions.Builder()
                .placeholder(R.drawable.icon_author_placeholder)
                .error(R.drawable.icon_author_placeholder)
                .circle()
                .priorityHeight()
                .build();
    }

    /**
     * 创建菜单的图片选项
     *
     * @return 新的图片加载选项
     */
    private static ImageLoaderOptions generationMenuOptions() {
        return new ImageLoaderOptions.Builder()
                .placeholder(R.drawable.placeholder_recommend_tab)
                .error(R.drawable.placeholder_recommend_tab)
                .centerCrop()
                .priorityHeight()
                .build();
    }

    /**
     * 创建横幅图片选项
     *
     * @return 新的图片加载选项
     */
    private static ImageLoaderOptions generationBannerOptions() {
        return new ImageLoaderOptions.Builder()
                .placeholder(R.drawable.placeholder_banner)
                .error(R.drawable.placeholder_banner)
                .centerCrop()
                .priorityHeight()
                .build();
    }

    /**
     * 使用 Glide 加载模糊处理后的图片
     */
    public static void loadBlur(Context context, int placeholderResId, int errorResId, String url,
                                float blurRadius, ImageView imageView) {
        // bitmapTransform makes the blur the request's transformation. The placeholder shows while
        // loading and errorResId on failure. Priority HIGH moves the request ahead of
        // lower-priority loads, and the AUTOMATIC disk cache strategy lets Glide choose what to
        // cache.
        RequestOptions options = RequestOptions
                .bitmapTransform(new GlideBlurformation(context, blurRadius))
                .placeholder(placeholderResId)
                .error(errorResId)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        // Glide.with(context) ties the request to that context's lifecycle. The load runs
        // asynchronously and sets the result on imageView when done.
        Glide.with(context).load(url).apply(options).into(imageView);
    }

}
