/*
 * View contract that receives a list of books for a ranking, alongside the BaseView methods.
 */
package com.obderen.business.reader.ui.rank.mvp;

import com.obderen.component.base.mvp.BaseView;
import com.obderen.component.common.api.bean.BookBaseBean;

import java.util.ArrayList;

public interface RankingMoreView extends BaseView {

    void showRankingBooks(ArrayList<BookBaseBean> books);
}
