/*
 * Hosts one navigator view that fills the frame and forwards a pager's scroll and selection events
 * to it. Events that arrive while no navigator is set are dropped.
 */
package com.obderen.business.reader.widget.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 页面指示器容器, 把 ViewPager 的滑动事件交给导航栏
 */
public class TabIndicator extends FrameLayout {

    private CommonNavigator mNavigator;

    public TabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNavigator(CommonNavigator navigator) {
        // Setting the same navigator again leaves the view tree untouched. Passing null just
        // removes the current children.
        if (mNavigator == navigator) {
            return;
        }
        // Clears every child, not only the old navigator, before the new one is added.
        removeAllViews();
        mNavigator = navigator;
        if (mNavigator != null) {
            addView(mNavigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mNavigator != null) {
            mNavigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        if (mNavigator != null) {
            mNavigator.onPageSelected(position);
        }
    }
}
