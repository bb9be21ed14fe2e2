/*
 * Records a searched keyword with its timestamp and orders records newest first.
 */
package com.obderen.business.reader.ui.search.model;

public class SearchRecord implements Comparable<SearchRecord> {
    public String searchKey;// 搜索关键字
    public long searchMills;// 记录的时间戳

    public SearchRecord() {
    }

    public SearchRecord(String key, long mills) {
        this.searchKey = key;
        this.searchMills = mills;
    }

    @Override
    public int compareTo(SearchRecord o) {
        return this.searchMills > o.searchMills ? -1 : 1;
    }
}
