// A replacement, written for this project, of hongyang FlowLayout's TagFlowLayout,
// holding only the members the program calls.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

/** A FlowLayout showing one view per item of a TagAdapter. */
public class TagFlowLayout extends FlowLayout {

    private TagAdapter<?> mAdapter;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(TagAdapter<?> adapter) {
        if (mAdapter != null) {
            mAdapter.setLayout(null);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.setLayout(this);
        }
        refresh();
    }

    /** Rebuilds the children from the adapter. */
    void refresh() {
        removeAllViews();
        if (mAdapter != null) {
            for (int i = 0; i < mAdapter.getCount(); i++) {
                addView(mAdapter.viewAt(this, i));
            }
        }
    }
}
