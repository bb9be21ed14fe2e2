/*
 * Lays out one title view per adapter entry in a horizontal row, places the adapter's indicator
 * over that row, and relays page scroll and selection to both. Changing the adapter or the adjust
 * mode rebuilds everything in init. onLayout then measures each title's bounds into PositionData,
 * hands a copy to the indicator and re-applies the scroll. onPageScrolled turns the pager offset
 * into enter and leave progress per title, tracked in mEnterPercents, and onPageSelected selects
 * the title at that position and deselects the rest. Outside adjust mode, a HorizontalScrollView
 * keeps the active title centered.
 */
package com.obderen.business.reader.widget.tablayout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 通用导航栏: 按 adapter 横向排列标题, 并在标题下方放置指示器
 */
public class CommonNavigator extends FrameLayout {

    private CommonNavigatorAdapter mAdapter;
    // 自适应模式: 标题平分宽度; 否则标题按内容宽度排列, 超出时可横向滚动
    private boolean mAdjustMode;

    private HorizontalScrollView mScrollView;
    private LinearLayout mTitleContainer;
    private IPagerIndicator mIndicator;
    private final List<IPagerTitleView> mTitleViews = new ArrayList<>();
    private final List<PositionData> mPositionDataList = new ArrayList<>();

    // 每个标题当前的选中程度, 0.0f - 1.0f
    private float[] mEnterPercents = new float[0];
    private int mCurrentIndex;
    /**
     * The last scroll position and offset, kept so onLayout can re-center once title bounds are
     * known.
     */
    private int mScrollPosition;
    private float mScrollOffset;
    /**
     * The previous position plus offset, compared with the new value to tell the title views the
     * scroll direction.
     */
    private float mLastScrollValue;

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdjustMode(boolean adjustMode) {
        // Rebuilds only on a real change, because init discards and recreates every title view.
        if (mAdjustMode == adjustMode) {
            return;
        }
        mAdjustMode = adjustMode;
        init();
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (mAdapter == adapter) {
            return;
        }
        mAdapter = adapter;
        init();
    }

