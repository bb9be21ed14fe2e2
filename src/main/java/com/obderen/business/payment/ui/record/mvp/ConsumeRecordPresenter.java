/*
 * Posts a paged consume-record request and passes the parsed ConsumeData list, or the failure code
 * and message, to the attached ConsumeRecordView.
 */
package com.obderen.business.payment.ui.record.mvp;

import androidx.annotation.NonNull;

import com.obderen.business.payment.bean.ConsumeData;
import com.obderen.component.base.mvp.BasePresenter;
import com.obderen.component.common.rxhttp.RxHttp;
import com.obderen.component.common.rxhttp.callback.ConvertArrayCallback;

import java.util.ArrayList;

public class ConsumeRecordPresenter extends BasePresenter<ConsumeRecordView> {

    /**
     * 消费记录
     */
    public void getConsumeRecord(int page, int limit) {
        // getView() is read before the request is sent, so a view must be attached when this is
        // called; page and limit are sent as strings, so 2 and 20 become "2" and "20".
        RxHttp.post("api-mobile/consume/consumeRecord")
                .addParams("page", String.valueOf(page))
                .addParams("limit", String.valueOf(limit))
                .executeArray(getView().bindToLife(), ConsumeData.class, new ConvertArrayCallback<ConsumeData>() {
                    @Override
                    public void onSuccess(@NonNull ArrayList<ConsumeData> list) {
                        // The response can arrive after the view has detached, so the list is
                        // delivered only while a view is attached.
                        if (getView() != null) {
                            getView().showConsumeRecord(list);
                        }
                    }

                    @Override
                    protected boolean onFail(int code, String msg) {
                        // With no view attached this returns false.
                        return getView() != null && getView().showRequestFail(0, code, msg);
                    }
                });
    }

}
