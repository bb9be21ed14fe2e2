/*
 * Binds the fragment_shelf layout, the largest of these bindings, with six view fields: a toolbar,
 * two image views, the refresh layout, the list and the content container. Static inflate
 * overloads create the layout, and static bind overloads adopt a hierarchy that is already
 * inflated. Overloads without a component supply DataBindingUtil's default component to the
 * overloads that accept one, and those pass the fragment_shelf id to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. The constructor copies the views a
 * subclass has resolved into final fields, so the fields do not change after construction.
 */
package com.obderen.business.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obderen.business.reader.R;
import com.obderen.component.ui.UIContentLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

@SuppressWarnings("unchecked")
public abstract class FragmentShelfBinding extends ViewDataBinding {
  @NonNull
  public final ImageView moreShelf;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvShelf;

  @NonNull
  public final ImageView searchShelf;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final UIContentLayout uiContentLayout;

  /**
   * Records the six views passed by a subclass and forwards the root view and _localFieldCount to
   * ViewDataBinding.
   */
  protected FragmentShelfBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView moreShelf, SmartRefreshLayout refreshLayout, RecyclerView rvShelf,
      ImageView searchShelf, Toolbar toolbar, UIContentLayout uiContentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.moreShelf = moreShelf;
    this.refreshLayout = refreshLayout;
    this.rvShelf = rvShelf;
    this.searchShelf = searchShelf;
    this.toolbar = toolbar;
    this.uiContentLayout = uiContentLayout;
  }

  @NonNull
  public static FragmentShelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is non-null it provides layout params, and attachToRoot true also inserts the
    // inflated view into it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentShelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentShelfBinding>inflateInternal(inflater, R.layout.fragment_shelf, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShelfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentShelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned view is detached; the caller adds getRoot() to a
    // container afterwards.
    return ViewDataBinding.<FragmentShelfBinding>inflateInternal(inflater, R.layout.fragment_shelf, null, false, component);
  }

  public static FragmentShelfBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShelfBinding bind(@NonNull View view, @Nullable Object component) {
    // The bind result for the fragment_shelf id is cast to this type, which requires view to be
    // the root of that layout.
    return (FragmentShelfBinding)bind(component, view, R.layout.fragment_shelf);
  }
}
