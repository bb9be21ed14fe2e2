/*
 * Abstract holder for the views of layout activity_read_complete: twelve text views, one image
 * view, a toolbar and a plain View. Static inflate and bind factories go through ViewDataBinding
 * with the default binding component unless one is given. The subclass supplies the found views to
 * the protected constructor, which stores each one in a final field.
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

import com.obderen.business.reader.R;

public abstract class ActivityReadCompleteBinding extends ViewDataBinding {
  @NonNull
  public final TextView addShelfReadComplete;

  @NonNull
  public final TextView authorReadComplete;

  @NonNull
  public final TextView categoryReadComplete;

  @NonNull
  public final TextView contentReadComplete;

  @NonNull
  public final TextView continueReadComplete;

  @NonNull
  public final ImageView coverReadComplete;

  @NonNull
  public final TextView descReadComplete;

  @NonNull
  public final TextView finishStatusReadComplete;

  @NonNull
  public final TextView nameReadComplete;

  @NonNull
  public final TextView numReadComplete;

  @NonNull
  public final TextView refreshShelfRecommend;

  @NonNull
  public final TextView shelfReadComplete;

  @NonNull
  public final TextView titleReadComplete;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vMeng;

  /**
   * Takes the fifteen views in alphabetical field order, so the subclass must pass them in exactly
   * this sequence.
   */
  protected ActivityReadCompleteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addShelfReadComplete, TextView authorReadComplete, TextView categoryReadComplete,
      TextView contentReadComplete, TextView continueReadComplete, ImageView coverReadComplete,
      TextView descReadComplete, TextView finishStatusReadComplete, TextView nameReadComplete,
      TextView numReadComplete, TextView refreshShelfRecommend, TextView shelfReadComplete,
      TextView titleReadComplete, Toolbar toolbar, View vMeng) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addShelfReadComplete = addShelfReadComplete;
    this.authorReadComplete = authorReadComplete;
    this.categoryReadComplete = categoryReadComplete;
    this.contentReadComplete = contentReadComplete;
    this.continueReadComplete = continueReadComplete;
    this.coverReadComplete = coverReadComplete;
    this.descReadComplete = descReadComplete;
    this.finishStatusReadComplete = finishStatusReadComplete;
    this.nameReadComplete = nameReadComplete;
    this.numReadComplete = numReadComplete;
    this.refreshShelfRecommend = refreshShelfRecommend;
    this.shelfReadComplete = shelfReadComplete;
    this.titleReadComplete = titleReadComplete;
    this.toolbar = toolbar;
    this.vMeng = vMeng;
  }

  @NonNull
  public static ActivityReadCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which may be null; root and attachToRoot
    // are passed through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityReadCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource is fixed to activity_read_complete; a false attachToRoot uses root only
    // for layout parameters.
    return ViewDataBinding.<ActivityReadCompleteBinding>inflateInternal(inflater, R.layout.activity_read_complete, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReadCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityReadCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ActivityReadCompleteBinding>inflateInternal(inflater, R.layout.activity_read_complete, null, false, component);
  }

  public static ActivityReadCompleteBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReadCompleteBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_read_complete layout, because the binding found for
    // that layout is cast to this type.
    return (ActivityReadCompleteBinding)bind(component, view, R.layout.activity_read_complete);
  }
}
