/*
 * Gives items in a RecyclerView grid horizontal gaps by column: the constructor derives one gap
 * unit from screen width, and getItemOffsets applies none, one or two units by position modulo
 * span count.
 */
package com.obderen.business.reader.ui.store.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obderen.component.common.base.BaseApplication;
import com.obderen.component.common.utils.ScreenUtils;

public class LtypeItemDecoration extends RecyclerView.ItemDecoration {
    private int mSpanCount = 0;// 列数
    private int mSpanMargin = 0;// 两端max
    private int centerMargin;
    private int itemWidget = 0;//item宽度

    public LtypeItemDecoration(int mSpanCount, int mSpanMargin, int itemWidget) {
        this.mSpanCount = mSpanCount;
        this.mSpanMargin = mSpanMargin;
        this.itemWidget = itemWidget;

        int screenWidth = ScreenUtils.getScreenWidth(BaseApplication.getInstance());
        // Screen width minus three item widths and both edge margins, split six ways, e.g. (1080 -
        // 3*300 - 2*30) / 6 = 20 pixels, with integer division dropping any remainder.
        this.centerMargin = (screenWidth - itemWidget * 3 - mSpanMargin * 2) / 6;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);// item position

        // mSpanCount must be nonzero or the modulo throws.
        if (position % mSpanCount == 0) {//第一个
            outRect.set(0, 0, 0, 0);
        } else if (position % mSpanCount == 1) {//第二个
            outRect.set(0, 0, 0, 0);
        } else if (position % mSpanCount == 3) {//第四个
            outRect.set(centerMargin * 2, 0, 0, 0);
        } else {//其余的
            // Residue 2 and every residue above 3 get one unit on each side.
            outRect.set(centerMargin, 0, centerMargin, 0);
        }
    }

}
