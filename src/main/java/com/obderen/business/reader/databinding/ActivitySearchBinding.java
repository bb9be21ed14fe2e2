/*
 * Exposes the search screen's views as final typed fields and builds them from
 * R.layout.activity_search. Calls to inflate all go through ViewDataBinding.inflateInternal with
 * that layout id, and calls to bind wrap a view that is already inflated. Overloads without a
 * component use DataBindingUtil.getDefaultComponent(). The fields include four RecyclerViews
 * (rvHotBook, rvRecommendBooks, rvSearch and vrRecord), along with the search field, state icon,
 * two LinearLayouts, a NestedScrollView and three TextViews. Each field is assigned once by the
 * constructor.
 */
package com.obderen.business.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obderen.business.reader.R;

public abstract class ActivitySearchBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnClearSearchHistory;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivSearchStates;

  @NonNull
  public final LinearLayout llRecord;

  @NonNull
  public final LinearLayout llSearchRefresh;

  @NonNull
  public final NestedScrollView nsvSearch;

  @NonNull
  public final RecyclerView rvHotBook;

  @NonNull
  public final RecyclerView rvRecommendBooks;

  @NonNull
  public final RecyclerView rvSearch;

  @NonNull
  public final TextView tvHotKeywords;

  @NonNull
  public final TextView tvSearchCancel;

  @NonNull
  public final RecyclerView vrRecord;

  /**
   * Parameters are in alphabetical field order, and subclasses must pass each view in the matching
   * position, because two LinearLayouts and four RecyclerViews share types and a swap would not
   * fail a cast.
   */
  protected ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnClearSearchHistory, EditText etSearch, ImageView ivSearchStates,
      LinearLayout llRecord, LinearLayout llSearchRefresh, NestedScrollView nsvSearch,
      RecyclerView rvHotBook, RecyclerView rvRecommendBooks, RecyclerView rvSearch,
      TextView tvHotKeywords, TextView tvSearchCancel, RecyclerView vrRecord) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClearSearchHistory = btnClearSearchHistory;
    this.etSearch = etSearch;
    this.ivSearchStates = ivSearchStates;
    this.llRecord = llRecord;
    this.llSearchRefresh = llSearchRefresh;
    this.nsvSearch = nsvSearch;
    this.rvHotBook = rvHotBook;
    this.rvRecommendBooks = rvRecommendBooks;
    this.rvSearch = rvSearch;
    this.tvHotKeywords = tvHotKeywords;
    this.tvSearchCancel = tvSearchCancel;
    this.vrRecord = vrRecord;
  }

  /**
   * With attachToRoot true the layout is added to root; with false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_search and returns its binding, typed as this class.
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attaching, so the root view lacks container layout parameters
   * until added.
   */
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, null, false, component);
  }

  /**
   * The view must come from activity_search, since the result is cast to this type.
   */
  public static ActivitySearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySearchBinding)bind(component, view, R.layout.activity_search);
  }
}
