/*
 * Shows the user's asset figures on a pull-to-refresh screen and links to the browse-record,
 * buy-record, pay-finance and recharge screens. initContentView sets binding, and initViews and
 * initRefresh both depend on it. a(h) asks the presenter to load. The view callbacks showProperty,
 * onLoadComplete and onLoadError then fill the figures or show a toast. The last two both end the
 * refresh through stopRefreshing. A PAY_SUCCESS_END event repeats the p() call that initRefresh
 * makes at start.
 */
package com.obderen.interestingbook.ui.property;

import android.databinding.DataBindingUtil;
import android.os.Build;

import com.obderen.framework.BaseUI;
import com.obderen.framework.toast.ToastBuilder;
import com.obderen.interestingbook.R;
import com.obderen.interestingbook.bean.PropertyBean;
import com.obderen.interestingbook.databinding.PropertyBinding;
import com.obderen.interestingbook.navigation.BookNavigator;
import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.c.c;
import com.umeng.analytics.MobclickAgent;

public class PropertyUI extends BaseUI implements Navigator.PropertyView, c {

    PropertyBinding binding;
    private PropertyPresenter presenter;

    @Override
    protected void initData() {
        initRefresh();
    }

    @Override
    protected void initViews() {
        presenter = new PropertyPresenter(getCurrentActivity());
        presenter.attachView(this);
        setupToolbar(binding.toolbar, true, R.string.mine_assest);
        setClickListeners();
        listenPaySuccess();
        setLoadingIndicator();
    }

    private void listenPaySuccess() {
        // The lambda reads binding only when the event arrives, so binding must still be set then.
        // It repeats the same p() call that initRefresh makes.
        EventBus.subscribe("PAY_SUCCESS_END", event -> binding.refreshLayout.p());
    }

    private void setLoadingIndicator() {
        // The loading drawable is set only on Lollipop (API 21) or newer; older devices skip this
        // call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.loadingView.a(R.drawable.vc_loading_gray);
        }
    }

    @Override
    protected void initContentView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_property);
    }

    @Override
    protected int getLayoutId() {
        return R.id.toolbar;
    }

    private void setClickListeners() {
        binding.browseRecordItem.setOnClickListener(view -> BookNavigator.getInstance().toBrowseRecord(getCurrentActivity()));
        binding.buyRecordItem.setOnClickListener(view -> BookNavigator.getInstance().toBuyRecord(getCurrentActivity()));
        binding.payFinanceItem.setOnClickListener(view -> {
            BookNavigator.getInstance().toPayFinance(getCurrentActivity());
            MobclickAgent.onEvent(getCurrentActivity(), "click_pay_finance");
        });
        binding.rechargeItem.setOnClickListener(view -> BookNavigator.getInstance().toRecharge(getCurrentActivity()));
    }

    private void initRefresh() {
        binding.refreshLayout.a(this);
        binding.refreshLayout.p();
    }

    @Override
    public void showProperty(PropertyBean bean) {
        // Only status 200 writes the figures. Any other status leaves the old figures on screen
        // and shows bean.message in a toast.
        if (bean.status == 200) {//获取成功
            binding.haodaoText.setText(bean.userHaodao);
            binding.scoreText.setText(bean.userScore);
            // The trial-fund figure is always written as 0, whatever the bean holds.
            binding.trialFundText.setText("0");
        } else {
            new ToastBuilder(getCurrentActivity()).setTitle(bean.message).show();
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
        new ToastBuilder(getCurrentActivity()).setTitle(getResources().getString(R.string.no_wifi)).show();
    }

    @Override
    public void onLoadComplete() {
        stopRefreshing();
    }

    @Override
    public void a(h refreshLayout) {
        // Every call goes straight to the presenter, with no network check first, unlike a(h) in
        // the record screens.
        presenter.loadData();
    }

    public void stopRefreshing() {
        // Checking both fields means a call made before initContentView has set binding does
        // nothing instead of throwing.
        if (binding != null && binding.refreshLayout != null) {
            binding.refreshLayout.n();
            binding.refreshLayout.o();
        }
    }
}
