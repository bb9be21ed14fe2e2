/*
 * Requests the ranking lists for one book channel and category, showing a loading state while
 * waiting and handing a non-empty result to the RankingFragmentView.
 */
package com.obderen.business.reader.ui.rank.mvp;

import androidx.annotation.NonNull;

import com.obderen.business.reader.ui.rank.bean.RankingBean;
import com.obderen.component.base.mvp.BasePresenter;
import com.obderen.component.common.rxhttp.RxHttp;
import com.obderen.component.common.rxhttp.callback.ConvertArrayCallback;

import java.util.ArrayList;

public class RankingFragmentPresenter extends BasePresenter<RankingFragmentView> {

    /**
     * categoryId is sent as the text form parameter parentId, so 3 goes out as "3". The view must
     * be attached when this runs, because getView() is used before the request.
     */
    public void ranking(String bookChannelId, int categoryId) {

        getView().showLoading();

        RxHttp.post("api-mobile/ranking/topList")
                .addParams("bookChannelId", bookChannelId)
                .addParams("parentId", String.valueOf(categoryId))
                .executeArray(getView().bindToLife(), RankingBean.class,
                        new ConvertArrayCallback<RankingBean>() {
                            @Override
                            public void onSuccess(@NonNull ArrayList<RankingBean> rankingBeans) {

                                // An empty list skips showRanking but still reaches hideLoading
                                // below, so the spinner never stays up on an empty reply.
                                if (rankingBeans.size() > 0) {

                                    getView().showRanking(rankingBeans);
                                }

                                getView().hideLoading();
                            }

                            @Override
                            protected boolean onFail(int errorCode, String errorMsg) {
                                // The null check covers a view detached before the reply arrives;
                                // otherwise the callback gets whatever showRequestFail returns.
                                return getView() != null
                                        && getView().showRequestFail(errorCode, errorCode, errorMsg);
                            }
                        });
    }
}
