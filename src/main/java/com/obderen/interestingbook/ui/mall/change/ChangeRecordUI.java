/*
 * Paged list of records from ChangeRecordPresenter with refresh, load-more and separate loading,
 * empty and network-error layouts. a(h) resets to the first page and a() requests the next one,
 * both through loadRecords; results come back in showRecords and failures in onRequestError. page
 * and pageSize are shared by these calls: showRecords and onRequestError branch on page == 1, and
 * onRequestError undoes the increment made by a() so the next load-more asks for the same page.
 * Tapping a record opens its detail.
 */
package com.obderen.interestingbook.ui.mall.change;

import android.databinding.DataBindingUtil;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obderen.framework.BaseUI;
import com.obderen.framework.toast.ToastBuilder;
import com.obderen.interestingbook.R;
import com.obderen.interestingbook.adapter.ChangeRecordAdapter;
import com.obderen.interestingbook.bean.ChangeRecordBean;
import com.obderen.interestingbook.databinding.ActivityChangeRecordBinding;
import com.obderen.interestingbook.navigator.BookNavigator;
import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.c.c;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Description: 兑换记录
 */

public class ChangeRecordUI extends BaseUI implements BaseQuickAdapter.d, Navigator.PropertyView, c {

    private ActivityChangeRecordBinding binding;

    private ChangeRecordAdapter adapter;

    /**
     * 1-based page index; reset to 1 on refresh and raised by one for each load-more.
     */
    private int page = 1;
    /**
     * Starts at 10 but each refresh sets it to 30, which later pages keep; showRecords also uses
     * it to judge whether a page came back full.
     */
    private int pageSize = 10;
    private ChangeRecordPresenter presenter;

    @Override
    protected void initData() {
        setupToolbar(binding.toolbar, true, R.string.change_record);
    }

    @Override
    protected int getLayoutId() {
        return R.id.toolbar;
    }

    @Override
    protected void initViews() {
        presenter = new ChangeRecordPresenter(getCurrentActivity());
        presenter.attachView(this);

        setupList();
        setupRefresh();
        setupLoadingAnim();

        // Retry calls the refresh handler directly, which resets to page 1 when the network is
        // available.
        binding.networkErrorLayout.retryButton.setOnClickListener(view -> {
            a(binding.refreshLayout);
        });
    }

    @Override
    protected void initContentView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_change_record);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    private void setupList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getCurrentActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recordList.setLayoutManager(layoutManager);
        adapter = new ChangeRecordAdapter(null);
        binding.recordList.setAdapter(adapter);
        adapter.a((BaseQuickAdapter.b) (quickAdapter, view, position) -> {
            ChangeRecordBean record = (ChangeRecordBean) adapter.b(position);
            BookNavigator.getInstance().toChangeDetail(getCurrentActivity(), record);
        });
    }

    private void setupLoadingAnim() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.loadingView.a(R.drawable.vc_loading);
        }
    }

    private void setupRefresh() {
        binding.refreshLayout.a(this);
        binding.refreshLayout.p();
        adapter.a(this, binding.recordList);
    }

    @Override
    public void a(h refreshlayout) {
        // Offline: on the first page the error layout is shown, on later pages only a toast, and
        // refreshing is stopped without sending a request.
        if (!NetworkUtils.a()) {
            if (page == 1) {
                showViews(binding.networkErrorLayout.container);
            } else {
                new ToastBuilder(getCurrentActivity()).setTitle(getResources().getString(R.string.no_wifi)).show();
            }
            adapter.h();
            stopRefreshing();
            return;
        }
        // Resetting page before the request makes showRecords and onRequestError treat the
        // response as a first page.
        page = 1;
        pageSize = 30;
        presenter.loadRecords(page, pageSize);
    }

    @Override
    public void a() {
        if (!NetworkUtils.a()) {
            adapter.h();
            new ToastBuilder(getCurrentActivity()).setTitle(getResources().getString(R.string.no_wifi)).show();
            return;
        }
        // Raised before the request; onRequestError lowers it again if this page fails.
        page++;
        presenter.loadRecords(page, pageSize);
    }

    @Override
    public void showRecords(ArrayList<ChangeRecordBean> changeRecordBeans) {
        hideViews(binding.loadingLayout.container);
        hideViews(binding.networkErrorLayout.container);
        hideViews(binding.emptyLayout.container);
        // On page 1, a count not divisible by pageSize or an empty result takes the adapter.f()
        // branch: with pageSize 30, 25 records give 25 % 30 = 5 and take it, while exactly 30 give
        // 0 and skip it. An empty result also shows the empty layout.
        if (page == 1) {
            adapter.a(changeRecordBeans);
            if (adapter.i().size() % pageSize != 0 || changeRecordBeans.size() == 0) {
                adapter.f();
                if (changeRecordBeans.size() == 0) {
                    showViews(binding.emptyLayout.container);
                }
            }
        } else {
            // Later pages choose between adapter.f() and adapter.g() with the same test, which
            // runs before the new records are passed to the adapter.
            if (adapter.i().size() % pageSize != 0 || changeRecordBeans.size() == 0) {
                adapter.f();
            } else {
                adapter.g();
            }
            adapter.a((Collection) changeRecordBeans);
        }
    }

    @Override
    public void onRequestError() {
        stopRefreshing();
        // A failed first page shows the error layout; a failed later page rolls page back so the
        // next load-more repeats it.
        if (page == 1) {
            showViews(binding.networkErrorLayout.container);
        } else {
            page--;
            adapter.h();
        }
    }

    @Override
    public void onRequestComplete() {
        stopRefreshing();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is only set in initViews, so it can be null if the activity is destroyed
        // before that ran.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    public void stopRefreshing() {
        // Checked because binding is only assigned in initContentView and this method is public
        // and also reached from request callbacks.
        if (binding != null && binding.refreshLayout != null) {
            binding.refreshLayout.n();
            binding.refreshLayout.o();
        }
    }
}
