/*
 * Binds activity_start: its root FrameLayout plus the bg_ad ImageView and the tv_countdown
 * TextView, found by id. The public constructor collects the views into a three-slot array through
 * mapBindings, and the private one casts them into the base class fields. The layout declares no
 * variables, so the dirty flag is the only state and executeBindings does nothing beyond clearing
 * it.
 */
package com.obderen.business.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obderen.business.launcher.R;

public class ActivityStartBindingImpl extends ActivityStartBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Values are slots in the bindings array. Slot 0 is the root, so the ids go to 1 and 2 and
    // mapBindings is asked for 3 slots.
    sViewsWithIds.put(R.id.bg_ad, 1);
    sViewsWithIds.put(R.id.tv_countdown, 2);
  }

  // views
  @NonNull
  private final FrameLayout mboundView0;

  /**
   * Starts with every bit set; the invalidateAll call in the constructor narrows it to the single
   * flag 0x1L.
   */
  private long mDirtyFlags = -1L;

  public ActivityStartBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ActivityStartBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        );
    this.mboundView0 = (FrameLayout) bindings[0];
    // Clears the layout tag the root was inflated with; setRootTag then links the root view to
    // this binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // The flags are read and reset under the same lock invalidateAll and hasPendingBindings use,
    // so hasPendingBindings reports false after this runs, until the next invalidateAll.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
