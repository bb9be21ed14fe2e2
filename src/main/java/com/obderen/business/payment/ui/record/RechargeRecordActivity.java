/*
 * Shows the recharge history as a paged list with pull-to-refresh, splitting records under
 * year-month title rows. Each page goes through recordListFormart, which sets the display time
 * fields on every record and inserts a title row the first time a month appears. The filter map
 * remembers which months already have a title across all loaded pages, and onRefresh clears it so
 * that a fresh page 1 gets its titles again. Failures end the refresh animation and, during
 * load-more, lower the page number back.
 */
package com.obderen.business.payment.ui.record;

import android.util.ArrayMap;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obderen.business.payment.R;
import com.obderen.business.payment.bean.RechaegeRecordBean;
import com.obderen.business.payment.databinding.ActivityRechargeRecordBinding;
import com.obderen.business.payment.ui.record.mvp.RechargeRecordPresenter;
import com.obderen.business.payment.ui.record.mvp.RechargeRecordView;
import com.obderen.component.base.mvp.factory.CreatePresenter;
import com.obderen.component.common.base.BaseActivity;
import com.obderen.component.readlib.utils.TxtFormatUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@CreatePresenter(RechargeRecordPresenter.class)
@Route(path = "/payment/payrecord")
public class RechargeRecordActivity extends BaseActivity<RechargeRecordPresenter> implements RechargeRecordView, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private RechargeRecordAdapter mAdapter;
    private int page = 1;
    private int limit = 30;
    /**
     * Keyed by formatted year-month. Only the presence of a key is checked; the stored createTime
     * string is never read.
     */
    private Map<String, String> filter = new ArrayMap<>();
    private ActivityRechargeRecordBinding mBinding;

    @Override
    protected void setContentView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_recharge_record);
    }

    @Override
    protected int toolbar() {
        return R.id.toolbar;
    }

    @Override
    protected void initData() {
        initToolBar(mBinding.toolbar, true, "充值记录");
        initAdapter();
        initRefresh();
        initListener();
    }

    private void initListener() {

        mBinding.uiContentLayout.setOnErrorRetryListener(view -> {
            mBinding.uiContentLayout.showLoadingView();
            // The retry re-sends the current page and limit.
            getPresenter().rechargeList(page,limit);
        });
    }

    private void initRefresh() {
        mBinding.refreshLayout.setOnRefreshListener(this);
        mAdapter.setOnLoadMoreListener(this, mBinding.rvRechargeRecord);

        page = 1;
        limit = 30;
        mBinding.uiContentLayout.showLoadingView();
        // The first request goes out here, so initAdapter must have created mAdapter before this
        // method runs.
        getPresenter().rechargeList(page, limit);
    }

    private void initAdapter() {
        mAdapter = new RechargeRecordAdapter(null);

        mBinding.rvRechargeRecord.setLayoutManager(new LinearLayoutManager(RechargeRecordActivity.this));
        mBinding.rvRechargeRecord.setAdapter(mAdapter);
    }

    @Override
    public void showRecordList(List<RechaegeRecordBean> rechargeList) {
        // Formatting runs before the page check and updates filter, so every month seen here
        // counts as titled even on page 1.
        List<RechaegeRecordBean> records = recordListFormart(rechargeList);
        if (page == 1) {
            if (records.size() == 0) {
                mBinding.uiContentLayout.showEmptyView();

                mBinding.uiContentLayout.showEmptyView();
                mAdapter.setEnableLoadMore(false);
            }else{
                // The loading or error decoration is hidden only when there are rows to show.
                mBinding.uiContentLayout.hideDecorView();
            }
            mAdapter.setNewData(records);

        } else {

            // Compared on the raw records, not on the formatted list that includes titles. A full
            // page of 30 means more may follow.
            if (rechargeList.size() == limit) {
                //还有更多
                mAdapter.loadMoreComplete();
            }else{
                mAdapter.setEnableLoadMore(false);
            }
            // The decoration is hidden on every later page, even an empty one.
            mBinding.uiContentLayout.hideDecorView();
            mAdapter.addData(records);
        }
        finishRefresh();
    }

    private List<RechaegeRecordBean> recordListFormart(List<RechaegeRecordBean> recordList) {
        List<RechaegeRecordBean> list = new ArrayList<>();

        for (RechaegeRecordBean record : recordList) {
            // formatTimeTitle is set on the record itself, so the incoming beans are changed in
            // place.
            record.formatTimeTitle = TxtFormatUtil.getYYYYMM(record.createTime);
            // A missing key means this month has not been titled on any loaded page yet. For
            // example, months M1, M1, M2 give title M1, record, record, title M2, record.
            if (filter.get(record.formatTimeTitle) == null) {
                RechaegeRecordBean title = new RechaegeRecordBean();
                title.formatTimeTitle = record.formatTimeTitle;
                // The title bean carries only the month text and the title type; its other fields
                // stay at their defaults.
                title.itemType = RechargeRecordAdapter.ITEM_RECORD_TITLE;
                list.add(title);
                filter.put(record.formatTimeTitle, record.createTime + "");
            }
            record.formatTime = TxtFormatUtil.getFormatTime(record.createTime);
            // Each real record is tagged as content so the adapter picks the content layout.
            record.itemType = RechargeRecordAdapter.ITEM_RECORD_CONTENT;
            list.add(record);
        }
        return list;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        limit = 30;
        // Without this clear, months from the old list would stay marked and the reloaded page 1
        // would lose its titles.
        if (filter != null) {
            filter.clear();
        }
        getPresenter().rechargeList(page, limit);
    }

    @Override
    public void onLoadMoreRequested() {
        // Raised before the request; showRequestFail lowers it again if the request fails.
        page++;
        getPresenter().rechargeList(page, limit);
    }


    public void finishRefresh() {
        if (mBinding.refreshLayout.isRefreshing()) {
            mBinding.refreshLayout.finishRefresh(0);
        }
    }

    @Override
    public boolean showRequestFail(int what, int errorCode, String message) {
        finishRefresh();
        // The error view replaces the list only on page 1. Later pages keep what has already
        // loaded.
        if (page == 1) {
            mBinding.uiContentLayout.showErrorView();
        } else {
            page--;
            mAdapter.loadMoreFail();
        }
        return super.showRequestFail(what, errorCode, message);
    }
}
