/*
 * Task-centre screen that shows the user's sign-in calendar, a once-a-day lottery draw and a list
 * of daily tasks, driven by SignPresenter through the SignView callbacks. Each onStart shows a
 * loading view and asks the presenter for sign-in info. showSignInfo then fills both adapters and
 * the title, and keeps the bean in mSignInfoBean for the expand toggle. The draw button opens
 * LotteryDrawDialog, whose item click calls getPrize; the result returns in showLotteryResult,
 * which updates the account and reloads sign-in info. Task clicks go through goRecommendTask and
 * come back in showTaskResult, which patches the task row in place.
 */
package com.obderen.business.profile.ui.lottery;

import android.animation.ObjectAnimator;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;
import com.obderen.business.profile.R;
import com.obderen.business.profile.databinding.ActivitySignBinding;
import com.obderen.business.profile.ui.lottery.bean.DailyTaskBean;
import com.obderen.business.profile.ui.lottery.bean.SignInfoBean;
import com.obderen.component.base.mvp.factory.CreatePresenter;
import com.obderen.component.common.api.UserClient;
import com.obderen.component.common.base.BaseActivity;
import com.obderen.component.common.base.BaseApplication;
import com.obderen.component.common.bean.SignPrizeBean;
import com.obderen.component.common.dialog.LotteryDrawDialog;
import com.obderen.component.common.report.MobReport;
import com.obderen.component.common.utils.ScreenUtils;

import java.util.List;

@CreatePresenter(SignPresenter.class)
@Route(path = "/profile/lottery")
public class SignActivity extends BaseActivity<SignPresenter> implements SignView {

    private ActivitySignBinding mBinding;
    private ImmersionBar mImmersionBar;
    private LotteryDrawDialog mLotteryDrawDialog;
    private SignAdapter mSignAdapter;
    private TaskAdapter mTaskAdapter;
    /**
     * Last data passed to showSignInfo; it is null until the first successful load, and the expand
     * click returns early while it or its day list is null.
     */
    private SignInfoBean mSignInfoBean;
    /**
     * True when the calendar shows the whole day list, false when it shows at most the first seven
     * days in a 60dp row; it starts false and is flipped after each toggle.
     */
    private boolean isExpand;
    /**
     * Set true once the server reports todayIsSignIn == 1; nothing in this class sets it back to
     * false, so it stays true for the life of the screen and blocks reopening the draw dialog.
     */
    private boolean isSign;

