/*
 * Hosts two category tabs in a ViewPager, each page a CategoryChannelFragment for one channel,
 * with a tab strip bound to the pager. initView finds the views, shows a back button only if a
 * listener was already set, and records the user's read type; initData then builds the pages and
 * tabs and selects the page that matches the read type. onResume selects that page again when the
 * read type has changed since it was last recorded, and it reports a page view. onHiddenChanged
 * also asks the current channel page to report. Tab clicks reach this fragment through a weak
 * reference to switch pages.
 */
package com.obderen.business.reader.ui.category;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obderen.business.reader.R;
import com.obderen.business.reader.widget.ViewPagerHelper;
import com.obderen.business.reader.widget.tablayout.CommonNavigator;
import com.obderen.business.reader.widget.tablayout.CommonNavigatorAdapter;
import com.obderen.business.reader.widget.tablayout.IPagerIndicator;
import com.obderen.business.reader.widget.tablayout.IPagerTitleView;
import com.obderen.business.reader.widget.tablayout.LinePagerIndicator;
import com.obderen.business.reader.widget.tablayout.ScaleTransitionPagerTitleView;
import com.obderen.business.reader.widget.tablayout.SimplePagerTitleView;
import com.obderen.business.reader.widget.tablayout.TabIndicator;
import com.obderen.business.reader.widget.tablayout.UIUtil;
import com.obderen.component.common.api.UserClient;
import com.obderen.component.common.base.BaseFragment;
import com.obderen.component.common.report.MobReport;
import com.obderen.component.common.router.RouteClient;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/book/categoryFragment")
public class CategoryFragment extends BaseFragment {

    private TabIndicator tabCategoryIndicator;
    private ViewPager mViewPager;
    private CategoryPagerAdapter mAdapter;
    /**
     * Must be set before the view is created: initView reads it once, so setting it later shows no
     * back button.
     */
    private View.OnClickListener mOnBackListener;

    /**
     * Starts at -1 and then holds the last position passed to setCurrentItem.
     */
    private int mSelectedPosition = -1;
    /**
     * Parallel lists in which title i belongs to page i; initData appends to them without clearing
     * them first.
     */
    private List<String> mTabChannels = new ArrayList<>();
    private List<BaseFragment> mPageFragments = new ArrayList<>();

    /**
     * Read type recorded at view creation or at the last change seen in onResume; onResume
     * compares the current value with it to detect a change.
     */
    private int mReadTaste;
    /**
     * Last state passed to onHiddenChanged; it stays false until the fragment has been hidden
     * once.
     */
    private boolean mHiddenToUser;

    public void setOnBackListener(View.OnClickListener onBackListener) {
        mOnBackListener = onBackListener;
    }

