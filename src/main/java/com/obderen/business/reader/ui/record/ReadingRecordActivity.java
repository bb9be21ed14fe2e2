/*
 * Shows the user's reading-history books in a list with pull-to-refresh and paged load-more, and
 * lets the user delete one record or clear them all after a confirmation dialog. The page and
 * limit fields are shared between the methods that issue requests and the presenter's result
 * callbacks. showBookRecord reads page to choose between replacing and appending rows, and
 * showRequestFail rolls page back after a failed load-more. Delete results come back through
 * showDeleteRecordResulte, whose type tells a single removal from a full clear.
 */
package com.obderen.business.reader.ui.record;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obderen.business.reader.R;
import com.obderen.business.reader.databinding.ActivityReadingRecordBinding;
import com.obderen.business.reader.dialog.OptionDialog;
import com.obderen.business.reader.ui.shelf.ShelfBookData;
import com.obderen.component.base.mvp.factory.CreatePresenter;
import com.obderen.component.base.utils.NetworkUtils;
import com.obderen.component.common.base.BaseActivity;
import com.obderen.component.common.base.BaseApplication;
import com.obderen.component.common.report.MobReport;
import com.obderen.component.common.router.RouteClient;
import com.obderen.component.common.rxbus.RxEvent;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/book/record")
@CreatePresenter(ReadingRecordPresenter.class)
public class ReadingRecordActivity extends BaseActivity<ReadingRecordPresenter>
        implements ReadingRecordView, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    // 分页加载获取的页数
    private int page = 1;

    // 分页加载获取的条数
    private int limit = 10;

    // DataBinding
    private ActivityReadingRecordBinding mBinding;

    // adapter
    private ReadingRecordAdapter mAdapter;

    private OptionDialog mOptionDialog;

    // 书籍的点击位置
    private int mClickPos;

    @Override
    protected void setContentView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_reading_record);
    }

    @Override
    protected int toolbar() {
        return R.id.toolbar;
    }

    @Override
    protected void initData() {

        initToolBar(mBinding.toolbar, true, "阅读记录");

        mBinding.uiContentLayout.setEmptyView(mBinding.emptyReadRecord);

        // 初始化adapter
        initAdapter();

        // initAdapter must run first, because initRefresh registers the load-more listener on
        // mAdapter.
        initRefresh();

        initListener();
    }

    private void initListener() {
        mBinding.clearReadRecord.setOnClickListener((view) -> {
            // The dialog is built on first use and reused for later taps.
            if (mOptionDialog == null) {
                initOptionDialog();
            }
            mOptionDialog.show();
        });
        mBinding.emptyReadRecord.setOnClickListener((view) -> {
            EventBus.getDefault().post(new RxEvent(212, ""));
            finish();
        });
        mBinding.uiContentLayout.setOnErrorRetryListener(view -> {
            // Retry reuses the current page value, which stays 1 after a first-page failure
            // because showRequestFail only rolls back pages above 1.
            mBinding.uiContentLayout.showLoadingView();
            getPresenter().readRecordList(page, limit);
        });
    }

    private void initOptionDialog() {

        mOptionDialog = new OptionDialog(this);

        mOptionDialog.setTexts("是否要清空最近阅读记录?", "取消", "确定");

        mOptionDialog.setOnItemClickListener(position -> {
            // Position 0 is the first button, "取消", which only closes the dialog.
            if (position == 0) {
                mOptionDialog.dismiss();
            } else {
                // Type 1 means clear all; the empty book code and position -1 are placeholders,
                // since the type-1 branch of showDeleteRecordResulte uses neither.
                getPresenter().removeBookReadReord(1, "", -1);
            }
        });
    }

    private void initAdapter() {

        mAdapter = new ReadingRecordAdapter(null);
        mBinding.rvReadRecord.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvReadRecord.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // getItem can return null for a position outside the data, so the click is ignored
                // then.
                ShelfBookData item = mAdapter.getItem(position);
                if (item == null) {
                    return;
                }
                // Type 0 deletes one record; the position is echoed back to
                // showDeleteRecordResulte so the matching row can be removed.
                getPresenter().removeBookReadReord(0, item.bookCode, position);
            }
        });

        mAdapter.setOnItemClickListener((ReadingRecordAdapter.OnItemClickListener) (position, view, bean) -> {
            mClickPos = position;
            RouteClient.getInstance().gotoNovel(this, bean,"fromReadingRecord");
            MobReport.createClick("BOOK_SHELF", null)
                    .setActionValue("READ_HISTORY_BUTTON_TOREAD")
                    .addParams("bookId", bean.bookCode)
                    .report();
        });
    }

    private void initRefresh() {
        // refreshLayout
        mBinding.refreshLayout.setOnRefreshListener(this);
        // adapter
        mAdapter.setOnLoadMoreListener(this, mBinding.rvReadRecord);
        // Resets paging and issues the first request while the content layout shows its loading
        // view.
        page = 1;
        limit = 10;
        mBinding.uiContentLayout.showLoadingView();
        getPresenter().readRecordList(page, limit);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // When offline, no request is sent and page is left unchanged; only the refresh spinner is
        // stopped.
        if (!NetworkUtils.isConnected(BaseApplication.getInstance())) {
            Toast.makeText(this, "哎呦,貌似断网了!", Toast.LENGTH_LONG).show();
            mAdapter.loadMoreFail();
            finishRefresh();
            return;
        }
        page = 1;
        limit = 10;
        mBinding.uiContentLayout.showLoadingView();
        getPresenter().readRecordList(page, limit);
    }

    @Override
    public void onLoadMoreRequested() {
        // page is advanced before the request; if it fails, showRequestFail decrements it so the
        // next load-more asks for the same page again.
        page++;
        limit = 10;
        getPresenter().readRecordList(page, limit);
    }

    public void finishRefresh() {
        if (mBinding.refreshLayout.isRefreshing()) {
            // Zero delay closes the refresh header at once.
            mBinding.refreshLayout.finishRefresh(0);
        }
    }

    @Override
    public void showBookRecord(ArrayList<ShelfBookData> bookDatas) {

        // Page 1 replaces the list; later pages append. An empty first page shows the empty view
        // and turns off load-more.
        if (page == 1) {
            // data为空
            if (bookDatas.size() == 0) {
                mBinding.uiContentLayout.showEmptyView();
                mAdapter.setEnableLoadMore(false);
            } else {
                mBinding.uiContentLayout.hideDecorView();
            }
            mAdapter.setNewData(bookDatas);
        } else {
            // The size is checked before addData. With limit 10 and 10 rows shown, a page-2 result
            // of 4 rows keeps load-more on (10 % 10 == 0). The next load-more then sees 14 % 10 =
            // 4, and an empty page turns it off.
            if (mAdapter.getData().size() % limit == 0 && bookDatas.size() != 0) {
                mAdapter.setEnableLoadMore(true);
                mAdapter.loadMoreComplete();
            } else {
                mAdapter.setEnableLoadMore(false);
            }
            mAdapter.addData(bookDatas);
        }
        // Runs on both paths so a pull-to-refresh spinner always stops once data arrives.
        finishRefresh();
    }

    @Override
    public void showDeleteRecordResulte(int type, int pos) {
        // Any type other than 1 removes the single row at pos and shows the empty view once the
        // last row is gone. Type 1 empties the whole list.
        if (type != 1) {
            mAdapter.getData().remove(pos);
            mAdapter.notifyDataSetChanged();
            if (mAdapter.getData().size() == 0) {
                mBinding.uiContentLayout.showEmptyView();
            }
            showToast("删除成功!");
        } else {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            mBinding.uiContentLayout.showEmptyView();
            showToast("清空成功!");
        }
    }

    public void showToast(String msg) {
        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    public boolean showRequestFail(int codeType, int code, String errMsg) {
        // A load-more failure keeps the rows already shown; a first-page failure swaps the content
        // for the error view, whose retry listener requests again.
        if (page > 1) {
            page--;
            mAdapter.loadMoreFail();
        } else {
            mBinding.uiContentLayout.showErrorView();
        }
        finishRefresh();
        // The base class decides the return value, which the presenter's fail callback passes
        // back.
        return super.showRequestFail(codeType, code, errMsg);
    }
}
