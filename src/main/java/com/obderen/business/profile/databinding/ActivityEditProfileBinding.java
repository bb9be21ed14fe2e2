/*
 * Provides typed handles on the activity_edit_profile views: one EditText, a Toolbar and five
 * TextViews. All public factories end in library calls for R.layout.activity_edit_profile. Those
 * without a component argument substitute DataBindingUtil's default component and call their
 * deprecated counterpart. The fields are final and non-null, so they stay valid for as long as the
 * binding lives.
 */
package com.obderen.business.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obderen.business.profile.R;

public abstract class ActivityEditProfileBinding extends ViewDataBinding {
  @NonNull
  public final EditText etContent;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleRight;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvContentRemark;

  @NonNull
  public final TextView tvCurrentLength;

  @NonNull
  public final TextView tvMaxLength;

  /**
   * Five of the seven views are TextViews, so the compiler cannot catch a swap among title,
   * titleRight, tvContentRemark, tvCurrentLength and tvMaxLength. Only the parameter order keeps
   * them apart.
   */
  protected ActivityEditProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etContent, TextView title, TextView titleRight, Toolbar toolbar,
      TextView tvContentRemark, TextView tvCurrentLength, TextView tvMaxLength) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.title = title;
    this.titleRight = titleRight;
    this.toolbar = toolbar;
    this.tvContentRemark = tvContentRemark;
    this.tvCurrentLength = tvCurrentLength;
    this.tvMaxLength = tvMaxLength;
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, which stays null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Creates the tree for activity_edit_profile. If attachToRoot is true, the tree is added to
    // root before this returns.
    return ViewDataBinding.<ActivityEditProfileBinding>inflateInternal(inflater, R.layout.activity_edit_profile, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless variant that picks up the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Because there is no parent, the caller must attach the returned root to a container or
    // window.
    return ViewDataBinding.<ActivityEditProfileBinding>inflateInternal(inflater, R.layout.activity_edit_profile, null, false, component);
  }

  public static ActivityEditProfileBinding bind(@NonNull View view) {
    // Attaches to a tree that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // A view from any other layout does not satisfy this method. The cast narrows the base result
    // to this binding.
    return (ActivityEditProfileBinding)bind(component, view, R.layout.activity_edit_profile);
  }
}
