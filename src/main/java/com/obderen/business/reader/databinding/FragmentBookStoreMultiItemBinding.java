/*
 * Exposes the views of the fragment_book_store_multi_item layout as final fields and provides
 * static factories that build a binding for that layout. The factories either inflate the layout
 * new or, through bind, wrap a view tree that already exists. Each overload without a component
 * argument fetches DataBindingUtil's default component and forwards to its sibling that takes one,
 * so every path ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same
 * layout id. The four view fields are assigned once in the constructor, from references a subclass
 * supplies.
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
public abstract class FragmentBookStoreMultiItemBinding extends ViewDataBinding {
  @NonNull
  public final ClassicsHeader headRefresh;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvBookStore;

  @NonNull
  public final UIContentLayout uiContentLayout;

  /**
   * Only stores the view references a subclass has already located; the root view and
   * _localFieldCount pass unchanged to ViewDataBinding.
   */
  protected FragmentBookStoreMultiItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ClassicsHeader headRefresh, SmartRefreshLayout refreshLayout,
      RecyclerView rvBookStore, UIContentLayout uiContentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headRefresh = headRefresh;
    this.refreshLayout = refreshLayout;
    this.rvBookStore = rvBookStore;
    this.uiContentLayout = uiContentLayout;
  }

  @NonNull
  public static FragmentBookStoreMultiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot follow LayoutInflater rules: a non-null root supplies layout params,
    // and true adds the inflated view to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBookStoreMultiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBookStoreMultiItemBinding>inflateInternal(inflater, R.layout.fragment_book_store_multi_item, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBookStoreMultiItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBookStoreMultiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false leaves the inflated view detached, so the caller must add getRoot()
    // to a parent itself.
    return ViewDataBinding.<FragmentBookStoreMultiItemBinding>inflateInternal(inflater, R.layout.fragment_book_store_multi_item, null, false, component);
  }

  public static FragmentBookStoreMultiItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBookStoreMultiItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the binding returned for this layout id being this type, so view must be
    // the root of a fragment_book_store_multi_item tree.
    return (FragmentBookStoreMultiItemBinding)bind(component, view, R.layout.fragment_book_store_multi_item);
  }
}
