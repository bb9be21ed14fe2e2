/*
 * Continuous vertical scrolling of stacked page bitmaps. mPages keeps blocks in top-to-bottom
 * order with pixel tops, each block a full view height. Drags and flings move every block by dy
 * through scrollPages. scrollPages fills exposed gaps with addPage and returns off-screen blocks
 * to mScrapPages. The listener can only step one page at a time, so mLoaderIndex tracks which
 * block holds its current page. mResetCount lets every step detect a resetBitmap triggered inside
 * a listener callback and stop. noPre/noNext remember refusals until recyclePages clears them.
 */
package com.obderen.component.readlib.anim;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;

/**
 * 上下滚动翻页：页面纵向排列，拖动和快速滑动连续滚动
 */
public class ScrollPageAnim extends PageAnimation {

    //一页内容及其在屏幕上的位置
    private static class PageBlock {
        final Bitmap bitmap;
        /**
         * top is measured in view pixels; adjacent blocks differ by exactly mViewHeight.
         */
        int top;

        PageBlock(Bitmap bitmap) {
            this.bitmap = bitmap;
        }
    }

    private final ArrayList<PageBlock> mPages = new ArrayList<>();      //自上而下排列的页面
    private final ArrayList<PageBlock> mScrapPages = new ArrayList<>(); //回收待用的页面
    private int mLoaderIndex;   //PageLoader 的当前页在 mPages 中的位置
    private int mResetCount;    //resetBitmap 的次数，翻页回调中被重置时中止本次滚动
    private boolean noPre, noNext;  //本次触摸中已没有上一页/下一页
    private Bitmap mNextBitmap;
    /**
     * Obtained once and recycled in clear.
     */
    private final VelocityTracker mVelocity = VelocityTracker.obtain();
    private final int mMinFling;
    private int mLastY;
    private int mFlingY;

    public ScrollPageAnim(int w, int h, View view, OnPageAnimationListener listener) {
        super(w, h, view, listener);
        mMinFling = ViewConfiguration.get(view.getContext()).getScaledMinimumFlingVelocity();
        // The constructor starts with a single block at the top.
        resetBitmap();
    }

    //重新排列：只保留一页并置顶，PageLoader 随后把当前页画进去
    public void resetBitmap() {
        mScroller.forceFinished(true);
        // Existing blocks move to the scrap list so their bitmaps are reused rather than
        // reallocated.
        mScrapPages.addAll(mPages);
        mPages.clear();
        PageBlock page = obtainPage();
        page.top = 0;
        mPages.add(page);
        mLoaderIndex = 0;
        mNextBitmap = page.bitmap;
        // The counter change lets an in-progress scrollPages or addPage notice the reset and
        // return.
        mResetCount++;
    }

    private PageBlock obtainPage() {
        if (mScrapPages.isEmpty()) {
            // A new bitmap is allocated only when no scrapped block is available; otherwise the
            // last scrapped block is reused.
            return new PageBlock(Bitmap.createBitmap(mViewWidth, mViewHeight, Bitmap.Config.RGB_565));
        }
        return mScrapPages.remove(mScrapPages.size() - 1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int y = (int) event.getY();
        // Every event feeds the tracker; ACTION_DOWN clears it and re-adds the event so only this
        // gesture is measured.
        mVelocity.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.forceFinished(true);
                mVelocity.clear();
                mVelocity.addMovement(event);
                isRunning = false;
                noPre = false;
                noNext = false;
                mLastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                isRunning = true;
                // A positive dy moves the blocks down, which opens a gap at the top that is filled
                // with the previous page.
                scrollPages(y - mLastY);
                mLastY = y;
                mView.invalidate();
                break;
            case MotionEvent.ACTION_UP:
                startAnim();
                break;
            default:
                break;
        }
        return true;
    }

    //松手后按速度惯性滚动
    @Override
    protected void startAnim() {
        mVelocity.computeCurrentVelocity(1000);
        int velocity = (int) mVelocity.getYVelocity();
        // The velocity is in pixels per second; a fling starts only after an actual move and above
        // the system minimum speed.
        if (isRunning && Math.abs(velocity) > mMinFling) {
            mFlingY = 0;
            // The fling bounds are so wide that in practice scrollPages stops the fling at the
            // first or last page.
            mScroller.fling(0, 0, 0, velocity, 0, 0, Integer.MIN_VALUE / 2, Integer.MAX_VALUE / 2);
            mView.invalidate();
        } else {
            isRunning = false;
        }
    }

    @Override
    public void scrollAnim() {
        if (mScroller.computeScrollOffset()) {
            int y = mScroller.getCurrY();
            // mFlingY keeps the previous scroller y so only the change is applied; a false return
            // means an edge or reset was hit and the fling is stopped.
            boolean free = scrollPages(y - mFlingY);
            mFlingY = y;
            if (!free || mScroller.isFinished()) {
                mScroller.forceFinished(true);
                isRunning = false;
            }
            mView.postInvalidate();
        }
    }

    @Override
    public void abortAnim() {
        mScroller.forceFinished(true);
        isRunning = false;
    }

