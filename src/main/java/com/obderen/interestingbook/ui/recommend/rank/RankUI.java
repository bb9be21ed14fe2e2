/*
 * Shows a ranking screen with two fixed tabs, each backed by a ranking fragment in a view pager,
 * with the female list first and the male list second. initContentView inflates the layout into
 * binding, and initViews then sets up the toolbar and builds the tabs, so binding must be assigned
 * before initViews runs. Fragments, titles and tabs are all added in the same order, so index 0
 * and index 1 mean the same list everywhere. The tab listener moves the pager, records the choice
 * in selectedTab and logs one analytics event per list.
 */
package com.obderen.interestingbook.ui.recommend.rank;

import android.databinding.DataBindingUtil;

import com.obderen.framework.BaseFT;
import com.obderen.framework.BaseUI;
import com.obderen.framework.weight.xtablayout.XTabLayout;
import com.obderen.interestingbook.R;
import com.obderen.interestingbook.adapter.RankPagerAdapter;
import com.obderen.interestingbook.databinding.ActivityRankBinding;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class RankUI extends BaseUI {

    private ActivityRankBinding binding;
    /**
     * Parallel to fragments: the title at index i labels the fragment at index i, and the adapter
     * receives both lists together.
     */
    private List<String> tabTitles = new ArrayList<>();
    private List<BaseFT> fragments = new ArrayList<>();
    private RankPagerAdapter pagerAdapter;
    /**
     * Index of the current tab, starting at 0. The listener overwrites it, and initTabs reads it
     * to pick the first page shown.
     */
    private int selectedTab = 0;

    @Override
    protected int getLayoutId() {
        return R.id.toolbar;
    }

    @Override
    protected void initViews() {
        setupToolbar(binding.includeToolbar.toolbar, true, R.string.top_rank);
        // Depends on binding, which is only assigned in initContentView.
        initTabs();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initContentView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_rank);
    }

    private void initTabs() {
        fragments.add(RankFragments.create("1")); //女生
        fragments.add(RankFragments.create("0")); //男生
        tabTitles.add(getString(R.string.female));
        tabTitles.add(getString(R.string.male));

        binding.tabLayout.setTabMode(XTabLayout.MODE_FIXED);

        // Adds one tab per title, in title order, before the pager is attached.
        for (int i = 0; i < tabTitles.size(); i++) {
            binding.tabLayout.a(binding.tabLayout.a().a(tabTitles.get(i)));
        }
        pagerAdapter = new RankPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setData(fragments, tabTitles);
        binding.viewPager.setAdapter(pagerAdapter);
        //联动
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.tabLayout.setTabGravity(XTabLayout.GRAVITY_FILL);

        // Value 0 logs the female event and 1 logs the male one. Any other value still moves the
        // pager but logs nothing.
        binding.tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void a(XTabLayout.Tab tab) {
                binding.viewPager.setCurrentItem(tab.d());
                selectedTab = tab.d();
                if (selectedTab == 0) {//点击女生
                    MobclickAgent.onEvent(getCurrentActivity(), "slide_female_rank");
                } else if (selectedTab == 1) {//点击男生
                    MobclickAgent.onEvent(getCurrentActivity(), "slide_male_rank");
                }
            }

            @Override
            public void b(XTabLayout.Tab tab) {

            }

            @Override
            public void c(XTabLayout.Tab tab) {

            }
        });
        // Opens the pager on selectedTab, which is the female list while that field is still 0.
        binding.viewPager.setCurrentItem(selectedTab);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
