/*
 * Holds final references to the four views of the fragment_category_sort layout and offers static
 * factories that create a binding for it. Calling inflate parses the layout and builds the views;
 * calling bind wraps an existing hierarchy. Each overload without a component argument passes
 * DataBindingUtil's default component to the overload that takes one. Those overloads hand the
 * fragment_category_sort id to ViewDataBinding.inflateInternal or ViewDataBinding.bind. The fields
 * are filled exactly once, in the constructor, from views a subclass has already found.
 */
package com.obderen.business.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obderen.business.reader.R;
import com.obderen.component.ui.UIContentLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

@SuppressWarnings("unchecked")
public abstract class FragmentCategorySortBinding extends ViewDataBinding {
  @NonNull
  public final ClassicsHeader chShelf;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvFragmentCategory;

  @NonNull
  public final UIContentLayout uiContentLayout;

  /**
   * Keeps the four views a subclass located; the root view and _localFieldCount go straight to the
   * ViewDataBinding constructor.
   */
  protected FragmentCategorySortBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ClassicsHeader chShelf, SmartRefreshLayout refreshLayout,
      RecyclerView rvFragmentCategory, UIContentLayout uiContentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chShelf = chShelf;
    this.refreshLayout = refreshLayout;
    this.rvFragmentCategory = rvFragmentCategory;
    this.uiContentLayout = uiContentLayout;
  }

  @NonNull
  public static FragmentCategorySortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params when non-null; attachToRoot true also adds the inflated view
    // under it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCategorySortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCategorySortBinding>inflateInternal(inflater, R.layout.fragment_category_sort, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCategorySortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCategorySortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Using a null root and false returns an unattached view; the caller places getRoot() into a
    // container itself.
    return ViewDataBinding.<FragmentCategorySortBinding>inflateInternal(inflater, R.layout.fragment_category_sort, null, false, component);
  }

  public static FragmentCategorySortBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCategorySortBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the result of bind for the fragment_category_sort id, so view is expected to be the
    // root inflated from that layout.
    return (FragmentCategorySortBinding)bind(component, view, R.layout.fragment_category_sort);
  }
}
