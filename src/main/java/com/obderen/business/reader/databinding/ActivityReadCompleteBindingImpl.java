/*
 * Turns the inflated read-complete layout into typed view fields and runs the binding's dirty-flag
 * cycle. The public constructor has mapBindings walk the root once and fill a sixteen-slot array:
 * slot 0 holds the root LinearLayout and slots 1 to 15 hold the ids in sViewsWithIds. The private
 * constructor then casts each slot and passes it to the parent by position. No variables or
 * observable fields are handled here, so invalidateAll sets a flag and schedules a rebind, and
 * executeBindings clears it.
 */
package com.obderen.business.reader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityReadCompleteBindingImpl extends ActivityReadCompleteBinding  {

    /**
     * Null because no included layouts are mapped; mapBindings takes it as the includes table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, starting at 1 because slot 0 holds
        // the root; for example the toolbar id lands in slot 1, which the private constructor
        // casts to Toolbar.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.obderen.business.reader.R.id.toolbar, 1);
        sViewsWithIds.put(com.obderen.business.reader.R.id.finish_status_read_complete, 2);
        sViewsWithIds.put(com.obderen.business.reader.R.id.num_read_complete, 3);
        sViewsWithIds.put(com.obderen.business.reader.R.id.shelf_read_complete, 4);
        sViewsWithIds.put(com.obderen.business.reader.R.id.refresh_shelf_recommend, 5);
        sViewsWithIds.put(com.obderen.business.reader.R.id.cover_read_complete, 6);
        sViewsWithIds.put(com.obderen.business.reader.R.id.name_read_complete, 7);
        sViewsWithIds.put(com.obderen.business.reader.R.id.desc_read_complete, 8);
        sViewsWithIds.put(com.obderen.business.reader.R.id.author_read_complete, 9);
        sViewsWithIds.put(com.obderen.business.reader.R.id.category_read_complete, 10);
        sViewsWithIds.put(com.obderen.business.reader.R.id.add_shelf_read_complete, 11);
        sViewsWithIds.put(com.obderen.business.reader.R.id.title_read_complete, 12);
        sViewsWithIds.put(com.obderen.business.reader.R.id.content_read_complete, 13);
        sViewsWithIds.put(com.obderen.business.reader.R.id.v_meng, 14);
        sViewsWithIds.put(com.obderen.business.reader.R.id.continue_read_complete, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityReadCompleteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is one root slot plus the fifteen mapped slots, so adding an id to sViewsWithIds
        // means raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityReadCompleteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order, so slot 11 comes first;
        // the 0 tracks no observable fields, and each cast throws ClassCastException if the view
        // at that id has another type.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.view.View) bindings[14]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag after mapping, then setRootTag records this binding on the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the initial all-ones value drops to the single flag
                // 0x1.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock invalidateAll and executeBindings take, since a 64-bit long
        // write is not guaranteed atomic across threads.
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
        // Copies and clears the flags in one locked step; with nothing bound this is the only
        // effect, and afterwards hasPendingBindings returns false.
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
