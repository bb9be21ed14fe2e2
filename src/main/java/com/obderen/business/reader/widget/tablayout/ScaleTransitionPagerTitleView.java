/*
 * Scales a pager title between 0.75 and full size in step with the color change its superclass
 * applies. It works from the enter and leave percents passed in while a page scrolls.
 */
package com.obderen.business.reader.widget.tablayout;

import android.content.Context;

/**
 * 颜色渐变 + 缩放动画, 未选中的标题缩小
 */
public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {

    /**
     * 未选中时的缩放比例
     */
    private static final float MIN_SCALE = 0.75f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // The scale rises linearly from 0.75 at enterPercent 0 to 1.0 at 1, so 0.5 gives 0.875. A
        // title leaving at leavePercent 1 - p gets the same scale as one entering at p.
        float scale = MIN_SCALE + (1.0f - MIN_SCALE) * enterPercent;
        setScaleX(scale);
        setScaleY(scale);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // The scale shrinks from 1.0 to 0.75 as leavePercent goes from 0 to 1, so 0.4 gives 0.9.
        float scale = 1.0f + (MIN_SCALE - 1.0f) * leavePercent;
        setScaleX(scale);
        setScaleY(scale);
    }
}
