/*
 * Holds typed references to the six views of the activity_login layout, one ImageView and five
 * TextViews, and offers static ways to get an instance. Every inflate overload and both bind
 * methods reach a ViewDataBinding helper with R.layout.activity_login. That helper returns a
 * concrete subclass, whose constructor fills the public final fields once, so the references stay
 * fixed for the binding's lifetime. Callers either inflate the layout fresh or wrap a view tree
 * already inflated from it.
 */
package com.obderen.business.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obderen.business.profile.R;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeLogin;

  @NonNull
  public final TextView phoneLogin;

  @NonNull
  public final TextView privacyLogin;

  @NonNull
  public final TextView protocolLogin;

  @NonNull
  public final TextView qqLogin;

  @NonNull
  public final TextView wechatLogin;

  /**
   * Receives views the subclass has already found by id, in the same order the fields are
   * declared. _localFieldCount goes to the base class unchanged.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeLogin, TextView phoneLogin, TextView privacyLogin, TextView protocolLogin,
      TextView qqLogin, TextView wechatLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeLogin = closeLogin;
    this.phoneLogin = phoneLogin;
    this.privacyLogin = privacyLogin;
    this.protocolLogin = protocolLogin;
    this.qqLogin = qqLogin;
    this.wechatLogin = wechatLogin;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers need not pass one. With attachToRoot true, the
    // inflated tree is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Marked deprecated, yet the other inflate overloads end here with the layout id fixed to
    // activity_login.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the layout is inflated on its own, so its root's layout params
    // are not resolved against any parent.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view instead of inflating. The cast expects the base bind to return the
    // binding for activity_login.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
