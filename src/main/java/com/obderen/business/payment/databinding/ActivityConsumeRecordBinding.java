/*
 * Exposes the four id'd views of activity_consume_record as final fields: a RecyclerView, a title
 * TextView, a Toolbar and a UIContentLayout. Static factories either inflate that layout or wrap a
 * view already inflated from it. The overloads without a component pass DataBindingUtil's default
 * component to the deprecated forms that take one.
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

public abstract class ActivityConsumeRecordBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvCoupons;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final UIContentLayout uiContentLayout;

  /**
   * The views are supplied already found, so every field is final and set exactly once;
   * _localFieldCount is the number of observed fields passed to the parent.
   */
  protected ActivityConsumeRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvCoupons, TextView title, Toolbar toolbar, UIContentLayout uiContentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvCoupons = rvCoupons;
    this.title = title;
    this.toolbar = toolbar;
    this.uiContentLayout = uiContentLayout;
  }

  /**
   * Passing attachToRoot true adds the new views to root; false uses root only for layout params.
   */
  @NonNull
  public static ActivityConsumeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ActivityConsumeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument fixes the result type, so no cast is needed here.
    return ViewDataBinding.<ActivityConsumeRecordBinding>inflateInternal(inflater, R.layout.activity_consume_record, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller must add the returned root itself.
   */
  @NonNull
  public static ActivityConsumeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ActivityConsumeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityConsumeRecordBinding>inflateInternal(inflater, R.layout.activity_consume_record, null, false, component);
  }

  public static ActivityConsumeRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityConsumeRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an activity_consume_record layout.
    return (ActivityConsumeRecordBinding)bind(component, view, R.layout.activity_consume_record);
  }
}
