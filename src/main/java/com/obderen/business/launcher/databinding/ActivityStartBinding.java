/*
 * Gives typed access to the ImageView bgAd and the TextView tvCountdown of activity_start, plus
 * factories that inflate that layout or bind an already inflated one. The one- and three-argument
 * forms pass DataBindingUtil's default component to the deprecated overloads that take a
 * component.
 */
package com.obderen.business.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obderen.business.launcher.R;

@SuppressWarnings("unchecked")
public abstract class ActivityStartBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bgAd;

  @NonNull
  public final TextView tvCountdown;

  /**
   * The views are handed in already found, so both fields are final and set once.
   */
  protected ActivityStartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bgAd, TextView tvCountdown) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgAd = bgAd;
    this.tvCountdown = tvCountdown;
  }

  /**
   * With attachToRoot false, root only supplies layout params for the new views.
   */
  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityStartBinding>inflateInternal(inflater, R.layout.activity_start, root, attachToRoot, component);
  }

  /**
   * No parent: the caller must attach the returned root itself.
   */
  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityStartBinding>inflateInternal(inflater, R.layout.activity_start, null, false, component);
  }

  public static ActivityStartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStartBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an activity_start layout.
    return (ActivityStartBinding)bind(component, view, R.layout.activity_start);
  }
}
