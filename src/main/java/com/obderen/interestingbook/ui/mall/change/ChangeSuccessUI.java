/*
 * Confirms a completed exchange by showing the submitted record, read from the intent extra
 * "goodSubmit", and offers two exits. One button opens the detail screen with the same record. The
 * other closes every activity except TabUI and PointMallUI and then finishes this one. initViews
 * stores record before initData binds it, and both click handlers read that field.
 */
package com.obderen.interestingbook.ui.mall.change;

import android.databinding.DataBindingUtil;

import com.obderen.framework.BaseUI;
import com.obderen.framework.glide.GlideHelper;
import com.obderen.framework.utils.ActivityUtils;
import com.obderen.interestingbook.R;
import com.obderen.interestingbook.bean.ChangeRecordBean;
import com.obderen.interestingbook.databinding.ActivityChangeSuccessBinding;
import com.obderen.interestingbook.navigator.BookNavigator;
import com.obderen.interestingbook.ui.mall.PointMallUI;
import com.obderen.interestingbook.ui.tab.TabUI;

public class ChangeSuccessUI extends BaseUI {
    private ActivityChangeSuccessBinding binding;

    private ChangeRecordBean record;

    @Override
    protected void initData() {
        setupToolbar(binding.toolbar, true, R.string.change_success);
        bindResult();
    }

    @Override
    protected int getLayoutId() {
        return R.id.toolbar;
    }

    @Override
    protected void initViews() {
        // Must be assigned before bindResult runs from initData and before either button is
        // clicked, because all of these read record without a null check.
        record = (ChangeRecordBean) getIntent().getSerializableExtra("goodSubmit");
        binding.refreshLayout.b(false);

        // Forwards the same record object to the detail screen. This screen is not finished here.
        binding.checkDetail.setOnClickListener(view -> {
            BookNavigator.getInstance().toChangeDetail(getCurrentActivity(), record);
        });

        binding.backToMall.setOnClickListener(view -> {
            // This screen is finished explicitly after the call, so only the tab and mall screens
            // remain open.
            ActivityUtils.finishActivitiesExcept(TabUI.class, PointMallUI.class);
            finish();
        });
    }

    @Override
    protected void initContentView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_change_success);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Unlike the detail screen, this shows no trade status or express info. Name and phone are
     * separated by four spaces.
     */
    private void bindResult() {
        GlideHelper.loadSimpleImage(getCurrentActivity(), record.productImg, binding.productImage);
        binding.productName.setText(record.productName);
        binding.productPrice.setText(record.productPrice);
        binding.tradeNo.setText(record.tradeNo);
        binding.receiver.setText(record.receiverName + "    " + record.receiverPhone);
        binding.receiverAddress.setText(record.receiverAddress);
    }
}