    @Override
    protected void setContentView() {
        // The status bar is styled before the layout is inflated, and the ImmersionBar is released
        // again in onDestroy.
        mImmersionBar = ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.color_white);
        mImmersionBar.init();
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_sign);
    }

    @Override
    protected int toolbar() {
        return R.id.toolbar;
    }

    @Override
    protected void initData() {
        // The statusBarSign spacer is sized to the status bar height so content starts below it;
        // the cast requires its parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mBinding.statusBarSign.getLayoutParams();
        layoutParams.height = ScreenUtils.getStatusBarHeight();
        mBinding.statusBarSign.setLayoutParams(layoutParams);
        initToolBar(mBinding.toolbar, true, "任务中心");
        initAdapter();
        initListener();
    }

    @Override
    protected void onStart() {
        // Loading runs in onStart rather than initData, so sign-in info is fetched again each time
        // the screen becomes visible, for example after returning from another screen.
        super.onStart();
        mBinding.uiContentLayout.showLoadingView();
        getPresenter().getSignInfo();
    }

    private void initAdapter() {
        // Seven columns put one week in each row, so the seven items passed when collapsed fill
        // exactly one row.
        mBinding.rvSign.setLayoutManager(new GridLayoutManager(this, 7));
        mSignAdapter = new SignAdapter(this);
        mBinding.rvSign.setAdapter(mSignAdapter);
        mBinding.rvTaskSign.setLayoutManager(new LinearLayoutManager(this));
        mTaskAdapter = new TaskAdapter(this);
        mBinding.rvTaskSign.setAdapter(mTaskAdapter);
        mTaskAdapter.setReportTackClick((taskType, completeNum, totalNum, position) -> {
            // The fixed 2 is sent as the task status; completeNum, totalNum and position are not
            // sent and only travel through to showTaskResult for the local update.
            getPresenter().goRecommendTask(2, taskType, completeNum, totalNum, position);
        });
    }

    private void initListener() {
        mBinding.expandSign.setOnClickListener(v -> {
            if (this.mSignInfoBean == null || this.mSignInfoBean.userSignInDayList == null) {
                return;
            }
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mBinding.rvSign.getLayoutParams();
            // Expanding shows the whole list at wrap_content height; collapsing restores the 60dp
            // height and at most the first seven days, e.g. a 30-day list shows entries 0 to 6,
            // while a 5-day list shows all 5.
            if (!isExpand) {
                layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                rotation180(mBinding.expandSign);
                mSignAdapter.setNewData(this.mSignInfoBean.userSignInDayList);
            } else {
                layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                layoutParams.height = (int) getResources().getDimension(R.dimen.dp_60);
                rotation_180(mBinding.expandSign);
                if (this.mSignInfoBean.userSignInDayList.size() >= 7) {
                    mSignAdapter.setNewData(this.mSignInfoBean.userSignInDayList.subList(0, 7));
                } else {
                    mSignAdapter.setNewData(this.mSignInfoBean.userSignInDayList);
                }
            }
            // The params are changed in both branches but applied only here, and isExpand flips
            // last so the branch above reads the state from before this click.
            mBinding.rvSign.setLayoutParams(layoutParams);
            isExpand = !isExpand;
        });

        mBinding.uiContentLayout.setOnErrorRetryListener(v -> {
            getPresenter().getSignInfo();
        });

        mBinding.btnSign.setOnClickListener(v -> {
            // Already drawn today: only a toast, with no dialog and no click report.
            if (isSign) {
                showToast("您今天已经抽奖过了,请明天再来!");
            } else {
                showLotteryDrawDialog();
                MobReport.reportClick("BOOK_SHELF", "BOOK_SIGN", "LOTTERT_DRAW_BUTTON");
            }
        });

        mBinding.uiContentLayout.setOnErrorRetryListener(v -> {
            mBinding.uiContentLayout.showLoadingView();
            getPresenter().getSignInfo();
        });
    }

    public void showLotteryDrawDialog() {
        // The dialog and its listener are created once and reused on later clicks; the index the
        // user picks in the dialog becomes the index sent by getPrize.
        if (mLotteryDrawDialog == null) {
            mLotteryDrawDialog = new LotteryDrawDialog(getContext());
            mLotteryDrawDialog.setOnItemClickListener(index -> {
                getPresenter().getPrize(index);
            });
        }
        mLotteryDrawDialog.show();
    }

    @Override
    protected void onDestroy() {
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        super.onDestroy();
    }

    /**
     * Turns the arrow from 0 to 180 degrees on expand; rotation_180 animates from -180 back to 0
     * on collapse, both over 200 ms.
     */
    private void rotation180(ImageView view) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "rotation", 0, 180);
        objectAnimator.setDuration(200);
        objectAnimator.start();
    }

    private void rotation_180(ImageView view) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "rotation", -180, 0);
        objectAnimator.setDuration(200);
        objectAnimator.start();
    }

    @Override
    public void showSignInfo(SignInfoBean signInfoBean) {
        mBinding.uiContentLayout.hideDecorView();
        mBinding.parentSign.setVisibility(View.VISIBLE);
        this.mSignInfoBean = signInfoBean;
        int todayIsSignIn = signInfoBean.todayIsSignIn;
        if (todayIsSignIn == 1) {
            isSign = true;
        }
        // A signed-in day shows the day count and a subtitle; otherwise the title is fixed text
        // and the subtitle is hidden.
        if (isSign) {
            mBinding.titleSign.setText(signInfoBean.signInDayCount + "天");
            mBinding.subtitleSign.setText("已抽奖");
            mBinding.subtitleSign.setVisibility(View.VISIBLE);
        } else {
            mBinding.titleSign.setText("抽海券");
            mBinding.subtitleSign.setVisibility(View.GONE);
        }

        // Reloads keep the current expand state, trimming to seven days the same way the collapse
        // branch does.
        if (isExpand) {
            mSignAdapter.setNewData(signInfoBean.userSignInDayList);
        } else {
            if (this.mSignInfoBean.userSignInDayList.size() >= 7) {
                mSignAdapter.setNewData(this.mSignInfoBean.userSignInDayList.subList(0, 7));
            } else {
                mSignAdapter.setNewData(this.mSignInfoBean.userSignInDayList);
            }
        }

        mTaskAdapter.setNewData(this.mSignInfoBean.userDailyTaskList);
    }

    @Override
    public void showLotteryResult(SignPrizeBean signPrizeBean , int index) {
        // A result is ignored if the dialog was never created.
        if (mLotteryDrawDialog == null) {
            return;
        }
        // A null list or more than six coupons returns before the account update and reload.
        // Exactly six are handed to the dialog with the chosen index. Fewer than six shows an
        // error toast but still updates the account and reloads.
        if (signPrizeBean.couponList == null || signPrizeBean.couponList.size() > 6) {
            return;
        }

        if (signPrizeBean.couponList.size() == 6) {
            mLotteryDrawDialog.setLotteryResult(signPrizeBean.couponList , index);
        } else {
            showToast("哎呦,出错啦!");
        }
        UserClient.getInstance().updateAccount(signPrizeBean.userAccount.coin, signPrizeBean.userAccount.ticketNum);
        // The reload brings back todayIsSignIn, which sets isSign and blocks a second draw.
        getPresenter().getSignInfo();
    }

    @Override
    public void showTaskResult(int taskType, int completeNum, int totalNum, int position) {
        // completeNum is the count before this reward, so it is raised first: 2 of 3 becomes 3,
        // reaches totalNum and the row is marked status 2, while 0 of 3 becomes 1 and nothing
        // changes locally.
        completeNum += 1;
        List<DailyTaskBean> list = mTaskAdapter.getAdapterData();
        // If the list is gone or shorter than position, the update is skipped.
        if (list == null || list.size() <= position) {
            return;
        }
        DailyTaskBean dailyTaskBean = list.get(position);
        if (completeNum >= totalNum) {
            dailyTaskBean.status = 2;
            dailyTaskBean.completeNum = completeNum;

            mTaskAdapter.setNewData(list);
        }
    }

    @Override
    public void showLotteryError() {
        // On a failed draw the dialog is closed if open, leaving the draw button to start again.
        if (mLotteryDrawDialog != null && mLotteryDrawDialog.isShowing()) {
            mLotteryDrawDialog.dismiss();
        }
    }

    private void showToast(String text) {
        // Uses the application context and centres the toast on screen.
        Toast toast = Toast.makeText(BaseApplication.getInstance(), text, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    public boolean showRequestFail(int reason, int errorType, String message) {
        // Switches to the error view, whose retry listeners set in initListener fetch the info
        // again.
        mBinding.uiContentLayout.showErrorView();
        return super.showRequestFail(reason, errorType, message);
    }
}
