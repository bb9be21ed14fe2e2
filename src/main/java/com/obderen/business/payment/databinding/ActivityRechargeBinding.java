/*
 * Exposes the fifteen named views of the activity_recharge layout as final fields and offers
 * inflate and bind helpers for that layout. ActivityRechargeBindingImpl supplies each field by
 * casting one slot of its mapped view array and passing it to the protected constructor. No
 * variables or observable fields are declared, so the binding carries view references and nothing
 * that needs rebinding.
 */
package com.obderen.business.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obderen.business.payment.R;
import com.obderen.component.ui.UIContentLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityRechargeBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnPay;

  @NonNull
  public final TextView contactQqRecharge;

  @NonNull
  public final LinearLayout parentPay;

  @NonNull
  public final TextView priceVipRecharge;

  @NonNull
  public final AppCompatRadioButton rbAliRecharge;

  @NonNull
  public final AppCompatRadioButton rbWechatRecharge;

  @NonNull
  public final TextView recordRecharge;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RadioGroup rgRecharge;

  @NonNull
  public final RecyclerView rvRecharge;

  @NonNull
  public final TextView ticketRuleRecharge;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final UIContentLayout uiContentLayout;

  @NonNull
  public final TextView userIdRecharge;

  /**
   * Parameters follow the alphabetical order of the field names, not the order of the view slots;
   * ActivityRechargeBindingImpl passes bindings[15] first as btnPay and bindings[1] near the end
   * as toolbar. Adding a view means changing this list, the field list and that call together, and
   * because many arguments share the TextView type, a swapped pair would still compile.
   */
  protected ActivityRechargeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnPay, TextView contactQqRecharge, LinearLayout parentPay,
      TextView priceVipRecharge, AppCompatRadioButton rbAliRecharge,
      AppCompatRadioButton rbWechatRecharge, TextView recordRecharge,
      SmartRefreshLayout refreshLayout, RadioGroup rgRecharge, RecyclerView rvRecharge,
      TextView ticketRuleRecharge, TextView title, Toolbar toolbar,
      UIContentLayout uiContentLayout, TextView userIdRecharge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPay = btnPay;
    this.contactQqRecharge = contactQqRecharge;
    this.parentPay = parentPay;
    this.priceVipRecharge = priceVipRecharge;
    this.rbAliRecharge = rbAliRecharge;
    this.rbWechatRecharge = rbWechatRecharge;
    this.recordRecharge = recordRecharge;
    this.refreshLayout = refreshLayout;
    this.rgRecharge = rgRecharge;
    this.rvRecharge = rvRecharge;
    this.ticketRuleRecharge = ticketRuleRecharge;
    this.title = title;
    this.toolbar = toolbar;
    this.uiContentLayout = uiContentLayout;
    this.userIdRecharge = userIdRecharge;
  }

  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overload for callers with a parent container; it forwards with
    // DataBindingUtil.getDefaultComponent() so callers never have to supply a component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_recharge through inflateInternal; when attachToRoot is true the new tree
    // is also added to root, otherwise root only provides layout parameters.
    return ViewDataBinding.<ActivityRechargeBinding>inflateInternal(inflater, R.layout.activity_recharge, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with a null root and attachToRoot false, so no layout
    // parameters come from a parent.
    return ViewDataBinding.<ActivityRechargeBinding>inflateInternal(inflater, R.layout.activity_recharge, null, false, component);
  }

  public static ActivityRechargeBinding bind(@NonNull View view) {
    // Binds an existing activity_recharge tree instead of inflating a new one, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRechargeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the ViewDataBinding returned by the base bind method to this type.
    return (ActivityRechargeBinding)bind(component, view, R.layout.activity_recharge);
  }
}
