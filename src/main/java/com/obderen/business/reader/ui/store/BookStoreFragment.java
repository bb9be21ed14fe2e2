/*
 * Shows the book store: a tab strip over a ViewPager with one child page per channel, plus a
 * search entry. initData asks the presenter for the channel list, and the retry listener asks
 * again. showChannelList then builds the pager adapter, the tab navigator and the starting tab,
 * while showRequestFail shows the error view. Page-view reports come from onResume and
 * onHiddenChanged, and the mRepeatReport flag lets an activity message suppress one child page
 * report. ChannelNavigatorAdapter makes the tab titles and the indicator line from the same
 * channel list the pager uses.
 */
package com.obderen.business.reader.ui.store;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obderen.business.reader.R;
import com.obderen.business.reader.ui.store.adapter.BookStoreAdapter;
import com.obderen.business.reader.ui.store.mvp.BookStoreChannelData;
import com.obderen.business.reader.ui.store.mvp.BookStoreView;
import com.obderen.business.reader.ui.store.widget.BookAddedView;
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
import com.obderen.component.base.mvp.factory.CreatePresenter;
import com.obderen.component.common.base.BaseFragment;
import com.obderen.component.common.report.MobReport;
import com.obderen.component.common.router.RouteClient;
import com.obderen.component.common.utils.TaskUtils;
import com.obderen.component.ui.UIContentLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 书城页面
 */
@Route(path = "/book/bookStore")
@CreatePresenter(BookStorePresenter.class)
public class BookStoreFragment extends BaseFragment<BookStorePresenter> implements BookStoreView {
    /**
     * Container that switches between error and content; showRequestFail shows its error view and
     * showChannelList hides its decor view.
     */
    private UIContentLayout mUIContentLayout;

    private TabIndicator mTabIndicator;

    private ViewPager mViewPager;

    private BookStoreAdapter mAdapter;

    private View mRootView;

    /**
     * Set only by message 222 just before it switches pages, so the next time the fragment is
     * shown it skips the child page report once; onHiddenChanged clears it on every show.
     */
    private boolean mRepeatReport;  //重复上报

    /**
     * Starts false and is updated only in onHiddenChanged, so onResume reports the page until the
     * fragment has been hidden.
     */
    private boolean mHiddenToUser; //fragment是否隐藏

