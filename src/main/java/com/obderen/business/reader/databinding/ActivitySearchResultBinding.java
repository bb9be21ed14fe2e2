/*
 * Holds typed references to the search-result screen's views, created from
 * R.layout.activity_search_result. All inflate overloads pass that layout id to
 * ViewDataBinding.inflateInternal, and the bind overloads wrap an existing view from the same
 * layout. Overloads that take no component use DataBindingUtil's default one. The fields cover the
 * search field, state icon, empty-content NestedScrollView, three RecyclerViews, a cancel TextView
 * and a UIContentLayout.
 */
package com.obderen.business.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obderen.business.reader.R;
import com.obderen.component.ui.UIContentLayout;

public abstract class ActivitySearchResultBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivSearchStates;

  @NonNull
  public final NestedScrollView nsvContentEmpty;

  @NonNull
  public final RecyclerView rvSearch;

  @NonNull
  public final RecyclerView rvSearchRecommend;

  @NonNull
  public final RecyclerView rvSearchResult;

  @NonNull
  public final TextView tvSearchCancel;

  @NonNull
  public final UIContentLayout uiContentLayout;

  /**
   * Three RecyclerViews are passed in a row as rvSearch, rvSearchRecommend and rvSearchResult;
   * because they share a type, passing them in the wrong order would not fail a cast.
   */
  protected ActivitySearchResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etSearch, ImageView ivSearchStates, NestedScrollView nsvContentEmpty,
      RecyclerView rvSearch, RecyclerView rvSearchRecommend, RecyclerView rvSearchResult,
      TextView tvSearchCancel, UIContentLayout uiContentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.ivSearchStates = ivSearchStates;
    this.nsvContentEmpty = nsvContentEmpty;
    this.rvSearch = rvSearch;
    this.rvSearchRecommend = rvSearchRecommend;
    this.rvSearchResult = rvSearchResult;
    this.tvSearchCancel = tvSearchCancel;
    this.uiContentLayout = uiContentLayout;
  }

  /**
   * attachToRoot true adds the inflated layout to root; false uses root only for layout
   * parameters.
   */
  @NonNull
  public static ActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding that inflateInternal creates for activity_search_result.
    return ViewDataBinding.<ActivitySearchResultBinding>inflateInternal(inflater, R.layout.activity_search_result, root, attachToRoot, component);
  }

  /**
   * Uses no parent, so the new root view has no container layout parameters.
   */
  @NonNull
  public static ActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchResultBinding>inflateInternal(inflater, R.layout.activity_search_result, null, false, component);
  }

  /**
   * The view must come from activity_search_result, because the result is cast to this type.
   */
  public static ActivitySearchResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchResultBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySearchResultBinding)bind(component, view, R.layout.activity_search_result);
  }
}
