/*
 * Draws recharge-history rows of two view types: year-month titles and recharge entries. For an
 * entry, payType chooses the channel label, and orderType chooses what the coin column shows.
 */
package com.obderen.business.payment.ui.record;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obderen.business.payment.R;
import com.obderen.business.payment.bean.RechaegeRecordBean;

import java.util.List;

public class RechargeRecordAdapter extends BaseMultiItemQuickAdapter<RechaegeRecordBean, BaseViewHolder> {

    /**
     * View-type ids that RechargeRecordActivity writes into itemType when it builds the list.
     */
    public static final int ITEM_RECORD_CONTENT = 0;
    public static final int ITEM_RECORD_TITLE = 1;

    public RechargeRecordAdapter(List<RechaegeRecordBean> data) {
        super(data);

        addItemType(ITEM_RECORD_TITLE, R.layout.item_title_recharge_record);
        addItemType(ITEM_RECORD_CONTENT, R.layout.item_content_recharge_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechaegeRecordBean item) {
        switch (helper.getItemViewType()) {
            case ITEM_RECORD_TITLE:
                helper.setText(R.id.time_recharge_record, item.formatTimeTitle);
                break;
            case ITEM_RECORD_CONTENT:
                TextView coinView = helper.getView(R.id.coin_recharge_record);

                // payType 2 is labelled as a WeChat recharge, and every other value is labelled as
                // Alipay.
                helper.setText(R.id.way_recharge_record, item.payType == 2 ? "微信充值" : "支付宝充值")
                        .setText(R.id.time_recharge_record, item.formatTime);

                // orderType 1 shows the coin amount with a leading plus sign, 2 shows the VIP
                // description and 3 shows the activity description.
                if (item.orderType == 1){ // 充值金币
                    coinView.setText("+"+item.coin);
                }else if (item.orderType == 2){ // 会员赠送
                    coinView.setText(item.vipDesc);
                }else if (item.orderType == 3){ // 活动赠送
                    coinView.setText(item.activityDesc);
                }
                break;
            default:
                break;
        }

    }
}