    @Override
    protected View setContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept in a field because configView finds every child view through this root.
        mRootView = inflater.inflate(R.layout.fragment_book_store, container, false);
        return mRootView;
    }

    @Override
    protected void configView() {
        mUIContentLayout = mRootView.findViewById(R.id.ui_content_layout);
        mTabIndicator = mRootView.findViewById(R.id.tab_indicator);
        mViewPager = mRootView.findViewById(R.id.vp_recommend);

        // 出错时重试
        mUIContentLayout.setOnErrorRetryListener(view -> getPresenter().getBookStoreChannel());

        // 搜索框点击
        mRootView.findViewById(R.id.search_recommend).setOnClickListener(view -> {

            /**
             * 跳转搜索页面
             */
            RouteClient.getInstance().gotoSearch(getActivity(),"BOOK_SHELF");
            //上报搜索点击事件
            MobReport.reportClick("BOOK_STORE", "BOOK_SEARCH", "SEARCH_BUTTON");
        });
    }

    @Override
    protected void initData() {
        getPresenter().getBookStoreChannel();
    }


    @Override
    public void onStart() {
        super.onStart();
        //小说推荐
        if (TaskUtils.getInstance().getRecommendTaskStatus()) {
            getPresenter().goRecommendTask(1, 1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the page on resume unless the fragment is currently hidden.
        onVisibleToUser(!mHiddenToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            BookStoreChannelMultiFragment fragment = null;
            if (mAdapter != null) {
                // mAdapter stays null until showChannelList runs, so before the list arrives
                // showing the fragment reports no child page and refreshes no banner.
                fragment = mAdapter.getCurrentFragment(mViewPager.getCurrentItem());
            }
            // Example: after message 222 sets the flag to true, the next show skips reportPage and
            // clears the flag, so the show after that reports again.
            if (!mRepeatReport && fragment != null) {
                fragment.reportPage();
            }
            mRepeatReport = false;

            // 刷新会员广告Banner
            BookStoreChannelMultiFragment finalVipFragment = null;
            if (mAdapter != null) {
                finalVipFragment = mAdapter.getVipFragment();
            }

            if (finalVipFragment != null) {
                finalVipFragment.onResumeVip();
            }

            // 小说推荐
            if (getPresenter() != null && TaskUtils.getInstance().getRecommendTaskStatus()) {
                getPresenter().goRecommendTask(1, 1);
            }
        }
        // The state is stored before the report, so a later onResume uses the same value; hidden
        // true means nothing is reported.
        mHiddenToUser = hidden;

        onVisibleToUser(!mHiddenToUser);
    }

    private void onVisibleToUser(boolean isVisibleToUser) {
        Log.e("onVisibleToUser", getClass().getSimpleName() + "==" + isVisibleToUser);
        if (isVisibleToUser) {
            MobReport.reportPage("BOOK_STORE", null);
        }
    }

    @Override
    public boolean showRequestFail(int command, int code, String msg) {
        mUIContentLayout.showErrorView();
        return false;
    }

    @Override
    public void showChannelList(ArrayList<BookStoreChannelData> channelList) {

        mUIContentLayout.hideDecorView();

        // Each list that arrives, for example after a retry, replaces the old adapter with a new
        // one.
        mAdapter = new BookStoreAdapter(getActivity(),getChildFragmentManager(), channelList);
        mViewPager.setAdapter(mAdapter);
        // Keeps one page on each side of the current one alive.
        mViewPager.setOffscreenPageLimit(1);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new ChannelNavigatorAdapter(mViewPager, channelList));
        mTabIndicator.setNavigator(commonNavigator);
        // Binds the pager to the indicator once its navigator is set, so swipes move the tab
        // selection.
        ViewPagerHelper.bind(mTabIndicator, mViewPager);

        // The start channel comes from the argument "channelId", with 99 as the default. Example:
        // channel ids [10, 99, 20] with no argument select item 1. The loop has no break, so if
        // ids repeat the last match wins; if none match, the pager stays on its current item.
        int channelId = 99;

        if (getArguments() != null) {

            channelId = getArguments().getInt("channelId",99);
        }

        for (int i = 0; i < channelList.size(); i++) {
            if (channelId == channelList.get(i).channelId) {
                mViewPager.setCurrentItem(i);
            }
        }
    }

    @Override
    public void showContentList(ArrayList<BookStoreMultiItemEntity> contentList) {

    }

    @Override
    public void showAddShelfSuccess(BookStoreBookData book, BookAddedView targetView) {

    }

    @Override
    public boolean onReceiveMessageEventFromActivity(int code, Object message) {

        // Code 216 refreshes the channel page that is showing. The cast assumes that every adapter
        // item is a BookStoreChannelMultiFragment.
        if (code == 216) {
            if (mAdapter != null) {
                BookStoreChannelMultiFragment channelFragment =
                        (BookStoreChannelMultiFragment) mAdapter.getItem(mViewPager.getCurrentItem());
                channelFragment.refreshData();
            }

        } else if (code == 222) {
            // 跳转到免费频道
            int index = -1;
            if (mAdapter != null) {
               // A negative index, or a missing adapter, leaves the pager unchanged.
               index = mAdapter.getFreeFragmentIndex();
            }
            if (index >= 0) {
                // Set before the page change so that the next onHiddenChanged(false) skips one
                // child report.
                mRepeatReport = true;
                mViewPager.setCurrentItem(index);
            }
        }
        // Returns false for every code.
        return false;
    }

    /**
     * Supplies one scaled white title per channel and a rounded white line indicator; tapping a
     * title selects the matching pager page.
     */
    public static class ChannelNavigatorAdapter extends CommonNavigatorAdapter {
        /**
         * Held weakly so this adapter does not keep the pager alive; once the pager is gone,
         * clicks are ignored.
         */
        private WeakReference<ViewPager> mViewPager;

        private Context mContext;

        private ArrayList<BookStoreChannelData> mData;

        ChannelNavigatorAdapter(ViewPager viewPager, ArrayList<BookStoreChannelData> data) {
            // The context is taken from the pager here, and getTitleView uses it instead of its
            // context parameter.
            mContext = viewPager.getContext();
            mViewPager = new WeakReference<>(viewPager);
            mData = data;
        }

        @Override
        public int getCount() {
            // Null data gives zero tabs.
            return mData == null ? 0 : mData.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, int index) {
            SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(mContext);
            simplePagerTitleView.setText(mData.get(index).name);
            simplePagerTitleView.setTextSize(18);
            simplePagerTitleView.setNormalColor(Color.parseColor("#FFFFFF"));
            simplePagerTitleView.setSelectedColor(Color.parseColor("#FFFFFF"));
            // Each title captures its own index, so a tap selects the page at that position.
            simplePagerTitleView.setOnClickListener(view -> onItemClicked(index));
            return simplePagerTitleView;
        }

        private void onItemClicked(int index) {
            if (mViewPager != null && mViewPager.get() != null) {
                mViewPager.get().setCurrentItem(index);
            }
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            indicator.setMode(2);
            // Sizes are given in dp and converted to pixels: 2 for height, 10 for width and 3 for
            // the corner radius.
            indicator.setLineHeight(UIUtil.dip2px(context, 2));
            indicator.setLineWidth(UIUtil.dip2px(context, 10));
            indicator.setRoundRadius(UIUtil.dip2px(context, 3));
            indicator.setYOffset(30f);
            indicator.setColors(Color.parseColor("#FFFFFF"));
            return indicator;
        }
    }

}
