/*
 * Concrete binding for activity_novel that finds nine views with ids and one included layout in a
 * single pass, and passes them to the parent class. It observes the included loading binding as
 * local field 0. A change that binding reports sets dirty flag 0x1, while flag 0x2 marks a full
 * rebind. Invalidation, pending checks, the lifecycle owner and binding execution are each
 * forwarded to the included binding, so the two stay in step.
 */
package com.obderen.business.reader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obderen.business.reader.BR;

public class ActivityNovelBindingImpl extends ActivityNovelBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are eleven slots: 0 is the root FrameLayout, 1 is the include, and 2 to 10 are the
        // views listed below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        // Declares that the root, at index 0, holds an include tagged include_novel_loading, whose
        // binding goes in slot 1 and is inflated from layout include_novel_loading.
        sIncludes.setIncludes(0, 
            new String[] {"include_novel_loading"},
            new int[] {1},
            new int[] {com.obderen.business.reader.R.layout.include_novel_loading});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.obderen.business.reader.R.id.page_view, 2);
        sViewsWithIds.put(com.obderen.business.reader.R.id.ui_novel_tool_panel, 3);
        sViewsWithIds.put(com.obderen.business.reader.R.id.parent_top_menu, 4);
        sViewsWithIds.put(com.obderen.business.reader.R.id.toolbar, 5);
        sViewsWithIds.put(com.obderen.business.reader.R.id.down_novel_toolbar, 6);
        sViewsWithIds.put(com.obderen.business.reader.R.id.more_novel_toolbar, 7);
        sViewsWithIds.put(com.obderen.business.reader.R.id.ui_coupons_received, 8);
        sViewsWithIds.put(com.obderen.business.reader.R.id.ui_novel_toast_view, 9);
        sViewsWithIds.put(com.obderen.business.reader.R.id.ui_book_offline_view, 10);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityNovelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityNovelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for watching includeNovelLoading. The casts
        // follow the slot numbers; for example, slot 6 is downNovelToolbar and slot 3 is
        // uiNovelToolPanel.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[6]
            , (com.obderen.business.reader.databinding.IncludeNovelLoadingBinding) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (com.obderen.business.reader.widget.page.UIPageView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            , (com.obderen.business.reader.widget.UIBookOfflineView) bindings[10]
            , (com.obderen.business.reader.ui.novel.widget.CouponsReceivedView) bindings[8]
            , (com.obderen.business.reader.ui.novel.widget.UINovelToastView) bindings[9]
            , (com.obderen.business.reader.ui.novel.widget.UIReaderToolsPanel) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidates the child too, so a full rebind here also rebinds the loading layout.
        includeNovelLoading.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending rebind in the child counts as pending here, because the child runs through
        // executeBindings of this binding.
        if (includeNovelLoading.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so that the included layout binds with the same lifecycle.
        includeNovelLoading.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeNovelLoading((com.obderen.business.reader.databinding.IncludeNovelLoadingBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeNovelLoading(com.obderen.business.reader.databinding.IncludeNovelLoadingBinding IncludeNovelLoading, int fieldId) {
        // Only a whole-binding change, id BR._all, sets flag 0x1 and returns true; other field ids
        // are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The flags are read and cleared under the lock, then the child's pending bindings run;
        // nothing else in this layout binds data.
        executeBindingsOn(includeNovelLoading);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeNovelLoading
        flag 1 (0x2L): null
    flag mapping end*/
}
