/*
 * Issues the three sign-in requests and hands their results to SignView: getSignInfo loads the
 * calendar and tasks, getPrize posts the chosen lottery index, and goRecommendTask claims a daily
 * task reward. Each request is bound to the view's lifecycle via bindToLife. Sign-in info passes
 * through transformData, which flags days from today onward before the view sees it.
 */
package com.obderen.business.profile.ui.lottery;

import com.obderen.business.profile.ui.lottery.bean.SignInfoBean;
import com.obderen.component.base.mvp.BasePresenter;
import com.obderen.component.common.api.UserClient;
import com.obderen.component.common.api.bean.UserAccountBean;
import com.obderen.component.common.bean.SignPrizeBean;
import com.obderen.component.common.rxhttp.RxHttp;
import com.obderen.component.common.rxhttp.callback.ConvertDataCallback;

public class SignPresenter  extends BasePresenter<SignView> {

    public void getSignInfo() {
        RxHttp.post("api-mobile/user/signIn/info")
                .execute(getView().bindToLife(), SignInfoBean.class, new ConvertDataCallback<SignInfoBean>() {
                    @Override
                    protected void onSuccess(SignInfoBean signInfoBean) {
                        transformData(signInfoBean);
                    }

                    @Override
                    protected boolean onFail(int errorCode, String errorInfo) {
                        // Returns false when no view is attached; otherwise the view shows its
                        // error state and its answer is returned.
                        return getView() != null && getView().showRequestFail(0, errorCode, errorInfo);
                    }
                });
    }

    /**
     * Walks the list once; the flag turns on at the entry whose day equals today and stays on, so
     * every later entry is marked. With days 1 to 7 and today 4, days 4 to 7 are marked; if today
     * is absent none are. A null list returns without calling showSignInfo.
     */
    public void transformData(SignInfoBean signInfoBean) {
        if (signInfoBean.userSignInDayList == null) {
            return;
        }
        boolean unTimeout = false;
        for (int i = 0; i < signInfoBean.userSignInDayList.size(); i++) {
            if (signInfoBean.userSignInDayList.get(i).day == signInfoBean.today) {
                unTimeout = true;
            }
            if (unTimeout) {
                signInfoBean.userSignInDayList.get(i).unTimeout = true;
            }
        }
        getView().showSignInfo(signInfoBean);
    }

    public void getPrize(int index) {
        RxHttp.post("api-mobile/user/signIn")
                .addParams("index", String.valueOf(index))
                .execute(getView().bindToLife(), SignPrizeBean.class, new ConvertDataCallback<SignPrizeBean>() {
                    @Override
                    protected void onSuccess(SignPrizeBean signPrizeBean) {
                        getView().showLotteryResult(signPrizeBean , index);
                    }

                    @Override
                    protected boolean onFail(int errorCode, String errorInfo) {
                        // Closes the dialog on failure and returns false, where the task reward
                        // call returns true.
                        getView().showLotteryError();
                        return false;
                    }
                });
    }

    /**
     * Only status and type go to the server; the counts and position are captured and returned to
     * the view on success. The global account totals are updated before the view patches the row.
     */
    public void goRecommendTask(int taskStatus, int taskType, int completeNum, int totalNum, int position) {
        RxHttp.post("api-mobile/user/daily/task/reward")
                .addParams("status", String.valueOf(taskStatus))
                .addParams("type", String.valueOf(taskType))
                .execute(getView().bindToLife(), UserAccountBean.class, new ConvertDataCallback<UserAccountBean>() {

                    @Override
                    protected void onSuccess(UserAccountBean accountBean) {
                        UserClient.getInstance().updateAccount(accountBean.coin, accountBean.ticketNum);
                        getView().showTaskResult(taskType, completeNum, totalNum, position);
                    }

                    @Override
                    protected boolean onFail(int errorCode, String errorInfo) {
                        return true;
                    }
                });
    }
}
