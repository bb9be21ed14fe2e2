/*
 * A replacement, written for this project, of BaseRecyclerViewAdapterHelper 2.x's BaseMultiItemQuickAdapter,
 * holding only the members the program calls.
 */
package com.chad.library.adapter.base;

import android.util.SparseIntArray;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A {@link BaseQuickAdapter} whose items have several types: the view type of an item is its
 * {@link MultiItemEntity#getItemType()}, and its view is inflated from the layout registered
 * for that type with {@link #addItemType}.
 */
public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder>
        extends BaseQuickAdapter<T, K> {

    private final SparseIntArray mLayouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(@Nullable List<T> data) {
        super(0, data);
    }

    protected void addItemType(int type, @LayoutRes int layoutResId) {
        mLayouts.put(type, layoutResId);
    }

    @Override
    int dataItemViewType(int position) {
        return mData.get(position).getItemType();
    }

    @Override
    int layoutResIdFor(int viewType) {
        int layoutResId = mLayouts.get(viewType, 0);
        if (layoutResId == 0) {
            throw new IllegalStateException("No layout registered with addItemType() for item type " + viewType);
        }
        return layoutResId;
    }
}
