/*
 * Holds typed references to the views of the activity_purchase_records layout and supplies static
 * entry points that either inflate that layout or attach to a tree that is already inflated. Every
 * inflate and bind overload ends in a ViewDataBinding helper keyed by
 * R.layout.activity_purchase_records, and the concrete subclass fills the final view fields once
 * through the protected constructor.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityPurchaseRecordsBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvPurchaseRecord;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvConsumeRecord;

  @NonNull
  public final UIContentLayout uiContentLayout;

  /**
   * Only a subclass can run this, since the class is abstract; _localFieldCount goes straight to
   * ViewDataBinding and each view argument is stored once, so the fields never change afterwards.
   */
  protected ActivityPurchaseRecordsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refreshLayout, RecyclerView rvPurchaseRecord, TextView title, Toolbar toolbar,
      TextView tvConsumeRecord, UIContentLayout uiContentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.rvPurchaseRecord = rvPurchaseRecord;
    this.title = title;
    this.toolbar = toolbar;
    this.tvConsumeRecord = tvConsumeRecord;
    this.uiContentLayout = uiContentLayout;
  }

  @NonNull
  public static ActivityPurchaseRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default binding component; with attachToRoot false, a non-null root only
    // supplies layout parameters and the caller must add the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ActivityPurchaseRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The unchecked warning is suppressed because inflateInternal is generic and returns whatever
    // binding type is named here.
    return ViewDataBinding.<ActivityPurchaseRecordsBinding>inflateInternal(inflater, R.layout.activity_purchase_records, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPurchaseRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ActivityPurchaseRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and attachToRoot false, so the new tree has no parent and no layout
    // parameters from a container until the caller adds it.
    return ViewDataBinding.<ActivityPurchaseRecordsBinding>inflateInternal(inflater, R.layout.activity_purchase_records, null, false, component);
  }

  public static ActivityPurchaseRecordsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPurchaseRecordsBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to a view already inflated from activity_purchase_records; the cast is needed
    // because the base bind returns ViewDataBinding.
    return (ActivityPurchaseRecordsBinding)bind(component, view, R.layout.activity_purchase_records);
  }
}
