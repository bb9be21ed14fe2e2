/*
 * Declares typed view handles for the include_novel_bottom_menu layout, a LinearLayoutCompat
 * holding three AppCompatTextView items, plus the static ways to get a binding. Each inflate and
 * bind overload without a component argument forwards to its twin with DataBindingUtil's default
 * component. That twin then asks ViewDataBinding to inflate or bind include_novel_bottom_menu, so
 * every path ends in the same layout id.
 */
package com.obderen.business.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obderen.business.reader.R;

public abstract class IncludeNovelBottomMenuBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat parentBottomMenu;

  @NonNull
  public final AppCompatTextView readCategory;

  @NonNull
  public final AppCompatTextView readNight;

  @NonNull
  public final AppCompatTextView readSetting;

  /**
   * A subclass passes the views already cast. _localFieldCount goes to ViewDataBinding as the
   * number of observable fields the subclass tracks, and the final fields keep these views for the
   * binding's lifetime.
   */
  protected IncludeNovelBottomMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat parentBottomMenu, AppCompatTextView readCategory,
      AppCompatTextView readNight, AppCompatTextView readSetting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.parentBottomMenu = parentBottomMenu;
    this.readCategory = readCategory;
    this.readNight = readNight;
    this.readSetting = readSetting;
  }

  @NonNull
  public static IncludeNovelBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater: when it is true the inflated tree is added to root, and
    // when it is false root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeNovelBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeNovelBottomMenuBinding>inflateInternal(inflater, R.layout.include_novel_bottom_menu, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeNovelBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeNovelBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller adds getRoot() to a view group
    // itself.
    return ViewDataBinding.<IncludeNovelBottomMenuBinding>inflateInternal(inflater, R.layout.include_novel_bottom_menu, null, false, component);
  }

  public static IncludeNovelBottomMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeNovelBottomMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from include_novel_bottom_menu; the result is cast to this
    // type, so the view must come from that layout.
    return (IncludeNovelBottomMenuBinding)bind(component, view, R.layout.include_novel_bottom_menu);
  }
}
