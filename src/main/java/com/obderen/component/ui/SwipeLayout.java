/*
 * FrameLayout whose last child (the surface) slides left with ViewDragHelper to uncover the first
 * child (the bottom view), which is pinned to the right edge. Layout and drag both keep
 * mSurfaceOffset within [-bottom width, 0] relative to mSurfaceBaseLeft. Every position change
 * recomputes the status and notifies listeners of transitions. A drag starts only on a mostly
 * horizontal move that ViewDragHelper accepts, after which the parent may not intercept; release
 * settles fully open or closed. With fewer than two children the layout neither drags nor offsets.
 */
package com.obderen.component.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 侧滑删除布局：第一个子 View 为底部（删除）视图，贴在右侧；最后一个子 View 为表层视图，
 * 向左拖动表层露出底部视图，松手超过一半则完全打开，否则关闭
 */
public class SwipeLayout extends FrameLayout {

    /**
     * The status is derived from the current offset each time; only the last dispatched value is
     * stored.
     */
    private enum Status {
        Open, Close, Middle
    }

    /**
     * The list is copied before each dispatch, so callbacks can add listeners safely.
     */
    private final List<SwipeListener> mSwipeListeners = new ArrayList<>();

    private ViewDragHelper mDragHelper;

    // 表层视图相对初始位置的横向偏移（<= 0）
    private int mSurfaceOffset = 0;
    // 表层视图未偏移时的左边界
    private int mSurfaceBaseLeft = 0;

    /**
     * Compared with the new status in dispatchSwipeEvent to detect transitions.
     */
    private Status mLastStatus = Status.Close;

    // 是否正在侧滑
    private boolean mIsBeingDragged = false;
    private float mDownX;
    private float mDownY;

    public SwipeLayout(Context context) {
        super(context);
        init();
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Each constructor creates the helper before any touch or layout can reach it.
        mDragHelper = ViewDragHelper.create(this, mDragCallback);
    }

    /**
     * 添加侧滑监听
     */
    public void addSwipeListener(SwipeListener listener) {
        // Null is ignored; the same listener added twice is called twice.
        if (listener != null) {
            mSwipeListeners.add(listener);
        }
    }

