// A replacement, written for this project, of MZBannerView's MZBannerView,
// holding only the members the program calls.
package com.zhouwei.mzbanner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A ViewPager of pages made by MZViewHolders, with a row of indicator dots at the bottom
 * (a LinearLayout inside a RelativeLayout) and automatic page turning.
 */
public class MZBannerView<T> extends RelativeLayout {

    private static final long TURN_DELAY = 3000;

    private final ViewPager mViewPager;
    private final LinearLayout mIndicatorContainer;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<T> mData = new ArrayList<>();
    private MZHolderCreator<? extends MZViewHolder<T>> mCreator;
    private int mNormalRes;
    private int mSelectedRes;
    private boolean mPlaying;

    private final Runnable mTurn = new Runnable() {
        @Override
        public void run() {
            int count = mData.size();
            if (count > 1) {
                // The adapter has exactly one page per item, so the last page turns back to page 0
                // by scrolling across every page in between, whereas the library's MZBannerView by
                // default loops over a much larger virtual page count and keeps scrolling forward.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % count, true);
            }
            mHandler.postDelayed(this, TURN_DELAY);
        }
    };

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MZBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A plain ViewPager fills the view, with no page transformer or side padding in this stub,
        // unlike the library's MZBannerView, whose default mode shows the neighbouring pages
        // scaled down at each side.
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        RelativeLayout indicatorParent = new RelativeLayout(context);
        LayoutParams parentParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        parentParams.addRule(ALIGN_PARENT_BOTTOM);
        mIndicatorContainer = new LinearLayout(context);
        mIndicatorContainer.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams containerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        containerParams.addRule(CENTER_HORIZONTAL);
        indicatorParent.addView(mIndicatorContainer, containerParams);
        addView(indicatorParent, parentParams);

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicators();
            }
        });
    }

    /** Shows one page per item; each page comes from a new holder of the creator. */
    public void setPages(List<T> data, MZHolderCreator<? extends MZViewHolder<T>> creator) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        mCreator = creator;
        mViewPager.setAdapter(new BannerAdapter());
        mViewPager.setCurrentItem(0, false);
        buildIndicators();
    }

    /** Starts turning the pages automatically. */
    public void start() {
        mPlaying = true;
        mHandler.removeCallbacks(mTurn);
        mHandler.postDelayed(mTurn, TURN_DELAY);
    }

    /** Stops turning the pages. */
    public void pause() {
        mPlaying = false;
        mHandler.removeCallbacks(mTurn);
    }

    public void setIndicatorVisible(boolean visible) {
        mIndicatorContainer.setVisibility(visible ? VISIBLE : GONE);
    }

    /** Drawables of the indicator dot: not selected, selected. */
    public void setIndicatorRes(int unSelectRes, int selectRes) {
        mNormalRes = unSelectRes;
        mSelectedRes = selectRes;
        buildIndicators();
    }

    /** The LinearLayout of the indicator dots; its parent is a RelativeLayout at the bottom. */
    public LinearLayout getIndicatorContainer() {
        return mIndicatorContainer;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mPlaying) {
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mTurn);
        super.onDetachedFromWindow();
    }

    private void buildIndicators() {
        mIndicatorContainer.removeAllViews();
        int margin = (int) (3 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < mData.size(); i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, margin, margin, margin);
            mIndicatorContainer.addView(dot, params);
        }
        updateIndicators();
    }

    private void updateIndicators() {
        int current = mViewPager.getCurrentItem();
        for (int i = 0; i < mIndicatorContainer.getChildCount(); i++) {
            ImageView dot = (ImageView) mIndicatorContainer.getChildAt(i);
            int res = i == current ? mSelectedRes : mNormalRes;
            if (res != 0) {
                dot.setImageResource(res);
            } else {
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                circle.setColor(i == current ? 0xFFFFFFFF : 0x88FFFFFF);
                int size = 2 * (int) (3 * getResources().getDisplayMetrics().density);
                circle.setSize(size, size);
                dot.setImageDrawable(circle);
            }
        }
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            MZViewHolder<T> holder = mCreator.createViewHolder();
            View page = holder.createView(container.getContext());
            holder.onBind(container.getContext(), position, mData.get(position));
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
