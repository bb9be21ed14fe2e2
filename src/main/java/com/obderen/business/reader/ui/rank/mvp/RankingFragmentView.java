/*
 * View contract through which RankingFragmentPresenter delivers a non-empty list of ranking
 * entries.
 */
package com.obderen.business.reader.ui.rank.mvp;

import com.obderen.business.reader.ui.rank.bean.RankingBean;
import com.obderen.component.base.mvp.BaseView;

import java.util.ArrayList;

public interface RankingFragmentView extends BaseView {

    void showRanking(ArrayList<RankingBean> rankingBeans);
}
