/*
 * Concrete binding for activity_recharge_vip. One mapBindings call walks the inflated tree and
 * returns an array in which slot 0 holds the root LinearLayout and slots 1 to 16 hold the views
 * with the listed ids. The private constructor casts those slots and forwards them to the parent's
 * fields. Nothing in the layout is bound to data, so the dirty-flag methods track one flag and
 * update no views. invalidateAll sets 0x1 and requests a rebind, hasPendingBindings tests for
 * non-zero, and executeBindings takes and clears the flag under the lock.
 */
package com.obderen.business.payment.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obderen.business.payment.R;

public class ActivityRechargeVipBindingImpl extends ActivityRechargeVipBinding {

    /**
     * Null, so include_privilige below is located only as a plain View and gets no nested binding
     * object.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 16 are numbered in the order the ids are put here, and slot 0 is left for the
        // root. Each index must match one cast in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.ui_content_layout, 3);
        sViewsWithIds.put(R.id.scroll_bg_vip, 4);
        sViewsWithIds.put(R.id.refreshLayout, 5);
        sViewsWithIds.put(R.id.nsv, 6);
        sViewsWithIds.put(R.id.card_vip_recharge, 7);
        sViewsWithIds.put(R.id.head_vip_recharge, 8);
        sViewsWithIds.put(R.id.username_vip_recharge, 9);
        sViewsWithIds.put(R.id.flag_open_vip_recharge, 10);
        sViewsWithIds.put(R.id.explain_vip_recharge, 11);
        sViewsWithIds.put(R.id.rv_vip, 12);
        sViewsWithIds.put(R.id.cb_agreement_vip, 13);
        sViewsWithIds.put(R.id.tv_agreement_vip, 14);
        sViewsWithIds.put(R.id.include_privilige, 15);
        sViewsWithIds.put(R.id.btn_vip_recharge, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityRechargeVipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen mapped views plus the root need 17 slots, so the highest index, 16, still fits.
        // An id given index 17 would need this count raised to 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityRechargeVipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, so the slots appear shuffled.
        // The first argument reads bindings[16], which is btn_vip_recharge, and the last reads
        // bindings[9], which is username_vip_recharge. Each cast must match the view's actual
        // class in the layout. Otherwise construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.CheckBox) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.view.View) bindings[15]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (com.obderen.component.ui.UIContentLayout) bindings[3]
            , (android.widget.TextView) bindings[9]
            );
        // The root is slot 0 because mapBindings stores the root view there, apart from the id
        // table.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the tag the root carried while it was being mapped, before setRootTag attaches
        // this binding to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones, leaves 0x1 in place
        // and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is defined for this binding, so invalidating means setting that one
                // bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, because the constructor
            // leaves 0x1 behind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields were registered, since the count passed up is 0, so every change
        // report is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and then zeroing under the lock keeps any invalidation that arrives after this
        // block for the following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
