/*
 * Wraps the layout_toast_buy layout in a data-binding object that callers can create by inflating
 * or by binding an existing view. The overloads that take no component supply
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated variants. Those variants
 * call ViewDataBinding's inflateInternal or bind with R.layout.layout_toast_buy.
 */
package com.obderen.business.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obderen.business.reader.R;

public abstract class LayoutToastBuyBinding extends ViewDataBinding {
  protected LayoutToastBuyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutToastBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutToastBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The new view is attached to root only when attachToRoot is true; otherwise root only
    // supplies layout params.
    return ViewDataBinding.<LayoutToastBuyBinding>inflateInternal(inflater, R.layout.layout_toast_buy, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutToastBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutToastBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the returned root view is not yet in any hierarchy.
    return ViewDataBinding.<LayoutToastBuyBinding>inflateInternal(inflater, R.layout.layout_toast_buy, null, false, component);
  }

  public static LayoutToastBuyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutToastBuyBinding bind(@NonNull View view, @Nullable Object component) {
    // The given view must come from layout_toast_buy, since the generic bind result is cast to
    // this binding type.
    return (LayoutToastBuyBinding)bind(component, view, R.layout.layout_toast_buy);
  }
}
