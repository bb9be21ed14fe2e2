/*
 * Requests one page of a ranking's book list over HTTP and hands the parsed books to the view.
 * Only the first page shows and hides the loading indicator, so later pages load without blocking
 * the screen.
 */
package com.obderen.business.reader.ui.rank.mvp;

import androidx.annotation.NonNull;

import com.obderen.component.base.mvp.BasePresenter;
import com.obderen.component.common.api.bean.BookBaseBean;
import com.obderen.component.common.rxhttp.RxHttp;
import com.obderen.component.common.rxhttp.callback.ConvertArrayCallback;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

public class RankingMorePresenter extends BasePresenter<RankingMoreView> {

    /**
     * page, limit and rankId are sent as string form parameters; results arrive asynchronously
     * through the callback, which is tied to the view's lifecycle via bindToLife.
     */
    public void rankingBooks(int page, int limit, int rankId) {

        if (page == 1) {
            getView().showLoading();
        }

        RxHttp.post("api-mobile/ranking/bookList")
                .addParams("page", String.valueOf(page))
                .addParams("limit", String.valueOf(limit))
                .addParams("rankingId",String.valueOf(rankId))
                .executeArray(getView().bindToLife(), BookBaseBean.class, new ConvertArrayCallback<BookBaseBean>() {
                    @Override
                    public void onSuccess(@NonNull ArrayList<BookBaseBean> bookBeans) {
                        getView().showRankingBooks(bookBeans);
                        // Hidden only for page 1, matching the showLoading call made for page 1
                        // above.
                        if (page == 1) {
                            getView().hideLoading();
                        }
                        Logger.e("加载的耶稣：" + page);
                    }

                    @Override
                    protected boolean onFail(int errorCode, String errorMsg) {
                        Logger.e("加载的耶稣：错误" + page);
                        getView().hideLoading();
                        // Loading is hidden for every page on failure; codeType 0 is passed and
                        // the view's answer becomes the callback's return value.
                        return getView().showRequestFail(0, errorCode, errorMsg);
                    }
                });
    }
}
