/*
 * Abstract holder for the views of layout activity_ranking: a tab indicator, a toolbar and a view
 * pager. Its static inflate and bind factories go through ViewDataBinding, using the default
 * binding component unless one is passed.
 */
package com.obderen.business.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.obderen.business.reader.R;
import com.obderen.business.reader.widget.tablayout.TabIndicator;

public abstract class ActivityRankingBinding extends ViewDataBinding {
  @NonNull
  public final TabIndicator tabIndicatorRanking;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager vpRank;

  /**
   * The fields are filled only here, from views the subclass has already found. Because they are
   * final, they keep pointing to the same views for the life of the binding.
   */
  protected ActivityRankingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabIndicator tabIndicatorRanking, Toolbar toolbar, ViewPager vpRank) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabIndicatorRanking = tabIndicatorRanking;
    this.toolbar = toolbar;
    this.vpRank = vpRank;
  }

  @NonNull
  public static ActivityRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated layout is added to root; with false, root is used only
    // for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRankingBinding>inflateInternal(inflater, R.layout.activity_ranking, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent; the caller adds the returned root view.
    return ViewDataBinding.<ActivityRankingBinding>inflateInternal(inflater, R.layout.activity_ranking, null, false, component);
  }

  public static ActivityRankingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRankingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_ranking layout, because the binding is looked up
    // for that layout and cast.
    return (ActivityRankingBinding)bind(component, view, R.layout.activity_ranking);
  }
}
