/*
 * Draws a full-screen overlay that animates a book cover from its on-screen rectangle up to the
 * full screen and back again. openBook places an image of the cover at the event's current
 * position and size and starts an OpenBookRotate3D animation on it. At the same time, a colored
 * content layer holding a centered placeholder scales and translates from that rectangle to full
 * screen. All animations use DURATION and a decelerate interpolator. When the opening content
 * animation ends, the registered listener receives the event's position. closeBook runs the
 * reverse toward the event's first position and hides the overlay at the end. isBack cancels both
 * animations and returns true while opening is in progress.
 */
package com.obderen.business.launcher.widget.openbook;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obderen.business.launcher.R;
import com.obderen.component.base.image.GlideLoader;
import com.obderen.component.common.base.BaseApplication;
import com.obderen.component.common.bean.ViewPositionEvent;
import com.obderen.component.common.image.GlideImageOptions;
import com.obderen.component.common.utils.ScreenUtils;

public class OpenBookView extends FrameLayout {
    /**
     * Length in milliseconds used for the cover and content animations in both directions.
     */
    public static final int DURATION = 600;
    private OpenBookRotate3D mCoverAnimation;
    public OnAnimationEnd mOnAnimationEnd;
    private ViewPositionEvent mEvent;
    private FrameLayout mContent;
    private ImageView mCover;
    private ImageView mPlaceholder;
    /**
     * Set by openBook and cleared only when the closing content animation ends; closeBook does
     * nothing while it is false.
     */
    private boolean isOpenBook;
    /**
     * Set when opening starts; cleared in the opening content animation's end callback, and only
     * when a listener is registered.
     */
    private boolean isDoAnamation;
    private AnimationSet mContentAnimation;
    public OpenBookView(@NonNull Context context) {
        super(context);
        initView();
    }