    /**
     * 关闭（平滑滑回）
     */
    public void close() {
        View surface = getSurfaceView();
        if (surface == null) {
            return;
        }
        // Smooth sliding needs a laid-out, attached view; a true result means motion remains, and
        // computeScroll continues it.
        if (ViewCompat.isAttachedToWindow(this) && ViewCompat.isLaidOut(this)) {
            if (mDragHelper.smoothSlideViewTo(surface, mSurfaceBaseLeft, surface.getTop())) {
                ViewCompat.postInvalidateOnAnimation(this);
            }
        } else {
            // 未显示时直接复位
            mDragHelper.abort();
            // The zero offset is applied by the next onLayout, and the dispatch reports a close if
            // the layout was not already closed.
            mSurfaceOffset = 0;
            dispatchSwipeEvent(0, 0);
            requestLayout();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The offset starts at 0, so the bottom view begins hidden.
        updateBottomVisibility();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // FrameLayout places the children at their normal positions and discards earlier
        // offsetLeftAndRight shifts, so the offsets are applied again here.
        super.onLayout(changed, left, top, right, bottom);
        View surface = getSurfaceView();
        View bottomView = getBottomView();
        if (surface == null || bottomView == null) {
            return;
        }
        // 底部视图贴右
        int parentRight = right - left - getPaddingRight();
        // At width 1080 with no padding, a bottom view whose right edge is 300 is moved 780 px
        // right.
        bottomView.offsetLeftAndRight(parentRight - bottomView.getRight());

        // 表层视图保持当前偏移
        mSurfaceBaseLeft = surface.getLeft();
        // The offset is clamped again in case the bottom width changed; an offset of -240 with a
        // new width of 200 becomes -200.
        mSurfaceOffset = Math.max(-getDragDistance(), Math.min(0, mSurfaceOffset));
        surface.offsetLeftAndRight(mSurfaceOffset);
        updateBottomVisibility();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A new gesture clears the drag flag and records the down point for the direction test.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mIsBeingDragged = false;
            mDownX = ev.getX();
            mDownY = ev.getY();
        }
        return checkStartDrag(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // Events reach here when no child took them, so a drag can also start from this method; a
        // cancel event then clears the layout's own pressed state so no click fires.
        if (!mIsBeingDragged && action != MotionEvent.ACTION_DOWN && checkStartDrag(event)) {
            // 开始侧滑，取消按下状态，避免触发点击
            MotionEvent cancel = MotionEvent.obtain(event);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }
        if (mIsBeingDragged) {
            // The helper only receives events once a drag has started.
            mDragHelper.processTouchEvent(event);
        } else {
            super.onTouchEvent(event);
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mIsBeingDragged = false;
        }
        // Every event is consumed so the gesture keeps coming here.
        return true;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Advances the settle started by close or by a release, one frame at a time.
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * 横向滑动超过 touchSlop 时开始拖动，纵向滑动留给列表
     */
    private boolean checkStartDrag(MotionEvent ev) {
        // A move whose vertical distance is at least its horizontal distance never starts a drag;
        // dx 10 with dy 15 returns false. Other actions still go to the helper so it can track the
        // pointer.
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(ev.getX() - mDownX) <= Math.abs(ev.getY() - mDownY)) {
            return false;
        }
        if (mDragHelper.shouldInterceptTouchEvent(ev)) {
            mIsBeingDragged = true;
            ViewParent parent = getParent();
            if (parent != null) {
                // Once dragging, a scrolling parent can no longer take the gesture.
                parent.requestDisallowInterceptTouchEvent(true);
            }
            return true;
        }
        return false;
    }

    private View getSurfaceView() {
        // With three or more children, the middle ones are neither dragged nor offset.
        return getChildCount() < 2 ? null : getChildAt(getChildCount() - 1);
    }

    private View getBottomView() {
        return getChildCount() < 2 ? null : getChildAt(0);
    }

    private int getDragDistance() {
        View bottomView = getBottomView();
        // The measured width is the full drag range; 0 makes tryCaptureView refuse every drag.
        return bottomView == null ? 0 : bottomView.getMeasuredWidth();
    }

    private Status getStatus() {
        int dragDistance = getDragDistance();
        // With a distance of 240, an offset of 0 is Close, -240 is Open and -100 is Middle.
        if (mSurfaceOffset == 0 || dragDistance == 0) {
            return Status.Close;
        }
        if (mSurfaceOffset <= -dragDistance) {
            return Status.Open;
        }
        return Status.Middle;
    }

    /**
     * 关闭时隐藏底部视图，避免点击穿透到被遮住的删除按钮
     */
    private void updateBottomVisibility() {
        View bottomView = getBottomView();
        if (bottomView != null) {
            // INVISIBLE keeps the view's space in the layout while hiding it and blocking touches.
            bottomView.setVisibility(getStatus() == Status.Close ? INVISIBLE : VISIBLE);
        }
    }

    private void dispatchSwipeEvent(int leftOffset, int topOffset) {
        Status status = getStatus();
        updateBottomVisibility();
        // The callback order is start-open or start-close, then update, then open or close. A
        // single jump from Close to Open fires onStartOpen, onUpdate and onOpen in one dispatch.
        Status lastStatus = mLastStatus;
        mLastStatus = status;
        List<SwipeListener> listeners = new ArrayList<>(mSwipeListeners);
        if (lastStatus == Status.Close && status != Status.Close) {
            for (SwipeListener listener : listeners) {
                listener.onStartOpen(this);
            }
        } else if (lastStatus == Status.Open && status != Status.Open) {
            for (SwipeListener listener : listeners) {
                listener.onStartClose(this);
            }
        }
        for (SwipeListener listener : listeners) {
            listener.onUpdate(this, leftOffset, topOffset);
        }
        if (status == Status.Open && lastStatus != Status.Open) {
            for (SwipeListener listener : listeners) {
                listener.onOpen(this);
            }
        } else if (status == Status.Close && lastStatus != Status.Close) {
            for (SwipeListener listener : listeners) {
                listener.onClose(this);
            }
        }
    }

    private final ViewDragHelper.Callback mDragCallback = new ViewDragHelper.Callback() {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the surface can be captured, and only when the bottom view has a width.
            return child == getSurfaceView() && getDragDistance() > 0;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A nonzero range lets the helper apply its slop check to horizontal drags.
            return getDragDistance();
        }

        // With a base of 0 and a distance of 240, a left of -300 becomes -240 and a left of 20
        // becomes 0.
        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // 只能向左拖出底部视图的宽度
            return Math.max(mSurfaceBaseLeft - getDragDistance(), Math.min(mSurfaceBaseLeft, left));
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // The surface's top is returned unchanged, so vertical movement is locked.
            return child.getTop();
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // Settle frames also pass through here, so listeners receive updates during animations
            // as well as drags.
            mSurfaceOffset = left - mSurfaceBaseLeft;
            dispatchSwipeEvent(mSurfaceOffset, 0);
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // Listeners hear about the release before the target position is chosen.
            for (SwipeListener listener : new ArrayList<>(mSwipeListeners)) {
                listener.onHandRelease(SwipeLayout.this, xvel, yvel);
            }
            // 超过一半则完全打开，否则关闭
            int finalLeft = mSurfaceOffset < -getDragDistance() / 2f
                    ? mSurfaceBaseLeft - getDragDistance() : mSurfaceBaseLeft;
            // The velocity plays no part in the choice. With a distance of 240, an offset of -130
            // is past -120 and opens, while -100 closes.
            if (mDragHelper.settleCapturedViewAt(finalLeft, releasedChild.getTop())) {
                ViewCompat.postInvalidateOnAnimation(SwipeLayout.this);
            }
        }
    };

    /**
     * 侧滑状态监听
     */
    public interface SwipeListener {

        /**
         * Called when the offset leaves the closed position.
         */
        void onStartOpen(SwipeLayout layout);

        /**
         * Called when the offset reaches the full drag distance.
         */
        void onOpen(SwipeLayout layout);

        /**
         * Called when the offset leaves the fully open position.
         */
        void onStartClose(SwipeLayout layout);

        /**
         * Called when the offset returns to 0.
         */
        void onClose(SwipeLayout layout);

        /**
         * Called on every position change; leftOffset is the surface offset, which is 0 or
         * negative, and this class always passes 0 for topOffset.
         */
        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        /**
         * Called when the finger lifts, with the velocities ViewDragHelper measured.
         */
        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }
}
