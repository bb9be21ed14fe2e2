/*
 * Concrete binding for activity_payment_account that finds the nine identified views plus the root
 * LinearLayout in one pass over the view tree and hands them to the abstract parent's fields. The
 * layout declares no variables or observed fields, so a rebind updates no views. The class still
 * keeps a single dirty flag for the ViewDataBinding base. invalidateAll sets 0x1 and schedules a
 * rebind, hasPendingBindings reports whether any flag is set, and executeBindings clears the flags
 * under the same lock.
 */
package com.obderen.business.payment.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obderen.business.payment.R;

public class ActivityPaymentAccountBindingImpl extends ActivityPaymentAccountBinding {

    /**
     * Null here, so no child layout in this tree gets a binding object of its own.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to the array slot mapBindings fills. Slot 0 belongs to the root, so
        // the ids take 1 through 9. A new view needs an unused index, a matching cast below and a
        // larger count.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.layout_gold, 3);
        sViewsWithIds.put(R.id.tv_gold, 4);
        sViewsWithIds.put(R.id.layout_read_ticket, 5);
        sViewsWithIds.put(R.id.tv_read_ticket, 6);
        sViewsWithIds.put(R.id.layout_property_pay, 7);
        sViewsWithIds.put(R.id.layout_property_buy, 8);
        sViewsWithIds.put(R.id.sb_change_model, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityPaymentAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 10 is one more than the highest slot, 9, so the array has room for
        // bindings[9], which holds the SwitchButton.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityPaymentAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed. Each argument reads the slot chosen
        // in sViewsWithIds: R.id.layout_gold was put at 3, so bindings[3] becomes layoutGold.
        // Arguments follow the parent constructor's parameter order, not the table's order.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (com.obderen.component.ui.SwitchButton) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the root carried into mapping. setRootTag then stores this binding on the
        // root view so it can be found again from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // By this point the field initializer has set mDirtyFlags to all ones. This call lowers it
        // to 0x1 and queues the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The rebind is requested after the lock is released, so scheduling does not run while
        // this binding's monitor is held.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the 0x1 left by the constructor, until
            // executeBindings resets the flags to 0.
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
        // The parent was given zero local fields, so no observed field exists whose change could
        // call for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and zeroed in one locked step. An invalidateAll that runs after this
        // block sets 0x1 again, and that flag is left for the next pass.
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
