/*
 * Holds one named group of search recommendations, each a SearchLinkTarget, exposed through plain
 * getters.
 */
package com.obderen.business.reader.ui.search.model;

import java.util.ArrayList;

/**
 * 搜索模块直链
 */
public class SearchHotTarget {
    public String name;
    public ArrayList<SearchLinkTarget> recommendList;

    public String getName() {
        return name;
    }

    public ArrayList<SearchLinkTarget> getRecommendList() {
        return recommendList;
    }
}
