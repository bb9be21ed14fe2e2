/*
 * Gives typed access to the activity_code_login views: a VerificationCodeEditText, two TextViews
 * and a Toolbar. Static inflate methods create the view tree, and bind methods attach to one that
 * already exists. Both paths are keyed to R.layout.activity_code_login, and the short overloads
 * insert DataBindingUtil's default component before forwarding to the deprecated ones.
 */
package com.obderen.business.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obderen.business.profile.R;
import com.obderen.business.profile.widget.VerificationCodeEditText;

public abstract class ActivityCodeLoginBinding extends ViewDataBinding {
  @NonNull
  public final VerificationCodeEditText etCodeLogin;

  @NonNull
  public final TextView retryCodeLogin;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  /**
   * retryCodeLogin and title are both TextView, so swapping their arguments would compile yet
   * cross the two fields.
   */
  protected ActivityCodeLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      VerificationCodeEditText etCodeLogin, TextView retryCodeLogin, TextView title,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCodeLogin = etCodeLogin;
    this.retryCodeLogin = retryCodeLogin;
    this.title = title;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityCodeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards to the deprecated four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCodeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The flag decides placement: when true the new tree is added to root, and when false it is
    // only sized against root.
    return ViewDataBinding.<ActivityCodeLoginBinding>inflateInternal(inflater, R.layout.activity_code_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCodeLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form for when no parent exists yet, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCodeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must place getRoot() in the hierarchy.
    return ViewDataBinding.<ActivityCodeLoginBinding>inflateInternal(inflater, R.layout.activity_code_login, null, false, component);
  }

  public static ActivityCodeLoginBinding bind(@NonNull View view) {
    // Default-component entry for binding a tree that is already inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCodeLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The view has to be the root of an activity_code_login inflation for the cast to be valid.
    return (ActivityCodeLoginBinding)bind(component, view, R.layout.activity_code_login);
  }
}
