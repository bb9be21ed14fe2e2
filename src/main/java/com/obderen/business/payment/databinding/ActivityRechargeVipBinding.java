/*
 * Binds the activity_recharge_vip layout: sixteen views become final fields, including a
 * NestedScrollView, a RecyclerView, a CheckBox and several ImageViews, and static factories
 * inflate that layout or attach to an existing tree of it. A concrete subclass passes all the
 * views into the protected constructor in one call, after which the fields are fixed references
 * for the life of the binding.
 */
package com.obderen.business.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obderen.business.payment.R;
import com.obderen.component.ui.UIContentLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityRechargeVipBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnVipRecharge;

  @NonNull
  public final ImageView cardVipRecharge;

  @NonNull
  public final CheckBox cbAgreementVip;

  @NonNull
  public final TextView explainVipRecharge;

  @NonNull
  public final TextView flagOpenVipRecharge;

  @NonNull
  public final ImageView headVipRecharge;

  /**
   * Typed as plain View rather than as a binding, so only View methods are available here;
   * reaching views inside it needs findViewById or a cast.
   */
  @NonNull
  public final View includePrivilige;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvVip;

  @NonNull
  public final ImageView scrollBgVip;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAgreementVip;

  @NonNull
  public final UIContentLayout uiContentLayout;

  @NonNull
  public final TextView usernameVipRecharge;

  /**
   * Argument order follows the field names alphabetically, with _localFieldCount passed through to
   * ViewDataBinding. The subclass must supply all sixteen views in exactly this order; several
   * share the TextView or ImageView type, so a swapped pair would compile and then bind the wrong
   * view.
   */
  protected ActivityRechargeVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnVipRecharge, ImageView cardVipRecharge, CheckBox cbAgreementVip,
      TextView explainVipRecharge, TextView flagOpenVipRecharge, ImageView headVipRecharge,
      View includePrivilige, NestedScrollView nsv, SmartRefreshLayout refreshLayout,
      RecyclerView rvVip, ImageView scrollBgVip, TextView title, Toolbar toolbar,
      TextView tvAgreementVip, UIContentLayout uiContentLayout, TextView usernameVipRecharge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnVipRecharge = btnVipRecharge;
    this.cardVipRecharge = cardVipRecharge;
    this.cbAgreementVip = cbAgreementVip;
    this.explainVipRecharge = explainVipRecharge;
    this.flagOpenVipRecharge = flagOpenVipRecharge;
    this.headVipRecharge = headVipRecharge;
    this.includePrivilige = includePrivilige;
    this.nsv = nsv;
    this.refreshLayout = refreshLayout;
    this.rvVip = rvVip;
    this.scrollBgVip = scrollBgVip;
    this.title = title;
    this.toolbar = toolbar;
    this.tvAgreementVip = tvAgreementVip;
    this.uiContentLayout = uiContentLayout;
    this.usernameVipRecharge = usernameVipRecharge;
  }

  @NonNull
  public static ActivityRechargeVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default binding component so callers only choose the parent and whether to
    // attach.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ActivityRechargeVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_recharge_vip under root and returns the binding as this type; attachToRoot
    // true also adds the tree to root.
    return ViewDataBinding.<ActivityRechargeVipBinding>inflateInternal(inflater, R.layout.activity_recharge_vip, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRechargeVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ActivityRechargeVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout parameters from a container until
    // it is added.
    return ViewDataBinding.<ActivityRechargeVipBinding>inflateInternal(inflater, R.layout.activity_recharge_vip, null, false, component);
  }

  public static ActivityRechargeVipBinding bind(@NonNull View view) {
    // Binds to a tree inflated elsewhere, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRechargeVipBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for an existing activity_recharge_vip view; the explicit cast narrows the
    // ViewDataBinding result of the base bind.
    return (ActivityRechargeVipBinding)bind(component, view, R.layout.activity_recharge_vip);
  }
}
