/*
 * Holds typed references to the eleven views of activity_sign: two LinearLayouts, an ImageView,
 * two RecyclerViews, a plain View, three TextViews, a Toolbar and a UIContentLayout. The static
 * inflate and bind methods are the only entry points, and they pass R.layout.activity_sign to
 * ViewDataBinding helpers. Those helpers return a concrete subclass whose constructor fills the
 * public final fields once. Because statusBarSign is typed only as View, code can use it only
 * through View methods without a cast.
 */
package com.obderen.business.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obderen.business.profile.R;
import com.obderen.component.ui.UIContentLayout;

public abstract class ActivitySignBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnSign;

  @NonNull
  public final ImageView expandSign;

  @NonNull
  public final LinearLayout parentSign;

  @NonNull
  public final RecyclerView rvSign;

  @NonNull
  public final RecyclerView rvTaskSign;

  @NonNull
  public final View statusBarSign;

  @NonNull
  public final TextView subtitleSign;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleSign;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final UIContentLayout uiContentLayout;

  /**
   * Takes all eleven views in field declaration order; the subclass maps them from its slots
   * before calling. The arguments are stored without checks.
   */
  protected ActivitySignBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnSign, ImageView expandSign, LinearLayout parentSign, RecyclerView rvSign,
      RecyclerView rvTaskSign, View statusBarSign, TextView subtitleSign, TextView title,
      TextView titleSign, Toolbar toolbar, UIContentLayout uiContentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSign = btnSign;
    this.expandSign = expandSign;
    this.parentSign = parentSign;
    this.rvSign = rvSign;
    this.rvTaskSign = rvTaskSign;
    this.statusBarSign = statusBarSign;
    this.subtitleSign = subtitleSign;
    this.title = title;
    this.titleSign = titleSign;
    this.toolbar = toolbar;
    this.uiContentLayout = uiContentLayout;
  }

  @NonNull
  public static ActivitySignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and forwards to the deprecated overload, which carries the
    // layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_sign with root providing layout params. Attaching happens only when
    // attachToRoot is true.
    return ViewDataBinding.<ActivitySignBinding>inflateInternal(inflater, R.layout.activity_sign, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySignBinding inflate(@NonNull LayoutInflater inflater) {
    // No-parent entry point; it adds the default component and forwards.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false gives a detached tree whose root keeps no parent layout params.
    return ViewDataBinding.<ActivitySignBinding>inflateInternal(inflater, R.layout.activity_sign, null, false, component);
  }

  public static ActivitySignBinding bind(@NonNull View view) {
    // Wraps an already inflated activity_sign tree, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySignBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a generic ViewDataBinding, so the result is cast to this layout's
    // type.
    return (ActivitySignBinding)bind(component, view, R.layout.activity_sign);
  }
}
