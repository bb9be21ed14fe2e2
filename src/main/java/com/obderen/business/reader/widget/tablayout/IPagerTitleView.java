package com.obderen.business.reader.widget.tablayout;

/**
 * 指示器标题
 */
public interface IPagerTitleView {

    /**
     * 被选中
     */
    void onSelected(int index, int totalCount);

    /**
     * 取消选中
     */
    void onDeselected(int index, int totalCount);

    /**
     * 离开选中状态
     *
     * @param leavePercent 离开的百分比, 0.0f - 1.0f
     * @param leftToRight  是否从左向右滑动
     */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /**
     * 进入选中状态
     *
     * @param enterPercent 进入的百分比, 0.0f - 1.0f
     * @param leftToRight  是否从左向右滑动
     */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
