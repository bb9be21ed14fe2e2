/*
 * Exposes the views of the activity_comment layout as public final fields and provides static
 * inflate and bind helpers. Each overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.activity_comment. The overloads without a component argument
 * supply DataBindingUtil.getDefaultComponent(). The fields are set once, in the constructor, which
 * a subclass calls after locating each view.
 */
package com.obderen.business.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public abstract class ActivityCommentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCommentEmoji;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvComment;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCommentInput;

  @NonNull
  public final UIContentLayout uiContentLayout;

  /**
   * Each view argument is stored in the field of the same name, so a subclass must pass them in
   * this order; _localFieldCount is forwarded for ViewDataBinding's tracking of observable fields.
   */
  protected ActivityCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCommentEmoji, SmartRefreshLayout refreshLayout, RecyclerView rvComment,
      TextView title, Toolbar toolbar, TextView tvCommentInput, UIContentLayout uiContentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCommentEmoji = ivCommentEmoji;
    this.refreshLayout = refreshLayout;
    this.rvComment = rvComment;
    this.title = title;
    this.toolbar = toolbar;
    this.tvCommentInput = tvCommentInput;
    this.uiContentLayout = uiContentLayout;
  }

  @NonNull
  public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot false the inflated tree is not added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_comment and returns the binding created for it, typed through the
    // generic argument.
    return ViewDataBinding.<ActivityCommentBinding>inflateInternal(inflater, R.layout.activity_comment, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false inflates without a parent, so the layout_ attributes of the layout's
    // root are not resolved against a container.
    return ViewDataBinding.<ActivityCommentBinding>inflateInternal(inflater, R.layout.activity_comment, null, false, component);
  }

  public static ActivityCommentBinding bind(@NonNull View view) {
    // Binds a view that was already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding implementation the mapper builds for view; the result is
    // cast back to this type.
    return (ActivityCommentBinding)bind(component, view, R.layout.activity_comment);
  }
}
