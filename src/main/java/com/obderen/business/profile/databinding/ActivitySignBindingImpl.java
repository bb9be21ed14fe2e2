/*
 * Binds the activity_sign layout. The constructor finds twelve views by id in a single pass, hands
 * eleven to the parent's fields and keeps the root LinearLayout privately. A pending-rebind flag
 * in mDirtyFlags is shared by invalidateAll, hasPendingBindings and executeBindings, always read
 * and written under the instance lock. The binding holds no variables and watches no fields, so
 * executeBindings only resets that flag and sets no view properties.
 */
package com.obderen.business.profile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obderen.business.profile.R;

public class ActivitySignBindingImpl extends ActivitySignBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.status_bar_sign, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.ui_content_layout, 4);
        sViewsWithIds.put(R.id.parent_sign, 5);
        sViewsWithIds.put(R.id.btn_sign, 6);
        sViewsWithIds.put(R.id.title_sign, 7);
        sViewsWithIds.put(R.id.subtitle_sign, 8);
        sViewsWithIds.put(R.id.expand_sign, 9);
        sViewsWithIds.put(R.id.rv_sign, 10);
        sViewsWithIds.put(R.id.rv_task_sign, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySignBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots means the root plus eleven ids. It must stay above the largest slot in
        // sViewsWithIds, 11, or rv_task_sign would have no slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivitySignBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's field order, not slot order. For example, btn_sign is in
        // slot 6 but is the first view argument, and title in slot 3 is the eighth.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (com.obderen.component.ui.UIContentLayout) bindings[4]
            );
        // The root LinearLayout has no id entry and sits in slot 0, so it is kept here rather than
        // in a public field.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so a later bind of that view returns it.
        setRootTag(root);
        // Marks a rebind pending immediately after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single defined flag, replacing any earlier value, before asking for a
                // rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means work is pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variableId and stores nothing, reporting success for each one.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Reports no change for any field, so no rebind follows from observed data.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The copy and reset happen together under the lock, so hasPendingBindings returns false
        // once this block finishes.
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
