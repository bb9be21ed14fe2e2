package com.obderen.business.reader.ui.free;

import com.obderen.business.reader.ui.free.bean.FreeBean;
import com.obderen.component.base.mvp.BaseView;

import java.util.ArrayList;

/**
 * The one callback FreeReadActivity implements: the free book list plus a countdown that the
 * activity parses as milliseconds.
 */
public interface FreeReadView extends BaseView {
    /**
     * 展示免费秒杀列表
     */
    void showTimeLimitList(ArrayList<FreeBean> freeBeans,String timeLimit);



}
