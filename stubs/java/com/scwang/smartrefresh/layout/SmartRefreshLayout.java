/*
 * A replacement, written for this project, of SmartRefreshLayout 1.x's SmartRefreshLayout,
 * holding only the members the program calls.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A pull-down-to-refresh container.
 * <p>
 * It holds a header (its first child that is a {@link RefreshHeader}; a {@link ClassicsHeader}
 * is added when the layout has none) laid out just above its top edge, and a content (its first
 * other child) filling it. Further children are laid out like in a FrameLayout and don't move.
 * <p>
 * Pulling down while the content under the finger can't scroll up moves header and content down
 * with the finger (by translation); releasing once the header is fully in view starts a refresh:
 * the header stays in view, the state becomes {@link RefreshState#Refreshing} and the
 * {@link OnRefreshListener} is called. {@link #finishRefresh(int)} ends it and hides the header.
 * {@link #autoRefresh()} starts a refresh without a touch. There is no pull-up load more.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int DEFAULT_HEADER_HEIGHT_DP = 60;

    private final int mTouchSlop;

    private RefreshState mState = RefreshState.None;
    private boolean mEnableRefresh = true;
    private boolean mFinishSuccess = true;
    private int mOffset;

    private OnRefreshListener mRefreshListener;
    private OnMultiPurposeListener mMultiPurposeListener;

    private float mTouchX;
    private float mTouchY;
    private float mDragStartY;
    private boolean mDragging;
    private boolean mPastSlop;

    private Runnable mPendingAutoRefresh;
    private Runnable mPendingFinish;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        if (attrs == null) {
            // built in code: no XML children will come, the content is added later
            addDefaultHeader();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getHeaderView() == null) {
            addDefaultHeader();
        }
    }

    private void addDefaultHeader() {
        addView(new ClassicsHeader(getContext()), 0,
                new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    // ------------------------------------------------------------------ RefreshLayout

    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        return finishRefresh(delayed, true);
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed, final boolean success) {
        if (mPendingFinish != null) {
            removeCallbacks(mPendingFinish);
        }
        Runnable finish = new Runnable() {
            @Override
            public void run() {
                if (mPendingFinish == this) {
                    mPendingFinish = null;
                }
                if (mState != RefreshState.Refreshing) {
                    return;
                }
                mFinishSuccess = success;
                setState(RefreshState.RefreshFinish);
                if (mMultiPurposeListener != null) {
                    mMultiPurposeListener.onHeaderFinish(getRefreshHeader(), success);
                }
                // This sets the translation at once and then goes straight to None, whereas the
                // library keeps the header showing its finished state for the time the header asks
                // for and then animates it back out of view.
                moveSpinner(0, false);
                setState(RefreshState.None);
            }
        };
        if (delayed <= 0) {
            mPendingFinish = null;
            finish.run();
        } else {
            mPendingFinish = finish;
            postDelayed(finish, delayed);
        }
        return this;
    }

    @Override
    public boolean autoRefresh() {
        return autoRefresh(0);
    }

    @Override
    public boolean autoRefresh(int delayed) {
        if (!mEnableRefresh || mState != RefreshState.None || mDragging) {
            return false;
        }
        if (mPendingAutoRefresh != null) {
            removeCallbacks(mPendingAutoRefresh);
        }
        mPendingAutoRefresh = new Runnable() {
            @Override
            public void run() {
                if (mPendingAutoRefresh == this) {
                    mPendingAutoRefresh = null;
                }
                if (mEnableRefresh && mState == RefreshState.None && !mDragging) {
                    startRefreshing();
                }
            }
        };
        postDelayed(mPendingAutoRefresh, Math.max(delayed, 0));
        return true;
    }

    @Override
    public boolean isRefreshing() {
        return mState == RefreshState.Refreshing;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout resetNoMoreData() {
        // no load more here, hence never a "no more data" state to clear
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        mMultiPurposeListener = listener;
        return this;
    }

    // ------------------------------------------------------------------ refresh work

    private void startRefreshing() {
        int headerHeight = getHeaderHeight();
        // The header jumps fully into view here with no animation, whereas the library animates it
        // down to its height before the refresh begins.
        moveSpinner(headerHeight, false);
        setState(RefreshState.Refreshing);
        if (mMultiPurposeListener != null) {
            mMultiPurposeListener.onHeaderStartAnimator(getRefreshHeader(), headerHeight, getExtendHeight());
        }
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
        if (mMultiPurposeListener != null) {
            mMultiPurposeListener.onRefresh(this);
        }
    }

    private void setState(RefreshState state) {
        if (mState == state) {
            return;
        }
        RefreshState oldState = mState;
        mState = state;
        View header = getHeaderView();
        if (header instanceof ClassicsHeader) {
            ((ClassicsHeader) header).showState(state, mFinishSuccess);
        }
        if (mMultiPurposeListener != null) {
            mMultiPurposeListener.onStateChanged(this, oldState, state);
        }
    }

    /**
     * Moves header and content {@code offset} px down; {@code dragging} tells whether the finger does it.
     */
    private void moveSpinner(int offset, boolean dragging) {
        if (offset == mOffset) {
            return;
        }
        mOffset = offset;
        View header = getHeaderView();
        if (header != null) {
            header.setTranslationY(offset);
        }
        View content = getContentView();
        if (content != null) {
            content.setTranslationY(offset);
        }
        if (mMultiPurposeListener != null) {
            int headerHeight = getHeaderHeight();
            float percent = headerHeight > 0 ? offset / (float) headerHeight : 0f;
            if (dragging) {
                mMultiPurposeListener.onHeaderPulling(getRefreshHeader(), percent, offset, headerHeight, getExtendHeight());
            } else {
                mMultiPurposeListener.onHeaderReleasing(getRefreshHeader(), percent, offset, headerHeight, getExtendHeight());
            }
        }
    }

    private View getHeaderView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader) {
                return child;
            }
        }
        return null;
    }

    private RefreshHeader getRefreshHeader() {
        return (RefreshHeader) getHeaderView();
    }

    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof RefreshHeader)) {
                return child;
            }
        }
        return null;
    }

    private int getHeaderHeight() {
        View header = getHeaderView();
        if (header != null && header.getMeasuredHeight() > 0) {
            return header.getMeasuredHeight();
        }
        return Math.round(DEFAULT_HEADER_HEIGHT_DP * getResources().getDisplayMetrics().density);
    }

    /**
     * How far the header can be pulled past its own height.
     */
    private int getExtendHeight() {
        return getHeaderHeight();
    }

    // ------------------------------------------------------------------ touch

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mDragging = false;
            mPastSlop = false;
            mTouchX = ev.getX();
            mTouchY = ev.getY();
            boolean handled = super.dispatchTouchEvent(ev);
            // keep getting the gesture when a pull may follow, even over a content that ignores touches
            return handled || canStartPull();
        }
        if (action == MotionEvent.ACTION_MOVE) {
            if (!mDragging) {
                float dx = ev.getX() - mTouchX;
                float dy = ev.getY() - mTouchY;
                boolean firstPastSlop = !mPastSlop && dy > mTouchSlop;
                mPastSlop |= firstPastSlop;
                if (dy > mTouchSlop && dy > Math.abs(dx) && canStartPull() && !contentCanScrollUp()) {
                    mDragging = true;
                    // a pull right at the slop follows the finger from there; one that starts after
                    // the content has scrolled to its top starts from where the finger is now
                    mDragStartY = firstPastSlop ? mTouchY + mTouchSlop : ev.getY();
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                    setState(RefreshState.PullDownToRefresh);
                }
            }
            if (mDragging) {
                int headerHeight = getHeaderHeight();
                // The offset follows the finger one to one, with no resistance, whereas the
                // library scales the pulled distance by a drag rate that defaults to 0.5.
                int offset = (int) (ev.getY() - mDragStartY);
                offset = Math.max(0, Math.min(offset, headerHeight + getExtendHeight()));
                moveSpinner(offset, true);
                setState(offset >= headerHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                return true;
            }
            return super.dispatchTouchEvent(ev);
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (mDragging) {
                mDragging = false;
                if (action == MotionEvent.ACTION_UP && mState == RefreshState.ReleaseToRefresh) {
                    startRefreshing();
                } else {
                    moveSpinner(0, false);
                    setState(RefreshState.None);
                }
                return true;
            }
            return super.dispatchTouchEvent(ev);
        }
        if (mDragging) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean canStartPull() {
        return mEnableRefresh && isEnabled() && mState == RefreshState.None && getContentView() != null;
    }

    private boolean contentCanScrollUp() {
        View content = getContentView();
        float x = mTouchX - content.getLeft() - content.getTranslationX();
        float y = mTouchY - content.getTop() - content.getTranslationY();
        return canScrollUp(content, x, y);
    }

    /**
     * Whether {@code view}, or a view inside it under the point (x, y) of its own coordinates, can scroll up.
     */
    private static boolean canScrollUp(View view, float x, float y) {
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float childX = x + group.getScrollX() - child.getLeft() - child.getTranslationX();
                float childY = y + group.getScrollY() - child.getTop() - child.getTranslationY();
                if (childX >= 0 && childY >= 0 && childX < child.getWidth() && childY < child.getHeight()
                        && canScrollUp(child, childX, childY)) {
                    return true;
                }
            }
        }
        return false;
    }

    // ------------------------------------------------------------------ measure and layout

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View header = getHeaderView();
        int maxWidth = 0;
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == header || child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            maxWidth = Math.max(maxWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        maxWidth = Math.max(maxWidth + getPaddingLeft() + getPaddingRight(), getSuggestedMinimumWidth());
        maxHeight = Math.max(maxHeight + getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight());
        setMeasuredDimension(resolveSize(maxWidth, widthMeasureSpec), resolveSize(maxHeight, heightMeasureSpec));

        int innerWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int innerHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int width = Math.max(0, innerWidth - lp.leftMargin - lp.rightMargin);
            if (child == header) {
                int childWidthSpec = lp.width >= 0
                        ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(width, lp.width == LayoutParams.MATCH_PARENT
                                ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
                int childHeightSpec = lp.height >= 0
                        ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                child.measure(childWidthSpec, childHeightSpec);
            } else if (lp.width == LayoutParams.MATCH_PARENT || lp.height == LayoutParams.MATCH_PARENT) {
                int height = Math.max(0, innerHeight - lp.topMargin - lp.bottomMargin);
                int childWidthSpec = lp.width == LayoutParams.MATCH_PARENT
                        ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY);
                int childHeightSpec = lp.height == LayoutParams.MATCH_PARENT
                        ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), MeasureSpec.EXACTLY);
                child.measure(childWidthSpec, childHeightSpec);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View header = getHeaderView();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            if (child == header) {
                // just above the top edge: hidden until pulled down
                int bottom = getPaddingTop();
                child.layout(left, bottom - child.getMeasuredHeight(), left + child.getMeasuredWidth(), bottom);
            } else {
                int top = getPaddingTop() + lp.topMargin;
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            return new MarginLayoutParams((MarginLayoutParams) p);
        }
        return new MarginLayoutParams(p);
    }
}
