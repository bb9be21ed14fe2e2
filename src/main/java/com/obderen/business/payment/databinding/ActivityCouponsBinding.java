/*
 * Holds typed references to the views of the activity_coupons layout, namely a RecyclerView, a
 * Toolbar, three TextViews and a UIContentLayout, and offers static factories that either inflate
 * that layout or attach to a view already inflated from it. Each factory without a component
 * argument fetches DataBindingUtil's default component and forwards to its deprecated twin, which
 * does the real inflate or bind against R.layout.activity_coupons. Because the constructor is
 * protected, callers get populated instances only through these factories.
 */
package com.obderen.business.payment.databinding;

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

import com.obderen.business.payment.R;
import com.obderen.component.ui.UIContentLayout;

public abstract class ActivityCouponsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvCoupons;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCoupons;

  @NonNull
  public final TextView tvCouponsExpires;

  @NonNull
  public final UIContentLayout uiContentLayout;

  /**
   * The views are stored as passed into final fields, and _localFieldCount tells the
   * ViewDataBinding base how many observable fields it has to track for this binding.
   */
  protected ActivityCouponsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvCoupons, TextView title, Toolbar toolbar, TextView tvCoupons,
      TextView tvCouponsExpires, UIContentLayout uiContentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvCoupons = rvCoupons;
    this.title = title;
    this.toolbar = toolbar;
    this.tvCoupons = tvCoupons;
    this.tvCouponsExpires = tvCouponsExpires;
    this.uiContentLayout = uiContentLayout;
  }

  @NonNull
  public static ActivityCouponsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, which is whatever DataBindingUtil.setDefaultComponent
    // last stored and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ActivityCouponsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root. With false, root only lends
    // layout parameters, and a null root lends none.
    return ViewDataBinding.<ActivityCouponsBinding>inflateInternal(inflater, R.layout.activity_coupons, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCouponsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ActivityCouponsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the caller receives a detached view tree and
    // must add getRoot() to a parent itself.
    return ViewDataBinding.<ActivityCouponsBinding>inflateInternal(inflater, R.layout.activity_coupons, null, false, component);
  }

  public static ActivityCouponsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCouponsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from an activity_coupons inflation. The cast narrows the base-typed
    // result of the library bind call to this class.
    return (ActivityCouponsBinding)bind(component, view, R.layout.activity_coupons);
  }
}
