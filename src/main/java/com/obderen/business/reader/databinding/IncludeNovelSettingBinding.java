/*
 * Declares typed handles for the include_novel_setting panel: the rgFlip, rgTheme and rgInterval
 * radio groups with their buttons, the font size controls and tvFontSize, the seekBarLight seek
 * bar, the sbAutoBuy switch and the title text views. The constructor stores the views once in
 * final fields. The static inflate and bind overloads forward to ViewDataBinding for
 * include_novel_setting, and they use DataBindingUtil's default component when none is passed.
 */
package com.obderen.business.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obderen.business.reader.R;
import com.obderen.component.ui.SwitchButton;

public abstract class IncludeNovelSettingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconAddFontSize;

  @NonNull
  public final ImageView iconSubFontSize;

  @NonNull
  public final LinearLayout parentSetting;

  @NonNull
  public final AppCompatRadioButton rbFlipCover;

  @NonNull
  public final AppCompatRadioButton rbFlipNull;

  @NonNull
  public final AppCompatRadioButton rbFlipSimulation;

  @NonNull
  public final AppCompatRadioButton rbIntervalCompact;

  @NonNull
  public final AppCompatRadioButton rbIntervalIncompact;

  @NonNull
  public final AppCompatRadioButton rbIntervalNormal;

  @NonNull
  public final AppCompatRadioButton rbThemeBlack;

  @NonNull
  public final AppCompatRadioButton rbThemeGreen;

  @NonNull
  public final AppCompatRadioButton rbThemeKraft;

  @NonNull
  public final AppCompatRadioButton rbThemePink;

  @NonNull
  public final AppCompatRadioButton rbThemeWhite;

  @NonNull
  public final RadioGroup rgFlip;

  @NonNull
  public final RadioGroup rgInterval;

  @NonNull
  public final RadioGroup rgTheme;

  @NonNull
  public final RelativeLayout rlAddFontSize;

  @NonNull
  public final RelativeLayout rlSubFontSize;

  /**
   * SwitchButton is a view from com.obderen.component.ui, not a platform widget.
   */
  @NonNull
  public final SwitchButton sbAutoBuy;

  @NonNull
  public final AppCompatSeekBar seekBarLight;

  @NonNull
  public final TextView titleAutoBuy;

  @NonNull
  public final TextView titleFlip;

  @NonNull
  public final TextView titleFontSize;

  @NonNull
  public final TextView titleInterval;

  @NonNull
  public final TextView titleLight;

  @NonNull
  public final TextView titleTheme;

  @NonNull
  public final TextView tvFontSize;

  /**
   * The parameters follow the alphabetical order of the field names, and a subclass must pass its
   * cast views in that order. Swapping two views of the same type, such as rbThemePink and
   * rbThemeWhite, would still compile but would bind the wrong buttons.
   */
  protected IncludeNovelSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconAddFontSize, ImageView iconSubFontSize, LinearLayout parentSetting,
      AppCompatRadioButton rbFlipCover, AppCompatRadioButton rbFlipNull,
      AppCompatRadioButton rbFlipSimulation, AppCompatRadioButton rbIntervalCompact,
      AppCompatRadioButton rbIntervalIncompact, AppCompatRadioButton rbIntervalNormal,
      AppCompatRadioButton rbThemeBlack, AppCompatRadioButton rbThemeGreen,
      AppCompatRadioButton rbThemeKraft, AppCompatRadioButton rbThemePink,
      AppCompatRadioButton rbThemeWhite, RadioGroup rgFlip, RadioGroup rgInterval,
      RadioGroup rgTheme, RelativeLayout rlAddFontSize, RelativeLayout rlSubFontSize,
      SwitchButton sbAutoBuy, AppCompatSeekBar seekBarLight, TextView titleAutoBuy,
      TextView titleFlip, TextView titleFontSize, TextView titleInterval, TextView titleLight,
      TextView titleTheme, TextView tvFontSize) {
    // ViewDataBinding receives _localFieldCount as the number of observable fields to track; the
    // assignments below only store the views.
    super(_bindingComponent, _root, _localFieldCount);
    this.iconAddFontSize = iconAddFontSize;
    this.iconSubFontSize = iconSubFontSize;
    this.parentSetting = parentSetting;
    this.rbFlipCover = rbFlipCover;
    this.rbFlipNull = rbFlipNull;
    this.rbFlipSimulation = rbFlipSimulation;
    this.rbIntervalCompact = rbIntervalCompact;
    this.rbIntervalIncompact = rbIntervalIncompact;
    this.rbIntervalNormal = rbIntervalNormal;
    this.rbThemeBlack = rbThemeBlack;
    this.rbThemeGreen = rbThemeGreen;
    this.rbThemeKraft = rbThemeKraft;
    this.rbThemePink = rbThemePink;
    this.rbThemeWhite = rbThemeWhite;
    this.rgFlip = rgFlip;
    this.rgInterval = rgInterval;
    this.rgTheme = rgTheme;
    this.rlAddFontSize = rlAddFontSize;
    this.rlSubFontSize = rlSubFontSize;
    this.sbAutoBuy = sbAutoBuy;
    this.seekBarLight = seekBarLight;
    this.titleAutoBuy = titleAutoBuy;
    this.titleFlip = titleFlip;
    this.titleFontSize = titleFontSize;
    this.titleInterval = titleInterval;
    this.titleLight = titleLight;
    this.titleTheme = titleTheme;
    this.tvFontSize = tvFontSize;
  }

  @NonNull
  public static IncludeNovelSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated panel is added to root; with false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeNovelSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths end here or in the two-argument twin below, each passing
    // R.layout.include_novel_setting.
    return ViewDataBinding.<IncludeNovelSettingBinding>inflateInternal(inflater, R.layout.include_novel_setting, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeNovelSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeNovelSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller adds getRoot() to a view group
    // itself.
    return ViewDataBinding.<IncludeNovelSettingBinding>inflateInternal(inflater, R.layout.include_novel_setting, null, false, component);
  }

  public static IncludeNovelSettingBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component and forwards to the overload below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeNovelSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from include_novel_setting; the cast expects that layout's
    // binding.
    return (IncludeNovelSettingBinding)bind(component, view, R.layout.include_novel_setting);
  }
}
