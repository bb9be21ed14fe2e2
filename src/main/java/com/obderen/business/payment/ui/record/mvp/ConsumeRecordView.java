/*
 * Receives the consume records that ConsumeRecordPresenter fetched for one page.
 */
package com.obderen.business.payment.ui.record.mvp;

import com.obderen.business.payment.bean.ConsumeData;
import com.obderen.component.base.mvp.BaseView;

import java.util.ArrayList;

public interface ConsumeRecordView extends BaseView {
    void showConsumeRecord(ArrayList<ConsumeData> list);
}
