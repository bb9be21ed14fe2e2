/*
 * A RecyclerView that lays items out in one row or column, snaps the item nearest the centre into
 * place and reports which adapter position is centred. Each scroll step and each layout pass run
 * the optional item transformer with every child's clamped distance from the centre. When
 * scrolling settles, or after a layout pass (posted), updateCurrentItem asks the snap helper for
 * the centred view and notifies listeners only when its position differs from mCurrentPosition. An
 * item decoration pads the first and last items so they can reach the centre too. Adapter changes,
 * size changes and orientation changes invalidate that decoration so the padding is computed
 * again.
 */
package com.obderen.business.reader.widget.gallery;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.obderen.business.reader.widget.gallery.transform.DiscreteScrollItemTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * 画廊控件：每次居中显示一个item，滚动或快速滑动后吸附到最近的item
 */
public class DiscreteScrollView extends RecyclerView {

    /**
     * Created once in the constructor; setOrientation changes its orientation in place, and the
     * decoration and transform code read its size and orientation.
     */
    private final LinearLayoutManager mLayoutManager;
    /**
     * Only one snap helper is attached at a time, because setSnapHelper detaches the previous one
     * before attaching the new one.
     */
    private SnapHelper mSnapHelper;
    /**
     * Optional; while it is null, applyItemTransformation returns at once.
     */
    private DiscreteScrollItemTransformer mItemTransformer;
    /**
     * Listeners are notified in the order they were added, and one added twice is called twice.
     * updateCurrentItem loops over a copy, so a callback may add listeners without breaking the
     * loop.
     */
    private final List<OnItemChangedListener<?>> mItemChangedListeners = new ArrayList<>();

    //当前居中的item位置
    private int mCurrentPosition = NO_POSITION;

