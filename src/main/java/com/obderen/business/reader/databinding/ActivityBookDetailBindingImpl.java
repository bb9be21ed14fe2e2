/*
 * Wraps the book detail screen's view tree. The constructor walks the inflated hierarchy once and
 * collects 54 objects: the root RelativeLayout, a FrameLayout, the included layout_error binding
 * and 51 views with ids. It hands them to the ActivityBookDetailBinding constructor as typed
 * fields. No variables are bound, and the only state kept is mDirtyFlags, a bit set guarded by
 * synchronizing on this. invalidateAll and onChangeIncludeError set bits, hasPendingBindings reads
 * them, and executeBindings clears them and forwards rebinding to includeError, so each pass of
 * this binding also reaches the included error layout.
 */
package com.obderen.business.reader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obderen.business.reader.BR;

public class ActivityBookDetailBindingImpl extends ActivityBookDetailBinding  {

    /**
     * Describes the single include: layout_error, placed inside the view at slot 1, whose binding
     * is stored at slot 2 of the 54-slot array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array; a view whose id is not listed here gets
     * no slot and cannot be handed to the base class.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 54 must equal the count passed to mapBindings and exceed the highest slot used,
        // 53; a smaller value would put a slot index outside the array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(54);
        // The three arrays are read in parallel: layout name, target slot and layout resource at
        // the same position describe one include, so they must keep the same length and order.
        sIncludes.setIncludes(1, 
            new String[] {"layout_error"},
            new int[] {2},
            new int[] {com.obderen.business.reader.R.layout.layout_error});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 to 53 follow 0 (root), 1 (the FrameLayout holding the include) and 2 (the
        // include binding); each number is used once, and the casts in the private constructor
        // rely on these exact numbers.
        sViewsWithIds.put(com.obderen.business.reader.R.id.toolbar, 3);
        sViewsWithIds.put(com.obderen.business.reader.R.id.title, 4);
        sViewsWithIds.put(com.obderen.business.reader.R.id.share_book_detail, 5);
        sViewsWithIds.put(com.obderen.business.reader.R.id.ll_book_detail_tools, 6);
        sViewsWithIds.put(com.obderen.business.reader.R.id.download_book_detail, 7);
        sViewsWithIds.put(com.obderen.business.reader.R.id.go_read_ook_detail, 8);
        sViewsWithIds.put(com.obderen.business.reader.R.id.tv_book_add, 9);
        sViewsWithIds.put(com.obderen.business.reader.R.id.nsv_book_detail, 10);
        sViewsWithIds.put(com.obderen.business.reader.R.id.cover_book_detail, 11);
        sViewsWithIds.put(com.obderen.business.reader.R.id.name_book_detail, 12);
        sViewsWithIds.put(com.obderen.business.reader.R.id.author_book_detail, 13);
        sViewsWithIds.put(com.obderen.business.reader.R.id.category_book_detail, 14);
        sViewsWithIds.put(com.obderen.business.reader.R.id.finish_status_book_detail, 15);
        sViewsWithIds.put(com.obderen.business.reader.R.id.words_book_detail, 16);
        sViewsWithIds.put(com.obderen.business.reader.R.id.flag_vip_book_detail, 17);
        sViewsWithIds.put(com.obderen.business.reader.R.id.grade_book_detail, 18);
        sViewsWithIds.put(com.obderen.business.reader.R.id.click_num_book_detail, 19);
        sViewsWithIds.put(com.obderen.business.reader.R.id.like_book_detail, 20);
        sViewsWithIds.put(com.obderen.business.reader.R.id.icon_like_book_detail, 21);
        sViewsWithIds.put(com.obderen.business.reader.R.id.tv_like_book_detail, 22);
        sViewsWithIds.put(com.obderen.business.reader.R.id.fl_desc, 23);
        sViewsWithIds.put(com.obderen.business.reader.R.id.desc_book_detil, 24);
        sViewsWithIds.put(com.obderen.business.reader.R.id.expand_book_detail, 25);
        sViewsWithIds.put(com.obderen.business.reader.R.id.ll_directory_title_book_detail, 26);
        sViewsWithIds.put(com.obderen.business.reader.R.id.finish_status_directory_book_detail, 27);
        sViewsWithIds.put(com.obderen.business.reader.R.id.last_chapter_book_detail, 28);
        sViewsWithIds.put(com.obderen.business.reader.R.id.last_time_book_detail, 29);
        sViewsWithIds.put(com.obderen.business.reader.R.id.title_first_chapter_book_detail, 30);
        sViewsWithIds.put(com.obderen.business.reader.R.id.content_fist_chapter_book_detail, 31);
        sViewsWithIds.put(com.obderen.business.reader.R.id.rl_complete_next, 32);
        sViewsWithIds.put(com.obderen.business.reader.R.id.v_meng, 33);
        sViewsWithIds.put(com.obderen.business.reader.R.id.next_chapter_book_detail, 34);
        sViewsWithIds.put(com.obderen.business.reader.R.id.ll_author_page, 35);
        sViewsWithIds.put(com.obderen.business.reader.R.id.author_module, 36);
        sViewsWithIds.put(com.obderen.business.reader.R.id.head_author_module, 37);
        sViewsWithIds.put(com.obderen.business.reader.R.id.name_author_module, 38);
        sViewsWithIds.put(com.obderen.business.reader.R.id.recommend_author_module, 39);
        sViewsWithIds.put(com.obderen.business.reader.R.id.card_author_module, 40);
        sViewsWithIds.put(com.obderen.business.reader.R.id.cover_author_module, 41);
        sViewsWithIds.put(com.obderen.business.reader.R.id.book_name_author_module, 42);
        sViewsWithIds.put(com.obderen.business.reader.R.id.book_desc_author_module, 43);
        sViewsWithIds.put(com.obderen.business.reader.R.id.category_author_module, 44);
        sViewsWithIds.put(com.obderen.business.reader.R.id.finish_author_module, 45);
        sViewsWithIds.put(com.obderen.business.reader.R.id.words_author_module, 46);
        sViewsWithIds.put(com.obderen.business.reader.R.id.title_recommend_book_detail, 47);
        sViewsWithIds.put(com.obderen.business.reader.R.id.rv_book_detail, 48);
        sViewsWithIds.put(com.obderen.business.reader.R.id.ll_directory_book_detail, 49);
        sViewsWithIds.put(com.obderen.business.reader.R.id.update_head_book_detail, 50);
        sViewsWithIds.put(com.obderen.business.reader.R.id.time_update_head_book_detail, 51);
        sViewsWithIds.put(com.obderen.business.reader.R.id.show_directory_head_book_detail, 52);
        sViewsWithIds.put(com.obderen.business.reader.R.id.ui_book_offline_view, 53);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    /**
     * Entry point for an inflated layout: mapBindings fills a 54-element array from root using
     * sIncludes and sViewsWithIds, and the private constructor then distributes the array.
     */
    public ActivityBookDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 54, sIncludes, sViewsWithIds));
    }
    /**
     * Each argument passed to super is cast from a fixed slot; for example, bindings[13] becomes
     * the author TextView because author_book_detail is mapped to 13 above. Changing a slot number
     * in the static block without changing the matching cast here yields the wrong view or a
     * ClassCastException.
     */
    private ActivityBookDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of local observable fields; local field 0 is includeError, which
        // onFieldChange dispatches on.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[42]
            , (androidx.cardview.widget.CardView) bindings[40]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[31]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[27]
            , (android.widget.FrameLayout) bindings[23]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[21]
            , (com.obderen.business.reader.databinding.LayoutErrorBinding) bindings[2]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[49]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[34]
            , (androidx.core.widget.NestedScrollView) bindings[10]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.RelativeLayout) bindings[32]
            , (androidx.recyclerview.widget.RecyclerView) bindings[48]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[47]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[22]
            , (com.obderen.business.reader.widget.UIBookOfflineView) bindings[53]
            , (android.widget.TextView) bindings[50]
            , (android.view.View) bindings[33]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[16]
            );
        // Slots 0 and 1 have no entry in sViewsWithIds, so they are kept as private fields here
        // instead of being exposed on the base class.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the tag removes the binding marker that mapBindings read from this view during
        // the walk.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Java runs field initializers before this constructor body, so mDirtyFlags is all ones
        // here; invalidateAll replaces it with 0x2 and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets only bit 1 (0x2); bit 0 is left for changes reported by includeError through
        // onChangeIncludeError.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The included layout is invalidated as well, so a full rebind of this screen also
        // refreshes the error layout.
        includeError.invalidateAll();
        // Schedules executeBindings for later instead of running it now, so several invalidations
        // before the next pass lead to one pass.
        requestRebind();
    }

    /**
     * Reports pending work when any dirty bit is set or the included binding has its own pending
     * work. For example, right after construction mDirtyFlags is 0x2, so this returns true until
     * executeBindings zeroes it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeError.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Returns true for any variableId and leaves the binding state unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Passes the same owner down so the included error layout observes the same lifecycle as this
     * screen.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeError.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field 0 is includeError, as the flag mapping below records; any other id returns
     * false, which requests no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeError((com.obderen.business.reader.databinding.LayoutErrorBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change to all properties (BR._all) sets bit 0 and returns true to request a rebind; a
     * change reported for a single field id returns false.
     */
    private boolean onChangeIncludeError(com.obderen.business.reader.databinding.LayoutErrorBinding IncludeError, int fieldId) {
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
        // The flags are read and zeroed under the lock, so a change that arrives during this pass
        // sets fresh bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Rebinding runs on includeError whatever bits were set, and this call is the whole of the
        // pass's work.
        executeBindingsOn(includeError);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeError
        flag 1 (0x2L): null
    flag mapping end*/
}
