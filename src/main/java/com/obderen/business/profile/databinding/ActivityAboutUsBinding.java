/*
 * Holds typed references to the activity_about_us views: an ImageView, a Toolbar and six
 * TextViews. Instances come only from the static factories, because the constructor is protected.
 * Every factory resolves to R.layout.activity_about_us, and the overloads without a component
 * argument look up DataBindingUtil's default component before delegating to the deprecated form
 * that does the work.
 */
package com.obderen.business.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obderen.business.profile.R;

public abstract class ActivityAboutUsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAboutPhone;

  @NonNull
  public final TextView tvAboutPrivacy;

  @NonNull
  public final TextView tvAboutProtocol;

  @NonNull
  public final TextView tvAboutQq;

  @NonNull
  public final TextView tvAppInfo;

  /**
   * Stores each view as passed. The six TextView parameters share one type, so their order is the
   * only thing tying each argument to the right field.
   */
  protected ActivityAboutUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAppIcon, TextView title, Toolbar toolbar, TextView tvAboutPhone,
      TextView tvAboutPrivacy, TextView tvAboutProtocol, TextView tvAboutQq, TextView tvAppInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAppIcon = ivAppIcon;
    this.title = title;
    this.toolbar = toolbar;
    this.tvAboutPhone = tvAboutPhone;
    this.tvAboutPrivacy = tvAboutPrivacy;
    this.tvAboutProtocol = tvAboutProtocol;
    this.tvAboutQq = tvAboutQq;
    this.tvAppInfo = tvAppInfo;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component so callers avoid the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_about_us into root when attachToRoot is true. Otherwise root, if not null,
    // only supplies layout parameters.
    return ViewDataBinding.<ActivityAboutUsBinding>inflateInternal(inflater, R.layout.activity_about_us, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Entry point for callers that have no parent at hand, such as an activity setting its content
    // view afterwards.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false give a detached tree. The caller is responsible for
    // attaching getRoot().
    return ViewDataBinding.<ActivityAboutUsBinding>inflateInternal(inflater, R.layout.activity_about_us, null, false, component);
  }

  public static ActivityAboutUsBinding bind(@NonNull View view) {
    // Binds to an existing tree, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAboutUsBinding bind(@NonNull View view, @Nullable Object component) {
    // Requires a view inflated from activity_about_us. The cast turns the library's base-typed
    // result into this class.
    return (ActivityAboutUsBinding)bind(component, view, R.layout.activity_about_us);
  }
}
