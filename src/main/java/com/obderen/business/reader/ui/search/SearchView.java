/*
 * Callbacks the search presenter uses to show the default keyword, hot keywords, book
 * recommendations and search results on screen.
 */
package com.obderen.business.reader.ui.search;

import com.obderen.business.reader.ui.search.model.SearchHotTarget;
import com.obderen.business.reader.ui.search.model.SearchKey;
import com.obderen.business.reader.ui.search.model.SearchLinkTarget;
import com.obderen.business.reader.ui.search.model.SearchRecommend;
import com.obderen.component.base.mvp.BaseView;

import java.util.ArrayList;

public interface SearchView extends BaseView {

    void showDefaultKeyword(SearchLinkTarget searchLinkTarget);

    void showHotKeywords(SearchHotTarget searchHotTarget);

    void showSearchRecommendBooks(ArrayList<SearchRecommend> booksRecommends);

    void showSearchRecommendResult(ArrayList<SearchRecommend> books);

    /**
     * Receives the fixed first page of a quick keyword search; paged keyword and author searches
     * use showSearchResult instead.
     */
    void showSearchKeyBooks(ArrayList<SearchKey> searchKeys, String key);

    void showSearchResult(ArrayList<SearchKey> searchKeys, String key);

}
