/*
 * Item decoration that pads the outer columns of a three-item-wide row so they sit at least 20 dp
 * from the screen edges. The constructor works out that padding once from the screen width, and
 * getItemOffsets gives it to the left of column 0 and the right of column 2.
 */
package com.obderen.business.reader.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obderen.component.common.base.BaseApplication;
import com.obderen.component.common.utils.ScreenUtils;

public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private int mSpanCount;
    private int mSpanMargin;
    private int mSpanPadding;
    private int mHeaderCount;

    private int finalMagin;
    private int itemMagin;

    public GridItemDecoration(int spanCount, int spanMargin, int spanPadding, int headerCount) {
        this.mSpanCount = spanCount;
        this.mSpanMargin = spanMargin;
        this.mSpanPadding = spanPadding;
        this.mHeaderCount = headerCount;

        // 按三列计算每个条目两侧的间距
        int itemWidth = ScreenUtils.dip2px(93F);
        int otherWidth = 3 * itemWidth;
        final int screenWidth = ScreenUtils.getScreenWidth(BaseApplication.getInstance());
        // Free width is split into six gaps, two per item. For example, if 93 dp is 279 px on a
        // 1080 px screen, then (1080 - 837) / 6 = 40 px. If that is under 20 dp (60 px), the extra
        // padding is 60 - 40 = 20 px.
        itemMagin = (screenWidth - otherWidth) / 6;
        if(ScreenUtils.px2dip(BaseApplication.getInstance(),itemMagin) < 20){
            finalMagin = ScreenUtils.dip2px(20F) - itemMagin;
        }else{
            finalMagin = 0;
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final int childAdapterPosition = parent.getChildAdapterPosition(view);

        if (childAdapterPosition % mSpanCount == 0 ) {
            outRect.set(finalMagin, 0, 0, 0);
        }else if(childAdapterPosition % mSpanCount == 2 ){
            outRect.set(0,0, finalMagin, 0);
        }  else{
            outRect.set(0,0,0, 0);
        }
    }
}
