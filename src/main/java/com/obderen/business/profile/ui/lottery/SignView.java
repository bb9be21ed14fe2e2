package com.obderen.business.profile.ui.lottery;

import com.obderen.business.profile.ui.lottery.bean.SignInfoBean;
import com.obderen.component.base.mvp.BaseView;
import com.obderen.component.common.bean.SignPrizeBean;

/**
 * Callbacks SignPresenter uses to deliver sign-in info, lottery results and failures, and task
 * reward results to the screen.
 */
public interface SignView extends BaseView {

    void showSignInfo(SignInfoBean signInfoBean);

    void showLotteryResult(SignPrizeBean signPrizeBean, int index);

    void showTaskResult(int taskType,int completeNum, int totalNum, int position);

    void showLotteryError();
}
