/*
 * Wraps the activity_feedback views in final typed fields: two EditTexts, a Toolbar and five
 * TextViews, including btnCommit, which is typed as TextView. The static factories either inflate
 * R.layout.activity_feedback or bind to an existing tree from it. The overloads without a
 * component argument fetch DataBindingUtil's default component and hand off to the deprecated
 * versions.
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

public abstract class ActivityFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCommit;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCurrentLength;

  @NonNull
  public final TextView tvFeedbackQq;

  @NonNull
  public final TextView tvFeedbakPhone;

  /**
   * etContent and etMobile are both EditText, and btnCommit shares the TextView type with four
   * others. Argument order is therefore what pairs each view with its field.
   */
  protected ActivityFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCommit, EditText etContent, EditText etMobile, TextView title, Toolbar toolbar,
      TextView tvCurrentLength, TextView tvFeedbackQq, TextView tvFeedbakPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCommit = btnCommit;
    this.etContent = etContent;
    this.etMobile = etMobile;
    this.title = title;
    this.toolbar = toolbar;
    this.tvCurrentLength = tvCurrentLength;
    this.tvFeedbackQq = tvFeedbackQq;
    this.tvFeedbakPhone = tvFeedbakPhone;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, then delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_feedback. With attachToRoot false and a non-null root, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityFeedbackBinding>inflateInternal(inflater, R.layout.activity_feedback, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns an unattached tree whose root has no parent-derived layout parameters.
    return ViewDataBinding.<ActivityFeedbackBinding>inflateInternal(inflater, R.layout.activity_feedback, null, false, component);
  }

  public static ActivityFeedbackBinding bind(@NonNull View view) {
    // Binds to a view that is already inflated, with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root of an activity_feedback inflation. The cast narrows the library's result.
    return (ActivityFeedbackBinding)bind(component, view, R.layout.activity_feedback);
  }
}
