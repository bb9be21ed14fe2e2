/*
 * Horizontal cover-style page turn: the moving page is drawn over the stationary one, with a
 * fading shadow strip along its edge. getOffset clamps the drag to the view width. drawMove and
 * startAnim both use getOffset, so the settle animation starts exactly where the drawn page is.
 */
package com.obderen.component.readlib.anim;

import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * 覆盖翻页：上层页面左右滑动，边缘带阴影
 */
public class CoverPageAnim extends HorizonPageAnim {

    private final GradientDrawable mShadow;
    private final int mShadowWidth;

    public CoverPageAnim(int w, int h, View view, OnPageAnimationListener listener) {
        super(w, h, view, listener);
        mShadow = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{0x66000000, 0x00000000});
        // The shadow strip is 10 dp wide, converted to pixels with the view's density.
        mShadowWidth = (int) (10 * view.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void drawStatic(Canvas canvas) {
        // When nothing is moving, mNextBitmap holds the page on screen, so only that bitmap is
        // drawn.
        canvas.drawBitmap(mNextBitmap, 0, 0, null);
    }

    @Override
    protected void drawMove(Canvas canvas) {
        float dis = getOffset();
        if (isNext) {
            //当前页向左滑出，露出下一页
            canvas.drawBitmap(mNextBitmap, 0, 0, null);
            canvas.drawBitmap(mCurBitmap, dis, 0, null);
            // The shadow sits just right of the sliding page's right edge; at width 1080 and
            // offset -300 it starts at x = 780.
            drawShadow(canvas, (int) (mViewWidth + dis));
        } else {
            //上一页从左侧滑入，盖住当前页
            canvas.drawBitmap(mCurBitmap, 0, 0, null);
            // The previous page is placed at offset minus width, so it is fully off-screen at
            // offset 0 and covers the view at offset equal to the width.
            canvas.drawBitmap(mNextBitmap, dis - mViewWidth, 0, null);
            drawShadow(canvas, (int) dis);
        }
    }

    //上层页面的位移
    private float getOffset() {
        float dis = mTouchX - mStartX;
        // A forward turn is clamped to [-width, 0] and a backward turn to [0, width]; at width
        // 1080, a forward drag of -1500 becomes -1080.
        return isNext ? Math.max(-mViewWidth, Math.min(0, dis)) : Math.max(0, Math.min(mViewWidth, dis));
    }

    private void drawShadow(Canvas canvas, int left) {
        mShadow.setBounds(left, 0, left + mShadowWidth, mViewHeight);
        mShadow.draw(canvas);
    }

    @Override
    protected void startAnim() {
        float dis = getOffset();
        // The scroller starts at mStartX + offset because scrollAnim copies the scroller x into
        // mTouchX and getOffset subtracts mStartX. Example: mStartX 900, offset -300, forward and
        // not cancelled: the start is 600 and dx is -780. The scroller ends at -180, which gives
        // an offset of -1080.
        float target = isCancel ? 0 : (isNext ? -mViewWidth : mViewWidth);
        int dx = (int) (target - dis);
        mScroller.startScroll((int) (mStartX + dis), (int) mTouchY, dx, 0, getDuration(dx));
    }
}
