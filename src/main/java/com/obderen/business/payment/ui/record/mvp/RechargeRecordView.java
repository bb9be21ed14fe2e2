/*
 * Displays the recharge records that RechargeRecordPresenter fetched for one page.
 */
package com.obderen.business.payment.ui.record.mvp;

import com.obderen.business.payment.bean.RechaegeRecordBean;
import com.obderen.component.base.mvp.BaseView;

import java.util.List;

public interface RechargeRecordView extends BaseView {
    void showRecordList(List<RechaegeRecordBean> recordList);
}
