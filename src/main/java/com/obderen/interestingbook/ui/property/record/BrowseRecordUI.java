/*
 * Lists browse-history records page by page, 30 rows at a time, and opens the reading screen for a
 * tapped record. a(h) loads page 1 and onLoadMoreRequested loads the next page. Both share the
 * page and pageSize fields, which showRecords and onLoadError read to tell a first-page result
 * from a later one. A first-page failure swaps in a full no-network layout, while a later one only
 * toasts. The reload button in that layout calls a(h) again. initList in initViews must run before
 * initData, because initRefresh uses the adapter.
 */
package com.obderen.interestingbook.ui.property.record;

import android.databinding.DataBindingUtil;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obderen.framework.BaseUI;
import com.obderen.framework.toast.ToastBuilder;
import com.obderen.interestingbook.R;
import com.obderen.interestingbook.adapter.BrowseRecordAdapter;
import com.obderen.interestingbook.bean.BrowseRecordBean;
import com.obderen.interestingbook.databinding.BrowseRecordBinding;
import com.obderen.interestingbook.navigation.BookNavigator;
import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.c.c;

import java.util.ArrayList;
import java.util.Collection;

public class BrowseRecordUI extends BaseUI implements BaseQuickAdapter.RequestLoadMoreListener, BrowseRecordContract.BrowseRecordView, c {

    private BrowseRecordBinding binding;
    private BrowseRecordPresenter presenter;
    private BrowseRecordAdapter adapter;
    /**
     * Holds the 1-based page of the latest request. a(h) resets it to 1 and onLoadMoreRequested
     * raises it.
     */
    private int page = 1;
    private int pageSize = 30;

    @Override
    protected void initData() {
        initRefresh();

        //配置无网络时的重新加载按钮
        binding.noNetworkLayout.reloadButton.setOnClickListener(view -> {
            // Calling a(h) directly restarts at page 1 after the no-network layout is swapped for
            // the loading one.
            hideViews(binding.noNetworkLayout.container);
            showViews(binding.loadingLayout.container);
            a(binding.refreshLayout);
        });
    }

    @Override
    protected void initViews() {
        presenter = new BrowseRecordPresenter(getCurrentActivity());
        presenter.attachView(this);
        setupToolbar(binding.toolbar, true, R.string.browse_hostory);
        initList();
        setLoadingIndicator();
    }

    private void setLoadingIndicator() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.loadingView.a(R.drawable.vc_loading_gray);
        }
    }

    @Override
    protected void initContentView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_browse_record);
    }

    @Override
    protected int getLayoutId() {
        return R.id.toolbar;
    }

    private void initRefresh() {

        binding.refreshLayout.a(this);
        binding.refreshLayout.p();
        // adapter is created in initList, so this line throws a NullPointerException unless
        // initViews has already run.
        adapter.a(this, binding.recyclerView);

    }

    private void initList() {
        LinearLayoutManager manager = new LinearLayoutManager(getCurrentActivity());
        adapter = new BrowseRecordAdapter(null);

        binding.recyclerView.setLayoutManager(manager);
        binding.recyclerView.setAdapter(adapter);
        // Casts what adapter.b returns for the clicked position to BrowseRecordBean. It then opens
        // that record at currentReadChapterSort, passing BrowseRecordUI as the source label.
        adapter.a((BaseQuickAdapter.b) (adapter1, view, position) -> {
            BrowseRecordBean bean = (BrowseRecordBean) adapter.b(position);
            BookNavigator.getInstance().toReadChapter(getCurrentActivity(), bean, bean.currentReadChapterSort, "BrowseRecordUI");
        });

    }

    @Override
    public void showRecords(ArrayList<BrowseRecordBean> browseRecordBeans) {
        hideViews(binding.loadingLayout.container);
        if (page == 1) {
            adapter.a(browseRecordBeans);
            // Worked case: if adapter.i() holds 30 items, 30 % 30 = 0 and the page is non-empty,
            // so f() is skipped. If it holds 12, 12 % 30 = 12 and f() runs.
            if (adapter.i().size() % pageSize != 0 || browseRecordBeans.size() == 0) {
                adapter.f();//第一页 或 请求的数量小于一页当前加载的总数量的，就不可以加载更多了

                if (browseRecordBeans.size() == 0) {
                    showViews(binding.emptyLayout.container);
                }
            }

        } else {
            // Here the modulo is taken before the new page is added, so it tests the rows already
            // shown. After one full page of 30 and a non-empty second page, 30 % 30 = 0 leads to
            // g().
            if (adapter.i().size() % pageSize != 0 || browseRecordBeans.size() == 0) {
                adapter.f();
            } else {
                adapter.g();
            }
            adapter.a((Collection) browseRecordBeans);
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onLoadError() {
        stopRefreshing();
        // page still holds the failed request's number. Only a first-page failure replaces the
        // screen; later failures keep the loaded rows and just toast.
        if (page == 1) {
            showViews(binding.noNetworkLayout.container);
        } else {
            new ToastBuilder(getCurrentActivity()).setTitle(getResources().getString(R.string.no_wifi)).show();
        }
    }

    @Override
    public void onLoadComplete() {
        stopRefreshing();
    }

    @Override
    public void a(h refreshLayout) {
        if (!NetworkUtils.a()) {//如果没网或wifi未打开

            // page has not been reset yet, so this reflects the last load. After page 3 was
            // loaded, an offline refresh toasts instead of showing the no-network layout.
            if (page == 1) {
                showViews(binding.noNetworkLayout.container);
            } else {
                new ToastBuilder(getCurrentActivity()).setTitle(getResources().getString(R.string.no_wifi)).show();
            }
            adapter.h();
            stopRefreshing();
            return;
        }
        // The paging fields are reset only on the online path, so the offline branch above leaves
        // page untouched.
        page = 1;
        pageSize = 30;
        presenter.loadRecords(page, pageSize);
    }


    @Override
    public void onLoadMoreRequested() {
        if (!NetworkUtils.a()) {//如果没网或wifi未打开
            adapter.h();
            new ToastBuilder(getCurrentActivity()).setTitle(getResources().getString(R.string.no_wifi)).show();
            return;
        }
        // page is raised before the request so showRecords and onLoadError see the result as a
        // later page.
        page += 1;
        presenter.loadRecords(page, pageSize);
    }

    public void stopRefreshing() {
        if (binding != null && binding.refreshLayout != null) {
            binding.refreshLayout.n();
            binding.refreshLayout.o();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is null if the activity is destroyed before initViews ran, so the check avoids
        // a NullPointerException.
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
