/*
 * Binding for activity_main. It looks up the layout's views once, passes them to the parent's
 * fields and keeps the FrameLayout root in mboundView0. With no variables or observed fields, the
 * dirty-flag cycle only sets a single bit and clears it again.
 */
package com.obderen.business.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obderen.business.launcher.R;
import com.obderen.business.launcher.widget.openbook.OpenBookView;
import com.obderen.component.ui.tab.UIFragmentTabHost;

public class ActivityMainBindingImpl extends ActivityMainBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps view ids to bindings-array slots; slot 0 is reserved for the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tab_host, 1);
    sViewsWithIds.put(R.id.ll_shelf_edit, 2);
    sViewsWithIds.put(R.id.tv_shelf_edit_cancel, 3);
    sViewsWithIds.put(R.id.tv_shelf_edit_delete, 4);
    sViewsWithIds.put(R.id.open_book, 5);
  }

  // views
  @NonNull
  private final FrameLayout mboundView0;

  private long mDirtyFlags = -1L;

  public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 is the slot count: the root at 0 plus five id'd views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent's constructor, not slot order; for example, llShelfEdit comes
    // from slot 2 and openBook from slot 5.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[2]
        , (OpenBookView) bindings[5]
        , (UIFragmentTabHost) bindings[1]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        );
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Keeps this binding on the root so a later bind on the same view gets this instance.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // One bit stands for the whole layout being dirty; requestRebind then schedules
      // executeBindings.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero bit, including the initial -1, counts as pending.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Flags are read and cleared under the same lock that invalidateAll uses; nothing is bound
      // from them.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
