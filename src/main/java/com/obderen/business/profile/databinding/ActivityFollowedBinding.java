/*
 * Offers typed fields for the activity_followed views: a SmartRefreshLayout, a RecyclerView, a
 * TextView title, a Toolbar and a UIContentLayout. Construction goes through the static factories
 * only, and each ends in a library call for R.layout.activity_followed. The component-less
 * overloads supply DataBindingUtil's default component first, then delegate to the deprecated
 * overloads.
 */
package com.obderen.business.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obderen.business.profile.R;
import com.obderen.component.ui.UIContentLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityFollowedBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvFollowed;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final UIContentLayout uiContentLayout;

  /**
   * Each parameter has a distinct type, so a misordered argument would fail to compile instead of
   * silently crossing fields.
   */
  protected ActivityFollowedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refreshLayout, RecyclerView rvFollowed, TextView title, Toolbar toolbar,
      UIContentLayout uiContentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.rvFollowed = rvFollowed;
    this.title = title;
    this.toolbar = toolbar;
    this.uiContentLayout = uiContentLayout;
  }

  @NonNull
  public static ActivityFollowedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and forwards to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFollowedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Places the inflated tree under root when attachToRoot is true. Otherwise root only informs
    // the layout parameters.
    return ViewDataBinding.<ActivityFollowedBinding>inflateInternal(inflater, R.layout.activity_followed, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFollowedBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form that uses the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFollowedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller attaches getRoot() itself.
    return ViewDataBinding.<ActivityFollowedBinding>inflateInternal(inflater, R.layout.activity_followed, null, false, component);
  }

  public static ActivityFollowedBinding bind(@NonNull View view) {
    // Binds to an already inflated tree using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFollowedBinding bind(@NonNull View view, @Nullable Object component) {
    // Requires a view inflated from activity_followed. The cast narrows the returned base binding.
    return (ActivityFollowedBinding)bind(component, view, R.layout.activity_followed);
  }
}
