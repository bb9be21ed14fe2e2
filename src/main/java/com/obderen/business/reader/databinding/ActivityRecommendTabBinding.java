/*
 * Gives typed access to the recommend-tab screen's refresh layout, RecyclerView, toolbar and
 * UIContentLayout, all built from R.layout.activity_recommend_tab. The inflate overloads pass that
 * layout id to ViewDataBinding.inflateInternal, and the bind overloads wrap an existing view.
 * Overloads without a component argument use DataBindingUtil's default one.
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

public abstract class ActivityRecommendTabBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvBookStoreContent;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final UIContentLayout uiContentLayout;

  /**
   * Each view reference arrives ready from the subclass, which finds it by id in the inflated
   * tree; the fields are final and set only here.
   */
  protected ActivityRecommendTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refreshLayout, RecyclerView rvBookStoreContent, Toolbar toolbar,
      UIContentLayout uiContentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.rvBookStoreContent = rvBookStoreContent;
    this.toolbar = toolbar;
    this.uiContentLayout = uiContentLayout;
  }

  /**
   * With attachToRoot false, root is used only for layout parameters and the caller must add the
   * returned root view itself.
   */
  @NonNull
  public static ActivityRecommendTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRecommendTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRecommendTabBinding>inflateInternal(inflater, R.layout.activity_recommend_tab, root, attachToRoot, component);
  }

  /**
   * Uses a null parent and false for attaching, so the new root view has no container layout
   * parameters.
   */
  @NonNull
  public static ActivityRecommendTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRecommendTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRecommendTabBinding>inflateInternal(inflater, R.layout.activity_recommend_tab, null, false, component);
  }

  /**
   * The view must come from activity_recommend_tab for the returned binding to hold these four
   * fields.
   */
  public static ActivityRecommendTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRecommendTabBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRecommendTabBinding)bind(component, view, R.layout.activity_recommend_tab);
  }
}
