/*
 * Shared string keys plus a time pattern; HH:mm formats a 24-hour hour and minute, such as 09:05.
 */
package com.obderen.business.reader.utils;

public class Constant {
    public final static String SHELF_SHOW_STYLE = "shelfShowStyle";

    public final static String RECOMMEND_TAB_TITILE_BEAN = "recommendTabTitleBean";
    public final static String RANKING_TAB_TITILE_BEAN = "rankingTabTitleBean";

    /**
     * 时间相关
     */
    public final static String FORMAT_TIME = "HH:mm";
}
