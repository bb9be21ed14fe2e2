/*
 * Bottom reading-tools panel for a novel reader. It inflates its layout, copies the shared
 * ReaderClient settings into its controls, and writes each user change straight back to
 * ReaderClient: auto-buy, page flip, page style, line spacing, font size, brightness and night
 * mode. A host calls initPage first, which stores the Activity and OnSetupListener that later
 * steps rely on, then drives visibility with show, dismiss or toggle. Visibility runs through
 * lazily built slide animations whose callbacks own the isShowing flag. Each page-style change
 * recolors the panel and hands the toolbar colors and icons to the listener, since the toolbar
 * lies outside this view.
 */
package com.obderen.business.reader.ui.novel.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatSeekBar;

import com.obderen.business.reader.R;
import com.obderen.component.readlib.api.ReaderClient;
import com.obderen.component.readlib.common.LineSpace;
import com.obderen.component.readlib.common.PageFlipType;
import com.obderen.component.readlib.common.PageOverallStyle;
import com.obderen.component.readlib.utils.ReaderUtils;
import com.obderen.component.ui.SwitchButton;

/**
 * Acts as its own listener for clicks, all three radio groups, the brightness seek bar and the
 * auto-buy switch, so each callback dispatches on the view id or the type it receives.
 */
public class UIReaderToolsPanel extends LinearLayout implements
        View.OnClickListener,
        RadioGroup.OnCheckedChangeListener,
        SeekBar.OnSeekBarChangeListener,
        SwitchButton.OnCheckedChangeListener {

    /**
     * True from the start of the show animation until the start of the hide animation. show and
     * dismiss only read it and the animation callbacks write it, so it changes when an animation
     * actually starts, not when show or dismiss is called.
     */
    private boolean isShowing = false;

    /**
     * Set by initPage. It is the context for loading animations and is passed to ReaderClient when
     * brightness is applied, so initPage must run before show, dismiss or any brightness change.
     */
    private Activity mActivity;
    /**
     * Built on demand by ensureAnimation and set back to null when it ends or the view detaches,
     * so each show or hide loads a fresh instance with its listener.
     */
    private Animation mShowAnimation;
    private Animation mHideAnimation;

    /**
     * Bottom tool bar that the show and hide animations run on; flNovelSetting is the settings
     * sheet, which the settings button shows and hides on its own.
     */
    private View llNovelTools;
    private TextView btnNovelChapters;
    private TextView btnNovelSetting;
    private TextView btnNovelNight;
    private View flNovelSetting;
    /**
     * Auto-buy switch; checked maps to ReaderClient auto-buy status 1 and unchecked to 0.
     */
    private SwitchButton sbNovelAutoBug;
    private RadioGroup rgNovelFlip;
    private RadioGroup rgNovelTheme;
    private RadioGroup rgNovelInterval;
    private AppCompatSeekBar sbNovelLight;

    /**
     * Row labels of the settings sheet, recolored together by setContentTheme.
     */
    private TextView tvNovelAutoBuy, tvNovelFlip, tvNovelTheme, tvNovelInterval, tvNovelFontSize, tvNovelLight;
    /**
     * Font-size controls: the label showing the size in dp and the two step buttons with their
     * icons, all restyled by setFontTheme.
     */
    private TextView tvFontSize;
    private View rlSubFontSize, rlAddFontSize;
    private ImageView ivSubFontSize, ivAddFontSize;

    private OnSetupListener mOnSetupListener;

    public UIReaderToolsPanel(Context context) {
        super(context);
        init(context);
    }

    public UIReaderToolsPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public UIReaderToolsPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Runs from every constructor: inflates the layout into this view and caches the controls.
     * Only click listeners are wired here; the change listeners wait until initPage has set the
     * controls' starting values.
     */
    private void init(Context context) {
        inflate(context, R.layout.ui_novel_tool_panel, this);
        llNovelTools = findViewById(R.id.ll_novel_tools);
        btnNovelChapters = findViewById(R.id.btn_novel_chapters);
        btnNovelSetting = findViewById(R.id.btn_novel_setting);
        btnNovelNight = findViewById(R.id.btn_novel_night);
        flNovelSetting = findViewById(R.id.fl_novel_setting);
        sbNovelAutoBug = findViewById(R.id.sb_novel_auto_buy);
        rgNovelFlip = findViewById(R.id.rg_novel_flip);
        rgNovelTheme = findViewById(R.id.rg_novel_theme);
        rgNovelInterval = findViewById(R.id.rg_novel_interval);
        sbNovelLight = findViewById(R.id.sb_novel_page_light);

        tvNovelAutoBuy = findViewById(R.id.tv_novel_auto_buy);
        tvNovelFlip = findViewById(R.id.tv_novel_flip);
        tvNovelTheme = findViewById(R.id.tv_novel_theme);
        tvNovelInterval = findViewById(R.id.tv_novel_interval);
        tvNovelFontSize = findViewById(R.id.tv_novel_font_size);
        tvNovelLight = findViewById(R.id.tv_novel_light);

        tvFontSize = findViewById(R.id.tv_font_size);
        rlSubFontSize = findViewById(R.id.rl_sub_font_size);
        rlAddFontSize = findViewById(R.id.rl_add_font_size);
        ivSubFontSize = findViewById(R.id.iv_sub_font_size);
        ivAddFontSize = findViewById(R.id.iv_add_font_size);

        btnNovelChapters.setOnClickListener(this);
        btnNovelSetting.setOnClickListener(this);
        btnNovelNight.setOnClickListener(this);
        rlAddFontSize.setOnClickListener(this);
        rlSubFontSize.setOnClickListener(this);
        // A tap on ui_novel_empty closes the panel. ui_novel_empty_setting also gets this listener
        // but matches no branch in onClick, so taps on it do nothing here.
        findViewById(R.id.ui_novel_empty).setOnClickListener(this);
        findViewById(R.id.ui_novel_empty_setting).setOnClickListener(this);
    }

    /**
     * Initialize the page
     */
    public void initPage(Activity activity, OnSetupListener onSetupListener) {
        // The listener must be stored before changedThemeMode runs below, because toolbar colors
        // reach the host only through it. The Activity must be stored before setBrightness, which
        // passes it to ReaderClient.
        this.mActivity = activity;
        this.mOnSetupListener = onSetupListener;
        // The switch's listener is not attached yet, so setting its starting state writes nothing
        // back.
        sbNovelAutoBug.setChecked(ReaderClient.getInstance().getAutoBuyStatus() == 1);
        // The night button shows the mode it would switch to: in night mode it reads 日间 and the
        // NIGHT theme is applied, otherwise it reads 夜间 and the saved page style is applied.
        if (ReaderClient.getInstance().isNightMode()) {
            btnNovelNight.setText("日间");
            changedThemeMode(PageOverallStyle.NIGHT);
        } else {
            btnNovelNight.setText("夜间");
            changedThemeMode(ReaderClient.getInstance().getBgPageStyle());
        }

        setBrightness(ReaderClient.getInstance().getScreenBrightness());

        // 设置翻页模式
        int pageModeIndex = ReaderClient.getInstance().getAnimationType().ordinal();
        // Radio buttons are picked by enum ordinal, so each group's children must follow the same
        // order as PageFlipType, PageOverallStyle and LineSpace. For example, the value with
        // ordinal 2 checks the third child of its group.
        AppCompatRadioButton rbPageMode = (AppCompatRadioButton) rgNovelFlip.getChildAt(pageModeIndex);
        rbPageMode.setChecked(true);
        PageOverallStyle pageStyle = ReaderClient.getInstance().getBgPageStyle();
        AppCompatRadioButton rbPageStyle = (AppCompatRadioButton) rgNovelTheme.getChildAt(pageStyle.ordinal());
        rbPageStyle.setChecked(true);

        int lineSpaceIndex = ReaderClient.getInstance().getLineSpacing().ordinal();
        AppCompatRadioButton rbLineSpace = (AppCompatRadioButton) rgNovelInterval.getChildAt(lineSpaceIndex);
        rbLineSpace.setChecked(true);
        // 初始化字体大小
        int textFontSize = ReaderUtils.px2dp(getContext(),
                ReaderClient.getInstance().getTextSize());
        tvFontSize.setText(String.valueOf(textFontSize));

        // Change listeners are attached last so that the setChecked calls above, which only mirror
        // stored settings, do not trigger writes back to ReaderClient.
        rgNovelTheme.setOnCheckedChangeListener(this);
        sbNovelAutoBug.setOnCheckedChangeListener(this);
        rgNovelFlip.setOnCheckedChangeListener(this);
        rgNovelInterval.setOnCheckedChangeListener(this);
        sbNovelLight.setOnSeekBarChangeListener(this);
    }

    public void toggle() {
        if (isShowing) {
            dismiss();
        } else {
            show();
        }
    }

    /**
     * Returns true only when a hide was started, so a caller can tell whether the panel took the
     * request. The settings sheet is hidden at once rather than animated, so the next show opens
     * with only the bottom tool bar. The panel itself goes GONE in the hide animation's end
     * callback.
     */
    public boolean dismiss() {
        if (isShowing) {
            ensureAnimation();
            llNovelTools.startAnimation(mHideAnimation);
            flNovelSetting.setVisibility(View.GONE);
            if (this.mOnSetupListener != null) {
                this.mOnSetupListener.onReaderToolsPanelVisibleChanged(false);
            }
            return true;
        }
        return false;
    }

    /**
     * The panel is made visible before the animation starts so the slide-in is drawn; isShowing
     * becomes true in the animation's start callback, not here.
     */
    public void show() {
        if (!isShowing) {
            ensureAnimation();
            this.setVisibility(View.VISIBLE);
            llNovelTools.startAnimation(mShowAnimation);
            if (this.mOnSetupListener != null) {
                this.mOnSetupListener.onReaderToolsPanelVisibleChanged(true);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id to the matching action.
        int viewId = view.getId();
        if (viewId == R.id.ui_novel_empty) {
            this.dismiss();
        } else if (viewId == R.id.btn_novel_chapters) {
            this.showChapters();
        } else if (viewId == R.id.btn_novel_setting) {
            this.showSettingView();
        } else if (viewId == R.id.btn_novel_night) {
            this.clickNightMode();
        } else if (viewId == R.id.rl_sub_font_size) {
            this.subFontSize();
        } else if (viewId == R.id.rl_add_font_size) {
            this.addFontSize();
        }
    }

    /**
     * Reads the stored pixel size, converts it to dp and lowers it by one dp, with 15 dp as the
     * floor. For example, at 16 dp the label shows 15 and ReaderClient gets dp2px(15); at 15 dp
     * nothing changes. The label and the stored size come from the same value, so they stay in
     * step.
     */
    private void subFontSize() {
        int textSize = ReaderUtils.px2dp(getContext(), ReaderClient.getInstance().getTextSize());
        if (textSize > 15) {
            tvFontSize.setText(String.valueOf(textSize - 1));
            ReaderClient.getInstance().setTextFontSize(ReaderUtils
                    .dp2px(getContext(), textSize - 1));
        }
    }

    /**
     * Mirror of subFontSize with 36 dp as the ceiling: at 35 dp it stores dp2px(36), at 36 dp it
     * does nothing. Because the size is stored in pixels and converted back each time, the shown
     * dp value follows px2dp's rounding.
     */
    private void addFontSize() {
        int textSize = ReaderUtils.px2dp(getContext(), ReaderClient.getInstance().getTextSize());
        if (textSize < 36) {
            tvFontSize.setText(String.valueOf(textSize + 1));
            ReaderClient.getInstance().setTextFontSize(ReaderUtils
                    .dp2px(getContext(), textSize + 1));
        }
    }

    @Override
    public void onCheckedChanged(SwitchButton buttonView, boolean isChecked) {
        // Writes 1 or 0, the same encoding that initPage reads back with its comparison to 1.
        ReaderClient.getInstance().setAutoBuyStatus(isChecked ? 1 : 0);
    }

    /**
     * Starts hiding the panel before asking the host to open the chapter list. The listener is
     * used without a null check, so initPage must have been given one.
     */
    private void showChapters() {
        dismiss();
        mOnSetupListener.onShowTxtBookChapters();
    }

    /**
     * Switches the settings sheet between VISIBLE and GONE without animation; the bottom tool bar
     * is left as it is.
     */
    private void showSettingView() {
        if (flNovelSetting.getVisibility() != View.VISIBLE) {
            flNovelSetting.setVisibility(View.VISIBLE);
        } else {
            flNovelSetting.setVisibility(View.GONE);
        }
    }

    /**
     * Picks the branch from ReaderClient's current night flag and applies the opposite. Leaving
     * night sets the button to 夜间, brightness 75 and the saved page style; entering night sets 日间,
     * brightness 30 and NIGHT. Both brightness values go through setBrightness, so they are
     * clamped to the seek bar's range, and setPageStyle both stores the style and recolors the
     * panel.
     */
    private void clickNightMode() {
        if (ReaderClient.getInstance().isNightMode()) {
            btnNovelNight.setText("夜间");
            setBrightness(75);
            setPageStyle(ReaderClient.getInstance().getBgPageStyle());
        } else {
            btnNovelNight.setText("日间");
            setBrightness(30);
            setPageStyle(PageOverallStyle.NIGHT);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rb_flip_null) {
            setPageMode(PageFlipType.NONE);
        } else if (checkedId == R.id.rb_flip_simulation) {
            setPageMode(PageFlipType.SIMULATION);
        } else if (checkedId == R.id.rb_flip_cover) {
            setPageMode(PageFlipType.COVER);
        } else if (checkedId == R.id.rb_theme_kraft) {
            setPageStyle(PageOverallStyle.KRAFT);
        } else if (checkedId == R.id.rb_theme_white) {
            setPageStyle(PageOverallStyle.WHITE);
        } else if (checkedId == R.id.rb_theme_green) {
            setPageStyle(PageOverallStyle.GREEN);
        } else if (checkedId == R.id.rb_theme_pink) {
            setPageStyle(PageOverallStyle.PINK);
        } else if (checkedId == R.id.rb_theme_black) {
            setPageStyle(PageOverallStyle.BLACK);
        } else if (checkedId == R.id.rb_interval_compact) {
            ReaderClient.getInstance().setLineSpacing(LineSpace.COMPACT);
        } else if (checkedId == R.id.rb_interval_normal) {
            ReaderClient.getInstance().setLineSpacing(LineSpace.DEFAULT);
        } else if (checkedId == R.id.rb_interval_incompact) {
            ReaderClient.getInstance().setLineSpacing(LineSpace.RELAX);
        }
    }

    private void setPageMode(PageFlipType pageMode) {
        ReaderClient.getInstance().setAnimationType(pageMode);
    }

    private void setPageStyle(PageOverallStyle pageStyle) {
        // Stores the style first, then recolors this panel and, through the listener, the host
        // toolbar to match.
        ReaderClient.getInstance().setPageStyle(pageStyle);
        changedThemeMode(pageStyle);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        setBrightness(progress);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * 设置亮度
     *
     * @param progress 亮度，超出进度条范围时截断
     */
    private void setBrightness(int progress) {
        // Does nothing at all when the seek bar is not bound.
        if (sbNovelLight == null) {
            return;
        }
        // Clamps the value into 0..max: with a max of 100, -5 becomes 0 and 120 becomes 100.
        if (progress < 0) {
            progress = 0;
        } else {
            if (progress > sbNovelLight.getMax()) {
                progress = sbNovelLight.getMax();
            }
        }

        // setProgress is skipped when the value is unchanged; this guard is what keeps
        // onProgressChanged, which calls back here, from looping.
        if (progress != sbNovelLight.getProgress()) {
            sbNovelLight.setProgress(progress);
        }
        // The clamped value is applied even when the bar did not move, using the Activity stored
        // by initPage.
        ReaderClient.getInstance().setScreenBrightness(mActivity, progress);
    }

    /**
     * 切换主题
     */
    private void changedThemeMode(PageOverallStyle pageStyle) {
        // Each branch applies the same six steps with that style's resources: toolbar via the
        // listener, bottom tool bar, settings sheet, flip and spacing buttons, font buttons and
        // brightness bar. isLight is true for KRAFT, WHITE, GREEN and PINK and false for BLACK and
        // NIGHT. A style that matches none of the six branches leaves the panel unchanged, and the
        // theme radio group itself is never restyled.
        if (pageStyle == PageOverallStyle.KRAFT) {
            boolean isLight = true;
            //toobar
            setToolbarTheme(isLight, R.color.read_setting_bg_kraft, R.drawable.icon_novel_menu_back_kraft, R.drawable.icon_novel_menu_download_kraft, R.drawable.icon_novel_menu_more_kraft);
            //底部工具
            setBottomToolTheme(R.color.read_setting_bg_kraft, R.color.read_font_kraft, R.drawable.vc_menu_directory_kraft, R.drawable.vc_menu_setting_kraft, R.drawable.vc_menu_night_kraft);
            // 内容
            setContentTheme(R.color.read_setting_bg_kraft, R.color.read_font_kraft);
            // 翻页/转场
            setButtonTheme(rgNovelFlip, R.color.selector_rb_text_kraft, R.drawable.selector_botton_solid_kraft);
            // 间距
            setButtonTheme(rgNovelInterval, R.color.selector_rb_text_kraft, R.drawable.selector_botton_solid_kraft);
            // 字体
            setFontTheme(R.drawable.selector_botton_solid_kraft, R.drawable.vc_sub_size_kraft, R.drawable.vc_add_size_kraft, R.color.read_font_kraft);
            //亮度
            setLightTheme(R.drawable.seekbar_progress_kraft);
        } else if (pageStyle == PageOverallStyle.WHITE) {
            boolean isLight = true;
            //toobar
            setToolbarTheme(isLight, R.color.read_setting_bg_white, R.drawable.icon_novel_menu_back_white, R.drawable.icon_novel_menu_download_white, R.drawable.icon_novel_menu_more_white);
            //底部工具
            setBottomToolTheme(R.color.read_setting_bg_white, R.color.read_font_white, R.drawable.vc_menu_directory_white, R.drawable.vc_menu_setting_white, R.drawable.vc_menu_night_white);
            // 内容
            setContentTheme(R.color.read_setting_bg_white, R.color.read_font_white);
            // 翻页/转场
            setButtonTheme(rgNovelFlip, R.color.selector_rb_text_white, R.drawable.selector_botton_solid_white);
            // 间距
            setButtonTheme(rgNovelInterval, R.color.selector_rb_text_white, R.drawable.selector_botton_solid_white);
            // 字体
            setFontTheme(R.drawable.selector_botton_solid_white, R.drawable.vc_sub_size_white, R.drawable.vc_add_size_white, R.color.read_font_white);
            //亮度
            setLightTheme(R.drawable.seekbar_progress_white);
        } else if (pageStyle == PageOverallStyle.GREEN) {
            boolean isLight = true;
            //toobar
            setToolbarTheme(isLight, R.color.read_setting_bg_green, R.drawable.icon_novel_menu_back_green, R.drawable.icon_novel_menu_download_green, R.drawable.icon_novel_menu_more_green);
            //底部工具
            setBottomToolTheme(R.color.read_setting_bg_green, R.color.read_font_green, R.drawable.vc_menu_directory_green, R.drawable.vc_menu_setting_green, R.drawable.vc_menu_night_green);
            // 内容
            setContentTheme(R.color.read_setting_bg_green, R.color.read_font_green);
            // 翻页/转场
            setButtonTheme(rgNovelFlip, R.color.selector_rb_text_green, R.drawable.selector_botton_solid_green);
            // 间距
            setButtonTheme(rgNovelInterval, R.color.selector_rb_text_green, R.drawable.selector_botton_solid_green);
            // 字体
            setFontTheme(R.drawable.selector_botton_solid_green, R.drawable.vc_sub_size_green, R.drawable.vc_add_size_green, R.color.read_font_green);
            //亮度
            setLightTheme(R.drawable.seekbar_progress_green);
        } else if (pageStyle == PageOverallStyle.PINK) {
            boolean isLight = true;
            //toobar
            setToolbarTheme(isLight, R.color.read_setting_bg_pink, R.drawable.icon_novel_menu_back_pink, R.drawable.icon_novel_menu_download_pink, R.drawable.icon_novel_menu_more_pink);
            //底部工具
            setBottomToolTheme(R.color.read_setting_bg_pink, R.color.read_font_pink, R.drawable.vc_menu_directory_pink, R.drawable.vc_menu_setting_pink, R.drawable.vc_menu_night_pink);
            // 内容
            setContentTheme(R.color.read_setting_bg_pink, R.color.read_font_pink);
            // 翻页/转场
            setButtonTheme(rgNovelFlip, R.color.selector_rb_text_pink, R.drawable.selector_botton_solid_pink);
            // 间距
            setButtonTheme(rgNovelInterval, R.color.selector_rb_text_pink, R.drawable.selector_botton_solid_pink);
            // 字体
            setFontTheme(R.drawable.selector_botton_solid_pink, R.drawable.vc_sub_size_pink, R.drawable.vc_add_size_pink, R.color.read_font_pink);
            //亮度
            setLightTheme(R.drawable.seekbar_progress_pink);
        } else if (pageStyle == PageOverallStyle.BLACK) {
            boolean isLight = false;
            //toobar
            setToolbarTheme(isLight, R.color.read_setting_bg_black, R.drawable.icon_novel_menu_back_black, R.drawable.icon_novel_menu_download_black, R.drawable.icon_novel_menu_more_black);
            //底部工具
            setBottomToolTheme(R.color.read_setting_bg_black, R.color.read_font_black, R.drawable.vc_menu_directory_black, R.drawable.vc_menu_setting_black, R.drawable.vc_menu_night_black);
            // 内容
            setContentTheme(R.color.read_setting_bg_black, R.color.read_font_black);
            // 翻页/转场
            setButtonTheme(rgNovelFlip, R.color.selector_rb_text_black, R.drawable.selector_botton_solid_black);
            // 间距
            setButtonTheme(rgNovelInterval, R.color.selector_rb_text_black, R.drawable.selector_botton_solid_black);
            // 字体
            setFontTheme(R.drawable.selector_botton_solid_black, R.drawable.vc_sub_size_black, R.drawable.vc_add_size_black, R.color.read_font_black);
            //亮度
            setLightTheme(R.drawable.seekbar_progress_black);
        } else if (pageStyle == PageOverallStyle.NIGHT) {
            // NIGHT has its own resources except for the brightness bar, which reuses the BLACK
            // progress drawable.
            boolean isLight = false;
            //toobar
            setToolbarTheme(isLight, R.color.read_setting_bg_night, R.drawable.icon_novel_menu_back_night, R.drawable.icon_novel_menu_download_night, R.drawable.icon_novel_menu_more_night);
            //底部工具
            setBottomToolTheme(R.color.read_setting_bg_night, R.color.read_font_night, R.drawable.vc_menu_directory_night, R.drawable.vc_menu_setting_night, R.drawable.vc_menu_night_night);
            // 内容
            setContentTheme(R.color.read_setting_bg_night, R.color.read_font_night);
            // 翻页/转场
            setButtonTheme(rgNovelFlip, R.color.selector_rb_text_night, R.drawable.selector_botton_solid_night);
            // 间距
            setButtonTheme(rgNovelInterval, R.color.selector_rb_text_night, R.drawable.selector_botton_solid_night);
            // 字体
            setFontTheme(R.drawable.selector_botton_solid_night, R.drawable.vc_sub_size_night, R.drawable.vc_add_size_night, R.color.read_font_night);
            //亮度
            setLightTheme(R.drawable.seekbar_progress_black);
        }
    }

    //toobar
    private void setToolbarTheme(boolean isLight, @ColorRes int bgColor, @DrawableRes int backImgRes, @DrawableRes int downloadImgRes, @DrawableRes int moreImgRes) {
        // The toolbar is not part of this view, so its colors and icons reach the host only
        // through the listener; with no listener they are dropped.
        if (mOnSetupListener != null) {
            mOnSetupListener.onReaderThemeChanged(isLight, bgColor, backImgRes, downloadImgRes, moreImgRes);
        }
    }

    //底部工具
    private void setBottomToolTheme(@ColorRes int bgColor, @ColorRes int fontColor, @DrawableRes int chaptersImgRes, @DrawableRes int settingImgRes, @DrawableRes int nightImgRes) {
        // The font color is resolved once and shared by all three buttons. Each icon is set as the
        // top compound drawable, above the label, at its intrinsic size.
        int textColor = getResources().getColor(fontColor);
        llNovelTools.setBackgroundResource(bgColor);
        btnNovelChapters.setTextColor(textColor);
        btnNovelSetting.setTextColor(textColor);
        btnNovelNight.setTextColor(textColor);
        btnNovelChapters.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(chaptersImgRes), null, null);
        btnNovelSetting.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(settingImgRes), null, null);
        btnNovelNight.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(nightImgRes), null, null);
    }

    //内容
    private void setContentTheme(@ColorRes int bgColor, @ColorRes int fontColor) {
        // Recolors the settings sheet background and its six row labels with one resolved color.
        int textColor = getResources().getColor(fontColor);
        flNovelSetting.setBackgroundResource(bgColor);
        tvNovelAutoBuy.setTextColor(textColor);
        tvNovelFlip.setTextColor(textColor);
        tvNovelTheme.setTextColor(textColor);
        tvNovelInterval.setTextColor(textColor);
        tvNovelFontSize.setTextColor(textColor);
        tvNovelLight.setTextColor(textColor);
    }

    //字体
    private void setFontTheme(@DrawableRes int buttonBg, @DrawableRes int ivSub, @DrawableRes int ivAdd, @ColorRes int fontColor) {
        // Both step buttons share the same background selector; only their icons differ.
        rlSubFontSize.setBackgroundResource(buttonBg);
        rlAddFontSize.setBackgroundResource(buttonBg);
        ivSubFontSize.setImageResource(ivSub);
        ivAddFontSize.setImageResource(ivAdd);
        tvFontSize.setTextColor(getResources().getColor(fontColor));
    }

    //RadioButton背景
    private void setButtonTheme(RadioGroup radioGroup, @ColorRes int fontColorRes, int background) {
        // A ColorStateList is used so the selector resource can give checked and unchecked buttons
        // different text colors. Every child is cast to AppCompatRadioButton, so each group must
        // hold only such buttons.
        ColorStateList colorStateList = getResources().getColorStateList(fontColorRes);
        AppCompatRadioButton button;
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            button = (AppCompatRadioButton) radioGroup.getChildAt(i);
            button.setTextColor(colorStateList);
            button.setBackgroundResource(background);
        }
    }

    //亮度
    private void setLightTheme(@DrawableRes int progressBg) {
        // The old drawable's bounds are saved before the swap and set on the new one, so the
        // replacement is drawn at the same size and position as the drawable it replaces.
        Rect bounds = sbNovelLight.getProgressDrawable().getBounds();
        sbNovelLight.setProgressDrawable(getResources().getDrawable(progressBg));
        sbNovelLight.getProgressDrawable().setBounds(bounds);
    }

    public void setAutoBuy(boolean isAutoBuy) {
        sbNovelAutoBug.setChecked(isAutoBuy);
    }

    /**
     * Loads each animation only when its field is null, using mActivity as the context. The show
     * listener sets isShowing and makes the panel visible when the slide-in starts. The hide
     * listener clears isShowing when the slide-out starts and sets the panel GONE when it ends.
     * Each end callback nulls its own field so the next call builds a fresh instance.
     */
    private void ensureAnimation() {
        if (mShowAnimation == null) {
            mShowAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.menu_bottom_slide_in);
            mShowAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    isShowing = true;
                    setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mShowAnimation = null;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
        if (mHideAnimation == null) {
            mHideAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.menu_bottom_slide_out);
            // The slide-out is fixed at 200 ms, whatever duration the animation resource gives.
            mHideAnimation.setDuration(200);
            mHideAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    isShowing = false;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The panel stays visible while it slides out and is removed only once the
                    // animation finishes.
                    setVisibility(View.GONE);
                    mHideAnimation = null;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels and drops any animation still held, so a reattached panel builds fresh ones
        // through ensureAnimation.
        if (mShowAnimation != null) {
            mShowAnimation.cancel();
            mShowAnimation = null;
        }
        if (mHideAnimation != null) {
            mHideAnimation.cancel();
            mHideAnimation = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * Host callbacks for opening the chapter list, for panel visibility changes, and for the
     * toolbar theme that this panel cannot paint itself; isLight is false only for the BLACK and
     * NIGHT styles.
     */
    public interface OnSetupListener {

        void onShowTxtBookChapters();

        void onReaderToolsPanelVisibleChanged(boolean visible);

        void onReaderThemeChanged(boolean isLight, @ColorRes int bgColor, @DrawableRes int backImgRes, @DrawableRes int downloadImgRes, @DrawableRes int moreImgRes);
    }

}
