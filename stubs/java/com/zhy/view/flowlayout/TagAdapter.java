// A replacement, written for this project, of hongyang FlowLayout's TagAdapter,
// holding only the members the program calls.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** Supplies the tag views of a TagFlowLayout. */
public abstract class TagAdapter<T> {

    private final List<T> mData;
    private TagFlowLayout mLayout;

    public TagAdapter(List<T> data) {
        mData = data != null ? data : new ArrayList<>();
    }

    public int getCount() {
        return mData.size();
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    /** The view of the item at position; parent is the TagFlowLayout showing it. */
    public abstract View getView(FlowLayout parent, int position, T t);

    /** Rebuilds the views of the TagFlowLayout this adapter is set on. */
    public void notifyDataChanged() {
        if (mLayout != null) {
            mLayout.refresh();
        }
    }

    void setLayout(TagFlowLayout layout) {
        mLayout = layout;
    }

    View viewAt(FlowLayout parent, int position) {
        return getView(parent, position, getItem(position));
    }
}
