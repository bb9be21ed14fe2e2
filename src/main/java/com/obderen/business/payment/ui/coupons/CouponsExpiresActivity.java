/*
 * Shows a paged list of expired coupons with the same flow as CouponsActivity. It requests pages
 * of 15 through CouponsPresenter with isEffective "2", loading the first page on initData and each
 * next one when the adapter asks for more. Results arrive through showCouponsList and failures
 * through showRequestFail. mPage is raised for each extra request and lowered when that request
 * fails, which keeps later requests on the right page. It shows no balance and links to no other
 * screen.
 */
package com.obderen.business.payment.ui.coupons;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obderen.business.payment.R;
import com.obderen.business.payment.bean.CouponsData;
import com.obderen.business.payment.databinding.ActivityCouponsExpiresBinding;
import com.obderen.component.base.mvp.factory.CreatePresenter;
import com.obderen.component.common.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/payment/couponsExpires")
@CreatePresenter(CouponsPresenter.class)
public class CouponsExpiresActivity extends BaseActivity<CouponsPresenter> implements CouponsView, BaseQuickAdapter.RequestLoadMoreListener {
    private ActivityCouponsExpiresBinding mBinding;
    private CouponsAdapter mCouponsAdapter;

    private int mPage = 1;
    private int mLimit = 15;

    @Override
    protected void setContentView() {
        // Bound before initView, which uses the binding's views.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_coupons_expires);

        initView();
    }

    private void initView() {
        initToolBar(mBinding.toolbar, true, "过期海券");


        mBinding.uiContentLayout.setEmptyView(findViewById(R.id.fl_empty_view));

        // Only a first-page failure shows the error view, so a retry here re-requests page 1 with
        // mPage still 1.
        mBinding.uiContentLayout.setOnErrorRetryListener(view -> {
            mBinding.uiContentLayout.showLoadingView();
            getPresenter().getCouponList("2", mPage, mLimit);
        });

        mCouponsAdapter = new CouponsAdapter(null);
        // When the list is scrolled to within three items of its end, the adapter calls
        // onLoadMoreRequested.
        mCouponsAdapter.setPreLoadNumber(3);

        mBinding.rvCoupons.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvCoupons.setAdapter(mCouponsAdapter);
        mCouponsAdapter.setOnLoadMoreListener(this, mBinding.rvCoupons);
    }

    @Override
    protected int toolbar() {
        return R.id.toolbar;
    }

    @Override
    protected void initData() {
        mBinding.uiContentLayout.showLoadingView();
        getPresenter().getCouponList("2", mPage, mLimit);
    }
    @Override
    public void onLoadMoreRequested() {
        // Incremented first so the result handlers see the page that was just requested.
        mPage++;
        getPresenter().getCouponList("2", mPage, mLimit);
    }

    @Override
    public void showCouponsList(ArrayList<CouponsData> dataArrayList) {
        mBinding.uiContentLayout.hideDecorView();
        // The first page replaces any rows and shows the empty view when it holds nothing; any
        // other page is appended after the rows already shown.
        if(mPage == 1) {
            if(dataArrayList.size() == 0) {
                mBinding.uiContentLayout.showEmptyView();
            }
            mCouponsAdapter.setNewData(dataArrayList);
        } else {
            mCouponsAdapter.addData(dataArrayList);
        }
        // Fewer than mLimit rows marks the end: 15 rows keep load-more active, while 3 rows stop
        // it.
        if(dataArrayList.size() < mLimit) {
            mCouponsAdapter.loadMoreEnd();
        } else {
            mCouponsAdapter.loadMoreComplete();
        }
    }

    @Override
    public boolean showRequestFail(int type, int errorCode, String errorMsg) {
        // A page 1 error covers the content with the error view and reports true to the
        // presenter's onFail.
        if(mPage == 1) {
            mBinding.uiContentLayout.showErrorView();
            return true;
        }
        // Undoing the increment lets the adapter's load-more retry fetch the failed page rather
        // than the one after it.
        mPage--;
        mCouponsAdapter.loadMoreFail();
        return false;
    }

    public class CouponsAdapter extends BaseQuickAdapter<CouponsData, BaseViewHolder> {

        public CouponsAdapter(@Nullable List<CouponsData> data) {
            super(R.layout.item_payment_coupons, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CouponsData item) {
            helper.addOnClickListener(R.id.root_coupons);

            // Each row shows the amount and expiry time with fixed text appended.
            helper.setText(R.id.tv_coupons, item.getCouponAmount() + "海券")
                    .setText(R.id.tv_expire_time, item.getExpireTime() + "到期");

        }
    }
}
