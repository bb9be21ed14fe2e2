/*
 * Posts a daily task reward report with RxHttp, binds the request to the attached view's
 * lifecycle, and reads the reply as a plain Object.
 */
package com.obderen.business.profile.ui.ad;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.obderen.component.base.mvp.BasePresenter;
import com.obderen.component.common.rxhttp.RxHttp;
import com.obderen.component.common.rxhttp.callback.ConvertDataCallback;

public class AdVideoPresenter extends BasePresenter<AdVideoView> {
    /**
     * The return value of execute is not kept, so the lint check for unused results is silenced.
     */
    @SuppressLint("CheckResult")
    public void reportTask() {
        // getView() is dereferenced at once, so a view must be attached when this is called.
        RxHttp.post("api-mobile/user/daily/task/reward")
                .execute(getView().bindToLife(), Object.class, new ConvertDataCallback<Object>() {
                    @Override
                    protected boolean onFail(int errorCode, String errorMsg) {
                        return false;
                    }

                    @Override
                    public void onSuccess(@NonNull Object entity) {

                    }
                });
    }
}
