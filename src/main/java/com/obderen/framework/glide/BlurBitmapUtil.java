/*
 * Lazily created singleton that blurs a bitmap with RenderScript's intrinsic Gaussian blur. blur
 * first scales the source to the requested size, then runs the blur from one allocation into
 * another and copies the result into a bitmap. Each call creates and destroys its own RenderScript
 * context, so nothing is kept between calls.
 */
package com.obderen.framework.glide;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class BlurBitmapUtil {
    /**
     * volatile lets the double-checked lock in getInstance hand other threads a fully constructed
     * instance.
     */
    private static volatile BlurBitmapUtil instance = null;

    private BlurBitmapUtil() {
    }

    public static BlurBitmapUtil getInstance() {
        if (instance == null) {
            synchronized (BlurBitmapUtil.class) {
                if (instance == null) {
                    instance = new BlurBitmapUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 模糊图片的具体方法
     *
     * @param context 上下文对象
     * @param source  需要模糊的图片
     * @param radius  模糊的半径
     * @return 模糊处理后的图片
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public Bitmap blur(Context context, Bitmap source, float radius, int width, int height) {
        // The blur runs on this scaled copy, so the result is width by height, not the source
        // size; for example, a 1080x1920 source with width 108 and height 192 gives a 108x192
        // blurred bitmap.
        Bitmap inputBitmap = Bitmap.createScaledBitmap(source, width, height, false);
        // 创建经过模糊处理后的图片
        Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);
        //初始化RenderScript
        RenderScript rs = RenderScript.create(context);
        //创建高斯模糊脚本
        ScriptIntrinsicBlur gaussianBlur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        // 分配内存
        Allocation allIn = Allocation.createFromBitmap(rs, inputBitmap);
        Allocation allOut = Allocation.createFromBitmap(rs, outputBitmap);
        // 设置渲染的模糊程度, 25f是最大模糊度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Only setRadius is guarded by the version check; without it the script runs with its
            // default radius.
            gaussianBlur.setRadius(radius);
        }
        // 设置输入内存
        gaussianBlur.setInput(allIn);
        // 模糊编码, 并将内存填入输出内存
        gaussianBlur.forEach(allOut);
        // 将输出内存编码为Bitmap, 图片大小必须注意
        allOut.copyTo(outputBitmap);
        // The allocations, the script and the context are all destroyed before returning; only
        // outputBitmap outlives the call.
        allIn.destroy();
        allOut.destroy();
        gaussianBlur.destroy();
        rs.destroy();
        return outputBitmap;
    }
}
