/*
 * Exposes the report screen's five check boxes, text field, toolbar and three text views as final
 * typed fields, built from R.layout.activity_report. Calls to inflate all reach
 * ViewDataBinding.inflateInternal with that layout id, and calls to bind wrap an existing view
 * from the same layout. Overloads without a component fall back to
 * DataBindingUtil.getDefaultComponent().
 */
package com.obderen.business.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obderen.business.reader.R;

public abstract class ActivityReportBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbReport1;

  @NonNull
  public final CheckBox cbReport2;

  @NonNull
  public final CheckBox cbReport3;

  @NonNull
  public final CheckBox cbReport4;

  @NonNull
  public final CheckBox cbReport5;

  @NonNull
  public final EditText et;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvChapter;

  @NonNull
  public final TextView tvEtLength;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Check boxes arrive in their number order, followed by the text field, toolbar, tvChapter,
   * tvEtLength and tvSubmit; subclasses must pass views in this order.
   */
  protected ActivityReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbReport1, CheckBox cbReport2, CheckBox cbReport3, CheckBox cbReport4,
      CheckBox cbReport5, EditText et, Toolbar toolbar, TextView tvChapter, TextView tvEtLength,
      TextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbReport1 = cbReport1;
    this.cbReport2 = cbReport2;
    this.cbReport3 = cbReport3;
    this.cbReport4 = cbReport4;
    this.cbReport5 = cbReport5;
    this.et = et;
    this.toolbar = toolbar;
    this.tvChapter = tvChapter;
    this.tvEtLength = tvEtLength;
    this.tvSubmit = tvSubmit;
  }

  /**
   * attachToRoot true adds the inflated layout to root; false only borrows root's layout
   * parameters.
   */
  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding inflateInternal creates for activity_report, typed as this class.
    return ViewDataBinding.<ActivityReportBinding>inflateInternal(inflater, R.layout.activity_report, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the new root view gets no container layout parameters.
   */
  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityReportBinding>inflateInternal(inflater, R.layout.activity_report, null, false, component);
  }

  /**
   * The view must have been inflated from activity_report, since the result is cast to this
   * binding type.
   */
  public static ActivityReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReportBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityReportBinding)bind(component, view, R.layout.activity_report);
  }
}