    /**
     * Registered only on the adapter passed to setAdapter. Any change to the item set can change
     * which item is first or last, and so which items need edge padding.
     */
    private final AdapterDataObserver mDataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            //数据整体替换后重新通知当前居中的item
            mCurrentPosition = NO_POSITION;
            // A full change may have replaced the first or last item, and their padding depends on
            // each item's own measured size.
            invalidateItemDecorations();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            //首尾item变化后重新计算居中的边距
            invalidateItemDecorations();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            // Removing the last item makes another item last, so its padding has to be computed.
            invalidateItemDecorations();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            invalidateItemDecorations();
        }
    };

    /**
     * Kept as one instance so that removeCallbacks in onLayout and onDetachedFromWindow can find
     * the pending post.
     */
    private final Runnable mNotifyItemChanged = this::updateCurrentItem;

    public DiscreteScrollView(@NonNull Context context) {
        this(context, null);
    }

    public DiscreteScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * By default the list is horizontal and uses PagerSnapHelper, so a fling moves at most one
     * item until setSlideOnFling(true) is called.
     */
    public DiscreteScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        setLayoutManager(mLayoutManager);
        addItemDecoration(new CenterEdgeDecoration());
        setSnapHelper(new PagerSnapHelper());
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Only the idle state triggers a report, so items passed during a drag or fling
                // are never reported; only the one where scrolling stops is.
                if (newState == SCROLL_STATE_IDLE) {
                    updateCurrentItem();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Runs on every scroll step, so the transforms follow the finger rather than
                // jumping when scrolling ends.
                applyItemTransformation();
            }
        });
    }

    public void setOrientation(DSVOrientation orientation) {
        // Only VERTICAL selects vertical; any other value, including null, gives HORIZONTAL.
        mLayoutManager.setOrientation(orientation == DSVOrientation.VERTICAL
                ? RecyclerView.VERTICAL : RecyclerView.HORIZONTAL);
        // Edge padding goes on left/right or top/bottom depending on orientation, so the
        // decoration must be worked out again.
        invalidateItemDecorations();
    }

    /**
     * true：快速滑动可一次划过多个item；false：每次最多翻一个item
     */
    public void setSlideOnFling(boolean slideOnFling) {
        // LinearSnapHelper lets a fling cross several items before snapping. The swap goes through
        // setSnapHelper, so the old helper is detached first.
        setSnapHelper(slideOnFling ? new LinearSnapHelper() : new PagerSnapHelper());
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        mItemTransformer = transformer;
        // Applied at once so children that are already laid out get the new transform without
        // waiting for a scroll.
        applyItemTransformation();
    }

    public void addOnItemChangedListener(@NonNull OnItemChangedListener<?> listener) {
        // A new listener is not told the current item; it first hears of the next change of
        // position.
        mItemChangedListeners.add(listener);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        Adapter old = getAdapter();
        if (old != null) {
            // Stops the old adapter's changes from invalidating this view's decorations.
            old.unregisterAdapterDataObserver(mDataObserver);
        }
        // Resetting means the new adapter's centred item is reported even if it has the same index
        // as before.
        mCurrentPosition = NO_POSITION;
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mDataObserver);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw || h != oldh) {
            // Deferred with post so the decorations are invalidated after the current layout pass,
            // when the new size is in place, and not during it.
            post(this::invalidateItemDecorations);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Children placed by a layout pass, such as the first display or an adapter change, get
        // their transform here without any scroll.
        applyItemTransformation();
        //布局完成后再通知，避免回调里修改数据
        removeCallbacks(mNotifyItemChanged);
        // Removing the pending post first means several layout passes before the next frame lead
        // to a single update.
        post(mNotifyItemChanged);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops a pending update so updateCurrentItem does not run after the view leaves the
        // window.
        removeCallbacks(mNotifyItemChanged);
        super.onDetachedFromWindow();
    }

    private void setSnapHelper(SnapHelper snapHelper) {
        if (mSnapHelper != null) {
            // Attaching null detaches the old helper from this view.
            mSnapHelper.attachToRecyclerView(null);
        }
        mSnapHelper = snapHelper;
        mSnapHelper.attachToRecyclerView(this);
    }

    private boolean isHorizontal() {
        return mLayoutManager.getOrientation() == RecyclerView.HORIZONTAL;
    }

    /**
     * 找到居中的item，位置变化时通知监听
     */
    private void updateCurrentItem() {
        // While dragging or settling, the view nearest the centre changes from frame to frame; the
        // idle state handler calls this again when scrolling stops.
        if (getScrollState() != SCROLL_STATE_IDLE) {
            return;
        }
        Adapter adapter = getAdapter();
        // Resetting on empty data means the first item is reported once items arrive.
        if (adapter == null || adapter.getItemCount() == 0) {
            mCurrentPosition = NO_POSITION;
            return;
        }
        // The view the snap helper would settle on is taken as the current item, so the reported
        // position matches where snapping ends.
        View snapView = mSnapHelper.findSnapView(mLayoutManager);
        // No children have been laid out yet, so mCurrentPosition is kept.
        if (snapView == null) {
            return;
        }
        int position = getChildAdapterPosition(snapView);
        // NO_POSITION occurs for a view whose adapter position cannot be resolved. The equality
        // check stops repeat calls: a relayout that leaves position 3 centred sends nothing.
        if (position == NO_POSITION || position == mCurrentPosition) {
            return;
        }
        mCurrentPosition = position;
        ViewHolder holder = getChildViewHolder(snapView);
        // Each listener gets the centred view's holder, not a freshly bound one.
        for (OnItemChangedListener<?> listener : new ArrayList<>(mItemChangedListeners)) {
            dispatchItemChanged(listener, holder, position);
        }
    }

    /**
     * The listener's type argument must match the adapter's ViewHolder class; the cast is erased,
     * so a mismatch appears only as a ClassCastException inside the listener.
     */
    @SuppressWarnings("unchecked")
    private <T extends ViewHolder> void dispatchItemChanged(OnItemChangedListener<T> listener, ViewHolder holder, int position) {
        listener.onCurrentItemChanged((T) holder, position);
    }

    /**
     * 按每个可见item离中心的距离（0为居中，±1为相隔一个item）做变换
     */
    private void applyItemTransformation() {
        if (mItemTransformer == null) {
            return;
        }
        boolean horizontal = isHorizontal();
        // The centre is taken inside the padding, so padded lists centre on their content area.
        float parentCenter = horizontal
                ? getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f
                : getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            float childCenter;
            int childSize;
            if (horizontal) {
                childCenter = (child.getLeft() + child.getRight()) / 2f;
                // Margins are counted so that a distance of 1 means exactly one item's spacing
                // from the centre.
                childSize = child.getWidth() + lp.leftMargin + lp.rightMargin;
            } else {
                childCenter = (child.getTop() + child.getBottom()) / 2f;
                childSize = child.getHeight() + lp.topMargin + lp.bottomMargin;
            }
            // Skips children with no size yet, which would otherwise divide by zero.
            if (childSize <= 0) {
                continue;
            }
            // Example: parent centre 540, child size 400, child centre 740 gives 0.5; centre 1340
            // gives 2.0, which the next line clamps to 1.
            float position = (childCenter - parentCenter) / childSize;
            mItemTransformer.transformItem(child, Math.max(-1f, Math.min(position, 1f)));
        }
    }

    /**
     * 给首尾item加边距，使它们也能滚动到中间
     */
    private class CenterEdgeDecoration extends ItemDecoration {

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                   @NonNull RecyclerView parent, @NonNull State state) {
            // A view being removed has no adapter position and gets no padding.
            int position = parent.getChildAdapterPosition(view);
            // Uses the layout state's count, which matches the data this layout pass is using.
            int count = state.getItemCount();
            // Only the first and last items get padding; a single item is both and gets both
            // sides.
            if (position == NO_POSITION || (position != 0 && position != count - 1)) {
                return;
            }
            boolean horizontal = isHorizontal();
            int parentSize = horizontal
                    ? mLayoutManager.getWidth() - getPaddingLeft() - getPaddingRight()
                    : mLayoutManager.getHeight() - getPaddingTop() - getPaddingBottom();
            // Example: available width 1080 and item width 600 give 240, so the item's centre sits
            // at 540. An item wider than the list gets 0 instead of a negative offset.
            int edge = Math.max(0, (parentSize - measureItemSize(view, horizontal)) / 2);
            if (position == 0) {
                if (horizontal) {
                    outRect.left = edge;
                } else {
                    outRect.top = edge;
                }
            }
            // This is not an else branch, so a lone item gets padding at both ends.
            if (position == count - 1) {
                if (horizontal) {
                    outRect.right = edge;
                } else {
                    outRect.bottom = edge;
                }
            }
        }

        //item此时可能还没测量，先按布局参数量一次
        private int measureItemSize(View view, boolean horizontal) {
            LayoutParams lp = (LayoutParams) view.getLayoutParams();
            // Builds measure specs from the layout manager's own size and modes; along the
            // scrolling axis canScroll is true, so that dimension is not limited by the list.
            int widthSpec = LayoutManager.getChildMeasureSpec(mLayoutManager.getWidth(),
                    mLayoutManager.getWidthMode(),
                    getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin,
                    lp.width, mLayoutManager.canScrollHorizontally());
            int heightSpec = LayoutManager.getChildMeasureSpec(mLayoutManager.getHeight(),
                    mLayoutManager.getHeightMode(),
                    getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin,
                    lp.height, mLayoutManager.canScrollVertically());
            // Measuring here gives a real size even before the layout manager has measured the
            // child.
            view.measure(widthSpec, heightSpec);
            return horizontal
                    ? view.getMeasuredWidth() + lp.leftMargin + lp.rightMargin
                    : view.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
    }

    /**
     * Implementations choose T to match the adapter's holder class, because dispatchItemChanged
     * casts the holder without checking it.
     */
    public interface OnItemChangedListener<T extends ViewHolder> {
        /**
         * 居中的item变化时回调
         */
        void onCurrentItemChanged(@Nullable T viewHolder, int adapterPosition);
    }
}
