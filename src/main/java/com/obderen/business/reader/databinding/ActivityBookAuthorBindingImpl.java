/*
 * Finds the id-bearing views of activity_book_author in an inflated tree, hands them to the parent
 * constructor, and tracks whether a rebind is pending. A static table maps view ids to slots of
 * the array that mapBindings fills, and the private constructor reads those slots by number. With
 * no variables or observed fields, executeBindings only clears the dirty bits that invalidateAll
 * sets.
 */
package com.obderen.business.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obderen.business.reader.R;
import com.obderen.component.ui.UIContentLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivityBookAuthorBindingImpl extends ActivityBookAuthorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps each view id to its slot in the bindings array: R.id.rv_author_books maps to 13, so
     * bindings[13] becomes rvAuthorBooks below. Slot 0 is kept for the root, so a new id needs a
     * free slot and a matching cast.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_book_bg, 1);
        sViewsWithIds.put(R.id.v_book_bg, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.refreshLayout, 5);
        sViewsWithIds.put(R.id.ll_author, 6);
        sViewsWithIds.put(R.id.iv_author_avatar, 7);
        sViewsWithIds.put(R.id.tv_author_name, 8);
        sViewsWithIds.put(R.id.tv_author_words, 9);
        sViewsWithIds.put(R.id.tv_author_type, 10);
        sViewsWithIds.put(R.id.tv_author_book_count, 11);
        sViewsWithIds.put(R.id.ui_content_layout, 12);
        sViewsWithIds.put(R.id.rv_author_books, 13);
        sViewsWithIds.put(R.id.fl_followed, 14);
        sViewsWithIds.put(R.id.tv_followed_status, 15);
    }

    @NonNull
    private final RelativeLayout mboundView0;

    /**
     * Holds the pending-change bits and is touched only under this object's lock. It starts as all
     * ones, and invalidateAll in the constructor lowers it to 0x1.
     */
    private long mDirtyFlags = -1L;

    /**
     * The 16 sizes the array for root slot 0 plus slots 1 to 15; it has to exceed the largest
     * index in sViewsWithIds.
     */
    public ActivityBookAuthorBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                         @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16,
                sIncludes,
                sViewsWithIds)
        );
    }

    private ActivityBookAuthorBindingImpl(DataBindingComponent bindingComponent, View root,
                                          Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[14]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.LinearLayout) bindings[6]
                , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[13]
                , (android.widget.TextView) bindings[4]
                , (androidx.appcompat.widget.Toolbar) bindings[3]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[15]
                , (com.obderen.component.ui.UIContentLayout) bindings[12]
                , (android.view.View) bindings[2]
        );
        // Slot 0 is the layout root as a RelativeLayout; its tag is cleared before setRootTag
        // stores this binding on root.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    /**
     * Overwrites the pending bits with 0x1 under the lock, then asks the base class to schedule
     * executeBindings.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from invalidateAll until the next executeBindings clears the bits.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps nothing and returns true for every variableId.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;

        return variableSet;
    }

    /**
     * The local field count passed up is 0, so no field is observed and every change callback is
     * ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the dirty bits under the lock, so hasPendingBindings turns false. There are no
     * expressions to evaluate, so no view changes.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
