/*
 * Fetches the ranking channels for one book channel id and passes them to the RankingView only
 * when at least one channel came back; its onFail does nothing but return false.
 */
package com.obderen.business.reader.ui.rank.mvp;

import androidx.annotation.NonNull;

import com.obderen.business.reader.ui.rank.bean.RankingChannelBean;
import com.obderen.component.base.mvp.BasePresenter;
import com.obderen.component.common.rxhttp.RxHttp;
import com.obderen.component.common.rxhttp.callback.ConvertArrayCallback;

import java.util.ArrayList;

public class RankingPresenter extends BasePresenter<RankingView> {

    /**
     * Unlike RankingFragmentPresenter.ranking, no loading state is shown here. The view must be
     * attached at call time, since bindToLife() is taken from it.
     */
    public void channel(String bookChannelId) {
        RxHttp.post("api-mobile/ranking/channel")
                .addParams("bookChannelId", bookChannelId)
                .executeArray(getView().bindToLife(), RankingChannelBean.class, new ConvertArrayCallback<RankingChannelBean>() {
                    @Override
                    public void onSuccess(@NonNull ArrayList<RankingChannelBean> rankingChannelBeans) {

                        // A null or empty list means the view receives no call at all.
                        if (rankingChannelBeans != null && rankingChannelBeans.size() > 0) {
                            getView().showRankingChannel(rankingChannelBeans);
                        }
                    }

                    @Override
                    protected boolean onFail(int errorCode, String errorMsg) {
                        return false;
                    }
                });
    }
}
