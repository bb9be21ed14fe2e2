/*
 * Declares the callbacks BookDetailPresenter uses to push results to the book detail screen; each
 * receives the parsed reply of one request and is reached through getView() inside that request's
 * callback.
 */
package com.obderen.business.reader.ui.book;

import com.obderen.business.reader.ui.book.bean.AuthorModuleBean;
import com.obderen.business.reader.ui.book.bean.ShareBean;
import com.obderen.business.reader.ui.store.BookStoreBookData;
import com.obderen.component.base.mvp.BaseView;
import com.obderen.component.common.api.bean.BookBaseBean;
import com.obderen.component.common.base.TxtBookChapterData;
import com.obderen.component.common.base.TxtChapter;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

public interface BookDetailView extends BaseView {

    void showChapterList(ArrayList<TxtChapter> result);
    void showBookFirstChapterContent(TxtBookChapterData result);

    void showBookDetailRecommend(ArrayList<BookStoreBookData> array);

    void showLikeSuccess();

    void showAddShelfSuccess();

    void showRemoveShelfSuccess();

    void showShare(ShareBean result, SHARE_MEDIA platform);

    void showBookDetail(BookBaseBean result);

    /**
     * Called by bookType both on success and on failure; on failure every boolean is false and
     * cppsEndTimeStamp is empty.
     */
    void showBookType(boolean offline,boolean isCPPSBook, boolean isVipBook, String cppsEndTimeStamp, boolean isRefreshChapter);

    void showDownloadChapterList(List<TxtChapter> array);

    /**
     * May receive null, which getAuthorModuleInfo sends when its request fails.
     */
    void showAuthorInfo(AuthorModuleBean result);
}
