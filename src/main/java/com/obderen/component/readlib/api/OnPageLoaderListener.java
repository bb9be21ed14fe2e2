/*
 * Callbacks the reader fires for loading state, loaded chapter content as a list of T, page and
 * chapter position changes, and requests for comments, error reports, recommendations or tools.
 */
package com.obderen.component.readlib.api;

import java.util.List;

public interface OnPageLoaderListener<T> {
    void showPageLoading();

    void onLoadChapterContent(List<T> textSubList);

    void hidePageLoading();

    void onShowChapterComment();

    void showChapterComment(String selectText);

    void showChapterReportError();

    void onClickReadRecommend();

    void onShowReadToolsPanel();

    void onPageFlipLast();


    void onChapterPageChanged(int chapterPosition, int pageCount);

    void onPagePositionChanged(int pagePosition);

}
