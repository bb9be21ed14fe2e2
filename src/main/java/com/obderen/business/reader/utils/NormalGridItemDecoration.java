/*
 * Item decoration that gives column 0 a left margin, column 2 a right margin, and every other
 * column both margins. The column is the adapter position modulo spanCount, so with 3 columns and
 * a margin of 10, position 4 gets 10 on each side.
 */
package com.obderen.business.reader.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class NormalGridItemDecoration extends RecyclerView.ItemDecoration {


    private int mSpanCount;
    private int mSpanMargin;

    public NormalGridItemDecoration(int spanCount, int spanMargin) {
        this.mSpanCount = spanCount;
        this.mSpanMargin = spanMargin;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final int childAdapterPosition = parent.getChildAdapterPosition(view);

        if (childAdapterPosition % mSpanCount == 0 ) {
            outRect.set(this.mSpanMargin, 0,0, 0);
        }else if(childAdapterPosition % mSpanCount == 2 ){
            outRect.set(0,0, this.mSpanMargin, 0);
        }  else{
            outRect.set(this.mSpanMargin,0, this.mSpanMargin, 0);
        }
    }
}
