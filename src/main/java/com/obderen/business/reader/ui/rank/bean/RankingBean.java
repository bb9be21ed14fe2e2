/*
 * Holds one ranking list: its id, its display name and the books shown under it.
 */
package com.obderen.business.reader.ui.rank.bean;

import com.obderen.component.common.api.bean.BookBaseBean;

import java.util.ArrayList;

public class RankingBean {
    public int id;
    public String rankingName;
    public ArrayList<BookBaseBean> itemList;
}
