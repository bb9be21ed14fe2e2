/*
 * Shows book categories under two gender tabs, with a grid of categories and three filter rows
 * (sort, finish state, word count) above a ViewPager of book-list fragments. initViews builds the
 * presenter and wires every view, and then initData asks the presenter for categories. initData
 * depends on that order because presenter is only assigned in initViews. The presenter's answer
 * arrives in showCategories, which splits the list by type, builds one fragment per gender and
 * fills the grid. Each selection is kept in a field and posted on RxBus under its own key
 * (RANK_CATEGORY_FEMALE or RANK_CATEGORY_MALE, RANK_TYPE, RANK_FINISHED, RANK_WORD), as an id or a
 * code string.
 */
package com.obderen.interestingbook.ui.book.category;

import android.animation.ObjectAnimator;
import android.databinding.DataBindingUtil;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obderen.framework.BaseFT;
import com.obderen.framework.BaseUI;
import com.obderen.framework.rxbus.RxBus;
import com.obderen.framework.weight.xtablayout.XTabLayout;
import com.obderen.interestingbook.R;
import com.obderen.interestingbook.adapter.CategoryAdapter;
import com.obderen.interestingbook.adapter.CategoryPagerAdapter;
import com.obderen.interestingbook.bean.CategoryBean;
import com.obderen.interestingbook.bean.CategoryBookBean;
import com.obderen.interestingbook.databinding.CategotyUIBinding;
import com.umeng.analytics.MobclickAgent;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.ArrayList;
import java.util.List;

public class CategotyUI extends BaseUI implements CategoryContract.CategoryView
{

    CategotyUIBinding binding;

    private CategoryAdapter categoryAdapter;

    //发现页Adapter
    private CategoryPagerAdapter pagerAdapter;
    //发现页标题
    private List<String> titles = new ArrayList<>();
    /**
     * Pager pages, built in showCategories with the female fragment added first so that page
     * indexes line up with the female-then-male order of titles.
     */
    private List<BaseFT> fragments = new ArrayList<>();

    //是否展开
    private boolean isExpand = false;

    /**
     * Index of the current tab. Tab 0 logs the female analytics event and tab 1 the male one, and
     * the sort-tag click handler reads this value to choose its event.
     */
    private int selectedTab = 0;
    /**
     * Index into both typeList and typeStrings. It starts at 0, so the first sort tag is drawn
     * selected.
     */
    private int selRankType = 0;//人气排序
    /**
     * Codes posted as RANK_TYPE, looked up by the tapped tag's position, so this array must stay
     * as long as the three-entry typeList.
     */
    private String[] typeStrings = new String[]{"1", "2", "3"};//三种排序
    /**
     * Index into both wordList and wordStrings for the selected word-count tag.
     */
    private int selectedWordsType = 0;//字数类型
    /**
     * Six codes that match the six wordList tags by index: position 0 posts "6", position 1 posts
     * "1", and so on. Reordering either list changes what is sent.
     */
    private String[] wordStrings = new String[]{"6", "1", "2", "3", "4", "5"};
    /**
     * Index into both finishedList and finishStrings for the selected finish tag.
     */
    private int selectedFinishType = 0;//完结类型
    /**
     * Matches finishedList by index: tapping position 0 posts "2", position 1 posts "0" and
     * position 2 posts "1".
     */
    private String[] finishStrings = new String[]{"2", "0", "1"};

    private CategoryPresenter presenter;

