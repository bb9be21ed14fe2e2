/*
 * Data-binding base class for the activity_ui_web layout, exposing its progress bar, refresh
 * layout, title, toolbar and UIWebView as final fields. Each inflate and bind factory ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_ui_web, which build the concrete
 * subclass. The overloads without a component pass DataBindingUtil's default component.
 */
package com.obderen.business.web.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obderen.business.web.R;
import com.obderen.business.web.widget.UIWebView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityUiWebBinding extends ViewDataBinding {

  @NonNull
  public final ProgressBar pbLoadProgress;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final UIWebView x5WebView;

  /**
   * Subclasses look up the views and pass them in here; the local field count goes straight to
   * ViewDataBinding.
   */
  protected ActivityUiWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar pbLoadProgress, SmartRefreshLayout refreshLayout, TextView title,
      Toolbar toolbar, UIWebView x5WebView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pbLoadProgress = pbLoadProgress;
    this.refreshLayout = refreshLayout;
    this.title = title;
    this.toolbar = toolbar;
    this.x5WebView = x5WebView;
  }

  @NonNull
  public static ActivityUiWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component in place of an explicit one; the deprecated overload below still
    // accepts an explicit component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUiWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUiWebBinding>inflateInternal(inflater, R.layout.activity_ui_web, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUiWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUiWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout is inflated with no parent and is not attached, so the caller must add the root
    // to a view hierarchy itself.
    return ViewDataBinding.<ActivityUiWebBinding>inflateInternal(inflater, R.layout.activity_ui_web, null, false, component);
  }

  public static ActivityUiWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUiWebBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_ui_web layout, since that layout id is the
    // one the binding is created for.
    return (ActivityUiWebBinding)bind(component, view, R.layout.activity_ui_web);
  }
}
