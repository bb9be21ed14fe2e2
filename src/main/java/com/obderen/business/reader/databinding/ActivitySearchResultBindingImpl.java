/*
 * Fills the search-result binding's view fields from an inflated tree and manages its dirty flag.
 * mapBindings walks the root once into a nine-slot array, with slot 0 for the root LinearLayout
 * and slots 1 to 8 for the ids in sViewsWithIds; the private constructor casts each slot and
 * passes it to the parent. invalidateAll sets flag 0x1 and schedules a rebind, and executeBindings
 * clears it, since no values are bound.
 */
package com.obderen.business.reader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivitySearchResultBindingImpl extends ActivitySearchResultBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, so ids start at 1; rv_search_result, for example, takes slot 5 and
        // later becomes the rvSearchResult argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.obderen.business.reader.R.id.et_search, 1);
        sViewsWithIds.put(com.obderen.business.reader.R.id.iv_search_states, 2);
        sViewsWithIds.put(com.obderen.business.reader.R.id.tv_search_cancel, 3);
        sViewsWithIds.put(com.obderen.business.reader.R.id.ui_content_layout, 4);
        sViewsWithIds.put(com.obderen.business.reader.R.id.rv_search_result, 5);
        sViewsWithIds.put(com.obderen.business.reader.R.id.nsv_content_empty, 6);
        sViewsWithIds.put(com.obderen.business.reader.R.id.rv_search_recommend, 7);
        sViewsWithIds.put(com.obderen.business.reader.R.id.rv_search, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySearchResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the root slot plus the eight mapped ids and must grow with the map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivitySearchResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order: slots 8, 7 and 5 feed rvSearch,
        // rvSearchRecommend and rvSearchResult in that order, so a mix-up here binds the wrong
        // list without any cast error.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (com.obderen.component.ui.UIContentLayout) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag once mapped, then setRootTag records this binding on the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with the single flag 0x1.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Locks because a long read is not guaranteed atomic against a write on another thread.
        synchronized(this) {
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
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and zeroes the flags together under the lock; nothing else runs, so the
            // pending state simply ends.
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
