/*
 * Shows the user's VIP standing as a horizontal track of nine level icons joined by progress bars,
 * with a pager of VIP level entries beneath it and a marker that follows the selected page.
 * Loading runs in two presenter steps: initData asks for the user's VIP info, onVipInfoLoaded
 * keeps it and asks for the level list, and onVipListLoaded fills the pager and draws the track
 * from the kept info. layoutProgressBars sizes the track from screenWidth and hooks up the page
 * listener, and onPageSelected reuses the same fields to move the marker and scroll the track by a
 * quarter of screenWidth per page. The user cannot drag the bars or scroll the track by hand; they
 * move only in response to page changes.
 */
package com.obderen.interestingbook.ui.vip;

import android.databinding.DataBindingUtil;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.d;
import com.blankj.utilcode.util.e;
import com.obderen.framework.BaseUI;
import com.obderen.framework.toast.ToastBuilder;
import com.obderen.interestingbook.R;
import com.obderen.interestingbook.adapter.VipListAdapter;
import com.obderen.interestingbook.bean.VipBean;
import com.obderen.interestingbook.bean.VipListBean;
import com.obderen.interestingbook.databinding.ActivityVipLevelBinding;
import com.obderen.interestingbook.enums.VipLevel;
import com.obderen.interestingbook.navigation.BookNavigator;

import java.util.ArrayList;

/**
 * Acts as the presenter's view through VipLevelContract.VipLevelView and as its own ViewPager
 * listener, so page changes can drive the marker and track directly.
 */
public class VipLevelUI extends BaseUI implements ViewPager.OnPageChangeListener, VipLevelContract.VipLevelView {

    /**
     * Set in initContentView; every other method reads views through it, so none of them may run
     * before that assignment.
     */
    private ActivityVipLevelBinding binding;

    /**
     * Value from d.a(), read once in layoutProgressBars; half of it sizes the start and end
     * pieces, a quarter of it sizes each middle bar, and the same quarter is the per-page shift of
     * the marker and the scroll position.
     */
    private int screenWidth;
    /**
     * Value from e.a(51.0F); the full amount is taken off each middle bar's width and half of it
     * off the start and end pieces.
     */
    private int sliderOffset;
    /**
     * Value from e.a(12.0F); half of it is subtracted from every left margin the indicator is
     * given, both at setup and on page selection.
     */
    private int indicatorOffset;
    /**
     * Kept from layoutProgressBars so onPageSelected can change leftMargin on the same params
     * object and reapply it; null until layoutProgressBars has run.
     */
    private LinearLayout.LayoutParams indicatorParams;
    /**
     * Created and attached in initContentView and detached in onDestroy.
     */
    private VipLevelPresenter presenter;
    /**
     * The user's VIP info, saved by onVipInfoLoaded only when its status is 200; onVipListLoaded
     * reads it, and the list is requested only after it is saved.
     */
    private VipBean vipInfo;

    /**
     * Starts the two-step load; presenter must already exist, since initContentView is the only
     * place that creates it.
     */
    @Override
    protected void initData() {
        //初始化数据
        presenter.loadVipInfo();
    }

    /**
     * Needs binding from initContentView. The reload button restarts from fetching the user's VIP
     * info rather than from the list, so after any failure both steps run again.
     */
    @Override
    protected void initViews() {
        //初始化控件
        setupToolbar(binding.toolbar, true, R.string.vip_level);
        // Track sizing runs here, before any data arrives, so the bars already have their widths
        // when updateLevelProgress later sets their values.
        layoutProgressBars();
        binding.layoutError.btnReload.setOnClickListener(view -> {
            //重新加载
            presenter.loadVipInfo();
        });
        binding.btnVipEntry.setOnClickListener(view -> {
            // Opens a separate VIP page from the current activity through the shared navigator.
            BookNavigator.getInstance().openVipPage(getCurrentActivity());
        });
    }

    @Override
    protected void initContentView() {
        // The presenter is built and attached before the layout is inflated; it receives this
        // screen both in its constructor and through attachView.
        presenter = new VipLevelPresenter(this);
        presenter.attachView(this);

        // binding exists only from this line on; initViews and every presenter callback read views
        // through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_vip_level);
    }

