/*
 * Exposes the views of activity_payment_account as final typed fields: four LinearLayout sections,
 * a SwitchButton, a Toolbar and three TextViews. Callers obtain an instance only from the static
 * inflate or bind methods, and all of them resolve to R.layout.activity_payment_account. The
 * overloads that lack a component argument fill in DataBindingUtil's default component before
 * delegating. The fields are final, so a holder can keep them for the life of the binding.
 */
package com.obderen.business.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obderen.business.payment.R;
import com.obderen.component.ui.SwitchButton;

public abstract class ActivityPaymentAccountBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutGold;

  @NonNull
  public final LinearLayout layoutPropertyBuy;

  @NonNull
  public final LinearLayout layoutPropertyPay;

  @NonNull
  public final LinearLayout layoutReadTicket;

  @NonNull
  public final SwitchButton sbChangeModel;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvGold;

  @NonNull
  public final TextView tvReadTicket;

  /**
   * Parameter order has to match what a subclass passes. Swapping two same-typed arguments, such
   * as layoutPropertyBuy and layoutPropertyPay, would still compile but point each field at the
   * other view.
   */
  protected ActivityPaymentAccountBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout layoutGold, LinearLayout layoutPropertyBuy,
      LinearLayout layoutPropertyPay, LinearLayout layoutReadTicket, SwitchButton sbChangeModel,
      TextView title, Toolbar toolbar, TextView tvGold, TextView tvReadTicket) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutGold = layoutGold;
    this.layoutPropertyBuy = layoutPropertyBuy;
    this.layoutPropertyPay = layoutPropertyPay;
    this.layoutReadTicket = layoutReadTicket;
    this.sbChangeModel = sbChangeModel;
    this.title = title;
    this.toolbar = toolbar;
    this.tvGold = tvGold;
    this.tvReadTicket = tvReadTicket;
  }

  @NonNull
  public static ActivityPaymentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Convenience overload that supplies the default component, so callers need not touch the
    // deprecated four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ActivityPaymentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_payment_account. When attachToRoot is true the result is already a child
    // of root, so adding getRoot() to root again would fail.
    return ViewDataBinding.<ActivityPaymentAccountBinding>inflateInternal(inflater, R.layout.activity_payment_account, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPaymentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Same default-component delegation as above, but for inflating with no parent at all.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ActivityPaymentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false yields an unattached tree whose root has no layout
    // parameters from a container.
    return ViewDataBinding.<ActivityPaymentAccountBinding>inflateInternal(inflater, R.layout.activity_payment_account, null, false, component);
  }

  public static ActivityPaymentAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPaymentAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an existing view tree. The view must be the root of an
    // activity_payment_account inflation for the cast to hold.
    return (ActivityPaymentAccountBinding)bind(component, view, R.layout.activity_payment_account);
  }
}
