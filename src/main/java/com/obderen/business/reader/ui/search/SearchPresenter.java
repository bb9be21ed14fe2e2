/*
 * Search-screen presenter that fetches search data over HTTP POST and hands each result to the
 * attached SearchView, and keeps the search history as a JSON array in preferences. start()
 * requests the default keyword for the user's read type; whether that succeeds or fails, it then
 * requests the hot keywords and the recommended books for the same read type. Keyword, author and
 * paged searches are started by the view on demand and report back through the same view. The
 * history methods share the preference key "search_records".
 */
package com.obderen.business.reader.ui.search;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obderen.business.reader.ui.search.model.SearchHotTarget;
import com.obderen.business.reader.ui.search.model.SearchKey;
import com.obderen.business.reader.ui.search.model.SearchLinkTarget;
import com.obderen.business.reader.ui.search.model.SearchRecommend;
import com.obderen.business.reader.ui.search.model.SearchRecord;
import com.obderen.component.base.mvp.BasePresenter;
import com.obderen.component.base.utils.SPUtils;
import com.obderen.component.common.api.UserClient;
import com.obderen.component.common.rxhttp.RxHttp;
import com.obderen.component.common.rxhttp.callback.ConvertArrayCallback;
import com.obderen.component.common.rxhttp.callback.ConvertDataCallback;

import java.util.ArrayList;
import java.util.List;

public class SearchPresenter extends BasePresenter<SearchView> {

    @Override
    public void start() {
        // The read type is turned into a string here and passed unchanged to every request in the
        // startup chain.
        getSearchDefaultKeyword(String.valueOf(UserClient.getInstance().getReadType()));
    }

    public void getSearchDefaultKeyword(String readType) {
        // getView() is used at build time for bindToLife(), so a view must be attached when this
        // is called; the callbacks check getView() again because their responses arrive later.
        RxHttp.post("api-mobile/search/defaultKeyword")
                .addParams("readTasteType", readType)
                .execute(getView().bindToLife(), SearchLinkTarget.class, new ConvertDataCallback<SearchLinkTarget>() {
                    @Override
                    public void onSuccess(@NonNull SearchLinkTarget searchLinkTarget) {
                        if (searchLinkTarget != null && getView() != null) {
                            getView().showDefaultKeyword(searchLinkTarget);
                        }
                        // The recommendation requests start only after this response, so the
                        // default keyword is requested before the others begin.
                        searchRecommend(readType);
                    }

                    @Override
                    protected boolean onFail(int errorCode, String errorMsg) {
                        // Failure still starts the recommendation requests, so hot keywords and
                        // recommended books load even without a default keyword.
                        searchRecommend(readType);
                        return true;
                    }
                });
    }

    private void searchRecommend(String readType) {
        // The two requests run independently; each one updates its own part of the view as its
        // response arrives.
        getSearchHotKeywords(String.valueOf(readType));
        getSearchRecommendBooks(String.valueOf(readType));
    }


    public void getSearchHotKeywords(String readType) {
        RxHttp.post("api-mobile/search/hot")
                .setVersion("2.0")
                .addParams("readTasteType", readType)
                .execute(getView().bindToLife(), SearchHotTarget.class, new ConvertDataCallback<SearchHotTarget>() {
                    @Override
                    public void onSuccess(SearchHotTarget searchHotTarget) {
                        if (searchHotTarget != null && getView() != null) {
                            getView().showHotKeywords(searchHotTarget);
                        }
                    }
                });
    }

    public void getSearchRecommendBooks(String readType) {
        RxHttp.post("api-mobile/search/recommend")
                .addParams("readTasteType", readType)
                .executeArray(getView().bindToLife(), SearchRecommend.class, new ConvertArrayCallback<SearchRecommend>() {
                    @Override
                    public void onSuccess(@NonNull ArrayList<SearchRecommend> recommends) {
                        if (recommends != null && getView() != null) {
                            getView().showSearchRecommendBooks(recommends);
                        }
                    }
                });
    }

