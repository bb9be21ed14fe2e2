/*
 * Callbacks ReadCompletePresenter calls from each request's onSuccess, one method per request;
 * failures reach the view through none of these.
 */
package com.obderen.business.reader.ui.complete;

import com.obderen.component.base.mvp.BaseView;
import com.obderen.component.common.api.bean.BookBaseBean;
import com.obderen.component.common.base.TxtBookChapterData;
import com.obderen.component.common.base.TxtChapter;

import java.util.List;

public interface ReadCompleteView extends BaseView {
    /**
     * 展示推荐
     */
    void showRecommend(List<BookBaseBean> bookBaseBeanList);

    void showChapterList(List<TxtChapter> chapterList);

    void showBookFirstChapterContent(TxtBookChapterData chapterData);

    //书籍添加到书架成功
    void showAddShelfSuccess();
}
