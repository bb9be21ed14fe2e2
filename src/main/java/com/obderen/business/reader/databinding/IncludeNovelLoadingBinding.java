/*
 * Declares typed handles for the include_novel_loading layout, an ImageView inside a FrameLayout,
 * plus factory methods. The overloads without a component forward with DataBindingUtil's default
 * component. Every path ends in ViewDataBinding inflating or binding include_novel_loading.
 */
package com.obderen.business.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obderen.business.reader.R;

public abstract class IncludeNovelLoadingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView loading;

  @NonNull
  public final FrameLayout parentLoading;

  /**
   * The views arrive from the subclass already cast and are stored in final fields, so they stay
   * fixed for the binding's lifetime.
   */
  protected IncludeNovelLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView loading, FrameLayout parentLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loading = loading;
    this.parentLoading = parentLoading;
  }

  @NonNull
  public static IncludeNovelLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeNovelLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeNovelLoadingBinding>inflateInternal(inflater, R.layout.include_novel_loading, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeNovelLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeNovelLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so layout params from a parent are not applied.
    return ViewDataBinding.<IncludeNovelLoadingBinding>inflateInternal(inflater, R.layout.include_novel_loading, null, false, component);
  }

  public static IncludeNovelLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeNovelLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from include_novel_loading and casts the result to this type.
    return (IncludeNovelLoadingBinding)bind(component, view, R.layout.include_novel_loading);
  }
}