    /**
     * Sizes the track pieces and blocks touch on them. The start piece and end view each take half
     * the width minus half of sliderOffset, and each of the eight middle bars a quarter of the
     * width minus the full sliderOffset. With screenWidth 1080 and sliderOffset 150, the start
     * piece is 540 - 75 = 465 and each middle bar 270 - 150 = 120; integer division drops
     * remainders, so a width of 1081 still gives 270 per quarter.
     */
    private void layoutProgressBars() {
        //获取屏幕宽度
        screenWidth = d.a();
        sliderOffset = e.a(51.0F);
        indicatorOffset = e.a(12.0F);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.seekBarStart.getLayoutParams();
        // Start piece width is half the width less half of sliderOffset, matching the end view set
        // below.
        params.width = screenWidth / 2 - sliderOffset / 2;
        binding.seekBarStart.setLayoutParams(params);
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) binding.seekBarVip1.getLayoutParams();
        // Each middle bar gets a quarter of the width minus the full sliderOffset.
        params1.width = screenWidth / 4 - sliderOffset;
        binding.seekBarVip1.setLayoutParams(params1);
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) binding.seekBarVip2.getLayoutParams();
        params2.width = screenWidth / 4 - sliderOffset;
        binding.seekBarVip2.setLayoutParams(params1);
        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) binding.seekBarVip3.getLayoutParams();
        params3.width = screenWidth / 4 - sliderOffset;
        binding.seekBarVip3.setLayoutParams(params3);
        LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) binding.seekBarVip4.getLayoutParams();
        params4.width = screenWidth / 4 - sliderOffset;
        binding.seekBarVip4.setLayoutParams(params4);
        LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams) binding.seekBarVip5.getLayoutParams();
        params5.width = screenWidth / 4 - sliderOffset;
        binding.seekBarVip5.setLayoutParams(params4);
        LinearLayout.LayoutParams params6 = (LinearLayout.LayoutParams) binding.seekBarVip6.getLayoutParams();
        params6.width = screenWidth / 4 - sliderOffset;
        binding.seekBarVip6.setLayoutParams(params6);
        LinearLayout.LayoutParams params7 = (LinearLayout.LayoutParams) binding.seekBarVip7.getLayoutParams();
        params7.width = screenWidth / 4 - sliderOffset;
        binding.seekBarVip7.setLayoutParams(params7);
        LinearLayout.LayoutParams params8 = (LinearLayout.LayoutParams) binding.seekBarVip8.getLayoutParams();
        params8.width = screenWidth / 4 - sliderOffset;
        binding.seekBarVip8.setLayoutParams(params8);
        LinearLayout.LayoutParams params9 = (LinearLayout.LayoutParams) binding.viewEnd.getLayoutParams();
        // viewEnd mirrors the start piece's width, so the track has the same extent past the last
        // bar as before the first.
        params9.width = screenWidth / 2 - sliderOffset / 2;
        binding.viewEnd.setLayoutParams(params9);
        // Each listener returns true and so consumes every touch event: the scroll view cannot be
        // scrolled by hand and the seek bars cannot be dragged, leaving smoothScrollTo in
        // onPageSelected as the only thing in this class that moves the track.
        binding.scrollView.setOnTouchListener((v, event) -> true);
        binding.seekBarStart.setOnTouchListener((v, event) -> true);
        binding.seekBarVip1.setOnTouchListener((v, event) -> true);
        binding.seekBarVip2.setOnTouchListener((v, event) -> true);
        binding.seekBarVip3.setOnTouchListener((v, event) -> true);
        binding.seekBarVip4.setOnTouchListener((v, event) -> true);
        binding.seekBarVip5.setOnTouchListener((v, event) -> true);
        binding.seekBarVip6.setOnTouchListener((v, event) -> true);
        binding.seekBarVip7.setOnTouchListener((v, event) -> true);
        binding.seekBarVip8.setOnTouchListener((v, event) -> true);
        // The starting margin is half the width less half of indicatorOffset, the same value
        // onPageSelected computes for page 0; the params object is kept in the field for later
        // reuse.
        indicatorParams = (LinearLayout.LayoutParams) binding.indicator.getLayoutParams();
        indicatorParams.leftMargin = screenWidth / 2 - indicatorOffset / 2;
        binding.indicator.setLayoutParams(indicatorParams);
        // Registered last, after indicatorParams is set, so the field is filled by the time
        // onPageSelected first runs.
        binding.viewPager.addOnPageChangeListener(this);
    }

    /**
     * Left empty; the marker and track jump when a page is selected rather than following the
     * drag.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        //当Page正在滚动的时候
    }

    /**
     * Moves the marker by a quarter width per page and scrolls the track by the same amount. With
     * screenWidth 1080, indicatorOffset 36 and position 3, leftMargin = 540 - 18 + 1080 * 3 / 4 =
     * 522 + 810 = 1332, and the scroll target is 3 * 1080 / 4 = 810. Multiplying before dividing
     * means the result is rounded once rather than rounding the quarter width first.
     */
    @Override
    public void onPageSelected(int position) {
        //当Page被选中的时候
        indicatorParams.leftMargin = screenWidth / 2 - indicatorOffset / 2 + screenWidth * position / 4;
        // Reapplying the params is what makes the changed margin take effect; editing the kept
        // object alone does not request a new layout.
        binding.indicator.setLayoutParams(indicatorParams);
        // Only the horizontal position changes; y stays at 0.
        binding.scrollView.smoothScrollTo(position * screenWidth / 4, 0);
    }

    /**
     * Required by the listener interface; nothing in this screen reacts to scroll state.
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Draws the track for levels 0 to 9. For level n, seekBarStart and every middle bar before
     * seekBarVipN are filled at 100 of 100, seekBarVipN gets the caller's max and progress and is
     * the only bar that keeps its thumb, icons 1 to n get their selected image and the rest their
     * unselected one, and labels 1 to n are marked selected. For level 3 with max 500 and progress
     * 200, seekBarStart, seekBarVip1 and seekBarVip2 show full, seekBarVip3 shows 200 of 500,
     * ivVip1 to ivVip3 are selected and ivVip4 to ivVip9 are not.
     */
    private void updateLevelProgress(int level, int max, int progress) {
        switch (level) {
            // Level 0 only removes every thumb; bar values, icons and labels are left as the
            // layout defines them.
            case 0:
                //初始化状态
                binding.seekBarStart.setThumb(null);
                binding.seekBarVip1.setThumb(null);
                binding.seekBarVip2.setThumb(null);
                binding.seekBarVip3.setThumb(null);
                binding.seekBarVip4.setThumb(null);
                binding.seekBarVip5.setThumb(null);
                binding.seekBarVip6.setThumb(null);
                binding.seekBarVip7.setThumb(null);
                binding.seekBarVip8.setThumb(null);
                break;
            // seekBarStart is the only piece before the level 1 bar, so it is the only one filled;
            // all labels above labelVip1 are left untouched.
            case 1:
                //当前处于VIP1
                binding.seekBarStart.setMax(100);
                binding.seekBarStart.setProgress(100);
                binding.seekBarStart.setThumb(null);
                binding.seekBarVip2.setThumb(null);
                binding.seekBarVip3.setThumb(null);
                binding.seekBarVip4.setThumb(null);
                binding.seekBarVip5.setThumb(null);
                binding.seekBarVip6.setThumb(null);
                binding.seekBarVip7.setThumb(null);
                binding.seekBarVip8.setThumb(null);
                binding.seekBarVip1.setMax(max);
                binding.seekBarVip1.setProgress(progress);
                binding.ivVip1.setImageResource(VipLevel.VIP1.getSelectTrue());
                binding.ivVip2.setImageResource(VipLevel.VIP2.getSelectFalse());
                binding.ivVip3.setImageResource(VipLevel.VIP3.getSelectFalse());
                binding.ivVip4.setImageResource(VipLevel.VIP4.getSelectFalse());
                binding.ivVip5.setImageResource(VipLevel.VIP5.getSelectFalse());
                binding.ivVip6.setImageResource(VipLevel.VIP6.getSelectFalse());
                binding.ivVip7.setImageResource(VipLevel.VIP7.getSelectFalse());
                binding.ivVip8.setImageResource(VipLevel.VIP8.getSelectFalse());
                binding.ivVip9.setImageResource(VipLevel.VIP9.getSelectFalse());
                binding.labelVip1.setSelected(true);
                break;
            case 2:
                //当前处于VIP2
                binding.seekBarStart.setMax(100);
                binding.seekBarStart.setProgress(100);
                binding.seekBarVip1.setMax(100);
                binding.seekBarVip1.setProgress(100);
                binding.seekBarStart.setThumb(null);
                binding.seekBarVip1.setThumb(null);
                binding.seekBarVip3.setThumb(null);
                binding.seekBarVip4.setThumb(null);
                binding.seekBarVip5.setThumb(null);
                binding.seekBarVip6.setThumb(null);
                binding.seekBarVip7.setThumb(null);
                binding.seekBarVip8.setThumb(null);
                binding.seekBarVip2.setMax(max);
                binding.seekBarVip2.setProgress(progress);
                binding.ivVip1.setImageResource(VipLevel.VIP1.getSelectTrue());
                binding.ivVip2.setImageResource(VipLevel.VIP2.getSelectTrue());
                binding.ivVip3.setImageResource(VipLevel.VIP3.getSelectFalse());
                binding.ivVip4.setImageResource(VipLevel.VIP4.getSelectFalse());
                binding.ivVip5.setImageResource(VipLevel.VIP5.getSelectFalse());
                binding.ivVip6.setImageResource(VipLevel.VIP6.getSelectFalse());
                binding.ivVip7.setImageResource(VipLevel.VIP7.getSelectFalse());
                binding.ivVip8.setImageResource(VipLevel.VIP8.getSelectFalse());
                binding.ivVip9.setImageResource(VipLevel.VIP9.getSelectFalse());
                binding.labelVip1.setSelected(true);
                binding.labelVip2.setSelected(true);
                break;
            case 3:
                //当前处于VIP3
                binding.seekBarStart.setMax(100);
                binding.seekBarStart.setProgress(100);
                binding.seekBarVip1.setMax(100);
                binding.seekBarVip1.setProgress(100);
                binding.seekBarVip2.setMax(100);
                binding.seekBarVip2.setProgress(100);
                binding.seekBarStart.setThumb(null);
                binding.seekBarVip1.setThumb(null);
                binding.seekBarVip2.setThumb(null);
                binding.seekBarVip4.setThumb(null);
                binding.seekBarVip5.setThumb(null);
                binding.seekBarVip6.setThumb(null);
                binding.seekBarVip7.setThumb(null);
                binding.seekBarVip8.setThumb(null);
                binding.seekBarVip3.setMax(max);
                binding.seekBarVip3.setProgress(progress);
                binding.ivVip1.setImageResource(VipLevel.VIP1.getSelectTrue());
                binding.ivVip2.setImageResource(VipLevel.VIP2.getSelectTrue());
                binding.ivVip3.setImageResource(VipLevel.VIP3.getSelectTrue());
                binding.ivVip4.setImageResource(VipLevel.VIP4.getSelectFalse());
                binding.ivVip5.setImageResource(VipLevel.VIP5.getSelectFalse());
                binding.ivVip6.setImageResource(VipLevel.VIP6.getSelectFalse());
                binding.ivVip7.setImageResource(VipLevel.VIP7.getSelectFalse());
                binding.ivVip8.setImageResource(VipLevel.VIP8.getSelectFalse());
                binding.ivVip9.setImageResource(VipLevel.VIP9.getSelectFalse());
                binding.labelVip1.setSelected(true);
                binding.labelVip2.setSelected(true);
                binding.labelVip3.setSelected(true);
                break;
            case 4:
                //当前处于VIP4
                binding.seekBarStart.setMax(100);
                binding.seekBarStart.setProgress(100);
                binding.seekBarVip1.setMax(100);
                binding.seekBarVip1.setProgress(100);
                binding.seekBarVip2.setMax(100);
                binding.seekBarVip2.setProgress(100);
                binding.seekBarVip3.setMax(100);
                binding.seekBarVip3.setProgress(100);
                binding.seekBarStart.setThumb(null);
                binding.seekBarVip1.setThumb(null);
                binding.seekBarVip2.setThumb(null);
                binding.seekBarVip3.setThumb(null);
                binding.seekBarVip5.setThumb(null);
                binding.seekBarVip6.setThumb(null);
                binding.seekBarVip7.setThumb(null);
                binding.seekBarVip8.setThumb(null);
                binding.seekBarVip4.setMax(max);
                binding.seekBarVip4.setProgress(progress);
                binding.ivVip1.setImageResource(VipLevel.VIP1.getSelectTrue());
                binding.ivVip2.setImageResource(VipLevel.VIP2.getSelectTrue());
                binding.ivVip3.setImageResource(VipLevel.VIP3.getSelectTrue());
                binding.ivVip4.setImageResource(VipLevel.VIP4.getSelectTrue());
                binding.ivVip5.setImageResource(VipLevel.VIP5.getSelectFalse());
                binding.ivVip6.setImageResource(VipLevel.VIP6.getSelectFalse());
                binding.ivVip7.setImageResource(VipLevel.VIP7.getSelectFalse());
                binding.ivVip8.setImageResource(VipLevel.VIP8.getSelectFalse());
                binding.ivVip9.setImageResource(VipLevel.VIP9.getSelectFalse());
                binding.labelVip1.setSelected(true);
                binding.labelVip2.setSelected(true);
                binding.labelVip3.setSelected(true);
                binding.labelVip4.setSelected(true);
                break;
            case 5:
                //当前处于VIP5
                binding.seekBarStart.setMax(100);
                binding.seekBarStart.setProgress(100);
                binding.seekBarVip1.setMax(100);
                binding.seekBarVip1.setProgress(100);
                binding.seekBarVip2.setMax(100);
                binding.seekBarVip2.setProgress(100);
                binding.seekBarVip3.setMax(100);
                binding.seekBarVip3.setProgress(100);
                binding.seekBarVip4.setMax(100);
                binding.seekBarVip4.setProgress(100);
                binding.seekBarStart.setThumb(null);
                binding.seekBarVip1.setThumb(null);
                binding.seekBarVip2.setThumb(null);
                binding.seekBarVip3.setThumb(null);
                binding.seekBarVip4.setThumb(null);
                binding.seekBarVip6.setThumb(null);
                binding.seekBarVip7.setThumb(null);
                binding.seekBarVip8.setThumb(null);
                binding.seekBarVip5.setMax(max);
                binding.seekBarVip5.setProgress(progress);
                binding.ivVip1.setImageResource(VipLevel.VIP1.getSelectTrue());
                binding.ivVip2.setImageResource(VipLevel.VIP2.getSelectTrue());
                binding.ivVip3.setImageResource(VipLevel.VIP3.getSelectTrue());
                binding.ivVip4.setImageResource(VipLevel.VIP4.getSelectTrue());
                binding.ivVip5.setImageResource(VipLevel.VIP5.getSelectTrue());
                binding.ivVip6.setImageResource(VipLevel.VIP6.getSelectFalse());
                binding.ivVip7.setImageResource(VipLevel.VIP7.getSelectFalse());
                binding.ivVip8.setImageResource(VipLevel.VIP8.getSelectFalse());
                binding.ivVip9.setImageResource(VipLevel.VIP9.getSelectFalse());
                binding.labelVip1.setSelected(true);
                binding.labelVip2.setSelected(true);
                binding.labelVip3.setSelected(true);
                binding.labelVip4.setSelected(true);
                binding.labelVip5.setSelected(true);
                break;
            case 6:
                //当前处于VIP6
                binding.seekBarStart.setMax(100);
                binding.seekBarStart.setProgress(100);
                binding.seekBarVip1.setMax(100);
                binding.seekBarVip1.setProgress(100);
                binding.seekBarVip2.setMax(100);
                binding.seekBarVip2.setProgress(100);
                binding.seekBarVip3.setMax(100);
                binding.seekBarVip3.setProgress(100);
                binding.seekBarVip4.setMax(100);
                binding.seekBarVip4.setProgress(100);
                binding.seekBarVip5.setMax(100);
                binding.seekBarVip5.setProgress(100);
                binding.seekBarStart.setThumb(null);
                binding.seekBarVip1.setThumb(null);
                binding.seekBarVip2.setThumb(null);
                binding.seekBarVip3.setThumb(null);
                binding.seekBarVip4.setThumb(null);
                binding.seekBarVip5.setThumb(null);
                binding.seekBarVip7.setThumb(null);
                binding.seekBarVip8.setThumb(null);
                binding.seekBarVip6.setMax(max);
                binding.seekBarVip6.setProgress(progress);
                binding.ivVip1.setImageResource(VipLevel.getSelectTrue(level));
                binding.ivVip2.setImageResource(VipLevel.getSelectTrue(level));
                binding.ivVip3.setImageResource(VipLevel.getSelectTrue(level));
                binding.ivVip4.setImageResource(VipLevel.getSelectTrue(level));
                binding.ivVip5.setImageResource(VipLevel.getSelectTrue(level));
                binding.ivVip6.setImageResource(VipLevel.getSelectTrue(level));
                binding.ivVip7.setImageResource(VipLevel.getSelectFalse(level));
                binding.ivVip8.setImageResource(VipLevel.getSelectFalse(level));
                binding.ivVip9.setImageResource(VipLevel.getSelectFalse(level));
                binding.ivVip1.setImageResource(VipLevel.VIP1.getSelectTrue());
                binding.ivVip2.setImageResource(VipLevel.VIP2.getSelectTrue());
                binding.ivVip3.setImageResource(VipLevel.VIP3.getSelectTrue());
                binding.ivVip4.setImageResource(VipLevel.VIP4.getSelectTrue());
                binding.ivVip5.setImageResource(VipLevel.VIP5.getSelectTrue());
                binding.ivVip6.setImageResource(VipLevel.VIP6.getSelectTrue());
                binding.ivVip7.setImageResource(VipLevel.VIP7.getSelectFalse());
                binding.ivVip8.setImageResource(VipLevel.VIP8.getSelectFalse());
                binding.ivVip9.setImageResource(VipLevel.VIP9.getSelectFalse());
                binding.labelVip1.setSelected(true);
                binding.labelVip2.setSelected(true);
                binding.labelVip3.setSelected(true);
                binding.labelVip4.setSelected(true);
                binding.labelVip5.setSelected(true);
                binding.labelVip6.setSelected(true);
                break;
            case 7:
                //当前处于VIP7s
                binding.seekBarStart.setMax(100);
                binding.seekBarStart.setProgress(100);
                binding.seekBarVip1.setMax(100);
                binding.seekBarVip1.setProgress(100);
                binding.seekBarVip2.setMax(100);
                binding.seekBarVip2.setProgress(100);
                binding.seekBarVip3.setMax(100);
                binding.seekBarVip3.setProgress(100);
                binding.seekBarVip4.setMax(100);
                binding.seekBarVip4.setProgress(100);
                binding.seekBarVip5.setMax(100);
                binding.seekBarVip5.setProgress(100);
                binding.seekBarVip6.setMax(100);
                binding.seekBarVip6.setProgress(100);
                binding.seekBarStart.setThumb(null);
                binding.seekBarVip1.setThumb(null);
                binding.seekBarVip2.setThumb(null);
                binding.seekBarVip3.setThumb(null);
                binding.seekBarVip4.setThumb(null);
                binding.seekBarVip5.setThumb(null);
                binding.seekBarVip6.setThumb(null);
                binding.seekBarVip8.setThumb(null);
                binding.seekBarVip7.setMax(max);
                binding.seekBarVip7.setProgress(progress);
                binding.ivVip1.setImageResource(VipLevel.VIP1.getSelectTrue());
                binding.ivVip2.setImageResource(VipLevel.VIP2.getSelectTrue());
                binding.ivVip3.setImageResource(VipLevel.VIP3.getSelectTrue());
                binding.ivVip4.setImageResource(VipLevel.VIP4.getSelectTrue());
                binding.ivVip5.setImageResource(VipLevel.VIP5.getSelectTrue());
                binding.ivVip6.setImageResource(VipLevel.VIP6.getSelectTrue());
                binding.ivVip7.setImageResource(VipLevel.VIP7.getSelectTrue());
                binding.ivVip8.setImageResource(VipLevel.VIP8.getSelectFalse());
                binding.ivVip9.setImageResource(VipLevel.VIP9.getSelectFalse());
                binding.labelVip1.setSelected(true);
                binding.labelVip2.setSelected(true);
                binding.labelVip3.setSelected(true);
                binding.labelVip4.setSelected(true);
                binding.labelVip5.setSelected(true);
                binding.labelVip6.setSelected(true);
                binding.labelVip7.setSelected(true);
                break;
            case 8:
                //当前处于VIP8
                binding.seekBarStart.setMax(100);
                binding.seekBarStart.setProgress(100);
                binding.seekBarVip1.setMax(100);
                binding.seekBarVip1.setProgress(100);
                binding.seekBarVip2.setMax(100);
                binding.seekBarVip2.setProgress(100);
                binding.seekBarVip3.setMax(100);
                binding.seekBarVip3.setProgress(100);
                binding.seekBarVip4.setMax(100);
                binding.seekBarVip4.setProgress(100);
                binding.seekBarVip5.setMax(100);
                binding.seekBarVip5.setProgress(100);
                binding.seekBarVip6.setMax(100);
                binding.seekBarVip6.setProgress(100);
                binding.seekBarVip7.setMax(100);
                binding.seekBarVip7.setProgress(100);
                binding.seekBarStart.setThumb(null);
                binding.seekBarVip1.setThumb(null);
                binding.seekBarVip2.setThumb(null);
                binding.seekBarVip3.setThumb(null);
                binding.seekBarVip4.setThumb(null);
                binding.seekBarVip5.setThumb(null);
                binding.seekBarVip6.setThumb(null);
                binding.seekBarVip7.setThumb(null);
                binding.seekBarVip8.setMax(max);
                binding.seekBarVip8.setProgress(progress);
                binding.ivVip1.setImageResource(VipLevel.VIP1.getSelectTrue());
                binding.ivVip2.setImageResource(VipLevel.VIP2.getSelectTrue());
                binding.ivVip3.setImageResource(VipLevel.VIP3.getSelectTrue());
                binding.ivVip4.setImageResource(VipLevel.VIP4.getSelectTrue());
                binding.ivVip5.setImageResource(VipLevel.VIP5.getSelectTrue());
                binding.ivVip6.setImageResource(VipLevel.VIP6.getSelectTrue());
                binding.ivVip7.setImageResource(VipLevel.VIP7.getSelectTrue());
                binding.ivVip8.setImageResource(VipLevel.VIP8.getSelectTrue());
                binding.ivVip9.setImageResource(VipLevel.VIP9.getSelectFalse());
                binding.labelVip1.setSelected(true);
                binding.labelVip2.setSelected(true);
                binding.labelVip3.setSelected(true);
                binding.labelVip4.setSelected(true);
                binding.labelVip5.setSelected(true);
                binding.labelVip6.setSelected(true);
                binding.labelVip7.setSelected(true);
                binding.labelVip8.setSelected(true);
                break;
            // Top level: the start piece and all eight middle bars are full and none keeps a
            // thumb, so max and progress are not used in this case.
            case 9:
                //当前处于VIP9
                binding.seekBarStart.setMax(100);
                binding.seekBarStart.setProgress(100);
                binding.seekBarVip1.setMax(100);
                binding.seekBarVip1.setProgress(100);
                binding.seekBarVip2.setMax(100);
                binding.seekBarVip2.setProgress(100);
                binding.seekBarVip3.setMax(100);
                binding.seekBarVip3.setProgress(100);
                binding.seekBarVip4.setMax(100);
                binding.seekBarVip4.setProgress(100);
                binding.seekBarVip5.setMax(100);
                binding.seekBarVip5.setProgress(100);
                binding.seekBarVip6.setMax(100);
                binding.seekBarVip6.setProgress(100);
                binding.seekBarVip7.setMax(100);
                binding.seekBarVip7.setProgress(100);
                binding.seekBarVip8.setMax(100);
                binding.seekBarVip8.setProgress(100);
                binding.seekBarStart.setThumb(null);
                binding.seekBarVip1.setThumb(null);
                binding.seekBarVip2.setThumb(null);
                binding.seekBarVip3.setThumb(null);
                binding.seekBarVip4.setThumb(null);
                binding.seekBarVip5.setThumb(null);
                binding.seekBarVip6.setThumb(null);
                binding.seekBarVip7.setThumb(null);
                binding.seekBarVip8.setThumb(null);
                binding.ivVip1.setImageResource(VipLevel.VIP1.getSelectTrue());
                binding.ivVip2.setImageResource(VipLevel.VIP2.getSelectTrue());
                binding.ivVip3.setImageResource(VipLevel.VIP3.getSelectTrue());
                binding.ivVip4.setImageResource(VipLevel.VIP4.getSelectTrue());
                binding.ivVip5.setImageResource(VipLevel.VIP5.getSelectTrue());
                binding.ivVip6.setImageResource(VipLevel.VIP6.getSelectTrue());
                binding.ivVip7.setImageResource(VipLevel.VIP7.getSelectTrue());
                binding.ivVip8.setImageResource(VipLevel.VIP8.getSelectTrue());
                binding.ivVip9.setImageResource(VipLevel.VIP9.getSelectTrue());
                binding.labelVip1.setSelected(true);
                binding.labelVip2.setSelected(true);
                binding.labelVip3.setSelected(true);
                binding.labelVip4.setSelected(true);
                binding.labelVip5.setSelected(true);
                binding.labelVip6.setSelected(true);
                binding.labelVip7.setSelected(true);
                binding.labelVip8.setSelected(true);
                binding.labelVip9.setSelected(true);
                break;
            // Any other level changes nothing inside the switch but still reaches the page and
            // icon steps below.
            default:
                break;
        }
        // Page selection is posted 500 ms later on the scroll view's queue. Level n maps to page n
        // - 1 and level 0 to page 0; for example level 5 selects page 4, which through
        // onPageSelected moves the marker and scrolls the track by four quarter widths. For levels
        // 0 and 1 the target is page 0, where the marker already sits from layoutProgressBars.
        binding.scrollView.postDelayed(() -> binding.viewPager.setCurrentItem(level == 0 ? 0 : level - 1), 500L);
        // The large icon is looked up from the raw level, including 0 and any level the switch
        // does not handle.
        binding.ivLevelIcon.setImageResource(VipLevel.getIcon(level));
    }

    /**
     * Empty; nothing happens when loading starts.
     */
    @Override
    public void onLoadStart() {

    }

    /**
     * Empty; the only change to the loading overlay in this class is onVipListLoaded hiding it.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Shows the error overlay with its reload button; in this class only a later successful list
     * load hides it again.
     */
    @Override
    public void onLoadFailed() {
        showViews(new View[]{binding.layoutError.stateView});
    }

    /**
     * A bean with status 200 is kept and triggers the second request; any other status shows
     * bean.message as a toast and stops there, so the list is not requested.
     */
    @Override
    public void onVipInfoLoaded(VipBean bean) {
        //个人VIP信息加载完成了
        if (bean.status == 200) {
            this.vipInfo = bean;
            presenter.loadVipList();
        } else {
            new ToastBuilder(getCurrentActivity())
                    .setTitle(bean.message)
                    .show();
        }
    }

    /**
     * A null list shows the error overlay; a non-null list, even an empty one, is handed to the
     * pager. The adapter is set before updateLevelProgress posts setCurrentItem, so the delayed
     * page selection works on this adapter's pages.
     */
    @Override
    public void onVipListLoaded(ArrayList<VipListBean> list) {
        //VIP列表加载完成了
        if (null != list) {
            VipListAdapter adapter = new VipListAdapter(getCurrentActivity(), list);
            binding.viewPager.setAdapter(adapter);
            // Formats the vip_level_up string with vipInfo.bean; vipInfo was stored before
            // loadVipList was called.
            binding.tvLevelUp.setText(String.format(getString(R.string.vip_level_up), vipInfo.bean));
            // Passes the level, the level-up exp as the bar's max and the current exp as its
            // progress; for example userLevel 2, userLevelUpExp 1000 and userCurrentLevelUpExp 350
            // leave seekBarVip2 at 350 of 1000.
            updateLevelProgress(vipInfo.userLevel, vipInfo.userLevelUpExp, vipInfo.userCurrentLevelUpExp);
            // Both overlays are hidden only after the track is drawn, which also clears an error
            // overlay left by an earlier failed attempt.
            hideViews(new View[]{binding.layoutLoading.stateView, binding.layoutError.stateView});
        } else {
            showViews(new View[]{binding.layoutError.stateView});
        }
    }

    /**
     * Detaches the presenter after the base class cleanup; the null check covers a destroy that
     * happens before initContentView has created it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != presenter) {
            presenter.detachView();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.id.toolbar;
    }
}
