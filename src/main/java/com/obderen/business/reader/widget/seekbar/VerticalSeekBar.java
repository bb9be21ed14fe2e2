/*
 * Makes AppCompatSeekBar vertical by running its horizontal logic on swapped dimensions.
 * Measurement and size changes swap width and height, drawing rotates the canvas, and touches are
 * mapped from the y coordinate to progress. setProgress re-runs onSizeChanged so the thumb moves,
 * and trackTouchEvent feeds every touch through setProgress.
 */
package com.obderen.business.reader.widget.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * 竖直方向的SeekBar（顶部为最大值，底部为0）
 */
public class VerticalSeekBar extends AppCompatSeekBar {

    // 是否正在被用户拖动
    public boolean mIsDragging;

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // 宽高互换，按横向SeekBar计算进度条和滑块位置
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        // The parent measured with swapped specs, so its measured width is the real height;
        // swapping again reports the true vertical size.
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // 逆时针旋转90度绘制
        canvas.rotate(-90);
        // After the -90° rotation the x axis points up, and translating by -height puts the origin
        // at the bottom-left corner, so progress 0 draws at the bottom.
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // 刷新滑块位置
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mIsDragging = true;
                setPressed(true);
                ViewParent parent = getParent();
                if (parent != null) {
                    // Stops scrolling parents from intercepting the vertical drag.
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                trackTouchEvent(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mIsDragging) {
                    trackTouchEvent(event);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mIsDragging) {
                    trackTouchEvent(event);
                }
                mIsDragging = false;
                setPressed(false);
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                mIsDragging = false;
                setPressed(false);
                invalidate();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * 根据触摸点的Y坐标换算进度：旋转后左内边距在底部，右内边距在顶部
     */
    private void trackTouchEvent(MotionEvent event) {
        int height = getHeight();
        int available = height - getPaddingLeft() - getPaddingRight();
        float y = event.getY();
        float scale;
        // Example with height 200 and both paddings 10: available is 180, and y 100 gives (200 -
        // 10 - 100) / 180 = 0.5, so max 100 yields 50. Any y past 190 clamps to 0, and any y under
        // 10 clamps to 1.
        if (available <= 0 || y > height - getPaddingLeft()) {
            scale = 0f;
        } else if (y < getPaddingRight()) {
            scale = 1f;
        } else {
            scale = (height - getPaddingLeft() - y) / (float) available;
        }
        setProgress(Math.round(scale * getMax()));
    }
}
