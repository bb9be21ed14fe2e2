/*
 * Contract for the view showing ranking channels; it takes any List, so an ArrayList fits.
 */
package com.obderen.business.reader.ui.rank.mvp;

import com.obderen.business.reader.ui.rank.bean.RankingChannelBean;
import com.obderen.component.base.mvp.BaseView;

import java.util.List;

public interface RankingView extends BaseView {

    void showRankingChannel(List<RankingChannelBean> rankingChannels);
}
