/*
 * Binding for layout_payment_loading that exposes no view fields of its own, only what the
 * ViewDataBinding base provides, such as getRoot(). Each static inflate and bind method ends in a
 * library call tied to R.layout.layout_payment_loading. The overloads without a component argument
 * pass DataBindingUtil's default component along.
 */
package com.obderen.business.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obderen.business.payment.R;

public abstract class LayoutPaymentLoadingBinding extends ViewDataBinding {
  /**
   * Only forwards to the base constructor, because this layout has no named views to store.
   */
  protected LayoutPaymentLoadingBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutPaymentLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, which may be null when none was set, and delegates to the
    // deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static LayoutPaymentLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates layout_payment_loading. With attachToRoot true the view is added to root at once,
    // and with false root only shapes its layout parameters.
    return ViewDataBinding.<LayoutPaymentLoadingBinding>inflateInternal(inflater, R.layout.layout_payment_loading, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPaymentLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static LayoutPaymentLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned root has no layout parameters until the caller adds it
    // somewhere.
    return ViewDataBinding.<LayoutPaymentLoadingBinding>inflateInternal(inflater, R.layout.layout_payment_loading, null, false, component);
  }

  public static LayoutPaymentLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPaymentLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from layout_payment_loading, and the cast narrows the
    // library's result to this class.
    return (LayoutPaymentLoadingBinding)bind(component, view, R.layout.layout_payment_loading);
  }
}