    //移动所有页面，到达首页或末页时停住并返回 false
    private boolean scrollPages(int dy) {
        int count = mResetCount;
        while (dy != 0) {
            //分段移动，每段不超过半屏
            int half = Math.max(1, mViewHeight / 2);
            // Movement is split into steps of at most half the height; at height 1920, a dy of
            // 2500 runs as 960, 960 and 580.
            int step = Math.max(-half, Math.min(half, dy));
            dy -= step;
            for (PageBlock page : mPages) {
                page.top += step;
            }
            //上方露出空白取上一页，下方露出空白取下一页
            while (mPages.get(0).top > 0) {
                if (!addPage(false)) {
                    break;
                }
            }
            // A last block with a negative top leaves its bottom above the view's bottom edge, so
            // a next page is needed.
            while (mPages.get(mPages.size() - 1).top < 0) {
                if (!addPage(true)) {
                    break;
                }
            }
            if (count != mResetCount) {
                // A reset during the callbacks replaced the whole stack, so this scroll is
                // abandoned.
                return false;
            }
            int first = mPages.get(0).top;
            int last = mPages.get(mPages.size() - 1).top;
            // A gap left because no page was available is closed by shifting everything back, for
            // example a first top of 120 gives a fix of -120. A nonzero fix means an end was
            // reached, and the method reports it with false.
            int fix = first > 0 ? -first : (last < 0 ? -last : 0);
            for (PageBlock page : mPages) {
                page.top += fix;
            }
            recyclePages();
            if (fix != 0) {
                return false;
            }
        }
        return true;
    }

    //在顶部或底部补一页：先让 PageLoader 的当前页走到边缘页（原地重绘），再向外翻一页画进新页面
    private boolean addPage(boolean next) {
        // A refusal earlier in this stretch is not asked again until recyclePages clears the flag.
        if (next ? noNext : noPre) {
            return false;
        }
        int count = mResetCount;
        int edge = next ? mPages.size() - 1 : 0;
        // The listener's current page is walked one step at a time to the edge block. Each step
        // points mNextBitmap at the block being stepped onto so the content is redrawn in place
        // there.
        while (mLoaderIndex != edge) {
            boolean forward = mLoaderIndex < edge;
            int index = mLoaderIndex + (forward ? 1 : -1);
            mNextBitmap = mPages.get(index).bitmap;
            if (!flip(forward) || count != mResetCount) {
                return refused(next, count);
            }
            mLoaderIndex = index;
        }
        PageBlock page = obtainPage();
        mNextBitmap = page.bitmap;
        // One more flip outward fills the new block; on refusal the block goes back to scrap.
        if (!flip(next) || count != mResetCount) {
            mScrapPages.add(page);
            return refused(next, count);
        }
        if (next) {
            // For example, an edge top of -200 at height 1920 places the new block at 1720.
            page.top = mPages.get(edge).top + mViewHeight;
            mPages.add(page);
            mLoaderIndex = mPages.size() - 1;
        } else {
            page.top = mPages.get(0).top - mViewHeight;
            mPages.add(0, page);
            mLoaderIndex = 0;
        }
        return true;
    }

    private boolean flip(boolean next) {
        return next ? mListener.onFlipNextPage() : mListener.onFlipPrePage();
    }

    private boolean refused(boolean next, int count) {
        // After a reset, resetBitmap has already rebuilt the state, so only a plain refusal
        // repoints mNextBitmap at the current block and sets the direction flag.
        if (count == mResetCount) {
            mNextBitmap = mPages.get(mLoaderIndex).bitmap;
            if (next) {
                noNext = true;
            } else {
                noPre = true;
            }
        }
        return false;
    }

    //回收移出屏幕的页面，PageLoader 的当前页及其与屏幕之间的页面保留
    private void recyclePages() {
        // Only blocks wholly above the view are dropped, and never the listener's current block.
        // The index shifts down with the removal, and noPre is cleared because a previous page is
        // known to exist again.
        while (mLoaderIndex > 0 && mPages.get(0).top + mViewHeight <= 0) {
            mScrapPages.add(mPages.remove(0));
            mLoaderIndex--;
            noPre = false;
        }
        // Only blocks wholly below the view are dropped, and the current block is kept; removing
        // from the end leaves mLoaderIndex valid.
        while (mLoaderIndex < mPages.size() - 1 && mPages.get(mPages.size() - 1).top >= mViewHeight) {
            mScrapPages.add(mPages.remove(mPages.size() - 1));
            noNext = false;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Blocks are drawn in list order at their tops; parts outside the view are clipped by the
        // canvas.
        for (PageBlock page : mPages) {
            canvas.drawBitmap(page.bitmap, 0, page.top, null);
        }
    }

    @Override
    public Bitmap getNextBitmap() {
        return mNextBitmap;
    }

    @Override
    public void clear() {
        super.clear();
        // Releases the tracker and every bitmap in both lists, then empties the lists.
        mVelocity.recycle();
        for (PageBlock page : mPages) {
            page.bitmap.recycle();
        }
        for (PageBlock page : mScrapPages) {
            page.bitmap.recycle();
        }
        mPages.clear();
        mScrapPages.clear();
    }
}
