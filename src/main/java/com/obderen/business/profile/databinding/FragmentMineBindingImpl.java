/*
 * Concrete binding for fragment_mine: it finds the layout's 28 views in one pass and hands them,
 * cast to their types, to FragmentMineBinding. A static table maps each view id to a slot in the
 * array that mapBindings fills, and the private constructor reads those same slots back. No
 * variables or observable fields are bound. The dirty-flag cycle of invalidateAll, requestRebind
 * and executeBindings therefore only sets and clears a single bit.
 */
package com.obderen.business.profile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obderen.business.profile.R;
import com.obderen.component.ui.SwitchButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentMineBindingImpl extends FragmentMineBinding {

    /**
     * The layout has no included layouts to map, so this stays null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers here are the array indexes read in the private constructor; nothing maps to
     * slot 0, which mapBindings reserves for the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.layout_user_info, 1);
        sViewsWithIds.put(R.id.iv_background, 2);
        sViewsWithIds.put(R.id.iv_mine_cover, 3);
        sViewsWithIds.put(R.id.parent_name, 4);
        sViewsWithIds.put(R.id.tv_mine_nick, 5);
        sViewsWithIds.put(R.id.icon_mine_vip, 6);
        sViewsWithIds.put(R.id.iv_mine_sex, 7);
        sViewsWithIds.put(R.id.tag_unlogin, 8);
        sViewsWithIds.put(R.id.iv_mine_message, 9);
        sViewsWithIds.put(R.id.iv_mine_message_unread, 10);
        sViewsWithIds.put(R.id.ll_setting, 11);
        sViewsWithIds.put(R.id.ll_property, 12);
        sViewsWithIds.put(R.id.ll_property_coin, 13);
        sViewsWithIds.put(R.id.tv_property_coin, 14);
        sViewsWithIds.put(R.id.tv_property_coupons, 15);
        sViewsWithIds.put(R.id.tv_mine_recharge, 16);
        sViewsWithIds.put(R.id.layout_vip, 17);
        sViewsWithIds.put(R.id.tv_vip_desc, 18);
        sViewsWithIds.put(R.id.btn_recharge_vip, 19);
        sViewsWithIds.put(R.id.rv_activity_mine, 20);
        sViewsWithIds.put(R.id.ll_read_record, 21);
        sViewsWithIds.put(R.id.ll_mine_attend, 22);
        sViewsWithIds.put(R.id.ll_change_taste, 23);
        sViewsWithIds.put(R.id.ll_change_model, 24);
        sViewsWithIds.put(R.id.sb_change_model, 25);
        sViewsWithIds.put(R.id.ll_feed_back, 26);
        sViewsWithIds.put(R.id.ll_gift_packet, 27);
    }

    public FragmentMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and fills a 28-element array, index 0 for the root
        // plus slots 1 to 27 from the table, so 28 must stay one more than the highest slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private FragmentMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the table: bindings[19] is the view with id btn_recharge_vip and
        // becomes btnRechargeVip, and bindings[0] is the root SmartRefreshLayout. The 0 says no
        // local fields are observed.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (com.obderen.component.ui.SwitchButton) bindings[25]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[18]
            );
        // Clears the tag the layout left on the root before the binding is attached there.
        this.refreshLayout.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // Marks everything dirty so a first binding pass gets scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag; with nothing finer to track, it stands for the whole
                // binding.
                mDirtyFlags = 0x1L;
        }
        // Schedules a later executeBindings pass instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Because the field starts as all ones, this is true even before the first
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored; the result is true for any id and value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change here ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing inside one lock means a bit set by invalidateAll is either seen by
        // this pass or kept for the next. No expressions follow, so the pass only clears the
        // flags.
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
