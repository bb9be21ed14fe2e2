/*
 * A replacement, written for this project, of SmartRefreshLayout 1.x's ClassicsHeader,
 * holding only what the program needs: a header view that layouts and bindings can hold.
 */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * The classic text header: one line telling the refresh state, centered.
 * SmartRefreshLayout lays it out above its content and pulls it into view.
 */
public class ClassicsHeader extends LinearLayout implements RefreshHeader {

    private static final int HEIGHT_DP = 60;

    private final TextView mTitleText;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassicsHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setMinimumHeight(Math.round(HEIGHT_DP * getResources().getDisplayMetrics().density));
        mTitleText = new TextView(context);
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTitleText.setTextColor(Color.DKGRAY);
        addView(mTitleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        showState(RefreshState.None, true);
    }

    /**
     * Shows the text of {@code state}; {@code success} matters for RefreshFinish only.
     * Called by SmartRefreshLayout on each state change (the program does not call it).
     */
    public void showState(RefreshState state, boolean success) {
        switch (state) {
            case ReleaseToRefresh:
                mTitleText.setText("释放立即刷新");
                break;
            case Refreshing:
                mTitleText.setText("正在刷新...");
                break;
            case RefreshFinish:
                mTitleText.setText(success ? "刷新完成" : "刷新失败");
                break;
            case None:
            case PullDownToRefresh:
            default:
                mTitleText.setText("下拉刷新");
                break;
        }
    }
}
