/*
 * Shared state and contract for page-turn animations: view size, host view, listener, Scroller,
 * press point, current touch point and a running flag. The host forwards touches, drawing and
 * computeScroll (through scrollAnim) to the animation, and draws page content into getNextBitmap.
 * clear drops the view and listener references.
 */
package com.obderen.component.readlib.anim;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

/**
 * 翻页动画基类
 */
public abstract class PageAnimation {

    protected View mView;
    protected OnPageAnimationListener mListener;
    protected Scroller mScroller;
    protected int mViewWidth;
    protected int mViewHeight;
    //按下的位置
    protected float mStartX, mStartY;
    //当前触摸点（或动画中的位置）
    protected float mTouchX, mTouchY;
    /**
     * Subclasses set this while a drag or settle is in progress; isRunning() exposes it.
     */
    protected boolean isRunning = false;

    public PageAnimation(int w, int h, View view, OnPageAnimationListener listener) {
        mViewWidth = w;
        mViewHeight = h;
        mView = view;
        mListener = listener;
        mScroller = new Scroller(view.getContext());
    }

    public boolean isRunning() {
        return isRunning;
    }

    public abstract boolean onTouchEvent(MotionEvent event);

    public abstract void draw(Canvas canvas);

    //View.computeScroll 时推进动画
    public abstract void scrollAnim();

    //立即结束动画
    public abstract void abortAnim();

    protected abstract void startAnim();

    //PageLoader 将要绘制的页面
    public abstract Bitmap getNextBitmap();

    //背景直接画在将要绘制的页面上
    public Bitmap getBgBitmap() {
        // The background shares the bitmap with the page content, so both are drawn into the same
        // surface.
        return getNextBitmap();
    }

    public void clear() {
        // Subclasses call this and then release their own bitmaps.
        mView = null;
        mListener = null;
    }

    /**
     * The flip methods return whether the requested page exists; the animations call them from
     * touch and scroll handling and stop when they return false.
     */
    public interface OnPageAnimationListener {
        //翻到上一页，没有上一页时返回 false
        boolean onFlipPrePage();

        //翻到下一页，没有下一页时返回 false
        boolean onFlipNextPage();

        //取消翻页
        void onCancelFlipPage();
    }
}
