/*
 * Lists recharge records in pages of 30 under per-date header rows, with a floating date label
 * that follows scrolling and the refresh listener's offset. The paging fields page and pageSize
 * and the datePositions map are shared by a(h), onLoadMoreRequested, showRecords, onLoadError and
 * insertDateHeaders. That sharing is what sends first-page and later-page results down different
 * paths. A failed later page rolls page back by one so the next request asks for it again.
 * initList must run in initViews before initData reaches initRefresh, which uses the adapter.
 * onDestroy detaches the presenter.
 */
package com.obderen.interestingbook.ui.property.record;

import android.databinding.DataBindingUtil;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obderen.framework.BaseUI;
import com.obderen.framework.toast.ToastBuilder;
import com.obderen.interestingbook.R;
import com.obderen.interestingbook.adapter.RechargeRecordAdapter;
import com.obderen.interestingbook.bean.RechargeRecordBean;
import com.obderen.interestingbook.databinding.BuyRecordBinding;
import com.obderen.interestingbook.utils.TextFormat;
import com.scwang.smartrefresh.layout.a.d;
import com.scwang.smartrefresh.layout.a.e;
import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.c.b;
import com.scwang.smartrefresh.layout.c.c;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class RechargeRecordUI extends BaseUI implements BaseQuickAdapter.RequestLoadMoreListener, RechargeRecordContract.RechargeRecordView, c {

    BuyRecordBinding binding;
    private RechargeRecordAdapter adapter;
    private RechargeRecordPresenter presenter;
    private int page = 1;
    private int pageSize = 30;
    /**
     * Maps chargeDate values that already got a header since the last a(h) reset to the record's
     * index, ignoring headers: (page - 1) * pageSize + i.
     */
    private Map<String, Integer> datePositions = new HashMap<>();

    @Override
    protected void initData() {
        initRefresh();

    }

    @Override
    protected void initViews() {
        presenter = new RechargeRecordPresenter(getCurrentActivity());
        presenter.attachView(this);
        setupToolbar(binding.toolbar, true, R.string.recharge_record);
        initList();
        // Swaps the no-network layout for the loading one, then calls a(h) directly. That starts
        // again at page 1 with datePositions cleared.
        binding.noNetworkLayout.reloadButton.setOnClickListener(view -> {
            hideViews(binding.noNetworkLayout.container);
            showViews(binding.loadingLayout.container);
            a(binding.refreshLayout);
        });
        setLoadingIndicator();
    }

    private void setLoadingIndicator() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.loadingView.a(R.drawable.vc_loading_gray);
        }
    }

    private void initList() {
        LinearLayoutManager manager = new LinearLayoutManager(getCurrentActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new RechargeRecordAdapter(null);

        binding.recyclerView.setLayoutManager(manager);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The row under the label's middle, 5 px into the list, sets the label text from
                // its content description when it has one.
                View child = recyclerView.findChildViewUnder(binding.stickyHeader.getMeasuredWidth() / 2, 5);
                if (child != null && child.getContentDescription() != null) {
                    binding.stickyHeader.setText(String.valueOf(child.getContentDescription()));
                }
                // The row just under the label, at label height + 1, controls the label's vertical
                // offset.
                child = recyclerView.findChildViewUnder(binding.stickyHeader.getMeasuredWidth() / 2, binding.stickyHeader.getMeasuredHeight() + 1);
                if (child != null && child.getTag() != null) {
                    int tag = (Integer) child.getTag();
                    int dHeight = child.getTop() - binding.stickyHeader.getMeasuredHeight();
                    // A row tagged 2 with its top above 0 pushes the label up by top minus label
                    // height: a top of 10 with a 40 px label gives -30. A top at or below 0, or a
                    // row tagged 1, resets the offset to 0. Untagged rows and other tags leave it
                    // alone.
                    if (tag == 2) {
                        if (child.getTop() > 0) {
                            binding.stickyHeader.setTranslationY(dHeight);
                        } else {
                            binding.stickyHeader.setTranslationY(0);
                        }
                    } else if (tag == 1) {
                        binding.stickyHeader.setTranslationY(0);
                    }
                }
            }
        });

    }

    @Override
    protected void initContentView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_buy_record);
    }

    @Override
    protected int getLayoutId() {
        return R.id.toolbar;
    }

    private void initRefresh() {
        binding.refreshLayout.a(this);
        binding.refreshLayout.p();
        // adapter comes from initList, so this throws unless initViews has already run.
        adapter.a(this, binding.recyclerView);
        // Only the two offset callbacks taking an e move stickyHeaderLayout, by the offset they
        // receive. Every other callback here is empty.
        binding.refreshLayout.a(new b() {
            @Override
            public void a(e refreshHeader, float percent, int offset, int headerHeight, int maxDragHeight) {
                binding.stickyHeaderLayout.setTranslationY(offset);
            }

            @Override
            public void b(e refreshHeader, float percent, int offset, int headerHeight, int maxDragHeight) {
                binding.stickyHeaderLayout.setTranslationY(offset);
            }

            @Override
            public void a(d refreshFooter, float percent, int offset, int headerHeight, int maxDragHeight) {
            }

            @Override
            public void b(d refreshFooter, float percent, int offset, int headerHeight, int maxDragHeight) {
            }

            @Override
            public void a(e refreshHeader, int headerHeight, int maxDragHeight) {
            }

            @Override
            public void a(d refreshFooter, int footerHeight, int maxDragHeight) {
            }

            @Override
            public void a(e refreshHeader, boolean success) {
            }

            @Override
            public void a(d refreshFooter, boolean success) {
            }

            @Override
            public void onStateChanged(h refreshLayout, RefreshState oldState, RefreshState newState) {
            }

            @Override
            public void a(h refresh) {

            }

            @Override
            public void b(h refresh) {

            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers destruction before initViews built the presenter.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void a(h refreshLayout) {
        if (!NetworkUtils.a()) {//如果没网或wifi未打开
            // page still has the last load's value, since the reset comes later on the online
            // path. After loading page 2, an offline refresh shows a toast, not the no-network
            // layout.
            if (page == 1) {
                showViews(binding.noNetworkLayout.container);
            } else {
                new ToastBuilder(getCurrentActivity()).setTitle(getResources().getString(R.string.no_wifi)).show();
            }
            adapter.h();
            stopRefreshing();
            return;
        }
        page = 1;
        pageSize = 30;
        // Resetting datePositions along with page means every date gets its header again when page
        // 1 replaces the list.
        datePositions.clear();
        presenter.loadRecords(page, pageSize);
    }

    @Override
    public void onLoadMoreRequested() {
        if (!NetworkUtils.a()) {//如果没网或wifi未打开
            adapter.h();
            new ToastBuilder(getCurrentActivity()).setTitle(getResources().getString(R.string.no_wifi)).show();
            return;
        }
        // Raising page first makes showRecords append and makes insertDateHeaders start its
        // indices at (page - 1) * 30.
        page += 1;
        presenter.loadRecords(page, pageSize);
    }

    @Override
    public void showRecords(ArrayList<RechargeRecordBean> records) {
        if (page == 1) {
            // An empty first page only swaps the loading layout for the empty one and leaves the
            // adapter as it was.
            if (records.size() == 0) {
                hideViews(binding.loadingLayout.container);
                showViews(binding.emptyLayout.container);
            } else {
                adapter.a(insertDateHeaders(records));
                hideViews(binding.loadingLayout.container, binding.emptyLayout.container);
                // Counts server rows only, before headers are added. For example, 7 records != 30
                // calls f(), while a full 30 leaves it uncalled.
                if (records.size() != pageSize) {
                    adapter.f();//数据不足，无法加载更多
                }
            }
        } else {
            // A later page of 0 records also takes this path: 0 != 30 calls f(), and an empty list
            // is appended.
            if (records.size() != pageSize) {
                adapter.f();//数据不足，无法加载更多
            }
            adapter.a((Collection) insertDateHeaders(records));
        }
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    public void stopRefreshing() {

        if (binding != null && binding.refreshLayout != null) {
            binding.refreshLayout.n();
            binding.refreshLayout.o();
        }
    }

    @Override
    public void onLoadError() {
        stopRefreshing();
        if (page == 1) {
            showViews(binding.noNetworkLayout.container);
        } else {
            new ToastBuilder(getCurrentActivity()).setTitle(getResources().getString(R.string.no_wifi)).show();
            // Rolling page back makes the next onLoadMoreRequested ask for the failed page again.
            // A failure on page 3 leaves page at 2, so the retry requests 3.
            page -= 1;
        }
    }

    @Override
    public void onLoadComplete() {
        stopRefreshing();
    }


    /**
     * Builds a new list and sets each record's itemType to TYPE_CONTENT in place. Ahead of the
     * first record for each chargeDate not yet in datePositions, it adds a new TYPE_TIME bean
     * labelled from chargeTime. Example: page 2 (pageSize 30) with dates D5, D6 where only D5 is
     * known gives r0, H(D6), r1 and stores D6→31.
     */
    private ArrayList<RechargeRecordBean> insertDateHeaders(ArrayList<RechargeRecordBean> originRecords) {
        ArrayList<RechargeRecordBean> headerInserted = new ArrayList<>();
        for (int i = 0; i < originRecords.size(); i++) {
            RechargeRecordBean bean = originRecords.get(i);
            if (datePositions.get(bean.chargeDate) == null) {
                RechargeRecordBean dateHeader = new RechargeRecordBean();
                dateHeader.charheTag = TextFormat.getYYYYdd(bean.chargeTime);
                dateHeader.itemType = RechargeRecordBean.TYPE_TIME;
                headerInserted.add(dateHeader);
                datePositions.put(bean.chargeDate, (page - 1) * pageSize + i);
                bean.itemType = RechargeRecordBean.TYPE_CONTENT;
                headerInserted.add(bean);
            } else {
                bean.itemType = RechargeRecordBean.TYPE_CONTENT;
                headerInserted.add(bean);
            }
        }
        return headerInserted;
    }


}
