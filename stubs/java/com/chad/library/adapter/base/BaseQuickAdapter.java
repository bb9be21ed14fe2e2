/*
 * A replacement, written for this project, of BaseRecyclerViewAdapterHelper 2.x's BaseQuickAdapter,
 * holding only the members the program calls.
 */
package com.chad.library.adapter.base;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A RecyclerView adapter over a list of items: each item is shown in a view inflated from a
 * layout and filled by {@link #convert}. It reports item clicks and child-view clicks, and can
 * show a "load more" footer that asks its listener for the next page.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    private static final int TYPE_LOAD_MORE = Integer.MIN_VALUE;

    // States of the load-more footer.
    private static final int LOAD_MORE_IDLE = 0;     // waiting for the end of the list to be shown
    private static final int LOAD_MORE_LOADING = 1;  // the listener was asked for the next page
    private static final int LOAD_MORE_FAILED = 2;   // the last request failed; a click retries
    private static final int LOAD_MORE_END = 3;      // there is no more data

    protected Context mContext;
    protected List<T> mData;

    private final int mLayoutResId;

    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;
    private SpanSizeLookup mSpanSizeLookup;

    private RequestLoadMoreListener mLoadMoreListener;
    private RecyclerView mRecyclerView;
    private boolean mLoadMoreEnabled = true;
    private int mLoadMoreState = LOAD_MORE_IDLE;
    private int mPreLoadNumber = 1;

    public BaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        mLayoutResId = layoutResId;
        mData = data != null ? data : new ArrayList<>();
    }

    /** Fills the views of {@code helper} from {@code item}. */
    protected abstract void convert(@NonNull K helper, T item);

    // ---------------------------------------------------------------- data

    @NonNull
    public List<T> getData() {
        return mData;
    }

    /** Replaces the data and resets the load-more state. */
    public void setNewData(@Nullable List<T> data) {
        mData = data != null ? data : new ArrayList<>();
        mLoadMoreEnabled = true;
        mLoadMoreState = LOAD_MORE_IDLE;
        notifyDataSetChanged();
    }

    public void addData(@NonNull Collection<? extends T> newData) {
        boolean hadFooter = hasLoadMoreFooter();
        int start = mData.size();
        mData.addAll(newData);
        if (hadFooter == hasLoadMoreFooter()) {
            notifyItemRangeInserted(start + getHeaderLayoutCount(), newData.size());
        } else {
            notifyDataSetChanged();
        }
    }

    public void remove(int position) {
        boolean hadFooter = hasLoadMoreFooter();
        mData.remove(position);
        if (hadFooter == hasLoadMoreFooter()) {
            int adapterPosition = position + getHeaderLayoutCount();
            notifyItemRemoved(adapterPosition);
            notifyItemRangeChanged(adapterPosition, mData.size() - position);
        } else {
            notifyDataSetChanged();
        }
    }

    /** Returns the item at a data position, or null when there is none. */
    @Nullable
    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    /** This adapter has no header views. */
    public int getHeaderLayoutCount() {
        return 0;
    }

    // ---------------------------------------------------------------- listeners

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(@Nullable OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    /** Span sizes of the data items when the RecyclerView uses a GridLayoutManager. */
    public void setSpanSizeLookup(@Nullable SpanSizeLookup spanSizeLookup) {
        mSpanSizeLookup = spanSizeLookup;
    }

    void dispatchItemChildClick(BaseViewHolder holder, View view) {
        int position = holder.getAdapterPosition();
        if (mOnItemChildClickListener != null && position != RecyclerView.NO_POSITION) {
            mOnItemChildClickListener.onItemChildClick(this, view, position - getHeaderLayoutCount());
        }
    }

    // ---------------------------------------------------------------- load more

    public void setOnLoadMoreListener(@Nullable RequestLoadMoreListener listener, @Nullable RecyclerView recyclerView) {
        boolean hadFooter = hasLoadMoreFooter();
        mLoadMoreListener = listener;
        if (recyclerView != null) {
            mRecyclerView = recyclerView;
        }
        onFooterCountChanged(hadFooter);
    }

    public void setEnableLoadMore(boolean enable) {
        boolean hadFooter = hasLoadMoreFooter();
        if (enable && !mLoadMoreEnabled) {
            mLoadMoreState = LOAD_MORE_IDLE;
        }
        mLoadMoreEnabled = enable;
        onFooterCountChanged(hadFooter);
    }

    /** Asks for the next page once the item {@code preLoadNumber} places from the end is shown. */
    public void setPreLoadNumber(int preLoadNumber) {
        mPreLoadNumber = Math.max(1, preLoadNumber);
    }

    /** The requested page has arrived: the next one may be requested. */
    public void loadMoreComplete() {
        setLoadMoreState(LOAD_MORE_IDLE);
    }

    /** There is no more data: no further page is requested. */
    public void loadMoreEnd() {
        setLoadMoreState(LOAD_MORE_END);
    }

    /** The requested page could not be loaded: the footer offers to retry. */
    public void loadMoreFail() {
        setLoadMoreState(LOAD_MORE_FAILED);
    }

    private boolean hasLoadMoreFooter() {
        return mLoadMoreListener != null && mLoadMoreEnabled && !mData.isEmpty();
    }

    private int footerPosition() {
        return getHeaderLayoutCount() + mData.size();
    }

    private void onFooterCountChanged(boolean hadFooter) {
        boolean hasFooter = hasLoadMoreFooter();
        if (hadFooter && !hasFooter) {
            notifyItemRemoved(footerPosition());
        } else if (!hadFooter && hasFooter) {
            notifyItemInserted(footerPosition());
        }
    }

    private void setLoadMoreState(int state) {
        mLoadMoreState = state;
        if (hasLoadMoreFooter()) {
            // Rebinding the footer shows the new state and, when idle, may request the next page.
            notifyItemChanged(footerPosition());
        }
    }

    private void requestLoadMoreIfNeeded(int position) {
        if (!hasLoadMoreFooter() || mLoadMoreState != LOAD_MORE_IDLE
                || position < getItemCount() - mPreLoadNumber) {
            return;
        }
        mLoadMoreState = LOAD_MORE_LOADING;
        final RequestLoadMoreListener listener = mLoadMoreListener;
        Runnable request = () -> {
            if (mLoadMoreState == LOAD_MORE_LOADING) {
                listener.onLoadMoreRequested();
            }
        };
        // Not during the layout pass: the listener may change the data.
        if (mRecyclerView != null) {
            mRecyclerView.post(request);
        } else {
            request.run();
        }
    }

    private void retryLoadMore() {
        if (mLoadMoreState == LOAD_MORE_FAILED && mLoadMoreListener != null) {
            setLoadMoreState(LOAD_MORE_LOADING);
            mLoadMoreListener.onLoadMoreRequested();
        }
    }

    private View newLoadMoreView(Context context) {
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        layout.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.addView(new ProgressBar(context, null, android.R.attr.progressBarStyleSmall));
        TextView text = new TextView(context);
        text.setPadding(padding, 0, 0, 0);
        layout.addView(text);
        layout.setOnClickListener(v -> retryLoadMore());
        return layout;
    }

    private void bindLoadMoreView(View footer) {
        ViewGroup layout = (ViewGroup) footer;
        View progress = layout.getChildAt(0);
        TextView text = (TextView) layout.getChildAt(1);
        switch (mLoadMoreState) {
            case LOAD_MORE_FAILED:
                progress.setVisibility(View.GONE);
                text.setText("加载失败，请点我重试");
                break;
            case LOAD_MORE_END:
                progress.setVisibility(View.GONE);
                text.setText("没有更多数据了");
                break;
            default:
                progress.setVisibility(View.VISIBLE);
                text.setText("正在加载中...");
                break;
        }
    }

    // ---------------------------------------------------------------- RecyclerView.Adapter

    /** The view type of the data item at {@code position}; the multi-item adapter uses the item's type. */
    int dataItemViewType(int position) {
        return 0;
    }

    /** The layout inflated for a data view type. */
    @LayoutRes
    int layoutResIdFor(int viewType) {
        return mLayoutResId;
    }

    @Override
    public int getItemCount() {
        return mData.size() + (hasLoadMoreFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (hasLoadMoreFooter() && position == footerPosition()) {
            return TYPE_LOAD_MORE;
        }
        return dataItemViewType(position - getHeaderLayoutCount());
    }

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = viewType == TYPE_LOAD_MORE
                ? newLoadMoreView(mContext)
                : LayoutInflater.from(mContext).inflate(layoutResIdFor(viewType), parent, false);
        K holder = newViewHolder(view);
        holder.mAdapter = this;
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        if (holder.getItemViewType() == TYPE_LOAD_MORE) {
            bindLoadMoreView(holder.itemView);
        } else {
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(v -> {
                    int adapterPosition = holder.getAdapterPosition();
                    if (mOnItemClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                        mOnItemClickListener.onItemClick(this, v, adapterPosition - getHeaderLayoutCount());
                    }
                });
            }
            convert(holder, getItem(position - getHeaderLayoutCount()));
        }
        requestLoadMoreIfNeeded(position);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mContext = recyclerView.getContext();
        mRecyclerView = recyclerView;
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            if (grid.getSpanSizeLookup() instanceof GridLayoutManager.DefaultSpanSizeLookup) {
                grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        if (getItemViewType(position) == TYPE_LOAD_MORE) {
                            return grid.getSpanCount();
                        }
                        return mSpanSizeLookup != null
                                ? mSpanSizeLookup.getSpanSize(grid, position - getHeaderLayoutCount()) : 1;
                    }
                });
            }
        }
    }

    /**
     * Creates the holder as the K of the concrete adapter: a BaseViewHolder subclass with a
     * (View) constructor, or a plain BaseViewHolder.
     */
    @SuppressWarnings("unchecked")
    private K newViewHolder(View view) {
        Class<?> holderClass = findViewHolderClass();
        if (holderClass != null && holderClass != BaseViewHolder.class) {
            try {
                Constructor<?> constructor = holderClass.getDeclaredConstructor(View.class);
                constructor.setAccessible(true);
                return (K) constructor.newInstance(view);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create " + holderClass.getName() + "(View)", e);
            }
        }
        return (K) new BaseViewHolder(view);
    }

    private Class<?> findViewHolderClass() {
        for (Class<?> c = getClass(); c != null && c != BaseQuickAdapter.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (!(type instanceof ParameterizedType)) {
                continue;
            }
            for (Type argument : ((ParameterizedType) type).getActualTypeArguments()) {
                if (argument instanceof ParameterizedType) {
                    argument = ((ParameterizedType) argument).getRawType();
                }
                if (argument instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) argument)) {
                    return (Class<?>) argument;
                }
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- listener interfaces

    @SuppressWarnings("rawtypes")
    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    @SuppressWarnings("rawtypes")
    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface SpanSizeLookup {
        int getSpanSize(GridLayoutManager gridLayoutManager, int position);
    }
}
