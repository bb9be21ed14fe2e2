/*
 * Shows the user's bought books as a paged list inside a refresh layout, with a scrolling strip of
 * recommended books above it. initViews creates the presenter and the list, and initData wires the
 * refresh layout and asks the presenter for data. The presenter answers through onBoughtBooks and
 * onRecommendBooks, and both onRequestError and onRequestFinish end the refresh state. The page
 * and pageSize fields are shared by the two request handlers and onBoughtBooks, which uses page to
 * tell a first page from a later one.
 */
package com.obderen.interestingbook.ui.bought;

import android.databinding.DataBindingUtil;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obderen.framework.BaseUI;
import com.obderen.framework.login.UserLogin;
import com.obderen.framework.toast.ToastBuilder;
import com.obderen.interestingbook.R;
import com.obderen.interestingbook.adapter.BoughtAdapter;
import com.obderen.interestingbook.bean.BoughtBean;
import com.obderen.interestingbook.bean.RankBookBean;
import com.obderen.interestingbook.databinding.BoughtBinding;
import com.obderen.interestingbook.navigation.BookNavigator;
import com.obderen.interestingbook.weight.marquee.MarqueeTextViewClickListener;
import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.c.c;

import java.util.ArrayList;
import java.util.Collection;

public class BoughtUI extends BaseUI implements BaseQuickAdapter.d, Navigator.PropertyView, MarqueeTextViewClickListener, c {
	private BoughtBinding binding;
	private BoughtAdapter adapter;
	private PropertyPresenter presenter;
	// 分页
	private int page = 1;
	/**
	 * Expected rows per page. A shorter reply makes onBoughtBooks call adapter.f(), and a refresh
	 * resets the value to 30.
	 */
	private int pageSize = 30;

	@Override
	protected void initData() {
		// initRefresh registers this screen on the adapter, so initRecyclerView must already have
		// created it.
		initRefresh();
		// The third argument is "1" only when the stored sex is "1", and "0" for any other value.
		presenter.loadData(1, 30, "1".equals(UserLogin.getUserLogin().getSex()) ? "1" : "0", "1");
	}

	@Override
	protected void initViews() {
		presenter = new PropertyPresenter(getCurrentActivity());
		presenter.attachView(this);
		binding.tvRecord.setText(R.string.recharge_record);
		binding.tvRecord.setOnClickListener(view -> BookNavigator.getInstance().toRechargeRecord(getCurrentActivity()));
		setupToolbar(binding.toolbar, true, R.string.has_buy_book);
		initRecyclerView();
		initLoadingImage();
	}

	private void initLoadingImage() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			binding.ivLoading.setLoadingDrawable(R.drawable.vc_loading_gray);
		}
	}

	@Override
	protected void initContentView() {
		binding = (BoughtBinding) DataBindingUtil.setContentView(this, R.layout.activity_bought);
	}

	@Override
	protected int getLayoutId() {
		return R.id.toolbar;
	}

	private void initRecyclerView() {
		LinearLayoutManager manager = new LinearLayoutManager(getCurrentActivity());
		binding.recyclerView.setLayoutManager(manager);
		adapter = new BoughtAdapter(null);
		binding.recyclerView.setAdapter(adapter);
		// A tap reads the BoughtBean at that position and opens its detail page, passing
		// bookCategoryId converted to a String.
		adapter.a((BaseQuickAdapter.b) (quickAdapter, view, position) -> {
			BoughtBean bean = (BoughtBean) adapter.b(position);
			BookNavigator.getInstance().toBookDetail(getCurrentActivity(), bean.bookId, 0, String.valueOf(bean.bookCategoryId), bean.bookName, bean.bookAuthorId);
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Both releases run after super.onDestroy() and are null-checked.
		if (binding.marqueeView != null) {
			binding.marqueeView.releaseResources();
		}
		if (presenter != null) {
			presenter.detachView();
		}
	}

	@Override
	public void showLoading() {

	}

	@Override
	public void hideLoading() {

	}

	@Override
	public void onBoughtBooks(ArrayList<BoughtBean> list) {
		// Page 1 with an empty list swaps the loading layout for the empty one. With pageSize 30,
		// a first page of 12 rows is shown and adapter.f() is called because 12 != 30, while a
		// full 30-row page skips that call.
		if (page == 1) {
			if (list.size() == 0) {
				hideViews(binding.layoutLoading.container);
				showViews(binding.layoutEmpty.container);
			} else {
				hideViews(binding.layoutLoading.container, binding.layoutEmpty.container);
				adapter.a(list);
				if (list.size() != pageSize) {
					adapter.f();
				}
			}
		} else {
			// Later pages follow the same short-page rule, calling adapter.f() before adding the
			// rows.
			if (list.size() != pageSize) {
				adapter.f();
			}
			adapter.a((Collection) list);
		}
	}

	@Override
	public void onRecommendBooks(ArrayList<RankBookBean> list) {
		// When the list is empty the marquee is hidden, but it still receives the list and this
		// screen as its click listener.
		if (list.size() == 0) {
			binding.marqueeView.setVisibility(View.GONE);
		} else {
			binding.marqueeView.setVisibility(View.VISIBLE);
		}
		binding.marqueeView.setTextArraysAndClickListener(list, this);
	}

	@Override
	public void onRequestError() {
		finishRefresh();
	}

	@Override
	public void onRequestFinish() {
		finishRefresh();
	}

	private void initRefresh() {
		binding.refreshLayout.a(this);
		binding.refreshLayout.p();
		adapter.a(this, binding.recyclerView);
	}

	public void finishRefresh() {
		// Returns without doing anything when the binding or the refresh layout is not set.
		if (binding == null || binding.refreshLayout == null) {
			return;
		}
		binding.refreshLayout.n();
		binding.refreshLayout.o();
	}

	@Override
	public void a(h refreshLayout) {
		// With no network it shows the no-wifi toast, calls adapter.h() and ends the refresh
		// without sending a request.
		if (!NetworkUtils.a()) {
			new ToastBuilder(getCurrentActivity()).setTitle(getResources().getString(R.string.no_wifi)).show();
			adapter.h();
			finishRefresh();
			return;
		}
		// Restarts paging at page 1 with 30 rows, so onBoughtBooks handles the reply as a first
		// page.
		this.page = 1;
		this.pageSize = 30;
		presenter.getBoughtBooks(page, pageSize);
	}

	@Override
	public void a() {
		if (!NetworkUtils.a()) {
			adapter.h();
			new ToastBuilder(getCurrentActivity()).setTitle(getResources().getString(R.string.no_wifi)).show();
			return;
		}
		// page is raised before the request so the reply is treated as a later page. When offline,
		// page is left unchanged.
		++this.page;
		presenter.getBoughtBooks(page, pageSize);
	}

	@Override
	public void onItemClick(RankBookBean bookBean) {
		BookNavigator.getInstance().toBookDetail(getCurrentActivity(), bookBean.bookId, 0, bookBean.bookCategoryId, bookBean.bookName, bookBean.bookAuthorId);
	}

}
