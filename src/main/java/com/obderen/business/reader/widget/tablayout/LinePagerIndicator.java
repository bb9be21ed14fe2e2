/*
 * Draws a filled rounded bar under the active title and moves it between titles as the pager
 * scrolls. CommonNavigator feeds it title bounds through onPositionDataProvide and scroll progress
 * through onPageScrolled. Both calls, like the setters that change geometry, run updateLine, which
 * recomputes mLineRect and the paint color, so onDraw only paints the stored rectangle.
 */
package com.obderen.business.reader.widget.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 标题下方的圆角横线指示器, 跟随页面滑动
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    // 线宽与标题 View 同宽
    private static final int MODE_MATCH_EDGE = 0;
    // 线宽与标题文字同宽
    private static final int MODE_WRAP_CONTENT = 1;
    // 线宽固定为 mLineWidth, 居中于标题
    private static final int MODE_EXACTLY = 2;

    private int mMode = MODE_MATCH_EDGE;
    private float mLineHeight;
    private float mLineWidth;
    private float mRoundRadius;
    private float mYOffset;
    /**
     * While this list is empty, updateLine leaves the paint color unchanged.
     */
    private List<Integer> mColors = new ArrayList<>();

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();
    private List<PositionData> mPositionDataList = new ArrayList<>();

    private int mPosition;
    private float mPositionOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        mPaint.setStyle(Paint.Style.FILL);
        // The defaults are 3 and 10 passed through UIUtil.dip2px; the width is used only in
        // MODE_EXACTLY.
        mLineHeight = UIUtil.dip2px(context, 3);
        mLineWidth = UIUtil.dip2px(context, 10);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // No rectangle is computed until position data arrives, so nothing is drawn before that.
        if (mPositionDataList.isEmpty()) {
            return;
        }
        canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The bar's bottom depends on getHeight, so a size change must recompute it.
        updateLine();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mPositionOffset = positionOffset;
        updateLine();
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        mPositionDataList = dataList == null ? new ArrayList<>() : dataList;
        updateLine();
    }

    /**
     * 根据当前页与下一页的位置插值计算横线位置和颜色
     */
    private void updateLine() {
        int count = mPositionDataList.size();
        if (count == 0) {
            return;
        }
        // Clamps the page to the known titles. On the last title, next equals current, so the bar
        // stays still whatever the offset.
        int current = Math.max(0, Math.min(mPosition, count - 1));
        int next = Math.min(current + 1, count - 1);
        PositionData currentData = mPositionDataList.get(current);
        PositionData nextData = mPositionDataList.get(next);

        // Example in MODE_EXACTLY with width 10, titles 0 to 100 and 100 to 200, and offset 0.5:
        // left = 45 + (145 - 45) × 0.5 = 95, and right = 105.
        float left = lineLeft(currentData) + (lineLeft(nextData) - lineLeft(currentData)) * mPositionOffset;
        float right = lineRight(currentData) + (lineRight(nextData) - lineRight(currentData)) * mPositionOffset;
        // The bar sits mYOffset above the bottom edge and extends mLineHeight upward.
        float bottom = getHeight() - mYOffset;
        mLineRect.set(left, bottom - mLineHeight, right, bottom);

        if (!mColors.isEmpty()) {
            // Colors repeat by index modulo the list size, so with 2 colors page 2 gets the first
            // color. With a single color both ends match, so the color stays fixed.
            int currentColor = mColors.get(current % mColors.size());
            int nextColor = mColors.get(next % mColors.size());
            mPaint.setColor(ArgbEvaluatorHolder.eval(mPositionOffset, currentColor, nextColor));
        }
        invalidate();
    }

    private float lineLeft(PositionData data) {
        switch (mMode) {
            case MODE_WRAP_CONTENT:
                return data.contentLeft;
            case MODE_EXACTLY:
                return (data.left + data.right) / 2f - mLineWidth / 2f;
            default:
                return data.left;
        }
    }

    private float lineRight(PositionData data) {
        switch (mMode) {
            case MODE_WRAP_CONTENT:
                return data.contentRight;
            case MODE_EXACTLY:
                return (data.left + data.right) / 2f + mLineWidth / 2f;
            default:
                return data.right;
        }
    }

    /**
     * @param mode 0 与标题同宽, 1 与文字同宽, 2 固定宽度 (见 setLineWidth)
     */
    public void setMode(int mode) {
        if (mode != MODE_MATCH_EDGE && mode != MODE_WRAP_CONTENT && mode != MODE_EXACTLY) {
            // Any other value throws rather than falling back to the default mode.
            throw new IllegalArgumentException("mode " + mode + " not supported.");
        }
        mMode = mode;
        updateLine();
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
        updateLine();
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
        updateLine();
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
        // The radius does not change the rectangle, so a redraw is enough.
        invalidate();
    }

    /**
     * 横线距底部的偏移 (px)
     */
    public void setYOffset(float yOffset) {
        mYOffset = yOffset;
        updateLine();
    }

    /**
     * 各页对应的横线颜色, 滑动时渐变; 只有一个时为固定颜色
     */
    public void setColors(Integer... colors) {
        mColors = colors == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(colors));
        if (!mColors.isEmpty()) {
            // The first color is applied at once, so the bar has it even before any position data
            // arrives.
            mPaint.setColor(mColors.get(0));
        }
        updateLine();
    }
}
