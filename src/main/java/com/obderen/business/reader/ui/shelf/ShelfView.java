package com.obderen.business.reader.ui.shelf;

import com.obderen.component.base.mvp.BaseView;
import com.obderen.component.common.api.bean.BookBaseBean;
import com.obderen.component.common.bean.SignPrizeBean;

import java.util.ArrayList;

/**
 * 书架Page View
 */
public interface ShelfView extends BaseView {
    //展示书架页面
    void showBookshelfList(ArrayList<ShelfBookData> bannerData, ArrayList<ShelfBookData> resultData, ArrayList<ShelfBookData> shelfData);


    //更新 删除书籍的状态
    void showRemoveBooksStatus();

    //获取好书推荐
    void showGoodBooks(ArrayList<BookBaseBean> result);

    //签到状态
    void showIsSign(boolean isSign);

    //展示抽奖结果
    void showLotteryResult(SignPrizeBean signPrize, int position);

    //抽奖失败
    void showLotteryError();

}
