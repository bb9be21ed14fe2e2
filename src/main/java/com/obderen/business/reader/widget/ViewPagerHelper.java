/*
 * Links a ViewPager to a TabIndicator by forwarding page scroll and selection callbacks, ignoring
 * scroll state changes, and then pushing the current page once at bind time.
 */
package com.obderen.business.reader.widget;

import androidx.viewpager.widget.ViewPager;

import com.obderen.business.reader.widget.tablayout.TabIndicator;

/**
 * 绑定 TabIndicator 与 ViewPager
 */
public class ViewPagerHelper {

    public static void bind(final TabIndicator tabIndicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                tabIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                tabIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // 同步当前页
        int current = viewPager.getCurrentItem();
        // The listener fires only on later changes, so the indicator is synced here to the page
        // already shown, with zero offset.
        tabIndicator.onPageSelected(current);
        tabIndicator.onPageScrolled(current, 0f, 0);
    }
}
