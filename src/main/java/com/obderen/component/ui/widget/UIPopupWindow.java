/*
 * A PopupWindow base whose constructor inflates the subclass's layout with no parent and sizes the
 * window to wrap it. It then makes the window focusable and closable by a touch outside, and calls
 * initView and then initData. getColor resolves a color resource through the stored context.
 */
package com.obderen.component.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

/**
 * 通用的弹出窗口：子类提供布局，再初始化View和数据
 */
public abstract class UIPopupWindow extends PopupWindow implements View.OnClickListener {

    private final Context mContext;

    public UIPopupWindow(Context context) {
        super(context);
        mContext = context;
        View contentView = LayoutInflater.from(context).inflate(getLayoutResId(), null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // 透明背景，点击外部可关闭
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // These hooks run from the base constructor, before a subclass's field initializers and
        // constructor body, so they must not rely on the subclass's own fields being set.
        initView(contentView);
        initData();
    }

    /**
     * 布局文件ID
     */
    protected abstract int getLayoutResId();

    /**
     * 初始化View
     */
    protected abstract void initView(View contentView);

    /**
     * 初始化数据
     */
    protected abstract void initData();

    protected int getColor(@ColorRes int colorRes) {
        return ContextCompat.getColor(mContext, colorRes);
    }
}
