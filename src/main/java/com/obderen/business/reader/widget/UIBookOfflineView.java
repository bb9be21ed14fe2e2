/*
 * Overlays an offline notice. Each constructor inflates ui_book_offline_view into this
 * FrameLayout, and showOfflineStatus records the state, makes the view visible and raises it above
 * its siblings.
 */
package com.obderen.business.reader.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.obderen.business.reader.R;

/**
 * 书籍已下架提示，盖在详情页/阅读页之上
 */
public class UIBookOfflineView extends FrameLayout {

    // 是否处于下架状态
    private boolean isOfflineStatus = false;

    public UIBookOfflineView(Context context) {
        super(context);
        init(context);
    }

    public UIBookOfflineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public UIBookOfflineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View.inflate(context, R.layout.ui_book_offline_view, this);
    }

    /**
     * 展示下架状态
     */
    public void showOfflineStatus() {
        // The flag is only ever set to true; no method in this class clears it or hides the view
        // again.
        isOfflineStatus = true;
        setVisibility(View.VISIBLE);
        // Moves this view last among its parent's children, so it draws over them.
        bringToFront();
    }

    /**
     * 是否已下架
     */
    public boolean isOfflineStatus() {
        return isOfflineStatus;
    }
}
