/*
 * Holds typed references to the seven views of activity_phone_login: two ImageViews, an EditText,
 * a LinearLayout, two TextViews and a Toolbar. Instances come only from the static inflate and
 * bind methods, which pass R.layout.activity_phone_login to ViewDataBinding helpers. Those helpers
 * return a concrete subclass whose constructor fills the public final fields, so the references
 * never change afterwards. The three-argument inflate suits views going into an existing parent,
 * and bind suits a tree that is already inflated.
 */
package com.obderen.business.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obderen.business.profile.R;

public abstract class ActivityPhoneLoginBinding extends ViewDataBinding {
  @NonNull
  public final ImageView clearPhoneLogin;

  @NonNull
  public final EditText edtPhoneLogin;

  @NonNull
  public final LinearLayout parentEdt;

  @NonNull
  public final ImageView phoneLogin;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titlePhoneLogin;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Called by the concrete subclass with views it found by id. Each argument lands in the field of
   * the same name, and none is checked for null here.
   */
  protected ActivityPhoneLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView clearPhoneLogin, EditText edtPhoneLogin, LinearLayout parentEdt,
      ImageView phoneLogin, TextView title, TextView titlePhoneLogin, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearPhoneLogin = clearPhoneLogin;
    this.edtPhoneLogin = edtPhoneLogin;
    this.parentEdt = parentEdt;
    this.phoneLogin = phoneLogin;
    this.title = title;
    this.titlePhoneLogin = titlePhoneLogin;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, then defers to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_phone_login under root. With attachToRoot false, the tree is returned
    // unattached but still gets layout params generated from root.
    return ViewDataBinding.<ActivityPhoneLoginBinding>inflateInternal(inflater, R.layout.activity_phone_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form; it adds the default component and defers to the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false mean the root view carries no layout params from a parent until it is
    // added somewhere.
    return ViewDataBinding.<ActivityPhoneLoginBinding>inflateInternal(inflater, R.layout.activity_phone_login, null, false, component);
  }

  public static ActivityPhoneLoginBinding bind(@NonNull View view) {
    // Binds a view tree that already exists, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPhoneLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind returning the binding registered for activity_phone_login.
    return (ActivityPhoneLoginBinding)bind(component, view, R.layout.activity_phone_login);
  }
}