    @Override
    protected void initContentView()
    {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_categoty);
    }

    @Override
    protected void initData()
    {
        // Uses the presenter assigned in initViews. The categories come back through
        // showCategories.
        presenter.loadCategories();
    }

    @Override
    protected void initViews()
    {
        presenter = new CategoryPresenter(getCurrentActivity());
        presenter.attachView(this);

        setupToolbar(binding.toolbar, true, "");

        setupTabs();

        setupCategoryGrid();

        setupFilterViews();

        setupExpandToggle();

        registerScrollUpListener();
    }

    /**
     * When a SCROLL_UP event arrives through rxManager, collapses the extra filter rows, but only
     * if they are currently expanded. This keeps the arrow from rotating back out of a state it is
     * already in.
     */
    private void registerScrollUpListener()
    {
        //收到上滑事件时收起筛选栏
        rxManager.on("SCROLL_UP", data ->
        {
            if (!isExpand)
                return;
            // The early return has already ruled out false, so this toggle always sets isExpand to
            // false.
            isExpand = !isExpand;
            hideViews(new View[]{binding.flFinished, binding.flWords});
            rotateArrowUp();
        });
    }

    /**
     * Each tap on llExpand flips isExpand, then shows or hides flFinished and flWords to match,
     * rotating ivArrow at the same time.
     */
    private void setupExpandToggle()
    {
        binding.llExpand.setOnClickListener(v ->
        {
            isExpand = !isExpand;
            if (isExpand)
            {
                //展开更多
                showViews(binding.flFinished, binding.flWords);
                rotateArrowDown();
            } else
            {
                //隐藏更多布局
                hideViews(new View[]{binding.flFinished, binding.flWords});
                rotateArrowUp();
            }
        });
    }

    /**
     * Rotates ivArrow from 0 to 180 degrees over 300 ms when the rows open.
     */
    private void rotateArrowDown()
    {
        ObjectAnimator animator = ObjectAnimator.ofFloat(binding.ivArrow, "rotation", 0, 180);
        animator.setDuration(300);
        animator.start();
    }

    /**
     * Rotates from -180 back to 0 over 300 ms. Because -180 and 180 give the same pose, the arrow
     * starts from where the opening animation left it.
     */
    private void rotateArrowUp()
    {
        ObjectAnimator animator = ObjectAnimator.ofFloat(binding.ivArrow, "rotation", -180, 0);
        animator.setDuration(300);
        animator.start();
    }

    @Override
    protected int getLayoutId()
    {
        return R.id.toolbar;
    }

    /**
     * 加载页面时，设置发现页TabLayout
     */
    private void setupTabs()
    {
        // Female is added first, which matches the order of the fragments in showCategories and
        // the page-0 check in onPageSelected.
        titles.add(getString(R.string.female));
        titles.add(getString(R.string.male));

        // On selection, the pager moves to the tab's index from tab.d(), selectedTab records that
        // index, and an analytics event is sent for tab 0 or tab 1 only.
        binding.tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener()
        {
            @Override
            public void a(XTabLayout.Tab tab)
            {
                binding.viewPager.setCurrentItem(tab.d());
                selectedTab = tab.d();
                if (selectedTab == 0)
                {
                    //发现_女生
                    MobclickAgent.onEvent(getCurrentActivity(), "slide_female_class");
                } else if (selectedTab == 1)
                {
                    //发现_男生
                    MobclickAgent.onEvent(getCurrentActivity(), "slide_male_class");
                }
            }

            @Override
            public void b(XTabLayout.Tab tab)
            {
            }

            @Override
            public void c(XTabLayout.Tab tab)
            {
            }
        });

        // Changing page also changes the grid's contents. Page 0 gets femaleCategories and any
        // other page gets maleCategories, so swiping keeps the grid in step with the page even
        // without a tab tap.
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {
            }

            @Override
            public void onPageSelected(int position)
            {
                if (position == 0)
                {
                    categoryAdapter.a(femaleCategories);
                } else
                {
                    categoryAdapter.a(maleCategories);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {
            }
        });
        binding.viewPager.setCurrentItem(selectedTab);
    }

    /**
     * 加载排行分类网格
     */
    private void setupCategoryGrid()
    {
        // Four columns. canScrollVertically returns false, so the grid never scrolls vertically by
        // itself.
        GridLayoutManager layoutManager = new GridLayoutManager(getCurrentActivity(), 4)
        {
            @Override
            public boolean canScrollVertically()
            {
                return false;
            }
        };
        // Starts with no data. showCategories and onPageSelected supply the lists later.
        categoryAdapter = new CategoryAdapter(null);
        binding.rvCategory.setLayoutManager(layoutManager);
        binding.rvCategory.setAdapter(categoryAdapter);

        // Marks only the tapped category as checked, posts its bookCategoryId under a key chosen
        // by its type, then redraws the whole grid so the previous check mark clears.
        categoryAdapter.a((BaseQuickAdapter.b) (adapter, view, position) ->
        {
            List<CategoryBean> categoryBeen = adapter.i();

            for (int i = 0; i < categoryBeen.size(); i++)
            {
                categoryBeen.get(i).check = i == position;
            }

            // Only type "1" posts RANK_CATEGORY_FEMALE. Any other type, null included, posts
            // RANK_CATEGORY_MALE.
            if ("1".equals(categoryBeen.get(position).type))
            {
                //发现_分类_女生
                RxBus.getInstance().post("RANK_CATEGORY_FEMALE", categoryBeen.get(position).bookCategoryId);
            } else
            {
                //发现_分类_男生
                RxBus.getInstance().post("RANK_CATEGORY_MALE", categoryBeen.get(position).bookCategoryId);
            }
            adapter.notifyDataSetChanged();
        });
    }

    /**
     * 初始化排序、完结和字数标签
     */
    private void setupFilterViews()
    {
        //排序
        List<String> typeList = new ArrayList<>();
        typeList.add("\u4eba\u6c14");
        typeList.add("\u7545\u9500");
        typeList.add("\u6700\u65b0");

        // Each sort tag is inflated from item_category_1. Only the first tag hides its divider,
        // and the tag at selRankType is marked selected and drawn bold.
        binding.flRankType.setAdapter(new TagAdapter<String>(typeList)
        {
            @Override
            public View getView(FlowLayout parent, int position, String s)
            {
                LinearLayout layout = (LinearLayout) LayoutInflater.from(CategotyUI.this).inflate(R.layout
                        .item_category_1, parent, false);
                TextView textView = (TextView) layout.findViewById(R.id.tv_category_name);
                View viewLine = layout.findViewById(R.id.v_category);

                viewLine.setVisibility(position == 0 ? View.GONE : View.VISIBLE);

                textView.setSelected(position == selRankType);
                textView.setText(s);

                if (position == selRankType)
                    textView.getPaint().setFakeBoldText(true);

                // A tap stores the position, calls c(), and posts the matching code; for example,
                // position 1 posts "2". It then sends one analytics event chosen by selectedTab
                // and position, so tabs other than 0 and 1 send none.
                layout.setOnClickListener(v ->
                {
                    selRankType = position;
                    c();
                    RxBus.getInstance().post("RANK_TYPE", typeStrings[position]);
                    if (selectedTab == 0)
                    {
                        if (position == 0)
                        {
                            //发现_女生_人气
                            MobclickAgent.onEvent(getCurrentActivity(), "click_pv_class_f");
                        } else if (position == 1)
                        {
                            //发现_女生_畅销
                            MobclickAgent.onEvent(getCurrentActivity(), "click_sell_class_f");
                        } else if (position == 2)
                        {
                            //发现_女生_最新
                            MobclickAgent.onEvent(getCurrentActivity(), "click_new_class_f");
                        }
                    } else if (selectedTab == 1)
                    {
                        if (position == 0)
                        {
                            //发现_男生_人气
                            MobclickAgent.onEvent(getCurrentActivity(), "click_pv_class_m");
                        } else if (position == 1)
                        {
                            //发现_男生_畅销
                            MobclickAgent.onEvent(getCurrentActivity(), "click_sell_class_m");
                        } else if (position == 2)
                        {
                            //发现_男生_最新
                            MobclickAgent.onEvent(getCurrentActivity(), "click_new_class_m");
                        }
                    }
                });
                return layout;
            }
        });
        //完结
        List<String> finishedList = new ArrayList<>();
        finishedList.add("\u5168\u90e8");
        finishedList.add("\u8fde\u8f7d");
        finishedList.add("\u5b8c\u672c");

        // Finish tags use item_category_2 and, unlike the sort row, hide the divider on the last
        // tag rather than the first.
        binding.flFinished.setAdapter(new TagAdapter<String>(finishedList)
        {
            @Override
            public View getView(FlowLayout parent, int position, String s)
            {
                LinearLayout layout = (LinearLayout) LayoutInflater.from(CategotyUI.this).inflate(R.layout
                        .item_category_2, parent, false);
                TextView textView = (TextView) layout.findViewById(R.id.tv_category_name);
                View viewLine = layout.findViewById(R.id.v_category);

                if (position == selectedFinishType)
                    textView.getPaint().setFakeBoldText(true);
                viewLine.setVisibility(position == finishedList.size() - 1 ? View.GONE : View.VISIBLE);
                textView.setSelected(position == selectedFinishType);
                textView.setText(s);
                layout.setOnClickListener(v ->
                {
                    selectedFinishType = position;
                    c();
                    // Posts finishStrings[position], so this row must never show more tags than
                    // that array holds.
                    RxBus.getInstance().post("RANK_FINISHED", finishStrings[position]);
                });
                return layout;
            }
        });
        //字数
        final List<String> wordList = new ArrayList<>();
        wordList.add("\u5168\u90e8");
        wordList.add("10\u4e07\u5b57\u4ee5\u4e0b");
        wordList.add("10-50\u4e07\u5b57");
        wordList.add("50-100\u4e07\u5b57");
        wordList.add("100-200\u4e07\u5b57");
        wordList.add("200\u4e07\u5b57\u4ee5\u4e0a");

        binding.flWords.setAdapter(new TagAdapter<String>(wordList)
        {
            @Override
            public View getView(FlowLayout parent, int position, String s)
            {
                LinearLayout layout = (LinearLayout) LayoutInflater.from(CategotyUI.this).inflate(R.layout
                        .item_category_2, parent, false);
                TextView textView = (TextView) layout.findViewById(R.id.tv_category_name);
                View viewLine = layout.findViewById(R.id.v_category);

                // The last tag loses its divider, the same as in the finish row.
                viewLine.setVisibility(position == wordList.size() - 1 ? View.GONE : View.VISIBLE);
                textView.setSelected(position == selectedWordsType);
                if (position == selectedWordsType)
                    textView.getPaint().setFakeBoldText(true);
                textView.setText(s);
                layout.setOnClickListener(v ->
                {
                    selectedWordsType = position;
                    c();
                    // For example, tapping the first label posts "6" and the fourth label
                    // (position 3) posts "3".
                    RxBus.getInstance().post("RANK_WORD", wordStrings[position]);
                });
                return layout;
            }
        });
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // presenter is still null if initViews never ran.
        if (presenter != null)
        {
            presenter.detachView();
        }
    }

    @Override
    public void showLoading()
    {

    }

    @Override
    public void hideLoading()
    {

    }

    /**
     * Filled only by appending in showCategories. onPageSelected passes one of these two lists to
     * the grid.
     */
    private ArrayList<CategoryBean> maleCategories = new ArrayList<>();
    private ArrayList<CategoryBean> femaleCategories = new ArrayList<>();

    @Override
    public void showCategories(ArrayList<CategoryBean> list)
    {
        // Type "0" goes to the male list, and every other value, null included, goes to the female
        // list. The grid click instead tests for "1".
        for (int i = 0; i < list.size(); i++)
        {
            if ("0".equals(list.get(i).type))
                maleCategories.add(list.get(i));
            else
                femaleCategories.add(list.get(i));
        }

        // Only the first female category is marked checked, and its id builds the female fragment
        // with "1", "6" and "2". Those are the first entries of typeStrings, wordStrings and
        // finishStrings, so the page starts with the default filter selections.
        for (int i = 0; i < femaleCategories.size(); i++)
        {
            femaleCategories.get(i).check = i == 0;
            if (i == 0)
                fragments.add(BookListFragmentFactory.newInstance(femaleCategories.get(i).bookCategoryId, "1", "6", "2",
                        true));
        }
        // Same as the female loop, with false as the last argument. Because it runs second, the
        // male fragment is index 1 when both lists are non-empty. An empty list adds no fragment.
        for (int i = 0; i < maleCategories.size(); i++)
        {
            maleCategories.get(i).check = i == 0;
            if (i == 0)
                fragments.add(BookListFragmentFactory.newInstance(maleCategories.get(i).bookCategoryId, "1", "6", "2",
                        false));
        }

        // Built only after both fragments exist, so setData receives the final list together with
        // titles.
        pagerAdapter = new CategoryPagerAdapter(getSupportFragmentManager());

        pagerAdapter.setData(fragments, titles);

        binding.tabLayout.setTabMode(XTabLayout.MODE_FIXED);

        // One tab per title, in title order.
        for (int i = 0; i < titles.size(); i++)
        {
            binding.tabLayout.a(binding.tabLayout.a().a(titles.get(i)));
        }

        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.tabLayout.setTabGravity(XTabLayout.GRAVITY_FILL);

        // The grid starts on the female list to match page 0.
        categoryAdapter.a(femaleCategories);
    }

    @Override
    public void showNetworkError()
    {

    }

    @Override
    public void onLoadComplete()
    {

    }

    @Override
    public void showBookList(ArrayList<CategoryBookBean> beans)
    {
    }
}
