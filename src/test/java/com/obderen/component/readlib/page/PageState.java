/*
 * Reads the reader's current chapter, page, load status, follow button rectangle and character
 * count from a PageView for tests. It sits in the page package so it can read the loader's fields
 * directly. Only the button needs reflection, on PageView's private mRecommendRect.
 */
package com.obderen.component.readlib.page;

import android.graphics.RectF;

import com.obderen.component.readlib.model.TxtLine;

import java.lang.reflect.Field;

/**
 * 测试用：阅读器正在显示的章节、页和加载状态
 */
public final class PageState {

    private PageState() {
    }

    /** 当前章节的位置（从 0 起） */
    public static int chapter(PageView<?, ?> view) {
        return view.mPageLoader.mCurrentChapterPosition;
    }

    /** 当前页在本章中的位置（从 0 起），还没有页面时为 -1 */
    public static int page(PageView<?, ?> view) {
        return view.mPageLoader.mCurPage == null ? -1 : view.mPageLoader.mCurPage.getPosition();
    }

    /** 加载状态，PageLoader.STATUS_* */
    public static int status(PageView<?, ?> view) {
        return view.mPageLoader.getPageStatus();
    }

    /** 当前页上关注作者卡片的"+关注"按钮，页上没有卡片时为 null */
    public static RectF followButton(PageView<?, ?> view) {
        try {
            Field button = PageView.class.getDeclaredField("mRecommendRect");
            button.setAccessible(true);
            return (RectF) button.get(view);
        } catch (ReflectiveOperationException e) {
            // A missing field fails the calling test as an assertion rather than surfacing a
            // checked exception.
            throw new AssertionError(e);
        }
    }

    /** 当前页上的字数 */
    public static int chars(PageView<?, ?> view) {
        int count = 0;
        // Assumes a page is shown; unlike page(), this reads mCurPage with no null check.
        for (TxtLine line : view.mPageLoader.mCurPage.getLines()) {
            count += line.getText().length();
        }
        return count;
    }
}
