/*
 * Supplies a CommonNavigator with its title count, one title view per index, and the indicator.
 */
package com.obderen.business.reader.widget.tablayout;

import android.content.Context;

/**
 * CommonNavigator 的数据源
 */
public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
