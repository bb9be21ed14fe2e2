/*
 * Page view for text chapters that builds its own UIPageLoader and loosens the base purchase rule
 * for VIP readers. The must-buy check asks the UserClient singleton first and falls back to
 * PageView's rule only when neither VIP exemption applies.
 */
package com.obderen.business.reader.widget.page;

import android.content.Context;
import android.util.AttributeSet;

import com.obderen.component.common.api.UserClient;
import com.obderen.component.common.base.TxtChapter;
import com.obderen.component.readlib.page.PageView;

public class UIPageView extends PageView<UIPageLoader, TxtChapter> {

    public UIPageView(Context context) {
        this(context, null);
    }

    public UIPageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UIPageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public UIPageLoader createPageLoader() {
        return new UIPageLoader(this);
    }

    @Override
    public boolean isMustBuyCurrentChapter() {
        if (UserClient.getInstance().isSuperVip()) {
            return false;
        }

        // Plain VIP status exempts only books flagged as VIP; mPageLoader and its book are read
        // without a null check, so both must already exist here.
        if (UserClient.getInstance().isVip() && mPageLoader.getTxtBook().isVipBook()) {
            return false;
        }

        return super.isMustBuyCurrentChapter();
    }

    public void saveBookRecord() {
        // Skips saving when no loader has been assigned.
        if (mPageLoader != null)
            mPageLoader.saveBookRecord();
    }
}
