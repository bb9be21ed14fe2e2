/*
 * Binds the activity_user_info layout. One pass over the view tree fills nineteen slots by id, and
 * the constructor passes eighteen of them to the parent's public fields while keeping the root
 * LinearLayout itself. The mDirtyFlags field records whether a rebind is pending and is shared by
 * invalidateAll, hasPendingBindings and executeBindings under the instance lock. No variables are
 * stored and no fields are observed, so each rebind only clears the flag.
 */
package com.obderen.business.profile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obderen.business.profile.R;

public class ActivityUserInfoBindingImpl extends ActivityUserInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.layout_user_avatar, 3);
        sViewsWithIds.put(R.id.iv_user_aver, 4);
        sViewsWithIds.put(R.id.layout_user_name, 5);
        sViewsWithIds.put(R.id.tv_user_nick, 6);
        sViewsWithIds.put(R.id.layout_user_sign, 7);
        sViewsWithIds.put(R.id.tv_user_sign, 8);
        sViewsWithIds.put(R.id.layout_user_sex, 9);
        sViewsWithIds.put(R.id.tv_user_sex, 10);
        sViewsWithIds.put(R.id.layout_id, 11);
        sViewsWithIds.put(R.id.tv_user_id, 12);
        sViewsWithIds.put(R.id.layout_bind_phone, 13);
        sViewsWithIds.put(R.id.tv_phone_num, 14);
        sViewsWithIds.put(R.id.layout_bind_we_chat, 15);
        sViewsWithIds.put(R.id.tv_we_chat, 16);
        sViewsWithIds.put(R.id.layout_bind_qq, 17);
        sViewsWithIds.put(R.id.tv_qq, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityUserInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots means the root plus eighteen ids. It must be greater than 18, the largest slot
        // given to tv_qq.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityUserInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order, not slot order. layout_bind_phone is in slot
        // 13 but is the second argument, and toolbar in slot 1 is the eleventh.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[16]
            );
        // Slot 0 is the root LinearLayout, which has no id entry, so it is held here instead of in
        // a public field.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Ties this binding to the root so rebinding the same view finds it.
        setRootTag(root);
        // Leaves a rebind pending from the start.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough here because 0x1 is the only flag.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true for any nonzero value, including the all-ones start before
            // invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variableId is accepted and nothing is kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed field exists, so every change report is answered with false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swaps the flags to zero atomically under the lock, so a concurrent invalidateAll is seen
        // by the next rebind.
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
