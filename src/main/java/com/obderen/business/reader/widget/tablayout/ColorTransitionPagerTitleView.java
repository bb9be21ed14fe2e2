/*
 * Pager tab title whose text colour blends between the normal and selected colours as the swipe
 * progresses, instead of switching when selection changes.
 */
package com.obderen.business.reader.widget.tablayout;

import android.content.Context;

/**
 * 颜色渐变动画
 */
public class ColorTransitionPagerTitleView extends SimplePagerTitleView {


    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }

    /**
     * Left empty so that selection never snaps the colour; the colour changes only in onLeave and
     * onEnter.
     */
    @Override
    public void onSelected(int index, int totalCount) {
    }

    @Override
    public void onDeselected(int index, int totalCount) {
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // The selected colour is passed first and the normal colour second, so the fade runs from
        // selected toward normal as leavePercent grows.
        setTextColor(ArgbEvaluatorHolder.eval(leavePercent, mSelectedColor, mNormalColor));
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor(ArgbEvaluatorHolder.eval(enterPercent, mNormalColor, mSelectedColor));
    }
}
