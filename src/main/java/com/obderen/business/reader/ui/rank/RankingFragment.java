/*
 * Shows one ranking list for a channel passed in through the fragment arguments. setContentView
 * unpacks the channel bean and binds the layout, configView gives the list a vertical linear
 * layout, and initData asks the presenter for that channel's ranking. The presenter answers
 * through showRanking, showLoading, hideLoading and showRequestFail, which switch the content
 * layout between its loading, error and list states.
 */
package com.obderen.business.reader.ui.rank;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.obderen.business.reader.R;
import com.obderen.business.reader.databinding.FragmentRankingBinding;
import com.obderen.business.reader.ui.rank.adapter.RankingAdapter;
import com.obderen.business.reader.ui.rank.bean.RankingBean;
import com.obderen.business.reader.ui.rank.bean.RankingChannelBean;
import com.obderen.business.reader.ui.rank.mvp.RankingFragmentPresenter;
import com.obderen.business.reader.ui.rank.mvp.RankingFragmentView;
import com.obderen.component.base.mvp.factory.CreatePresenter;
import com.obderen.component.common.base.BaseFragment;

import java.util.ArrayList;

/**
 * 排行榜 fragment
 */
@CreatePresenter(RankingFragmentPresenter.class)
public class RankingFragment extends BaseFragment<RankingFragmentPresenter> implements RankingFragmentView {

    private RankingAdapter mRankingAdapter;
    //最近创建的实例
    private static RankingFragment mInstence;
    private FragmentRankingBinding mBinding;

    private ArrayList<RankingBean> mRankingBeans;

    /**
     * Channel whose ranking is shown; it stays null when the fragment has no arguments, and
     * initData then sends no request.
     */
    private RankingChannelBean mRankingTitleBean;

    /**
     * 构造方法
     */
    public static RankingFragment newInstance(RankingChannelBean rankingTabTitleBean) {
        // Each call replaces the static reference, so it only ever points at the fragment created
        // last.
        mInstence = new RankingFragment();
        Bundle args = new Bundle();
        // The key "rankingTabTitleBean" must match the one setContentView reads the bean back
        // with.
        args.putSerializable("rankingTabTitleBean", rankingTabTitleBean);
        mInstence.setArguments(args);
        return mInstence;
    }

    @Override
    protected View setContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            mRankingTitleBean = (RankingChannelBean) getArguments().getSerializable("rankingTabTitleBean");
        }
        // Inflated without a parent, then bound so mBinding gives typed access to the list and
        // content layout used by the other methods.
        View view = inflater.inflate(R.layout.fragment_ranking, null);
        mBinding = DataBindingUtil.bind(view);
        return view;
    }

    @Override
    protected void configView() {
        initAdapter();
    }

    @Override
    protected void initData() {
        if (mRankingTitleBean == null) {
            return;
        }
        // Both the channel id and its parent id are sent; the result comes back later through
        // showRanking.
        getPresenter().ranking(mRankingTitleBean.bookChannelId, mRankingTitleBean.parentId);
    }

    /**
     * adapter 初始化
     */
    private void initAdapter() {
        mBinding.rvRankingList.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * 排行榜数据填充
     */
    @Override
    public void showRanking(ArrayList<RankingBean> rankingBeans) {
        mRankingBeans = rankingBeans;
        // The adapter is built on the first result and attached once; later results replace its
        // data instead of creating a new adapter.
        if (mRankingAdapter == null) {
            mRankingAdapter = new RankingAdapter(mRankingBeans);
            mBinding.rvRankingList.setAdapter(mRankingAdapter);
        } else {
            mRankingAdapter.setNewData(mRankingBeans);
        }
    }

    /**
     * 错误提示
     */
    @Override
    public boolean showRequestFail(int type, int code, String message) {
        // Switches the content area to its error view before the base class handles the failure
        // and supplies the return value.
        mBinding.uiContentLayout.showErrorView();
        return super.showRequestFail(type, code, message);
    }


    /**
     * loading
     */
    @Override
    public void showLoading() {
        super.showLoading();
        // The base loading handling runs first, then the content area shows its own loading view;
        // hideLoading undoes this.
        mBinding.uiContentLayout.showLoadingView();
    }

    /**
     * hide loading
     */
    @Override
    public void hideLoading() {
        super.hideLoading();
        mBinding.uiContentLayout.hideDecorView();
    }
}
