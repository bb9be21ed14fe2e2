/*
 * Fetches one page of recharge records and passes the parsed RechaegeRecordBean list, or the
 * failure code and message, to the attached RechargeRecordView.
 */
package com.obderen.business.payment.ui.record.mvp;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.obderen.business.payment.bean.RechaegeRecordBean;
import com.obderen.component.base.mvp.BasePresenter;
import com.obderen.component.common.rxhttp.RxHttp;
import com.obderen.component.common.rxhttp.callback.ConvertArrayCallback;

import java.util.ArrayList;

public class RechargeRecordPresenter extends BasePresenter<RechargeRecordView> {

    /**
     * 充值列表
     */
    @SuppressLint("CheckResult")
    public void rechargeList(int page, int limit) {
        // Unlike the consume and purchase requests, this one sets version "2.0" before adding
        // parameters; a view must already be attached for bindToLife, and page 1 with limit 10
        // posts "1" and "10".
        RxHttp.post("api-mobile/order/rechargeRecord")
                .setVersion("2.0")
                .addParams("page", String.valueOf(page))
                .addParams("limit", String.valueOf(limit))
                .executeArray(getView().bindToLife(), RechaegeRecordBean.class, new ConvertArrayCallback<RechaegeRecordBean>() {
                    @Override
                    public void onSuccess(@NonNull ArrayList<RechaegeRecordBean> list) {
                        getView().showRecordList(list);
                    }

                    @Override
                    public boolean onFail(int code, String msg) {
                        // Returns false with no view attached, otherwise the result of the view's
                        // showRequestFail.
                        return getView() != null && getView().showRequestFail(0, code, msg);
                    }
                });
    }

}
