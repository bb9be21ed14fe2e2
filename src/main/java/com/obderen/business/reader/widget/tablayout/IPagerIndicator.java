package com.obderen.business.reader.widget.tablayout;

import java.util.List;

/**
 * 标题下方的指示器
 */
public interface IPagerIndicator {

    /**
     * 页面滑动, 参数同 ViewPager.OnPageChangeListener
     */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    /**
     * 各标题位置确定后回调
     */
    void onPositionDataProvide(List<PositionData> dataList);
}
