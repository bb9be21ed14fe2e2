/*
 * Posts a coupon-list request carrying the isEffective filter, page number and page size as string
 * parameters. It forwards the parsed CouponsData list, or the failure code and message, to the
 * attached CouponsView.
 */
package com.obderen.business.payment.ui.coupons;

import androidx.annotation.NonNull;

import com.obderen.business.payment.bean.CouponsData;
import com.obderen.component.base.mvp.BasePresenter;
import com.obderen.component.common.rxhttp.RxHttp;
import com.obderen.component.common.rxhttp.callback.ConvertArrayCallback;
import com.obderen.component.common.rxhttp.request.PostRequest;

import java.util.ArrayList;

public class CouponsPresenter extends BasePresenter<CouponsView> {
    // coupons : 正常海券 ； expires : 到期海券
    public void getCouponList(String isEffective, int page, int limit) {
        ((PostRequest) RxHttp.post("api-mobile/user/ticketList")
                .addParams("isEffective", isEffective)
                .addParams("page", String.valueOf(page))
                .addParams("limit", String.valueOf(limit)))
                .executeArray(getView().bindToLife(), CouponsData.class, new ConvertArrayCallback<CouponsData>() {
                    @Override
                    protected boolean onFail(int code, String message) {
                        // With no view attached onFail returns false; otherwise it returns the
                        // view's showRequestFail result.
                        return getView() != null && getView().showRequestFail(0, code, message);
                    }

                    @Override
                    public void onSuccess(@NonNull ArrayList<CouponsData> dataArrayList) {
                        // The response can arrive after the view detaches, so results are dropped
                        // when there is no view.
                        if (getView() != null) {
                            getView().showCouponsList(dataArrayList);
                        }
                    }
                });
    }
}
