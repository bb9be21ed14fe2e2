/*
 * Base for horizontal page turns, holding two RGB_565 page bitmaps, gesture logic and a
 * Scroller-driven settle. The first move, or a tap on a side third, picks the direction, and
 * requestPage asks the listener to turn. On release, the subclass's startAnim launches the
 * scroller. scrollAnim copies the scroller position into mTouchX/mTouchY until finishAnim stops
 * the run. A cancelled turn swaps the two bitmaps back in finishAnim.
 */
package com.obderen.component.readlib.anim;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 横向翻页：左右拖动或点击屏幕左右两侧翻页
 */
public abstract class HorizonPageAnim extends PageAnimation {

    protected Bitmap mCurBitmap;   //翻页前的页面
    protected Bitmap mNextBitmap;  //将要显示的页面（静止时就是当前页）
    protected boolean isNext;      //翻下一页还是上一页
    protected boolean isCancel;    //是否取消翻页
    private boolean isMove;        //本次触摸已开始翻页
    private boolean noNext;        //本次触摸没有可翻的页
    private float mTurnX;          //拖动方向上到过的最远位置
    private final int mTouchSlop;

    public HorizonPageAnim(int w, int h, View view, OnPageAnimationListener listener) {
        super(w, h, view, listener);
        // Both bitmaps match the view size and use 2 bytes per pixel with no alpha channel.
        mCurBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        mNextBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        mTouchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
    }

    //交换当前页和下一页，PageLoader 随后把新页面画进 mNextBitmap
    public void changePage() {
        Bitmap bitmap = mCurBitmap;
        mCurBitmap = mNextBitmap;
        mNextBitmap = bitmap;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new press first ends any settle still running, so the previous turn finishes
                // (including the swap-back on cancel) before the gesture state is reset.
                abortAnim();
                mStartX = mTouchX = x;
                mStartY = mTouchY = y;
                isMove = false;
                noNext = false;
                isCancel = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (noNext) {
                    break;
                }
                if (!isMove) {
                    // A move with no horizontal change cannot decide the direction, so the code
                    // waits for the next event.
                    if (x == mStartX) {
                        break;
                    }
                    //第一次移动决定方向：左滑下一页，右滑上一页
                    isNext = x < mStartX;
                    // When the listener refuses, noNext is set and the rest of this gesture is
                    // ignored.
                    if (!requestPage()) {
                        break;
                    }
                    isMove = true;
                    mTurnX = x;
                }
                //往回拖超过 slop 视为取消
                mTurnX = isNext ? Math.min(mTurnX, x) : Math.max(mTurnX, x);
                isCancel = Math.abs(x - mTurnX) > mTouchSlop;
                mTouchX = x;
                mTouchY = y;
                mView.invalidate();
                break;
            case MotionEvent.ACTION_UP:
                if (noNext) {
                    break;
                }
                if (!isMove) {
                    //轻点：左侧三分之一翻上一页，右侧三分之一翻下一页
                    if (x < mViewWidth / 3f) {
                        isNext = false;
                    } else if (x > mViewWidth * 2 / 3f) {
                        isNext = true;
                    } else {
                        break;
                    }
                    if (!requestPage()) {
                        break;
                    }
                }
                // The listener is told about the cancel before the settle starts; the bitmaps are
                // only swapped back once the animation finishes.
                if (isCancel) {
                    mListener.onCancelFlipPage();
                }
                startAnim();
                mView.invalidate();
                break;
            default:
                break;
        }
        // Every event is consumed, so the rest of the gesture keeps arriving here.
        return true;
    }

    //向监听者请求翻页，被拒绝则本次触摸不再翻页
    private boolean requestPage() {
        boolean flip = isNext ? mListener.onFlipNextPage() : mListener.onFlipPrePage();
        noNext = !flip;
        // Accepting the turn sets isRunning, which switches draw to drawMove.
        isRunning = flip;
        return flip;
    }

    //动画结束，取消翻页时换回原来的页面
    protected void finishAnim() {
        isRunning = false;
        if (isCancel) {
            // Swapping the bitmaps again restores the page shown before the turn.
            changePage();
            isCancel = false;
        }
    }

    //动画时长随距离变化
    protected int getDuration(float dx) {
        // At width 1080, a distance of 780 gives 288 ms and a full width gives 400 ms; short
        // distances never go below 100 ms.
        return Math.max(100, (int) (400 * Math.abs(dx) / mViewWidth));
    }

    @Override
    public void draw(Canvas canvas) {
        if (isRunning) {
            drawMove(canvas);
        } else {
            drawStatic(canvas);
        }
    }

    protected abstract void drawStatic(Canvas canvas);

    protected abstract void drawMove(Canvas canvas);

    @Override
    public void scrollAnim() {
        // computeScrollOffset returns false once the scroller is done, so finishAnim runs on the
        // step where isFinished first becomes true.
        if (mScroller.computeScrollOffset()) {
            mTouchX = mScroller.getCurrX();
            mTouchY = mScroller.getCurrY();
            if (mScroller.isFinished()) {
                finishAnim();
            }
            mView.postInvalidate();
        }
    }

    @Override
    public void abortAnim() {
        if (!mScroller.isFinished()) {
            // The scroller jumps to its final position so that mTouchX ends where the animation
            // would have ended.
            mScroller.abortAnimation();
            mTouchX = mScroller.getFinalX();
            mTouchY = mScroller.getFinalY();
        }
        // Only a running turn is finished and redrawn; an idle animation is left unchanged.
        if (isRunning) {
            finishAnim();
            mView.postInvalidate();
        }
    }

    @Override
    public Bitmap getNextBitmap() {
        return mNextBitmap;
    }

    @Override
    public void clear() {
        super.clear();
        // Both page bitmaps are recycled here.
        mCurBitmap.recycle();
        mNextBitmap.recycle();
    }
}
