/*
 * Shows the books the user has bought as a paged list with pull-to-refresh and load-more, plus a
 * link to the consumption history. initData sets up the toolbar, adapter, refresh and listeners,
 * and initRefresh already sends the first request. Page 1 results replace the list and later pages
 * are appended. Both success and failure end any running refresh animation, and a failed load-more
 * lowers the page number again.
 */
package com.obderen.business.payment.ui.record;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obderen.business.payment.R;
import com.obderen.business.payment.databinding.ActivityPurchaseRecordsBinding;
import com.obderen.business.payment.ui.record.mvp.PurchaseRecordPresenter;
import com.obderen.business.payment.ui.record.mvp.PurchaseRecordView;
import com.obderen.component.base.mvp.factory.CreatePresenter;
import com.obderen.component.common.base.BaseActivity;
import com.obderen.component.common.router.RouteClient;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

@CreatePresenter(PurchaseRecordPresenter.class)
@Route(path = "/payment/buyrecord")
public class PurchaseRecordsActivity extends BaseActivity<PurchaseRecordPresenter> implements PurchaseRecordView, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private PurchaseRecordAdapter mAdapter;
    /**
     * Page size sent with every request. It is reset to 20 on each refresh.
     */
    private int limit = 20;
    /**
     * Page most recently requested. It is raised on load-more and lowered when that request fails.
     */
    private int page = 1;
    private ActivityPurchaseRecordsBinding mBinding;

    @Override
    protected void setContentView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_purchase_records);
    }

    @Override
    protected int toolbar() {
        return R.id.toolbar;
    }

    @Override
    protected void initData() {
        initToolBar(mBinding.toolbar, true, "购买记录");
        // initAdapter must run before initRefresh, because initRefresh registers the load-more
        // listener on mAdapter and sends the first request.
        initAdapter();
        initRefresh();
        initListener();
    }

    private void initListener() {
        mBinding.tvConsumeRecord.setOnClickListener(view -> RouteClient.getInstance().gotoConsumeRecord(PurchaseRecordsActivity.this));

        // The retry re-sends the current page, which a failed load-more has already restored.
        mBinding.uiContentLayout.setOnErrorRetryListener(view -> {
            mBinding.uiContentLayout.showLoadingView();
            getPresenter().buyList(page, limit);
        });
    }

    private void initAdapter() {

        mAdapter = new PurchaseRecordAdapter(null);

        mBinding.rvPurchaseRecord.setLayoutManager(new LinearLayoutManager(PurchaseRecordsActivity.this));
        mBinding.rvPurchaseRecord.setAdapter(mAdapter);
    }

    private void initRefresh() {
        mBinding.refreshLayout.setOnRefreshListener(this);
        mAdapter.setOnLoadMoreListener(this, mBinding.rvPurchaseRecord);

        page = 1;
        limit = 20;
        mBinding.uiContentLayout.showLoadingView();
        getPresenter().buyList(page, limit);
    }

    @Override
    public void showRecordList(List<BookPurchaseData> buyList) {
        mBinding.uiContentLayout.hideDecorView();

        if (page == 1) {
            // An empty first page shows the empty view and switches load-more off for good.
            if (buyList.size() == 0) {
                mBinding.uiContentLayout.showEmptyView();
                mAdapter.setEnableLoadMore(false);
            }
            mAdapter.setNewData(buyList);
        } else {
            // The check uses the row count before this page is appended. For example, after 20
            // rows the result is 20 % 20 == 0, so a non-empty page keeps paging, while an empty
            // page switches load-more off.
            if (mAdapter.getData().size() % limit == 0 && buyList.size() != 0) {
                //还有更多
                mAdapter.loadMoreComplete();
            } else {
                mAdapter.setEnableLoadMore(false);
            }
            mAdapter.addData(buyList);
        }
        // The refresh animation is stopped after every successful load, whether it was a refresh
        // or a load-more.
        finishRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh resets to page 1, and showRecordList then replaces the list. Unlike the first
        // load, no loading view is shown.
        page = 1;
        limit = 20;
        getPresenter().buyList(page, limit);
    }

    @Override
    public void onLoadMoreRequested() {
        page++;
        getPresenter().buyList(page, limit);
    }

    public void finishRefresh() {
        if (mBinding.refreshLayout.isRefreshing()) {
            // Passing 0 ends the refresh animation without delay.
            mBinding.refreshLayout.finishRefresh(0);
        }
    }

    @Override
    public boolean showRequestFail(int what, int errorCode, String message) {
        finishRefresh();
        // A first-page failure shows the error view. A load-more failure restores the page and
        // marks the footer as failed.
        if (page == 1) {
            mBinding.uiContentLayout.showErrorView();
        } else {
            page--;
            mAdapter.loadMoreFail();
        }
        // After the view is updated, the base class still decides the return value.
        return super.showRequestFail(what, errorCode, message);
    }
}
