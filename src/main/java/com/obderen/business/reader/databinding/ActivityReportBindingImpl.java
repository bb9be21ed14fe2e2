/*
 * Builds the report screen binding by locating eleven views in the inflated tree and passing them
 * to the parent's fields. mapBindings fills slot 0 with the root LinearLayout and slots 1 to 10
 * with the ids listed in sViewsWithIds; the private constructor casts each slot to its view type.
 * The dirty flag is set to 0x1 in invalidateAll, which schedules a rebind, and executeBindings
 * resets it to zero. No variables or observable fields are handled here.
 */
package com.obderen.business.reader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityReportBindingImpl extends ActivityReportBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slots; cb_report_1 through cb_report_5 take slots 3 to
        // 7 in order, so slot 3 becomes cbReport1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.obderen.business.reader.R.id.toolbar, 1);
        sViewsWithIds.put(com.obderen.business.reader.R.id.tv_chapter, 2);
        sViewsWithIds.put(com.obderen.business.reader.R.id.cb_report_1, 3);
        sViewsWithIds.put(com.obderen.business.reader.R.id.cb_report_2, 4);
        sViewsWithIds.put(com.obderen.business.reader.R.id.cb_report_3, 5);
        sViewsWithIds.put(com.obderen.business.reader.R.id.cb_report_4, 6);
        sViewsWithIds.put(com.obderen.business.reader.R.id.cb_report_5, 7);
        sViewsWithIds.put(com.obderen.business.reader.R.id.et, 8);
        sViewsWithIds.put(com.obderen.business.reader.R.id.tv_et_length, 9);
        sViewsWithIds.put(com.obderen.business.reader.R.id.tv_submit, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 equals the root slot plus ten mapped ids, and must change whenever an id is added to
        // or removed from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the parent's parameters: the check boxes from slots 3 to 7
        // come first, then et from slot 8, and the toolbar from slot 1 after them.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.EditText) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag after mapping, then setRootTag stores this binding on the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones starting value with 0x1.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Synchronized because the 64-bit flag read must not interleave with a write from another
        // thread.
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
        // Reads and zeroes the flags in one locked step; that reset is the whole effect, so
        // hasPendingBindings then returns false.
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
