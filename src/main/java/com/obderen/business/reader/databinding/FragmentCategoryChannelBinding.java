/*
 * Gives typed access to the four views of the fragment_category_channel layout and supplies static
 * factories that return a binding for it. Two routes exist: inflate builds the layout from XML,
 * while bind attaches to a view hierarchy that has already been inflated. The overloads lacking a
 * component look up DataBindingUtil's default component and delegate to the versions that accept
 * one, and those call ViewDataBinding.inflateInternal or ViewDataBinding.bind with the
 * fragment_category_channel id. A subclass finds the views and passes them in, and the constructor
 * stores each one in a final field.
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
public abstract class FragmentCategoryChannelBinding extends ViewDataBinding {
  @NonNull
  public final ClassicsHeader chCategory;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final UIContentLayout uiContentLayout;

  /**
   * Assigns the four views a subclass has already resolved and passes the root and
   * _localFieldCount on to ViewDataBinding.
   */
  protected FragmentCategoryChannelBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ClassicsHeader chCategory, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, UIContentLayout uiContentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chCategory = chCategory;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.uiContentLayout = uiContentLayout;
  }

  @NonNull
  public static FragmentCategoryChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root the inflated view takes layout params from it, and attachToRoot decides
    // whether it is also added as a child.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCategoryChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCategoryChannelBinding>inflateInternal(inflater, R.layout.fragment_category_channel, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCategoryChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCategoryChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view has default layout params and stays detached until the
    // caller adds getRoot() somewhere.
    return ViewDataBinding.<FragmentCategoryChannelBinding>inflateInternal(inflater, R.layout.fragment_category_channel, null, false, component);
  }

  public static FragmentCategoryChannelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCategoryChannelBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view has to be the root of a fragment_category_channel hierarchy, because the result of bind
    // for that layout id is cast to this type.
    return (FragmentCategoryChannelBinding)bind(component, view, R.layout.fragment_category_channel);
  }
}
