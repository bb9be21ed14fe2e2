/*
 * Declares the callbacks through which the novel reader screen receives results: shelf additions,
 * chapter lists and page data, offline and author-follow status, sharing, comments, chapter
 * purchase outcomes and Alipay or WeChat payment parameters. As a BaseView extension it holds no
 * state of its own, and each implementer decides how every result is shown.
 */
package com.obderen.business.reader.ui.novel;

import com.obderen.business.reader.ui.book.bean.ShareBean;
import com.obderen.component.base.mvp.BaseView;
import com.obderen.component.common.base.TxtBookChapterData;
import com.obderen.component.common.base.TxtChapter;
import com.obderen.component.common.db.BookInfoBean;
import com.obderen.component.mob.pay.AliParameterData;
import com.obderen.component.mob.pay.WeChatParameterData;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

public interface NovelView extends BaseView {
    void showAddShelfSuccess();

    void showDownloadChapterList(List<TxtChapter> chapterList);

    void showTxtBookChapters(BookInfoBean bookInfoBean, ArrayList<TxtChapter> chapterList, int firstPayChapterPosition);

    void showTxtBookChapterPages(TxtBookChapterData txtBookChapterPage);

    void showOfflineBookStatus();

    void showAuthorFollowStatus(int chapterPosition, boolean isFollow, boolean isRecommend);

    void showShare(ShareBean shareBean, SHARE_MEDIA shareMedia);

    void showCommentResult();

    /**
     * Reports a successful chapter purchase with its starting chapter code and sort value, a
     * position, a chapter count, the auto-buy flag and the chapter list.
     */
    void showChaptersConsumedSuccess(String startChapterCode, long startChapterSort, int chapterPosition,
                                   int chapterCount, boolean isAutoBuy,
                                   ArrayList<TxtChapter> chapters);

    void showChapterConsumedFail();

    void showChapterConsumedCoupons(int coupons);

    void showPayResult();

    void showChapterConsumedPageVisit(int targetPosition);

    void showAliPayInfo(AliParameterData bean);

    void showWeChatPayInfo(WeChatParameterData bean);
}
