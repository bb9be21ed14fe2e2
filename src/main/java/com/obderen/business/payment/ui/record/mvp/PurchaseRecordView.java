/*
 * Displays the book purchase records that PurchaseRecordPresenter fetched for one page.
 */
package com.obderen.business.payment.ui.record.mvp;

import com.obderen.business.payment.ui.record.BookPurchaseData;
import com.obderen.component.base.mvp.BaseView;

import java.util.List;

public interface PurchaseRecordView extends BaseView {
    void showRecordList(List<BookPurchaseData> recordList);
}