    /**
     * Uses the user's current read type instead of taking it as a parameter.
     */
    public void getSearchRecommendResult() {
        RxHttp.post("api-mobile/search/resultRecommend")
                .addParams("readTasteType", String.valueOf(UserClient.getInstance().getReadType()))
                .executeArray(getView().bindToLife(), SearchRecommend.class, new ConvertArrayCallback<SearchRecommend>() {
                    @Override
                    public void onSuccess(@NonNull ArrayList<SearchRecommend> recommends) {
                        if (recommends != null && getView() != null) {
                            getView().showSearchRecommendResult(recommends);
                        }
                    }
                });
    }

    /**
     * 全站搜索
     */
    public void searchKeyBooks(final String key) {
        RxHttp.post("api-mobile/search/result")
                .addParams("keyWord", key)
                .addParams("limit", "10")
                .addParams("page", "1")
                .executeArray(getView().bindToLife(), SearchKey.class, new ConvertArrayCallback<SearchKey>() {
                    @Override
                    public void onSuccess(@NonNull ArrayList<SearchKey> searchKeys) {
                        if (searchKeys != null && getView() != null) {
                            getView().showSearchKeyBooks(searchKeys, key);
                        }
                    }
                });
    }

    /**
     * 搜索结果
     */
    public void searchKeyBooks(String msgKeyWord, final int page, int limit) {
        RxHttp.post("api-mobile/search/result")
                .addParams("keyWord", msgKeyWord)
                .addParams("limit", String.valueOf(limit))
                .addParams("page", String.valueOf(page))
                .executeArray(getView().bindToLife(), SearchKey.class, new ConvertArrayCallback<SearchKey>() {
                    @Override
                    public void onSuccess(@NonNull ArrayList<SearchKey> searchKeys) {
                        // Unlike the other callbacks, the list is forwarded without a null check,
                        // so the view also receives empty pages.
                        if (getView() != null) {
                            getView().showSearchResult(searchKeys, msgKeyWord);
                        }
                    }

                    @Override
                    protected boolean onFail(int errorCode, String errorMsg) {
                        // The return value comes from the view's showRequestFail, or false when no
                        // view is attached.
                        return getView() != null && getView().showRequestFail(0, errorCode, errorMsg);
                    }
                });
    }

    public void searchAuthorBooks(String bookAuthor, final int page, int limit) {
        RxHttp.post("api-mobile/search/bookAuthor")
                .addParams("bookAuthor", bookAuthor)
                .addParams("limit", String.valueOf(limit))
                .addParams("page", String.valueOf(page))
                .executeArray(getView().bindToLife(), SearchKey.class, new ConvertArrayCallback<SearchKey>() {
                    @Override
                    public void onSuccess(@NonNull ArrayList<SearchKey> searchKeys) {
                        if (searchKeys != null && getView() != null) {
                            // Author results go to the same view method as keyword results, with
                            // the author name in place of the keyword.
                            getView().showSearchResult(searchKeys, bookAuthor);
                        }
                    }
                });
    }

    /**
     * 获取历史搜索记录
     */
    public List<SearchRecord> getSearchRecords() {
        String json = SPUtils.getString("search_records");
        // With nothing stored, a new empty list is returned, so callers can add to it directly.
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        } else {
            return JSON.parseArray(json, SearchRecord.class);
        }
    }

    public void updateSearchRecords(List<SearchRecord> beans) {
        // A null list leaves the stored history as it is.
        if (beans == null) {
            return;
        }
        List<SearchRecord> records = new ArrayList<>();
        for (SearchRecord item : beans) {
            records.add(item);
        }
        // The whole list is serialized and replaces whatever history was stored before.
        SPUtils.putString("search_records", JSONObject.toJSONString(beans));
    }

    public void clearSearchRecords() {
        // After this, getSearchRecords returns an empty list until the history is saved again.
        SPUtils.remove("search_records");
    }
}
