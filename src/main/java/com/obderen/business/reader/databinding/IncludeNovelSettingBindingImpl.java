/*
 * Fills the settings panel handles from an inflated view. The static table gives 27 view ids the
 * slots 1 to 27, and mapBindings gathers them into a 28-slot array with the root LinearLayout in
 * slot 0. The private constructor casts each slot and passes it to the superclass, tags the root
 * and calls invalidateAll. With no variables or observed fields, executeBindings only takes and
 * clears the dirty flag under the lock.
 */
package com.obderen.business.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obderen.business.reader.R;

public class IncludeNovelSettingBindingImpl extends IncludeNovelSettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots follow the table order, from title_auto_buy at 1 to seek_bar_light at 27; slot 0
        // is the root, so no id takes it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_auto_buy, 1);
        sViewsWithIds.put(R.id.sb_auto_buy, 2);
        sViewsWithIds.put(R.id.title_flip, 3);
        sViewsWithIds.put(R.id.rg_flip, 4);
        sViewsWithIds.put(R.id.rb_flip_null, 5);
        sViewsWithIds.put(R.id.rb_flip_simulation, 6);
        sViewsWithIds.put(R.id.rb_flip_cover, 7);
        sViewsWithIds.put(R.id.title_theme, 8);
        sViewsWithIds.put(R.id.rg_theme, 9);
        sViewsWithIds.put(R.id.rb_theme_kraft, 10);
        sViewsWithIds.put(R.id.rb_theme_white, 11);
        sViewsWithIds.put(R.id.rb_theme_green, 12);
        sViewsWithIds.put(R.id.rb_theme_pink, 13);
        sViewsWithIds.put(R.id.rb_theme_black, 14);
        sViewsWithIds.put(R.id.title_interval, 15);
        sViewsWithIds.put(R.id.rg_interval, 16);
        sViewsWithIds.put(R.id.rb_interval_compact, 17);
        sViewsWithIds.put(R.id.rb_interval_normal, 18);
        sViewsWithIds.put(R.id.rb_interval_incompact, 19);
        sViewsWithIds.put(R.id.title_font_size, 20);
        sViewsWithIds.put(R.id.rl_sub_font_size, 21);
        sViewsWithIds.put(R.id.icon_sub_font_size, 22);
        sViewsWithIds.put(R.id.tv_font_size, 23);
        sViewsWithIds.put(R.id.rl_add_font_size, 24);
        sViewsWithIds.put(R.id.icon_add_font_size, 25);
        sViewsWithIds.put(R.id.title_light, 26);
        sViewsWithIds.put(R.id.seek_bar_light, 27);
    }

    public IncludeNovelSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 28 is the root slot plus the 27 ids, so an id added to the table also needs
        // this count raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private IncludeNovelSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's alphabetical parameter order, so the indexes jump.
        // rb_flip_cover in slot 7 is the first radio button passed, before rb_flip_null (5) and
        // rb_flip_simulation (6). Each cast must match the view type found in that slot.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[17]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[19]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[18]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[14]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[12]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[10]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[13]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[11]
            , (android.widget.RadioGroup) bindings[4]
            , (android.widget.RadioGroup) bindings[16]
            , (android.widget.RadioGroup) bindings[9]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[21]
            , (com.obderen.component.ui.SwitchButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[27]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[23]
            );
        // parentSetting is the root view, so its tag is cleared before setRootTag stores this
        // binding on it.
        this.parentSetting.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag bit 0 is mapped, so invalidating sets just 0x1, which replaces the
                // all-ones start value. hasPendingBindings then reports work until the next pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports any variable id as set without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the same lock as invalidateAll, so hasPendingBindings
        // returns false after this pass until invalidateAll runs again.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the count passed is 0), so no field change asks for a
        // rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
