/*
 * Binds each RechargeData to an item_recharge grid cell, filling the tag, name, coin and ticket
 * texts and drawing the selected-background shape on the item at oldPosition. The activity calls
 * changeSelectedItem when an item is tapped, and every visible cell is rebound.
 */
package com.obderen.business.payment.ui.recharge;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obderen.business.payment.R;
import com.obderen.business.payment.bean.RechargeData;

import java.util.List;

/********************************************************************
 @Describe：列表apapter
 ********************************************************************/
public class RechargeAdapter extends BaseQuickAdapter<RechargeData, BaseViewHolder> {

    /**
     * Index of the highlighted item; it starts at 0 to match the activity's preselection of the
     * first product and is not reset when new data is set.
     */
    public int oldPosition = 0;

    public RechargeAdapter(@Nullable List<RechargeData> data) {
        super(R.layout.item_recharge, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, @Nullable RechargeData item) {
        LinearLayout llRecharge = helper.getView(R.id.ll_recharge);
        TextView need_time_limit = helper.getView(R.id.time_limit_recharge);
        TextView tv_tag_recharge = helper.getView(R.id.tag_recharge);
        final int layoutPosition = helper.getLayoutPosition();
        helper.setText(R.id.tag_recharge, item.tagName)
                .setText(R.id.name_recharge, item.name)
                .setText(R.id.coin_recharge, item.coinNum + "金币")
                .setText(R.id.ticket_recharge, "+" + item.ticketNum + "海券");
        // Resource 0 removes the background, so a recycled cell that was highlighted does not keep
        // the selected shape.
        if (oldPosition == layoutPosition) {
            llRecharge.setBackgroundResource(R.drawable.shape_recharge_selected_bg);
        } else {
            llRecharge.setBackgroundResource(0);
        }
        if (TextUtils.isEmpty(item.timeLimit)) {
            need_time_limit.setVisibility(View.GONE);
        }
        // Only a non-empty tag is shown, so the activity can hide a tag by setting tagName to ""
        // and redrawing.
        if (!TextUtils.isEmpty(item.tagName)) {
            tv_tag_recharge.setText(item.tagName);
            tv_tag_recharge.setVisibility(View.VISIBLE);
        } else {
            tv_tag_recharge.setVisibility(View.GONE);
        }

    }

    /**
     * notifyDataSetChanged rebinds every item, so the old highlight is cleared and the new one
     * drawn in a single pass.
     */
    public void changeSelectedItem(int position) {
        this.oldPosition = position;
        notifyDataSetChanged();
    }

}
