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

    void showTxtBookChapters(BookInfoBean mBookInfo, ArrayList<TxtChapter> chapterList, int deviation);

    void showTxtBookChapterPages(TxtBookChapterData txtBookChapterPage);

    void showOfflineBookStatus();

    void showAuthorFollowStatus(int isFollow, boolean offLine, boolean isUtil);

    void showShare(ShareBean shareBean, SHARE_MEDIA shareMedia);

    void showCommentResult();

    void showChaptersConsumedSuccess(String bookId, long needCoin, int bookSource,
                                   int presentCoupons, boolean consumeAll,
                                   ArrayList<TxtChapter> currentChapters);

    void showChapterConsumedFail();

    void showChapterConsumedCoupons(int leftTime);

    void showPayResult();

    void showChapterConsumedPageVisit(int bookSource);

    void showAliPayInfo(AliParameterData bean);

    void showWeChatPayInfo(WeChatParameterData bean);
}
