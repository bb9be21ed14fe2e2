/*
 * Glide bitmap transformation that scales the source to Glide's requested size and blurs it with
 * RenderScript's intrinsic Gaussian blur. Glide calls transform, which passes the stored context
 * and radius to blurBitmap; that method copies pixels into native allocations, runs the blur,
 * copies the result back into a bitmap and destroys the RenderScript objects it created.
 */
package com.obderen.component.common.image;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class GlideBlurformation extends BitmapTransformation {

    /**
     * Default radius when none is given; ScriptIntrinsicBlur accepts only values above 0 and up to
     * 25.
     */
    private float blurRadius = 20f;

    private Context context;

    public GlideBlurformation(Context context) {
        this.context = context;
    }

    /**
     * 使用指定的模糊半径创建图片模糊处理
     *
     * @param context       上下文
     * @param blurRadius 图片模糊半径
     */
    public GlideBlurformation(Context context, float blurRadius) {
        this.context = context;
        this.blurRadius = blurRadius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The pool argument is not used, and the result is stretched to exactly outWidth by
        // outHeight: a 400x300 source with a 200x200 target comes out 200x200.
        return blurBitmap(context, toTransform, blurRadius, outWidth, outHeight);
    }

    @TargetApi(17)
    public Bitmap blurBitmap(Context context, Bitmap bitmap, float radius, int outWidth, int outHeight) {
        // 将缩放后的图片作为预渲染的图片。
        Bitmap inputBitmap = Bitmap.createScaledBitmap(bitmap, outWidth, outHeight, false);
        // 创建一张渲染后的输出图片。
        Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);

        // 创建RenderScript内核对象
        RenderScript rs = RenderScript.create(context);
        // 创建一个模糊效果的RenderScript的工具对象
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

        // 由于RenderScript并没有使用VM来分配内存,所以需要使用Allocation类来创建和分配内存空间。
        Allocation tmpIn = Allocation.createFromBitmap(rs, inputBitmap);
        Allocation tmpOut = Allocation.createFromBitmap(rs, outputBitmap);

        // On versions below this one the radius is not set, so the script's own default radius
        // applies.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // 设置渲染的模糊程度, 25f是最大模糊度
            blurScript.setRadius(radius);
        }
        // 设置blurScript对象的输入内存
        blurScript.setInput(tmpIn);
        // 将输出数据保存到输出内存中
        blurScript.forEach(tmpOut);

        // 将输出内存中的数据复制到输出图片
        tmpOut.copyTo(outputBitmap);

        // Each call creates a fresh RenderScript context, so its allocations, script and context
        // are released here before returning.
        tmpIn.destroy();
        tmpOut.destroy();
        blurScript.destroy();
        rs.destroy();

        return outputBitmap;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    }

}
