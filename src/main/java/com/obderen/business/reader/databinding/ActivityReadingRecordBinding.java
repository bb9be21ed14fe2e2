/*
 * Exposes the reading-record screen's views as final typed fields and builds them from
 * R.layout.activity_reading_record. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with that layout id, while the bind overloads attach to a view that is already inflated. The
 * shorter overloads fill in DataBindingUtil.getDefaultComponent(), so most callers never pass a
 * component. Each field is set once in the constructor and is never reassigned.
 */
package com.obderen.business.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obderen.business.reader.R;
import com.obderen.component.ui.UIContentLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityReadingRecordBinding extends ViewDataBinding {
  @NonNull
  public final TextView clearReadRecord;

  @NonNull
  public final LinearLayout emptyReadRecord;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvReadRecord;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final UIContentLayout uiContentLayout;

  /**
   * Subclasses pass views already looked up in the inflated tree; _localFieldCount tells the
   * parent how many observable fields it must track.
   */
  protected ActivityReadingRecordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView clearReadRecord, LinearLayout emptyReadRecord,
      SmartRefreshLayout refreshLayout, RecyclerView rvReadRecord, Toolbar toolbar,
      UIContentLayout uiContentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearReadRecord = clearReadRecord;
    this.emptyReadRecord = emptyReadRecord;
    this.refreshLayout = refreshLayout;
    this.rvReadRecord = rvReadRecord;
    this.toolbar = toolbar;
    this.uiContentLayout = uiContentLayout;
  }

  /**
   * When attachToRoot is true the inflated layout is added to root; when false, root only supplies
   * layout parameters for the new view.
   */
  @NonNull
  public static ActivityReadingRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityReadingRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it, typed here as
    // this class.
    return ViewDataBinding.<ActivityReadingRecordBinding>inflateInternal(inflater, R.layout.activity_reading_record, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root view gets no container layout parameters until it is
   * added somewhere.
   */
  @NonNull
  public static ActivityReadingRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityReadingRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityReadingRecordBinding>inflateInternal(inflater, R.layout.activity_reading_record, null, false, component);
  }

  /**
   * Meant for a view already inflated from activity_reading_record; the cast assumes the binding
   * found for it belongs to that layout.
   */
  public static ActivityReadingRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReadingRecordBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityReadingRecordBinding)bind(component, view, R.layout.activity_reading_record);
  }
}
