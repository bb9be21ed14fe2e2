/*
 * Exposes the views of the activity_categoty_stroe layout as public final fields and offers static
 * inflate and bind helpers. Every overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.activity_categoty_stroe. The overloads without a component
 * argument supply DataBindingUtil.getDefaultComponent(). The fields are set once, in the
 * constructor, which a subclass calls after locating each view.
 */
package com.obderen.business.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obderen.business.reader.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public abstract class ActivityCategotyStroeBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final RecyclerView rvCategoryState;

  @NonNull
  public final RecyclerView rvCategoryType;

  @NonNull
  public final RecyclerView rvCategoryWords;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TagFlowLayout uiCategoryFlowTags;

  @NonNull
  public final View uiCategoryStoreSpace;

  @NonNull
  public final FrameLayout vpCategorySortContainer;

  /**
   * Parameter order is the contract with the subclass: each view argument lands in the field of
   * the same name, and _localFieldCount tells ViewDataBinding how many observable fields to track.
   */
  protected ActivityCategotyStroeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout coordinator, RecyclerView rvCategoryState, RecyclerView rvCategoryType,
      RecyclerView rvCategoryWords, TextView title, Toolbar toolbar,
      TagFlowLayout uiCategoryFlowTags, View uiCategoryStoreSpace,
      FrameLayout vpCategorySortContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coordinator = coordinator;
    this.rvCategoryState = rvCategoryState;
    this.rvCategoryType = rvCategoryType;
    this.rvCategoryWords = rvCategoryWords;
    this.title = title;
    this.toolbar = toolbar;
    this.uiCategoryFlowTags = uiCategoryFlowTags;
    this.uiCategoryStoreSpace = uiCategoryStoreSpace;
    this.vpCategorySortContainer = vpCategorySortContainer;
  }

  @NonNull
  public static ActivityCategotyStroeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; root and attachToRoot have their usual LayoutInflater meaning,
    // so with attachToRoot false the new tree is not added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCategotyStroeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_categoty_stroe and returns the binding created for it, typed
    // through the generic argument.
    return ViewDataBinding.<ActivityCategotyStroeBinding>inflateInternal(inflater, R.layout.activity_categoty_stroe, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCategotyStroeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCategotyStroeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false inflates without a parent, so the layout_ attributes of the layout's
    // root are not resolved against any container.
    return ViewDataBinding.<ActivityCategotyStroeBinding>inflateInternal(inflater, R.layout.activity_categoty_stroe, null, false, component);
  }

  public static ActivityCategotyStroeBinding bind(@NonNull View view) {
    // Binds a view that was already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCategotyStroeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binding mapper which implementation to build for view; the result is
    // then cast back to this type.
    return (ActivityCategotyStroeBinding)bind(component, view, R.layout.activity_categoty_stroe);
  }
}
