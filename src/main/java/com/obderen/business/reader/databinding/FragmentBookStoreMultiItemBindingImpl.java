/*
 * Concrete binding for fragment_book_store_multi_item: it finds the layout's views with
 * mapBindings, passes them to the abstract parent, and runs a dirty-flag cycle that has nothing to
 * bind. Construction marks the binding dirty and requests a rebind, and executeBindings later
 * clears the flag under the object lock, so hasPendingBindings is true only between those steps.
 * The class declares no variables or observable fields, so setVariable and onFieldChange change no
 * state.
 */
package com.obderen.business.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obderen.business.reader.R;
import com.obderen.component.ui.UIContentLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class FragmentBookStoreMultiItemBindingImpl extends FragmentBookStoreMultiItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Gives each tagged child a slot in the array mapBindings fills; slot 0 is left for the root
    // view.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.refreshLayout, 1);
    sViewsWithIds.put(R.id.head_refresh, 2);
    sViewsWithIds.put(R.id.rv_book_store, 3);
  }

  /**
   * Every bit is set at first, so the binding counts as pending even before invalidateAll runs;
   * after that only 0x1 or 0 is stored.
   */
  private long mDirtyFlags = -1L;

  public FragmentBookStoreMultiItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks root and fills an array of 4 slots, the root plus the three ids in
    // sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private FragmentBookStoreMultiItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots follow sViewsWithIds: 2 is the header, 1 the refresh layout, 3 the list, and 0 the
    // root cast to UIContentLayout; 0 local fields because nothing is observed.
    super(bindingComponent, root, 0
        , (ClassicsHeader) bindings[2]
        , (SmartRefreshLayout) bindings[1]
        , (RecyclerView) bindings[3]
        , (UIContentLayout) bindings[0]
        );
    // Clears the root's own tag, then setRootTag records this binding on the root view.
    this.uiContentLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Writes under the same lock that executeBindings and hasPendingBindings use; requestRebind
      // then schedules executeBindings.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Stores nothing and returns true for every variable id.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Reads and zeroes the flags inside the lock, so an invalidateAll that arrives afterwards sets
    // them again; the copy is never read.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
