/*
 * Serves as the base for popup windows that inflate a layout from their subclass, fill the screen
 * width, wrap their content height, close when touched outside and take focus. Each constructor
 * calls initView, which asks the subclass for its layout and animation, sets up the window, then
 * calls initViews and initData in that order.
 */
package com.obderen.interestingbook.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.obderen.interestingbook.R;

public abstract class BasePopupWindow extends PopupWindow implements View.OnClickListener {
    public View contentView;
    public Context context;

    public BasePopupWindow(Context context) {
        super(context);
        initView(context);
    }

    public BasePopupWindow(Context context, AttributeSet atts) {
        super(context, atts);
        initView(context);
    }

    public BasePopupWindow(Context context, AttributeSet atts, int default_style) {
        super(context, atts, default_style);
        initView(context);
    }

    /**
     * Runs inside the superclass constructor, so subclass field initializers run only after these
     * hooks return. Any value a hook assigns to a subclass field that has an initializer is
     * therefore overwritten.
     */
    protected void initView(Context context) {
        this.context = context;
        if (getLayoutId() == 0) {
            return;
        }
        contentView = LayoutInflater.from(this.context).inflate(getLayoutId(), null);
        setOutsideTouchable(true);
        setContentView(contentView);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(this.context.getResources().getColor(R.color.transparent)));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(getAnimationResId());
        initViews();
        initData();

    }

    // Returning 0 skips inflating and setting up the window.
    protected abstract int getLayoutId();

    protected abstract int getAnimationResId();

    /**
     * Called after contentView is inflated and set, so views can be looked up on contentView here.
     */
    protected abstract void initViews();

    protected abstract void initData();
}
