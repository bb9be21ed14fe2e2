/*
 * Exposes the five id'd views of activity_main as final fields: the tab host, the shelf edit bar
 * with its cancel and delete labels, and the OpenBookView. It offers inflate and bind factories
 * for that layout, and the overloads without a component fall back to DataBindingUtil's default
 * component.
 */
package com.obderen.business.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obderen.business.launcher.R;
import com.obderen.business.launcher.widget.openbook.OpenBookView;
import com.obderen.component.ui.tab.UIFragmentTabHost;

@SuppressWarnings("unchecked")
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llShelfEdit;

  @NonNull
  public final OpenBookView openBook;

  @NonNull
  public final UIFragmentTabHost tabHost;

  @NonNull
  public final TextView tvShelfEditCancel;

  @NonNull
  public final TextView tvShelfEditDelete;

  /**
   * _localFieldCount is the number of observed fields; ActivityMainBindingImpl passes 0 because
   * the layout observes nothing, and the five views come in already found.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llShelfEdit, OpenBookView openBook, UIFragmentTabHost tabHost,
      TextView tvShelfEditCancel, TextView tvShelfEditDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llShelfEdit = llShelfEdit;
    this.openBook = openBook;
    this.tabHost = tabHost;
    this.tvShelfEditCancel = tvShelfEditCancel;
    this.tvShelfEditDelete = tvShelfEditDelete;
  }

  /**
   * With attachToRoot true, the inflated layout becomes a child of root; with false, root only
   * supplies its layout params.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  /**
   * No parent is involved, so the returned root has no container layout params until the caller
   * adds it somewhere.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an activity_main layout.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
