/*
 * Draws a two-state toggle: a pill-shaped track in one of two colors, with a white circle at its
 * right end when checked or its left end when not. A tap flips the state, redraws, and notifies
 * the listener. setChecked changes the state without notifying. The size defaults to 46×26 dp plus
 * padding unless the parent's measure spec decides otherwise, and all drawing stays inside the
 * padding.
 */
package com.obderen.component.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关按钮：圆角轨道 + 圆形滑块，点击切换状态并回调
 */
public class SwitchButton extends View {

    private static final int COLOR_CHECKED = Color.parseColor("#42CDD5");
    private static final int COLOR_UNCHECKED = Color.parseColor("#E5E5E5");
    private static final int COLOR_THUMB = Color.WHITE;

    private static final int DEFAULT_WIDTH_DP = 46;
    private static final int DEFAULT_HEIGHT_DP = 26;
    private static final int THUMB_MARGIN_DP = 2;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mTrackRect = new RectF();
    private final float mDensity;

    private boolean mChecked;
    private OnCheckedChangeListener mOnCheckedChangeListener;

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        mPaint.setStyle(Paint.Style.FILL);
        // A clickable view turns a tap into a performClick call, which is where the toggle
        // happens.
        setClickable(true);
    }

    /**
     * 设置状态，不回调监听
     */
    public void setChecked(boolean checked) {
        // Skips the redraw when the state is unchanged.
        if (mChecked == checked) {
            return;
        }
        mChecked = checked;
        invalidate();
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    @Override
    public boolean performClick() {
        // 点击切换状态，并通知监听
        mChecked = !mChecked;
        invalidate();
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChanged(this, mChecked);
        }
        // The superclass then runs any OnClickListener and accessibility click handling, after the
        // listener has already seen the new state.
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps the wanted size under UNSPECIFIED, caps it under AT_MOST, and takes
        // the spec size under EXACTLY. At density 2 with no padding, the wanted width is 92 px.
        int width = resolveSize(dp2px(DEFAULT_WIDTH_DP) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(dp2px(DEFAULT_HEIGHT_DP) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        // Padding that leaves no room means nothing is drawn.
        if (right <= left || bottom <= top) {
            return;
        }
        // 轨道
        float radius = (bottom - top) / 2f;
        // A corner radius of half the inner height turns both track ends into semicircles.
        mTrackRect.set(left, top, right, bottom);
        mPaint.setColor(mChecked ? COLOR_CHECKED : COLOR_UNCHECKED);
        canvas.drawRoundRect(mTrackRect, radius, radius, mPaint);

        // 滑块：选中在右侧，未选中在左侧
        float thumbRadius = Math.max(radius - dp2px(THUMB_MARGIN_DP), 0);
        // For 46×26 dp at density 1 with no padding: radius is 13 and thumbRadius is 11, so cx is
        // 33 when checked and 13 when not, leaving a 2 px ring of track around the thumb.
        float cx = mChecked ? right - radius : left + radius;
        mPaint.setColor(COLOR_THUMB);
        canvas.drawCircle(cx, top + radius, thumbRadius, mPaint);
    }

    private int dp2px(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 46 dp at density
        // 2.625 gives 120.75 + 0.5, which becomes 121.
        return (int) (dp * mDensity + 0.5f);
    }
}
