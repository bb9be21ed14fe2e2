/*
 * Shows the full book list of one ranking, ten per page, with pull-to-refresh and load-more on
 * scroll. initData reads the ranking id and title from the Intent, sets up the toolbar, adapter
 * and listeners, and requests page 1. Refresh resets to page 1 and load-more advances the page;
 * each request goes to the presenter, which replies through showRankingBooks or showRequestFail.
 * The page field is shared state: the reply handlers use it to choose between replacing and
 * appending, and roll it back after a failed load-more.
 */
package com.obderen.business.reader.ui.rank;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obderen.business.reader.R;
import com.obderen.business.reader.databinding.ActivityRankingMoreBinding;
import com.obderen.business.reader.ui.rank.adapter.RankingMoreAdapter;
import com.obderen.business.reader.ui.rank.mvp.RankingMorePresenter;
import com.obderen.business.reader.ui.rank.mvp.RankingMoreView;
import com.obderen.component.base.mvp.factory.CreatePresenter;
import com.obderen.component.common.api.bean.BookBaseBean;
import com.obderen.component.common.base.BaseActivity;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

/**
 * 更多排行榜 activity
 */

@CreatePresenter(RankingMorePresenter.class)
@Route(path = "/book/rankingbook")
public class RankingMoreActivity extends BaseActivity<RankingMorePresenter> implements RankingMoreView, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private ActivityRankingMoreBinding mBinding;

    private RankingMoreAdapter mAdapter;
    private int rankingId;

    private String title;

    /**
     * Page number of the latest request, starting at 1; limit is the page size sent with it and is
     * also used to spot the last page.
     */
    private int page = 1;
    private int limit = 10;

    @Override
    protected void setContentView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_ranking_more);
    }

    @Override
    protected int toolbar() {
        return R.id.toolbar;
    }

    @Override
    protected void initData() {
        // Falls back to ranking 1 when the extra is missing; the title may be null.
        rankingId = getIntent().getIntExtra("read_extra_ranking_id_data", 1);
        title = getIntent().getStringExtra("read_extra_ranking_title_data");
        initToolBar(mBinding.toolbar, true, title);
        initAdapter();
        initRefresh();


    }

    /**
     * 更多排行榜 适配器
     */
    private void initAdapter() {
        // Starts with no data; the first page fills it through setNewData.
        mAdapter = new RankingMoreAdapter(null);
        mBinding.rvRankingMore.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvRankingMore.setAdapter(mAdapter);
    }

    /**
     * 下拉刷新与加载更多 初始化，并请求第一页
     */
    private void initRefresh() {
        mBinding.refreshLayout.setOnRefreshListener(this);
        mAdapter.setOnLoadMoreListener(this, mBinding.rvRankingMore);
        page = 1;
        limit = 10;
        getPresenter().rankingBooks(page, limit, rankingId);
    }

    /**
     * 下拉刷新 重新加载第一页
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page = 1;
        limit = 10;
        getPresenter().rankingBooks(page, limit, rankingId);
    }

    @Override
    public void onLoadMoreRequested() {
        // Advanced before the request so showRankingBooks treats the reply as a later page;
        // showRequestFail undoes this on failure.
        page = page + 1;
        Logger.e("加载更多:" + page);
        getPresenter().rankingBooks(page, limit, rankingId);
    }

    /**
     * 终止刷新
     */
    public void finishRefresh() {
        // Only a pull-to-refresh in progress is ended, with no delay; load-more replies also reach
        // here and leave the layout alone.
        if (mBinding.refreshLayout.isRefreshing()) {
            mBinding.refreshLayout.finishRefresh(0);
        }
    }

    /**
     * 更多榜 展示数据
     */
    @Override
    public void showRankingBooks(ArrayList<BookBaseBean> bookBeans) {
        // Page 1 replies, from startup or refresh, replace the whole list.
        if (page == 1) {
            // 第一页没有数据时禁止加载更多
            if (bookBeans.size() == 0) {
                mAdapter.setEnableLoadMore(false);
            }
            mAdapter.setNewData(bookBeans);

        } else {
            //说明没有更多数据
            if (mAdapter.getData().size() % limit != 0 || bookBeans.size() == 0) {
                //不能进行上拉加载
                mAdapter.setEnableLoadMore(false);
                Logger.e("执行不能加载更多");
            }
            // The end test above uses the size shown before this batch: with limit 10, 10 items
            // shown and a 7-item page keep loading on, then the next reply sees 17 % 10 = 7 and
            // turns it off.
            mAdapter.addData(bookBeans);
            // Ends the adapter's current load-more state so the next load-more can fire.
            mAdapter.loadMoreComplete();
        }
        // Runs for every reply so a refresh spinner stops once data arrives.
        finishRefresh();
    }


    /**
     * loading
     */
    @Override
    public void showLoading() {
        super.showLoading();
        // The base loading handling runs first, then the content area shows its loading view;
        // hideLoading hides it again.
        mBinding.uiContentLayout.showLoadingView();
    }

    /**
     * hide loading
     */
    @Override
    public void hideLoading() {
        super.hideLoading();
        mBinding.uiContentLayout.hideDecorView();
    }

    @Override
    public boolean showRequestFail(int type, int code, String message) {
        // Stops the refresh spinner on failure as well.
        finishRefresh();
        // Only a failed load-more rolls the page back, so the next scroll retries the same page; a
        // failed page 1 keeps page at 1 and does not call loadMoreFail.
        if (page > 1) {
            page--;
            mAdapter.loadMoreFail();
        }
        return super.showRequestFail(type, code, message);
    }

}
