/*
 * Displays one exchange record that the caller passes in the intent extra "changeRecord" as a
 * ChangeRecordBean. initViews reads the record and initData fills the views from it, so initViews
 * must run first. The extra must be present because bindRecord reads record's fields without a
 * null check.
 */
package com.obderen.interestingbook.ui.mall.change;

import android.databinding.DataBindingUtil;

import com.obderen.framework.BaseUI;
import com.obderen.framework.glide.GlideHelper;
import com.obderen.interestingbook.R;
import com.obderen.interestingbook.bean.ChangeRecordBean;
import com.obderen.interestingbook.databinding.ActivityChangeDetailBinding;

public class ChangeDetailUI extends BaseUI{
    private ActivityChangeDetailBinding binding;
    private ChangeRecordBean record;

    @Override
    protected void initData() {
        setupToolbar(binding.toolbar, true, R.string.change_detail);
        bindRecord();
    }

    @Override
    protected int getLayoutId() {
        return R.id.toolbar;
    }

    @Override
    protected void initViews() {
        record = (ChangeRecordBean) getIntent().getSerializableExtra("changeRecord");
        binding.refreshLayout.b(false);
    }

    @Override
    protected void initContentView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_change_detail);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Copies each record field into its view. The express block is only revealed when the status
     * is not 1.
     */
    private void bindRecord() {
        GlideHelper.loadSimpleImage(getCurrentActivity(), record.productImg, binding.productImage);
        binding.productName.setText(record.productName);
        binding.productPrice.setText(record.productPrice);
        binding.tradeNo.setText(record.tradeNo);
        // Status 1 selects the first label. Every other value, for example 0 or 2, selects the
        // second.
        binding.tradeStatus.setText(record.tradeStatus == 1 ? "未发货" : "已发货");
        // Name and phone share one line, separated by three spaces.
        binding.receiver.setText(record.receiverName + "   " + record.receiverPhone);
        binding.receiverAddress.setText(record.receiverAddress);
        // For status 1 the express layout keeps whatever visibility the layout file gives it. With
        // expressNo "123" and expressName "X", the text reads 123(X).
        if (record.tradeStatus != 1) {
            showViews(binding.expressLayout);
            binding.expressInfo.setText(record.expressNo + "(" + record.expressName + ")");
        }

    }
}
