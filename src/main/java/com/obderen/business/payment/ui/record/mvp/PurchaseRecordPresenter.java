/*
 * Fetches one page of book purchase records and passes the parsed BookPurchaseData list, or the
 * failure code and message, to the attached PurchaseRecordView.
 */
package com.obderen.business.payment.ui.record.mvp;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.obderen.business.payment.ui.record.BookPurchaseData;
import com.obderen.component.base.mvp.BasePresenter;
import com.obderen.component.common.rxhttp.RxHttp;
import com.obderen.component.common.rxhttp.callback.ConvertArrayCallback;

import java.util.ArrayList;

public class PurchaseRecordPresenter extends BasePresenter<PurchaseRecordView> {

    /**
     * 购买记录
     */
    @SuppressLint("CheckResult")
    public void buyList(int page, int limit) {
        // A view must be attached when buyList is called, because its bindToLife result is passed
        // to the request; page and limit are sent as decimal strings.
        RxHttp.post("api-mobile/consume/buyList")
                .addParams("page", String.valueOf(page))
                .addParams("limit", String.valueOf(limit))
                .executeArray(getView().bindToLife(), BookPurchaseData.class, new ConvertArrayCallback<BookPurchaseData>() {
                    @Override
                    public void onSuccess(@NonNull ArrayList<BookPurchaseData> list) {
                        getView().showRecordList(list);
                    }

                    @Override
                    public boolean onFail(int code, String msg) {
                        // Returns false when no view is attached, otherwise the result of the
                        // view's showRequestFail.
                        return getView() != null && getView().showRequestFail(0, code, msg);
                    }
                });
    }

}