    public OpenBookView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public OpenBookView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        mContent = new FrameLayout(getContext());
        mCover = new ImageView(getContext());
        mPlaceholder = new ImageView(getContext());
        // The content layer is added before the cover so the cover draws above it.
        addView(mContent);
        addView(mCover);
        // FrameLayout assigns default LayoutParams on addView, so after the calls above this cast
        // finds FrameLayout.LayoutParams rather than null.
        LayoutParams layoutParams = (LayoutParams) mContent.getLayoutParams();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = LayoutParams.MATCH_PARENT;
        mContent.setLayoutParams(layoutParams);
        mContent.setBackgroundColor(getContext().getResources().getColor(R.color.color_master));
        mContent.addView(mPlaceholder);
        LayoutParams layoutParams1 = (LayoutParams) mPlaceholder.getLayoutParams();
        layoutParams1.width = LayoutParams.WRAP_CONTENT;
        layoutParams1.height = LayoutParams.WRAP_CONTENT;
        layoutParams1.gravity = Gravity.CENTER;
        mPlaceholder.setLayoutParams(layoutParams1);
        mPlaceholder.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mPlaceholder.setBackground(getContext().getResources().getDrawable(R.drawable.icon_open_book));
        mCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Hidden until openBook makes it visible.
        setVisibility(GONE);
        // An empty listener makes the overlay clickable, so while it is shown, taps are consumed
        // here instead of reaching the views beneath.
        setOnClickListener(view -> {});
    }

    public void openBook(ViewPositionEvent event) {
        if (event == null) {
            return;
        }
        isDoAnamation = true;
        isOpenBook = true;
        mEvent = event;
        setVisibility(VISIBLE);
        // The cover is placed at the event's current rectangle through margins in this
        // FrameLayout.
        LayoutParams layoutParams = (LayoutParams) mCover.getLayoutParams();
        layoutParams.width = event.width;
        layoutParams.height = event.height;
        layoutParams.topMargin = event.currentViewlocationY;
        layoutParams.leftMargin = event.currentViewLocationX;
        mCover.setLayoutParams(layoutParams);
        GlideLoader.with().loadImage(getContext(), event.getCover(), GlideImageOptions.BOOK_COVER_OPTIONS).into(mCover);
        // Ratio of screen size to cover size. For example, a 1080-wide screen and a 270-wide cover
        // give scaleX = 4. These ratios are passed to the cover animation together with the -90 to
        // 0 angles and the start point.
        float scaleX = ScreenUtils.getScreenWidth(BaseApplication.getInstance()) * 1f / event.getWidth();
        float scaleY = ScreenUtils.getScreenHeight(BaseApplication.getInstance()) * 1f / event.height;
        mCoverAnimation = new OpenBookRotate3D(getContext(),-90,0,event.currentViewLocationX,event.currentViewlocationY,scaleX,scaleY,true);
        mCoverAnimation.setDuration(DURATION);
        mCoverAnimation.setFillAfter(true);
        mCoverAnimation.setInterpolator(new DecelerateInterpolator());
        mCover.startAnimation(mCoverAnimation);

        // Inverse of the ratios above: 270 / 1080 = 0.25, so the content layer starts at cover
        // size and grows to 1.
        float fromX = event.width * 1f / ScreenUtils.getScreenWidth(BaseApplication.getInstance());
        float fromY = event.height * 1f / ScreenUtils.getScreenHeight(BaseApplication.getInstance());

        // The pivot is at (0,0), so scaling keeps the top-left corner fixed. The translate then
        // moves that corner from the cover's location to the screen origin.
        ScaleAnimation scaleAnimation = new ScaleAnimation(fromX , 1f, fromY, 1f, 0, 0);
        TranslateAnimation translateAnimation = new TranslateAnimation(event.currentViewLocationX, 0, event.currentViewlocationY, 0);
        scaleAnimation.setFillAfter(true);
        translateAnimation.setFillAfter(true);
        // true makes the children share the set's interpolator, which is set below.
        mContentAnimation = new AnimationSet(true);
        mContentAnimation.addAnimation(scaleAnimation);
        mContentAnimation.addAnimation(translateAnimation);
        mContentAnimation.setDuration(DURATION);
        mContentAnimation.setInterpolator(new DecelerateInterpolator());
        mContent.startAnimation(mContentAnimation);
        mContentAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Without a listener the method returns early, leaving isDoAnamation true.
                if (mOnAnimationEnd == null) {
                    return;
                }
                isDoAnamation = false;
                mOnAnimationEnd.onAnimationEnd(mEvent.position);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public void closeBook() {
        if (mEvent == null || !isOpenBook) {
            return;
        }
        // Closing aims at the event's first location, which openBook never used, so the cover may
        // land somewhere other than where it started.
        LayoutParams layoutParams = (LayoutParams) mCover.getLayoutParams();
        layoutParams.leftMargin = mEvent.getFirstViewLocationX();
        layoutParams.topMargin = mEvent.getFirstViewLocationY();
        layoutParams.width = mEvent.getWidth();
        layoutParams.height = mEvent.getHeight();
        mCover.setLayoutParams(layoutParams);
        float scaleX = ScreenUtils.getScreenWidth(BaseApplication.getInstance()) * 1f / mEvent.getWidth();
        float scaleY = ScreenUtils.getScreenHeight(BaseApplication.getInstance()) * 1f / mEvent.height;
        mCoverAnimation = new OpenBookRotate3D(getContext(),-90,0,mEvent.firstViewLocationX,mEvent.firstViewLocationY,scaleX,scaleY,false);
        mCoverAnimation.setDuration(DURATION);
        mCoverAnimation.setFillAfter(true);
        mCoverAnimation.setInterpolator(new DecelerateInterpolator());
        mCover.startAnimation(mCoverAnimation);

        float fromX =  mEvent.width * 1f / ScreenUtils.getScreenWidth(BaseApplication.getInstance());
        float fromY =  mEvent.height * 1f / ScreenUtils.getScreenHeight(BaseApplication.getInstance());

        // Reverse of opening: the scale goes from full screen (1) back down to the cover ratio,
        // for example 0.25.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1f , fromX, 1f, fromY, 0, 0);
        TranslateAnimation translateAnimation = new TranslateAnimation(0, mEvent.firstViewLocationX, 0, mEvent.firstViewLocationY);
        scaleAnimation.setFillAfter(true);
        translateAnimation.setFillAfter(true);
        mContentAnimation = new AnimationSet(true);
        mContentAnimation.addAnimation(scaleAnimation);
        mContentAnimation.addAnimation(translateAnimation);
        mContentAnimation.setDuration(DURATION);
        mContentAnimation.setInterpolator(new DecelerateInterpolator());
        mContent.startAnimation(mContentAnimation);
        mContentAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hiding here and clearing isOpenBook make later closeBook calls return early
                // until the next openBook.
                setVisibility(GONE);
                isOpenBook = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public void setOnAnimationEnd(OnAnimationEnd onAnimationEnd) {
        mOnAnimationEnd = onAnimationEnd;
    }

    /**
     * Receives the event's position when the opening animation finishes.
     */
    public interface OnAnimationEnd {
        void onAnimationEnd(int position);
    }

    /**
     * While opening is flagged as running, both animations are cancelled and true is returned;
     * otherwise false is returned and nothing is touched.
     */
    public boolean isBack() {
        if (isDoAnamation) {
            if (mCoverAnimation != null) {
                mCoverAnimation.cancel();
            }
            if (mContentAnimation != null) {
                mContentAnimation.cancel();
            }
            return true;
        }
        return false;
    }
}
