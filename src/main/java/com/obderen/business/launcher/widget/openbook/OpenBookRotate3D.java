/*
 * An Animation that turns a view about its left edge in 3D while scaling it and shifting it by the
 * given centre. initialize must run first because it creates the Camera; applyTransformation then
 * rebuilds the matrix from progress on every frame.
 */
package com.obderen.business.launcher.widget.openbook;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 书的封面：绕左边在 toDegrees 与 fromDegrees 之间翻转，同时从封面所在位置(centerX, centerY)
 * 放大 scaleX/scaleY 倍铺满屏幕；open 为 false 时倒过来合上
 */
public class OpenBookRotate3D extends Animation {
    private final float mFromDegrees;
    private final float mToDegrees;
    private final float mCenterX;
    private final float mCenterY;
    private final float mScaleX;
    private final float mScaleY;
    private final boolean mOpen;
    private final float mCameraDistance;
    private Camera mCamera;
    private int mHeight;

    public OpenBookRotate3D(Context context, float fromDegrees, float toDegrees, float centerX, float centerY,
                            float scaleX, float scaleY, boolean open) {
        mFromDegrees = fromDegrees;
        mToDegrees = toDegrees;
        mCenterX = centerX;
        mCenterY = centerY;
        mScaleX = scaleX;
        mScaleY = scaleY;
        mOpen = open;
        // A negative z scaled by density places the camera in front of the view, so perspective
        // looks the same across screen densities.
        mCameraDistance = -8 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        mHeight = height;
        mCamera = new Camera();
        mCamera.setLocation(0, 0, mCameraDistance);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Closing plays the same path in reverse, so progress falls from 1 to 0.
        float progress = mOpen ? interpolatedTime : 1 - interpolatedTime;
        // Progress 0 gives toDegrees and progress 1 gives fromDegrees; at 0.5 the angle is their
        // midpoint.
        float degrees = mToDegrees + (mFromDegrees - mToDegrees) * progress;
        Matrix matrix = t.getMatrix();
        mCamera.save();
        mCamera.rotateY(degrees);
        mCamera.getMatrix(matrix);
        mCamera.restore();
        // 以封面左边为轴
        matrix.preTranslate(0, -mHeight / 2f);
        matrix.postTranslate(0, mHeight / 2f);
        // The scale grows linearly from 1 to the full factor; with mScaleX 3 at progress 0.5, it
        // is 2.
        matrix.postScale(1 + (mScaleX - 1) * progress, 1 + (mScaleY - 1) * progress);
        // The shift grows with progress, reaching -(mCenterX, mCenterY) when fully open.
        matrix.postTranslate(-mCenterX * progress, -mCenterY * progress);
    }
}
