/*
 * Holds the category store layout's views without any bound variables. The constructor maps ten
 * slots from the view tree, passes the nine views with ids to ActivityCategotyStroeBinding and
 * keeps the root LinearLayout privately. The dirty-flag methods only track whether a pass is
 * pending. invalidateAll sets bit 0, and executeBindings clears it and updates no view.
 * onFieldChange never reports a change, since there are no observed fields.
 */
package com.obderen.business.reader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityCategotyStroeBindingImpl extends ActivityCategotyStroeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // null means mapBindings searches for no included layouts.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root, so id slots start at 1; the casts in the private constructor depend
        // on these numbers.
        sViewsWithIds.put(com.obderen.business.reader.R.id.toolbar, 1);
        sViewsWithIds.put(com.obderen.business.reader.R.id.title, 2);
        sViewsWithIds.put(com.obderen.business.reader.R.id.coordinator, 3);
        sViewsWithIds.put(com.obderen.business.reader.R.id.rv_category_type, 4);
        sViewsWithIds.put(com.obderen.business.reader.R.id.ui_category_flow_tags, 5);
        sViewsWithIds.put(com.obderen.business.reader.R.id.rv_category_words, 6);
        sViewsWithIds.put(com.obderen.business.reader.R.id.rv_category_state, 7);
        sViewsWithIds.put(com.obderen.business.reader.R.id.ui_category_store_space, 8);
        sViewsWithIds.put(com.obderen.business.reader.R.id.vp_category_sort_container, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCategotyStroeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 10 covers the root plus nine ids and must exceed the highest slot, 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityCategotyStroeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (com.zhy.view.flowlayout.TagFlowLayout) bindings[5]
            , (android.view.View) bindings[8]
            , (android.widget.FrameLayout) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding marker that mapBindings read from the root during the walk.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with 0x1 and schedules the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields no id can match, so every call falls through to false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Zeroes the flags under the lock; no view updates follow, so a pass only ends the pending
        // state.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
