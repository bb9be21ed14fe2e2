/*
 * Gives typed, non-null access to the four id'd views of activity_guide and provides factories for
 * that layout. The inflate overloads create the views; the bind overloads wrap a view that is
 * already inflated. The overloads without a component pass DataBindingUtil's default component to
 * the deprecated ones that take one.
 */
package com.obderen.business.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obderen.business.launcher.R;

@SuppressWarnings("unchecked")
public abstract class ActivityGuideBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton firstChoice;

  @NonNull
  public final RadioButton secondChoice;

  @NonNull
  public final TextView skipChoice;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The views arrive already looked up, so each field is final and set once here; _localFieldCount
   * is the number of observed fields, which the subclass gives as 0.
   */
  protected ActivityGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton firstChoice, RadioButton secondChoice, TextView skipChoice, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstChoice = firstChoice;
    this.secondChoice = secondChoice;
    this.skipChoice = skipChoice;
    this.toolbar = toolbar;
  }

  /**
   * With attachToRoot true, the new layout is added to root; with false, root only supplies layout
   * params, as in LayoutInflater.
   */
  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGuideBinding>inflateInternal(inflater, R.layout.activity_guide, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add the returned root view
   * itself.
   */
  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGuideBinding>inflateInternal(inflater, R.layout.activity_guide, null, false, component);
  }

  public static ActivityGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an activity_guide layout.
    return (ActivityGuideBinding)bind(component, view, R.layout.activity_guide);
  }
}
