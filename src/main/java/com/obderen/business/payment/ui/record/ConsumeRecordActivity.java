/*
 * Shows the user's consumption history as a paged list grouped under year-month title rows.
 * setContentView binds the layout and wires the adapter, and initData shows the loading view and
 * asks the presenter for page 1. Each later page comes from onLoadMoreRequested. The presenter
 * answers through showConsumeRecord or showRequestFail, which update the adapter and the content
 * layout and roll the page number back when a request fails. The inner adapter inserts a title row
 * wherever the year-month changes. It compares against the last row it already holds, so a month
 * that spans two pages keeps a single title.
 */
package com.obderen.business.payment.ui.record;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obderen.business.payment.R;
import com.obderen.business.payment.bean.ConsumeData;
import com.obderen.business.payment.databinding.ActivityConsumeRecordBinding;
import com.obderen.business.payment.ui.record.mvp.ConsumeRecordPresenter;
import com.obderen.business.payment.ui.record.mvp.ConsumeRecordView;
import com.obderen.component.base.mvp.factory.CreatePresenter;
import com.obderen.component.common.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(ConsumeRecordPresenter.class)
@Route(path = "/payment/consumeRecord")
public class ConsumeRecordActivity extends BaseActivity<ConsumeRecordPresenter> implements ConsumeRecordView, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Page most recently requested. It is raised before a load-more request and lowered again if
     * that request fails, so a retry asks for the same page.
     */
    private int mPage = 1;
    /**
     * Records asked for per page. A page returning fewer than this is treated as the last one.
     */
    private int mLimit = 15;
    private ConsumeRecordAdapter mRecordAdapter;
    private ActivityConsumeRecordBinding mBinding;

    @Override
    protected void setContentView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_consume_record);

        initView();
    }

    private void initView() {

        initToolBar(mBinding.toolbar, true, "消费记录");

        // The retry reuses the current mPage, which a failed load-more has already rolled back.
        mBinding.uiContentLayout.setOnErrorRetryListener(view -> {
            mBinding.uiContentLayout.showLoadingView();
            getPresenter().getConsumeRecord(mPage, mLimit);
        });

        mRecordAdapter = new ConsumeRecordAdapter(null);
        // Load-more fires while three items are still left before the end of the list, not only
        // when the last row is reached.
        mRecordAdapter.setPreLoadNumber(3);
        mBinding.rvCoupons.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvCoupons.setAdapter(mRecordAdapter);
        mRecordAdapter.setOnLoadMoreListener(this, mBinding.rvCoupons);
    }

    @Override
    protected int toolbar() {
        return R.id.toolbar;
    }

    @Override
    protected void initData() {
        mBinding.uiContentLayout.showLoadingView();
        getPresenter().getConsumeRecord(mPage, mLimit);
    }


    @Override
    public void onLoadMoreRequested() {
        // Raised before the request; showRequestFail undoes this if the page cannot be loaded.
        mPage += 1;
        getPresenter().getConsumeRecord(mPage, mLimit);
    }

    @Override
    public void showConsumeRecord(ArrayList<ConsumeData> recordList) {

        mBinding.uiContentLayout.hideDecorView();

        // Page 1 replaces the adapter data; any later page is appended after month titles have
        // been inserted.
        if (mPage == 1) {
            if (recordList.size() == 0) {
                mBinding.uiContentLayout.showEmptyView();
                // An empty first page means there is nothing to page through, so load-more is
                // switched off.
                mRecordAdapter.setEnableLoadMore(false);
            }
            mRecordAdapter.setNewData(recordList);
            // Measured on the adapter's rows after conversion, so inserted title rows count
            // towards this size.
            if (mRecordAdapter.getData().size() < mLimit) {
                mRecordAdapter.loadMoreEnd();
            }
        } else {
            // addMoreData starts from the month of the last row held, so records continuing that
            // month get no second title.
            mRecordAdapter.addMoreData(recordList);
            mRecordAdapter.loadMoreComplete();
            // Here the raw record count of this page is compared, not the converted row count.
            if (recordList.size() < mLimit) {
                mRecordAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public boolean showRequestFail(int what, int errorCode, String message) {

        // A first-page failure replaces the list with the error view and returns true. A load-more
        // failure returns false and leaves the loaded rows in place.
        if (mPage == 1) {
            mBinding.uiContentLayout.showErrorView();
            return true;
        } else {
            mPage -= 1;
            mRecordAdapter.loadMoreFail();
            return false;
        }
    }


    /**
     * Multi-type adapter that turns each incoming batch into title and content rows before storing
     * it.
     */
    public class ConsumeRecordAdapter extends BaseMultiItemQuickAdapter<ConsumeData, BaseViewHolder> {


        /**
         * View-type ids. Title rows are built with ITEM_RECORD_TITLE through ConsumeData's
         * two-argument constructor.
         */
        public static final int ITEM_RECORD_CONTENT = 0;
        public static final int ITEM_RECORD_TITLE = 1;

        public ConsumeRecordAdapter(List<ConsumeData> data) {
            super(data);
            addItemType(ITEM_RECORD_TITLE, R.layout.item_payment_consume_record_title);
            addItemType(ITEM_RECORD_CONTENT, R.layout.item_payment_consume_record_content);
        }

        @Override
        public void setNewData(@Nullable List<ConsumeData> data) {
            // Conversion runs before the base call replaces the data, so the month comparison uses
            // rows that are still held at this point.
            super.setNewData(covertConsumeData(data));
        }

        public void addMoreData(@Nullable List<ConsumeData> data) {
            super.addData(covertConsumeData(data));
        }

        /**
         * 处理标题逻辑
         */
        private List<ConsumeData> covertConsumeData(List<ConsumeData> data) {

            // Seeds the comparison with the month of the last held row. When the adapter is empty,
            // the seed is an empty string.
            int itemCount = getData().size();
            String lastYmTime = "";
            if (itemCount > 0) {
                ConsumeData consumeData = getData().get(itemCount - 1);
                lastYmTime = consumeData.getYMTime();
            }

            List<ConsumeData> list = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                ConsumeData item = data.get(i);
                String ymTime = item.getYMTime();
                // Example: records in months M1, M1 and M2 become title M1, record, record, title
                // M2, record.
                if (!TextUtils.equals(lastYmTime, ymTime)) {
                    ConsumeData title = new ConsumeData(ITEM_RECORD_TITLE, ymTime);
                    list.add(title);
                    lastYmTime = ymTime;
                }
                list.add(item);

            }
            return list;
        }

        @Override
        protected void convert(BaseViewHolder helper, ConsumeData item) {
            // Title rows show only the year-month. Content rows show the book name, the month-day
            // time, the description and the coins consumed.
            switch (helper.getItemViewType()) {
                case ITEM_RECORD_TITLE:
                    helper.setText(R.id.tv_consume_time, item.getYMTime());
                    break;
                case ITEM_RECORD_CONTENT:
                    helper.setText(R.id.tv_consume_name, item.getBookName())
                            .setText(R.id.tv_consume_time, item.getMDTime())
                            .setText(R.id.tv_consume_content, item.getContent())
                            .setText(R.id.tv_consume_coin, item.getConsume());
                    break;
                default:
                    break;
            }
        }
    }
}
