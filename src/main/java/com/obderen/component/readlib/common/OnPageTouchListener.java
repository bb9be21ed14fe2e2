package com.obderen.component.readlib.common;

/**
 * 阅读翻页监听
 */
public interface OnPageTouchListener {
    //翻到下个收费章节时回调，注意处理如果未收费的情况
    void onNextChapterCharge();

    //点中间矩形区域
    void onClickCenterRect();
}
