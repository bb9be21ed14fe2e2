/*
 * Maps event ids to on-page rectangles so that a tap position can be resolved to the event whose
 * area contains it.
 */
package com.obderen.component.readlib.common;

import android.graphics.RectF;
import android.util.SparseArray;

public class PageTouchEventArray {
    //书评
    public static final int BOOK_REVIEW = 1;

    //阅读出错
    public static final int BOOK_ERROR = 2;

    private SparseArray<RectF> mRectFs = new SparseArray<>();

    public int getEventLevel() {
        return eventLevel;
    }

    private int eventLevel;

    /**
     * Adding an event id that is already present replaces its previous rectangle.
     */
    public void addEvent(int event, RectF rectF) {
        mRectFs.put(event, rectF);
    }

    /**
     * SparseArray iterates in ascending key order, so if a point lies in both areas, BOOK_REVIEW
     * (1) wins over BOOK_ERROR (2); returns -1 when no area contains the point or none is
     * registered.
     */
    public int getEventId(float x, float y) {
        for (int i = 0; i < mRectFs.size(); i++) {
            if (mRectFs.valueAt(i).contains(x, y)) {
                return mRectFs.keyAt(i);
            }
        }
        return -1;
    }
}
