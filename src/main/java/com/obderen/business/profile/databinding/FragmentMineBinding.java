/*
 * Holds typed, final references to the views of the fragment_mine layout and offers static ways to
 * get them, either by inflating the layout fresh or by binding a view tree already inflated from
 * it. Every inflate and bind path ends in a ViewDataBinding helper given R.layout.fragment_mine,
 * which builds the concrete subclass, and that subclass hands each view to the protected
 * constructor. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(), while the deprecated ones take the component directly.
 * Callers then read the public fields, such as refreshLayout or rvActivityMine, with no
 * findViewById lookups.
 */
package com.obderen.business.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obderen.business.profile.R;
import com.obderen.component.ui.SwitchButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentMineBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnRechargeVip;

  @NonNull
  public final ImageView iconMineVip;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivMineCover;

  @NonNull
  public final ImageView ivMineMessage;

  @NonNull
  public final ImageView ivMineMessageUnread;

  @NonNull
  public final ImageView ivMineSex;

  @NonNull
  public final RelativeLayout layoutUserInfo;

  @NonNull
  public final RelativeLayout layoutVip;

  @NonNull
  public final LinearLayout llChangeModel;

  @NonNull
  public final LinearLayout llChangeTaste;

  @NonNull
  public final LinearLayout llFeedBack;

  @NonNull
  public final LinearLayout llGiftPacket;

  @NonNull
  public final LinearLayout llMineAttend;

  @NonNull
  public final LinearLayout llProperty;

  @NonNull
  public final LinearLayout llPropertyCoin;

  @NonNull
  public final LinearLayout llReadRecord;

  /**
   * Typed as ImageView, unlike the other ll-prefixed fields, which are LinearLayouts.
   */
  @NonNull
  public final ImageView llSetting;

  @NonNull
  public final RelativeLayout parentName;

  /**
   * Filled from slot 0, the root of the inflated layout, so it is the same view that getRoot()
   * returns.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvActivityMine;

  /**
   * A SwitchButton from the project's own UI component package, not a platform widget.
   */
  @NonNull
  public final SwitchButton sbChangeModel;

  @NonNull
  public final TextView tagUnlogin;

  @NonNull
  public final TextView tvMineNick;

  @NonNull
  public final TextView tvMineRecharge;

  @NonNull
  public final TextView tvPropertyCoin;

  @NonNull
  public final TextView tvPropertyCoupons;

  @NonNull
  public final TextView tvVipDesc;

  /**
   * Only the concrete binding calls this, passing each view already cast and in this exact order;
   * swapping two arguments of the same type, say two TextViews, would still compile but point a
   * field at the wrong view.
   */
  protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnRechargeVip, ImageView iconMineVip, ImageView ivBackground,
      ImageView ivMineCover, ImageView ivMineMessage, ImageView ivMineMessageUnread,
      ImageView ivMineSex, RelativeLayout layoutUserInfo, RelativeLayout layoutVip,
      LinearLayout llChangeModel, LinearLayout llChangeTaste, LinearLayout llFeedBack,
      LinearLayout llGiftPacket, LinearLayout llMineAttend, LinearLayout llProperty,
      LinearLayout llPropertyCoin, LinearLayout llReadRecord, ImageView llSetting,
      RelativeLayout parentName, SmartRefreshLayout refreshLayout, RecyclerView rvActivityMine,
      SwitchButton sbChangeModel, TextView tagUnlogin, TextView tvMineNick, TextView tvMineRecharge,
      TextView tvPropertyCoin, TextView tvPropertyCoupons, TextView tvVipDesc) {
    // The base class records component, root and observed-field count before any view field is
    // set.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRechargeVip = btnRechargeVip;
    this.iconMineVip = iconMineVip;
    this.ivBackground = ivBackground;
    this.ivMineCover = ivMineCover;
    this.ivMineMessage = ivMineMessage;
    this.ivMineMessageUnread = ivMineMessageUnread;
    this.ivMineSex = ivMineSex;
    this.layoutUserInfo = layoutUserInfo;
    this.layoutVip = layoutVip;
    this.llChangeModel = llChangeModel;
    this.llChangeTaste = llChangeTaste;
    this.llFeedBack = llFeedBack;
    this.llGiftPacket = llGiftPacket;
    this.llMineAttend = llMineAttend;
    this.llProperty = llProperty;
    this.llPropertyCoin = llPropertyCoin;
    this.llReadRecord = llReadRecord;
    this.llSetting = llSetting;
    this.parentName = parentName;
    this.refreshLayout = refreshLayout;
    this.rvActivityMine = rvActivityMine;
    this.sbChangeModel = sbChangeModel;
    this.tagUnlogin = tagUnlogin;
    this.tvMineNick = tvMineNick;
    this.tvMineRecharge = tvMineRecharge;
    this.tvPropertyCoin = tvPropertyCoin;
    this.tvPropertyCoupons = tvPropertyCoupons;
    this.tvVipDesc = tvVipDesc;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot true the layout is added to root, otherwise
    // root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_mine and returns the binding created for that layout.
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the result is detached and gets no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, null, false, component);
  }

  public static FragmentMineBinding bind(@NonNull View view) {
    // For a view tree already inflated from fragment_mine, so no new inflation happens.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMineBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binder which binding class to build; the cast assumes the view
    // really came from fragment_mine.
    return (FragmentMineBinding)bind(component, view, R.layout.fragment_mine);
  }
}
