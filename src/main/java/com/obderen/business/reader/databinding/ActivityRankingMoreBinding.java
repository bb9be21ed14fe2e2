/*
 * Abstract holder for the views of layout activity_ranking_more: a refresh layout, a list, a
 * toolbar and a content layout. Its static inflate and bind factories route through
 * ViewDataBinding, using the default binding component unless one is passed.
 */
package com.obderen.business.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obderen.business.reader.R;
import com.obderen.component.ui.UIContentLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityRankingMoreBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvRankingMore;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final UIContentLayout uiContentLayout;

  /**
   * _localFieldCount tells the base class how many observed fields the subclass tracks. The four
   * views arrive already found and are stored without any further lookup.
   */
  protected ActivityRankingMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refreshLayout, RecyclerView rvRankingMore, Toolbar toolbar,
      UIContentLayout uiContentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.rvRankingMore = rvRankingMore;
    this.toolbar = toolbar;
    this.uiContentLayout = uiContentLayout;
  }

  @NonNull
  public static ActivityRankingMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil, which may be null when none was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRankingMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRankingMoreBinding>inflateInternal(inflater, R.layout.activity_ranking_more, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRankingMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Leads to an inflation with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRankingMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRankingMoreBinding>inflateInternal(inflater, R.layout.activity_ranking_more, null, false, component);
  }

  public static ActivityRankingMoreBinding bind(@NonNull View view) {
    // Binds an existing view without inflating it; the view must be the root of an
    // activity_ranking_more layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRankingMoreBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for this layout id to the abstract type.
    return (ActivityRankingMoreBinding)bind(component, view, R.layout.activity_ranking_more);
  }
}