    /**
     * 根据 adapter 重新创建标题和指示器
     */
    private void init() {
        removeAllViews();
        mScrollView = null;
        mTitleContainer = null;
        mIndicator = null;
        mTitleViews.clear();
        mPositionDataList.clear();
        if (mAdapter == null) {
            return;
        }

        Context context = getContext();
        FrameLayout content = new FrameLayout(context);
        // Adjust mode fills the navigator directly. Otherwise the content sits in a
        // HorizontalScrollView whose fillViewport stretches short rows to the full width.
        if (mAdjustMode) {
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            mScrollView = new HorizontalScrollView(context);
            mScrollView.setHorizontalScrollBarEnabled(false);
            mScrollView.setFillViewport(true);
            mScrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        mTitleContainer = new LinearLayout(context);
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        content.addView(mTitleContainer, new LayoutParams(
                mAdjustMode ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView titleView = mAdapter.getTitleView(context, i);
            LinearLayout.LayoutParams lp;
            if (mAdjustMode) {
                // Width 0 with weight 1 splits the row equally; for example, 4 titles in a 400 px
                // row get 100 px each.
                lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
            } else {
                lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            mTitleContainer.addView((View) titleView, lp);
            mTitleViews.add(titleView);
        }

        mIndicator = mAdapter.getIndicator(context);
        if (mIndicator instanceof View) {
            // Added after the title row in the same FrameLayout, so it draws on top of the titles.
            // An indicator that is not a View still gets callbacks but is never added.
            content.addView((View) mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        // 恢复当前选中状态
        mEnterPercents = new float[count];
        // -1 is below any real percent, so the first onPageScrolled sees a rise for every title
        // and calls onEnter on each, giving all of them a starting state.
        Arrays.fill(mEnterPercents, -1f);
        // Keeps the old selection if it is still valid. For example, index 5 with 3 new titles
        // becomes 2, and 0 titles gives max(0, -1) = 0.
        mCurrentIndex = Math.max(0, Math.min(mCurrentIndex, count - 1));
        onPageSelected(mCurrentIndex);
        // Set first so the restoring onPageScrolled sees no change in scroll value and reports
        // left-to-right.
        mLastScrollValue = mCurrentIndex;
        onPageScrolled(mCurrentIndex, 0f, 0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mTitleContainer == null) {
            return;
        }
        mPositionDataList.clear();
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            mPositionDataList.add(createPositionData(mTitleContainer.getChildAt(i)));
        }
        if (mIndicator != null) {
            // The indicator gets its own copy because this list is cleared and refilled on every
            // layout.
            mIndicator.onPositionDataProvide(new ArrayList<>(mPositionDataList));
        }
        // Re-applies the last scroll, because earlier scrollToTitle calls return early while no
        // bounds exist.
        scrollToTitle(mScrollPosition, mScrollOffset);
    }

    private PositionData createPositionData(View view) {
        PositionData data = new PositionData();
        data.left = view.getLeft();
        data.right = view.getRight();
        data.contentLeft = data.left;
        data.contentRight = data.right;
        if (view instanceof TextView) {
            // 文字居中显示, 按文字宽度计算内容边界
            TextView textView = (TextView) view;
            CharSequence text = textView.getText();
            // Example with left 100, width 120 and paddings 10: the inner width is 100, and text
            // 60 px wide gives center 160 and content bounds 130 to 190. Text wider than 100 px is
            // clamped to the inner width.
            int innerWidth = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
            int textWidth = text == null ? 0 : (int) textView.getPaint().measureText(text.toString());
            int contentWidth = Math.max(0, Math.min(textWidth, innerWidth));
            int center = data.left + view.getPaddingLeft() + innerWidth / 2;
            data.contentLeft = center - contentWidth / 2;
            data.contentRight = data.contentLeft + contentWidth;
        }
        return data;
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mScrollPosition = position;
        mScrollOffset = positionOffset;
        float scrollValue = position + positionOffset;
        boolean leftToRight = scrollValue >= mLastScrollValue;
        mLastScrollValue = scrollValue;

        // 当前页随滑动离开, 下一页随滑动进入
        int count = mTitleViews.size();
        for (int i = 0; i < count; i++) {
            float percent;
            // Example with position 1 and offset 0.3: title 1 gets 0.7, title 2 gets 0.3 and the
            // others get 0. If title 1 was at 1 it receives onLeave with 0.3, and title 2, rising
            // from 0, receives onEnter with 0.3.
            if (i == position) {
                percent = 1f - positionOffset;
            } else if (i == position + 1) {
                percent = positionOffset;
            } else {
                percent = 0f;
            }
            float lastPercent = mEnterPercents[i];
            if (percent > lastPercent) {
                mTitleViews.get(i).onEnter(i, count, percent, leftToRight);
            } else if (percent < lastPercent) {
                mTitleViews.get(i).onLeave(i, count, 1f - percent, leftToRight);
            }
            mEnterPercents[i] = percent;
        }

        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        scrollToTitle(position, positionOffset);
    }

    public void onPageSelected(int position) {
        mCurrentIndex = position;
        int count = mTitleViews.size();
        for (int i = 0; i < count; i++) {
            if (i == position) {
                mTitleViews.get(i).onSelected(i, count);
            } else {
                mTitleViews.get(i).onDeselected(i, count);
            }
        }
    }

    /**
     * 非自适应模式下, 滚动使当前标题居中
     */
    private void scrollToTitle(int position, float positionOffset) {
        // Does nothing in adjust mode, where mScrollView is null, or before the first layout.
        if (mScrollView == null || mPositionDataList.isEmpty()) {
            return;
        }
        int size = mPositionDataList.size();
        int current = Math.max(0, Math.min(position, size - 1));
        int next = Math.min(current + 1, size - 1);
        PositionData currentData = mPositionDataList.get(current);
        PositionData nextData = mPositionDataList.get(next);
        float currentCenter = (currentData.left + currentData.right) / 2f;
        float nextCenter = (nextData.left + nextData.right) / 2f;
        // Interpolates between the centers of the current and next titles. For example, centers
        // 150 and 250 at offset 0.5 give 200, and on a 300 px navigator scrollTo(50) centers it.
        // On the last title, next equals current, so the offset has no effect.
        float center = currentCenter + (nextCenter - currentCenter) * positionOffset;
        mScrollView.scrollTo((int) (center - getWidth() / 2f), 0);
    }
}