    @Override
    protected View setContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_category, null);
        initView(rootView);
        return rootView;
    }

    private void initView(View rootView) {
        mViewPager = rootView.findViewById(R.id.vp_category_container);
        tabCategoryIndicator = rootView.findViewById(R.id.tab_category_indicator);
        if (mOnBackListener != null) {
            View leftView = rootView.findViewById(R.id.ll_category_back);
            leftView.setVisibility(View.VISIBLE);
            leftView.setOnClickListener(mOnBackListener);
        }
        rootView.findViewById(R.id.iv_category_search).setOnClickListener(v -> {
            RouteClient.getInstance().gotoSearch(getActivity(), "BOOK_CATEGORY");
        });
        // The read type is recorded here so that the first onResume does not count it as a change.
        mReadTaste = UserClient.getInstance().getReadType();
    }

    @Override
    protected void initData() {
        // Titles and pages are added in the same order: the first tab gets channel "100" and the
        // second gets "200".
        mTabChannels.add("男频");
        mTabChannels.add("女频");
        mPageFragments.add(CategoryChannelFragment.create("100"));
        mPageFragments.add(CategoryChannelFragment.create("200"));
        // The child fragment manager ties the pages to this fragment. mAdapter is kept so that
        // onHiddenChanged can look up the current page.
        CategoryPagerAdapter adapter = new CategoryPagerAdapter(getChildFragmentManager(), mPageFragments, mTabChannels);
        mViewPager.setAdapter(mAdapter = adapter);

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdjustMode(true);
        CategoryTabAdapter navigatorAdapter = new CategoryTabAdapter(this, mTabChannels);
        commonNavigator.setAdapter(navigatorAdapter);
        tabCategoryIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(tabCategoryIndicator, mViewPager);

        // Runs after setAdapter, because the pager needs its pages before a position can be
        // selected.
        onChannelChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: the read type was 0 at view creation and is 1 on return, so the stored value is
        // updated and the pager moves to page 1.
        if (mReadTaste != UserClient.getInstance().getReadType()) {
            mReadTaste = UserClient.getInstance().getReadType();
            onChannelChanged();
        }
        // Reports the category page view on every resume unless the fragment is currently hidden.
        onVisibleToUser(!mHiddenToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Finds the visible page from the pager's current item; the result is null while
            // mAdapter has not yet been created by initData.
            CategoryChannelFragment channelFragment = mAdapter != null ? mAdapter.getCurrentFragment(mViewPager.getCurrentItem()) : null;
            if (channelFragment != null) {
                channelFragment.reportPage();
            }
        }
        // The hidden state is stored before onVisibleToUser so that onResume later uses the same
        // value.
        mHiddenToUser = hidden;
        onVisibleToUser(!mHiddenToUser);
    }

    private void onVisibleToUser(boolean visible) {
        Log.e("onVisibleToUser", this.getClass().getSimpleName() + "==" + visible);
        if (visible) {
            MobReport.reportPage("BOOK_CATEGORY", null);
        }
    }

    private void onChannelChanged() {
        // Example: read type 0x01 selects position 1, and any other value selects position 0.
        int position = UserClient.getInstance().getReadType() != 0x01 ? 0 : 1;
        setCurrentItem(position);
    }

    /**
     * Used for the first selection, for read-type changes and for tab clicks, so mSelectedPosition
     * always follows the last request.
     */
    private void setCurrentItem(int position) {
        mSelectedPosition = position;
        mViewPager.setCurrentItem(mSelectedPosition);
    }

    /**
     * FragmentPagerAdapter asks getItem only when the manager has no fragment for that position;
     * getItem returns the prebuilt instance from the list.
     */
    private static class CategoryPagerAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> mPageFragments;
        private List<String> mTabChannels;

        public CategoryPagerAdapter(FragmentManager fm, List<BaseFragment> fragments, List<String> channelList) {
            super(fm);
            mPageFragments = fragments;
            mTabChannels = channelList;
        }

        @Override
        public Fragment getItem(int position) {
            return mPageFragments.get(position);
        }

        @Override
        public int getCount() {
            return mPageFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTabChannels.get(position);
        }

        /**
         * Returns null for positions outside the list. The cast works because initData adds only
         * CategoryChannelFragment pages.
         */
        public CategoryChannelFragment getCurrentFragment(int position) {
            return position >= 0 && position < mPageFragments.size() ? (CategoryChannelFragment) mPageFragments.get(position) : null;
        }
    }

    /**
     * Holds the fragment weakly so the tab strip does not keep it alive, and it skips tab clicks
     * once the fragment has been collected.
     */
    private static class CategoryTabAdapter extends CommonNavigatorAdapter {

        private List<String> mTabChannels;

        private Context mContext;
        private WeakReference<CategoryFragment> mPageFragment;

        public CategoryTabAdapter(CategoryFragment fragment, List<String> list) {
            // The context is taken once at construction, and getTitleView uses it instead of its
            // own context parameter.
            mContext = fragment.getContext();
            mPageFragment = new WeakReference<>(fragment);
            mTabChannels = list;
        }

        @Override
        public int getCount() {
            return mTabChannels == null ? 0 : mTabChannels.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            // Titles are size 18 and white in both the normal and the selected state.
            SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(mContext);
            simplePagerTitleView.setText(mTabChannels.get(index));
            simplePagerTitleView.setTextSize(18);
            simplePagerTitleView.setNormalColor(Color.parseColor("#FFFFFF"));
            simplePagerTitleView.setSelectedColor(Color.parseColor("#FFFFFF"));
            simplePagerTitleView.setOnClickListener(v -> {
                if (mPageFragment != null && mPageFragment.get() != null) {
                    mPageFragment.get().setCurrentItem(index);
                }
            });
            return simplePagerTitleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            indicator.setMode(2);
            // Line height, width and corner radius are converted from dp with UIUtil.dip2px; the y
            // offset of 30 is passed without conversion.
            indicator.setLineHeight(UIUtil.dip2px(context, 2));
            indicator.setLineWidth(UIUtil.dip2px(context, 10));
            indicator.setRoundRadius(UIUtil.dip2px(context, 3));
            indicator.setYOffset(30);
            indicator.setColors(Color.parseColor("#FFFFFF"));
            return indicator;
        }
    }
}
