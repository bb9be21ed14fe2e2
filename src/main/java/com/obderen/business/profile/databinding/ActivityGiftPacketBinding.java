/*
 * Keeps typed references to the four activity_gift_packet views: btnCommit and title as TextViews,
 * etContent as an EditText, and a Toolbar. All static factories target
 * R.layout.activity_gift_packet. Those missing a component argument obtain DataBindingUtil's
 * default component and pass it to their deprecated siblings.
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

public abstract class ActivityGiftPacketBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCommit;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  /**
   * btnCommit and title are both TextView, so only their position in this parameter list keeps
   * them from being swapped.
   */
  protected ActivityGiftPacketBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCommit, EditText etContent, TextView title, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCommit = btnCommit;
    this.etContent = etContent;
    this.title = title;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityGiftPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGiftPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_gift_packet. When attachToRoot is true the result is already inside root.
    return ViewDataBinding.<ActivityGiftPacketBinding>inflateInternal(inflater, R.layout.activity_gift_packet, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGiftPacketBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, taking the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGiftPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The returned tree is detached, and its root has no layout parameters from a container.
    return ViewDataBinding.<ActivityGiftPacketBinding>inflateInternal(inflater, R.layout.activity_gift_packet, null, false, component);
  }

  public static ActivityGiftPacketBinding bind(@NonNull View view) {
    // Binds to an existing tree with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGiftPacketBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_gift_packet inflation for this cast to succeed.
    return (ActivityGiftPacketBinding)bind(component, view, R.layout.activity_gift_packet);
  }
}
