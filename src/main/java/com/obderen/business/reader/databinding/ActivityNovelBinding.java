/*
 * Abstract holder for the views of layout activity_novel, plus the binding of an included loading
 * layout. The views are a page view, a tools panel, a top menu with a toolbar and two image views,
 * and coupon, toast and offline views. Static inflate and bind factories go through
 * ViewDataBinding with the default component unless one is given. The subclass passes the found
 * views in through the protected constructor.
 */
package com.obderen.business.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obderen.business.reader.R;
import com.obderen.business.reader.ui.novel.widget.CouponsReceivedView;
import com.obderen.business.reader.ui.novel.widget.UINovelToastView;
import com.obderen.business.reader.ui.novel.widget.UIReaderToolsPanel;
import com.obderen.business.reader.widget.UIBookOfflineView;
import com.obderen.business.reader.widget.page.UIPageView;

public abstract class ActivityNovelBinding extends ViewDataBinding {
  @NonNull
  public final ImageView downNovelToolbar;

  /**
   * This field is the child binding of the included loading layout, not a view; the subclass
   * drives its invalidation and pending bindings.
   */
  @NonNull
  public final IncludeNovelLoadingBinding includeNovelLoading;

  @NonNull
  public final ImageView moreNovelToolbar;

  @NonNull
  public final UIPageView pageView;

  @NonNull
  public final LinearLayout parentTopMenu;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final UIBookOfflineView uiBookOfflineView;

  @NonNull
  public final CouponsReceivedView uiCouponsReceived;

  @NonNull
  public final UINovelToastView uiNovelToastView;

  @NonNull
  public final UIReaderToolsPanel uiNovelToolPanel;

  /**
   * The parameters come in alphabetical field order, not layout order, so callers must match this
   * exact sequence.
   */
  protected ActivityNovelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView downNovelToolbar, IncludeNovelLoadingBinding includeNovelLoading,
      ImageView moreNovelToolbar, UIPageView pageView, LinearLayout parentTopMenu, Toolbar toolbar,
      UIBookOfflineView uiBookOfflineView, CouponsReceivedView uiCouponsReceived,
      UINovelToastView uiNovelToastView, UIReaderToolsPanel uiNovelToolPanel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downNovelToolbar = downNovelToolbar;
    this.includeNovelLoading = includeNovelLoading;
    // Marks the included binding as contained by this one, so its rebind requests are driven from
    // this binding instead of being scheduled on their own.
    setContainedBinding(this.includeNovelLoading);
    this.moreNovelToolbar = moreNovelToolbar;
    this.pageView = pageView;
    this.parentTopMenu = parentTopMenu;
    this.toolbar = toolbar;
    this.uiBookOfflineView = uiBookOfflineView;
    this.uiCouponsReceived = uiCouponsReceived;
    this.uiNovelToastView = uiNovelToastView;
    this.uiNovelToolPanel = uiNovelToolPanel;
  }

  @NonNull
  public static ActivityNovelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNovelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource is fixed; root and attachToRoot behave as they do for LayoutInflater.
    return ViewDataBinding.<ActivityNovelBinding>inflateInternal(inflater, R.layout.activity_novel, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNovelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNovelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, leaving the caller to add the root view.
    return ViewDataBinding.<ActivityNovelBinding>inflateInternal(inflater, R.layout.activity_novel, null, false, component);
  }

  public static ActivityNovelBinding bind(@NonNull View view) {
    // Uses the default component from DataBindingUtil, which may be null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNovelBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of an activity_novel layout and casts the binding found for it.
    return (ActivityNovelBinding)bind(component, view, R.layout.activity_novel);
  }
}
