/*
 * Shows a list of free, time-limited books with a countdown of the remaining time. initData sets
 * up the toolbar, the adapter and the refresh listener, then asks the presenter for data through
 * getTimeLimit. Pull-to-refresh repeats the same request. The result comes back through
 * showTimeLimitList or showRequestFail, and hideLoading ends both the loading view and the refresh
 * animation. The single countDownTimer field is shared by startTimmer, which creates it once, and
 * onDestroy, which cancels it.
 */
package com.obderen.business.reader.ui.free;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obderen.business.reader.R;
import com.obderen.business.reader.databinding.ActivityFreeReadBinding;
import com.obderen.business.reader.ui.free.bean.FreeBean;
import com.obderen.component.base.mvp.factory.CreatePresenter;
import com.obderen.component.common.api.bean.BookBaseBean;
import com.obderen.component.common.base.BaseActivity;
import com.obderen.component.common.router.RouteClient;
import com.obderen.component.common.rxbus.RxEvent;
import com.obderen.component.readlib.utils.TxtFormatUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 免费秒杀页面
 */
@Route(path = "/book/freeRead")
@CreatePresenter(FreeReadPresenter.class)
public class FreeReadActivity extends BaseActivity<FreeReadPresenter> implements FreeReadView, OnRefreshListener {

    private ActivityFreeReadBinding mBinding;

    private FreeReadAdapter mAdapter;

    //计时器
    private CountDownTimer countDownTimer;

    @Override
    protected void setContentView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_free_read);
    }

    @Override
    protected int toolbar() {
        return R.id.toolbar;
    }

    @Override
    protected void initData() {
        initToolBar(mBinding.toolbar,true,"免费秒杀");
        initAdapter();
        initRefresh();

    }

    private void initAdapter() {
        mBinding.rvFreeRead.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with null data and is filled only by setNewData in showTimeLimitList.
        mAdapter = new FreeReadAdapter(this,null);
        mBinding.rvFreeRead.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new FreeReadAdapter.OnItemClickListener() {
            //点击书籍进入详情
            @Override
            public void onItemClick(BookBaseBean book) {
                RouteClient.getInstance().gotoBookDetail(FreeReadActivity.this,book,"fromFreeRead");
            }
            //点击查看更多
            @Override
            public void onMoreClick() {
                // Posts an RxEvent with code 212 and an empty string to the default EventBus for
                // whichever subscriber handles that code, then closes this screen.
                EventBus.getDefault().post(new RxEvent(212, ""));
                finish();
            }
        });
    }

    private void initRefresh(){
        mBinding.refreshLayout.setOnRefreshListener(this);
        // The full-page loading view is shown only on this first request; later pull-to-refresh
        // calls rely on the refresh header instead.
        showLoading();//第一次进来默认加载动画
        getPresenter().getTimeLimit();
    }

    /**
     * 下拉刷新监听
     * */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getPresenter().getTimeLimit();
    }

    /**
     * 展示免费秒杀列表
     * */
    @Override
    public void showTimeLimitList(ArrayList<FreeBean> freeBeans,String limitTime) {
        // For a null or empty list the countdown area is hidden, the empty view is shown, and no
        // timer is started.
        if(freeBeans==null||freeBeans.size() <= 0){
            mBinding.parentTimeFreeRead.setVisibility(View.GONE);
            mBinding.uiContentLayout.showEmptyView();
            return;
        }
        mAdapter.setNewData(freeBeans);

        if(!TextUtils.isEmpty(limitTime)){
            // limitTime must be a decimal count of milliseconds; Long.parseLong throws on any
            // other text.
            startTimmer(Long.parseLong(limitTime));
        }else{
            mBinding.parentTimeFreeRead.setVisibility(View.GONE);
        }

    }

    /**
     * 下拉刷新完成
     * */
    public void finishRefresh(){
        if(mBinding.refreshLayout.isRefreshing()){
            // Finishes with zero delay, and only while a pull-to-refresh is running, so the first
            // load does nothing here.
            mBinding.refreshLayout.finishRefresh(0);
        }
    }

    /**
     * 显示加载动画
     * */
    @Override
    public void showLoading() {
        super.showLoading();
        mBinding.uiContentLayout.showLoadingView();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        mBinding.uiContentLayout.hideDecorView();
        finishRefresh();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick calls from writing to the binding after the activity is
        // gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        countDownTimer = null;

        super.onDestroy();
    }

    /**
     * 开始计时
     * */
    public void startTimmer(long millisInFuture) {
        // The timer is created only once; a later refresh with a new limitTime keeps the first
        // countdown running. It ticks every 1000 ms.
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(millisInFuture, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Converts milliseconds to whole seconds before formatting; for example, 90500
                    // ms gives 90 seconds.
                    mBinding.timeFreeRead.setText(TxtFormatUtil.formatLongToTimeStr(millisUntilFinished / 1000));
                }

                @Override
                public void onFinish() {
                    mBinding.timeFreeRead.setText("00:00:00");
                }
            };
            countDownTimer.start();
        }

    }

    /**
     * 请求失败页面控制
     * */
    @Override
    public boolean showRequestFail(int errorType, int code, String message) {
        hideLoading();
        // Hides the countdown area along with showing the error view, then returns false.
        mBinding.uiContentLayout.showErrorView();
        mBinding.parentTimeFreeRead.setVisibility(View.GONE);
        return false;
    }
}
