/*
 * Shows a ranking screen whose tabs and pages come from channel data returned by the presenter.
 * After the layout is bound, initData reads the channel id passed with the launch intent and asks
 * the presenter for channels. The reply comes back through showRankingChannel, which stores the
 * list and builds the pager and then the tab navigator. Both the adapter and the tab callbacks
 * read the same stored list, so tab positions and page positions line up.
 */
package com.obderen.business.reader.ui.rank;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obderen.business.reader.R;
import com.obderen.business.reader.databinding.ActivityRankingBinding;
import com.obderen.business.reader.ui.rank.adapter.RankingPagerAdapter;
import com.obderen.business.reader.ui.rank.bean.RankingChannelBean;
import com.obderen.business.reader.ui.rank.mvp.RankingPresenter;
import com.obderen.business.reader.ui.rank.mvp.RankingView;
import com.obderen.business.reader.widget.ViewPagerHelper;
import com.obderen.business.reader.widget.tablayout.CommonNavigator;
import com.obderen.business.reader.widget.tablayout.CommonNavigatorAdapter;
import com.obderen.business.reader.widget.tablayout.IPagerIndicator;
import com.obderen.business.reader.widget.tablayout.IPagerTitleView;
import com.obderen.business.reader.widget.tablayout.LinePagerIndicator;
import com.obderen.business.reader.widget.tablayout.ScaleTransitionPagerTitleView;
import com.obderen.business.reader.widget.tablayout.SimplePagerTitleView;
import com.obderen.business.reader.widget.tablayout.UIUtil;
import com.obderen.component.base.mvp.factory.CreatePresenter;
import com.obderen.component.common.base.BaseActivity;
import com.obderen.component.common.report.MobReport;

import java.util.List;

@CreatePresenter(RankingPresenter.class)
@Route(path = "/book/ranking")
public class RankingActivity extends BaseActivity<RankingPresenter> implements RankingView {

    /**
     * Assigned in setContentView, so that step must run before initData or any later method
     * touches the views.
     */
    private ActivityRankingBinding mBinding;
    /**
     * Null until showRankingChannel runs, and the navigator adapter below reads it on every
     * callback.
     */
    private List<RankingChannelBean> mTitleBeans;
    private String[] mTitles;
    private RankingPagerAdapter mAdapter;

    private String mRankingChannelId;

    @Override
    protected void setContentView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_ranking);
    }

    @Override
    protected int toolbar() {
        return R.id.toolbar;
    }

    @Override
    protected void initData() {
        // Null when the extra is absent; the value goes unchanged to the presenter and is later
        // copied into every channel bean.
        mRankingChannelId = getIntent().getStringExtra("ranking_channel_id");
        initToolBar(mBinding.toolbar, true, "");
        // The answer is delivered to showRankingChannel, which is the only place the pager and
        // tabs get built.
        getPresenter().channel(mRankingChannelId);
    }

    /**
     * 排行 viewPager 填充
     */
    private void initViewPager() {
        mAdapter = new RankingPagerAdapter(getSupportFragmentManager(), mTitleBeans);
        // The adapter is set here, before initIndicator binds the tab strip to this pager.
        mBinding.vpRank.setAdapter(mAdapter);
        // 所有排行页面都保持加载
        mBinding.vpRank.setOffscreenPageLimit(mTitleBeans.size());
    }

    /**
     * 排行tabLayout 指示器 填充
     */
    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns the channel count, so an empty list gives a tab strip with no titles.
                if (mTitleBeans.size() == 0) {
                    return 0;
                } else {
                    return mTitleBeans.size();
                }
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Builds the title from the activity's context rather than the context argument
                // passed in.
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(RankingActivity.this.getContext());
                simplePagerTitleView.setText(mTitleBeans.get(index).name);
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setNormalColor(Color.parseColor("#FFFFFF"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FFFFFF"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tab index and page index are the same because both come from
                        // mTitleBeans, so tapping the third tab shows page 2.
                        mBinding.vpRank.setCurrentItem(index);
                        // The reported bookChannelId is the intent's id, stamped onto every bean,
                        // so each tab reports the same value.
                        MobReport.createClick("BOOK_STORE_RANK", null)
                                .setActionValue("CHANGE_RANK_TYPE")
                                .addParams("bookChannelId", mTitleBeans.get(index).bookChannelId)
                                .report();

                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 10));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setYOffset(30);
                indicator.setColors(Color.parseColor("#FFFFFF"));
                return indicator;
            }
        });
        // The navigator must be attached before binding, so page scrolls drive an already
        // configured strip.
        mBinding.tabIndicatorRanking.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mBinding.tabIndicatorRanking, mBinding.vpRank);
    }

    /**
     * 排行 频道类型
     */
    @Override
    public void showRankingChannel(List<RankingChannelBean> rankingChannelBeans) {
        // One pass fills the titles array and stamps each bean, so with the extra "5" every bean's
        // bookChannelId becomes "5".
        mTitles = new String[rankingChannelBeans.size()];
        for (int i = 0; i < rankingChannelBeans.size(); i++) {
            mTitles[i] = rankingChannelBeans.get(i).name;
            rankingChannelBeans.get(i).bookChannelId = mRankingChannelId;
        }
        // The list must be stored before the two init calls, since both read mTitleBeans; the
        // pager is built first so the indicator binds to a pager that already has its adapter.
        mTitleBeans = rankingChannelBeans;
        initViewPager();
        initIndicator();
    }
}
