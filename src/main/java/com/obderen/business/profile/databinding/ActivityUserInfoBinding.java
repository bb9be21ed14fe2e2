/*
 * Holds typed references to the eighteen views of activity_user_info: one ImageView, eight
 * RelativeLayouts, eight TextViews and a Toolbar. Every instance comes through the static inflate
 * or bind methods, which pass R.layout.activity_user_info to ViewDataBinding helpers. Those
 * helpers return a concrete subclass, and its constructor sets each public final field once, so
 * the references stay fixed afterwards. With this many views, code should reach them through these
 * fields rather than looking each one up again by id. Inflating creates a fresh tree, and binding
 * wraps one created earlier.
 */
package com.obderen.business.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obderen.business.profile.R;

public abstract class ActivityUserInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivUserAver;

  @NonNull
  public final RelativeLayout layoutBindPhone;

  @NonNull
  public final RelativeLayout layoutBindQq;

  @NonNull
  public final RelativeLayout layoutBindWeChat;

  @NonNull
  public final RelativeLayout layoutId;

  @NonNull
  public final RelativeLayout layoutUserAvatar;

  @NonNull
  public final RelativeLayout layoutUserName;

  @NonNull
  public final RelativeLayout layoutUserSex;

  @NonNull
  public final RelativeLayout layoutUserSign;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvPhoneNum;

  @NonNull
  public final TextView tvQq;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvUserNick;

  @NonNull
  public final TextView tvUserSex;

  @NonNull
  public final TextView tvUserSign;

  @NonNull
  public final TextView tvWeChat;

  /**
   * Receives all eighteen views in the fields' declaration order, which is alphabetical by field
   * name, not the order of the views in the layout. Each argument is stored as given, with no null
   * check, so a wrong argument order in a subclass would silently attach the wrong view to a
   * field.
   */
  protected ActivityUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivUserAver, RelativeLayout layoutBindPhone, RelativeLayout layoutBindQq,
      RelativeLayout layoutBindWeChat, RelativeLayout layoutId, RelativeLayout layoutUserAvatar,
      RelativeLayout layoutUserName, RelativeLayout layoutUserSex, RelativeLayout layoutUserSign,
      TextView title, Toolbar toolbar, TextView tvPhoneNum, TextView tvQq, TextView tvUserId,
      TextView tvUserNick, TextView tvUserSex, TextView tvUserSign, TextView tvWeChat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivUserAver = ivUserAver;
    this.layoutBindPhone = layoutBindPhone;
    this.layoutBindQq = layoutBindQq;
    this.layoutBindWeChat = layoutBindWeChat;
    this.layoutId = layoutId;
    this.layoutUserAvatar = layoutUserAvatar;
    this.layoutUserName = layoutUserName;
    this.layoutUserSex = layoutUserSex;
    this.layoutUserSign = layoutUserSign;
    this.title = title;
    this.toolbar = toolbar;
    this.tvPhoneNum = tvPhoneNum;
    this.tvQq = tvQq;
    this.tvUserId = tvUserId;
    this.tvUserNick = tvUserNick;
    this.tvUserSex = tvUserSex;
    this.tvUserSign = tvUserSign;
    this.tvWeChat = tvWeChat;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and forwards to the overload that names the layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params for the inflated root, and attachToRoot decides whether the tree
    // is also added to root.
    return ViewDataBinding.<ActivityUserInfoBinding>inflateInternal(inflater, R.layout.activity_user_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No-parent form that supplies the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and false, the returned tree has no parent-derived layout params and is not
    // attached anywhere.
    return ViewDataBinding.<ActivityUserInfoBinding>inflateInternal(inflater, R.layout.activity_user_info, null, false, component);
  }

  public static ActivityUserInfoBinding bind(@NonNull View view) {
    // Binds an existing activity_user_info view tree using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind yields a ViewDataBinding, and the cast narrows it to this layout's binding
    // type.
    return (ActivityUserInfoBinding)bind(component, view, R.layout.activity_user_info);
  }
}
