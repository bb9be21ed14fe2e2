/*
 * Shows an animated "coupon received" popup. init inflates a layout into this FrameLayout, looks
 * up the container, label and light views, and hides itself. Each addCouponsAnim call cancels any
 * running set and sets the label. It then builds a fresh AnimatorSet that snaps the container to
 * zero scale, scales and fades it in, spins the light and fades it out again, and shows the view.
 * The set is kept in mAnimatorSet until it ends.
 */
package com.obderen.business.reader.ui.novel.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obderen.business.reader.R;

/**
 * 领取海券时的动画提示
 */
public class CouponsReceivedView extends FrameLayout implements Animator.AnimatorListener {

    private View flCoupons;
    private TextView tvCoupons;
    private View ivCouponsIcon, ivCouponsLight;
    private AnimatorSet mAnimatorSet;

    public CouponsReceivedView(Context context) {
        super(context);
        init(context);
    }

    public CouponsReceivedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CouponsReceivedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View.inflate(context, R.layout.view_coupons_received, this);
        flCoupons = findViewById(R.id.fl_reader_coupons);
        this.tvCoupons = findViewById(R.id.tv_reader_coupons_received);
        this.ivCouponsIcon = findViewById(R.id.iv_reader_coupons_icon);
        this.ivCouponsLight = findViewById(R.id.iv_reader_coupons_light);
        // The view stays hidden until the first addCouponsAnim call makes it visible.
        this.setVisibility(GONE);
    }

    /**
     * 新增海券时动画展现
     *
     * @param couponsText 显示在“海券”前的文字
     */
    public void addCouponsAnim(String couponsText) {
        // Stops the previous run so two sets never drive the same container properties at once.
        if (mAnimatorSet != null && mAnimatorSet.isRunning()) {
            mAnimatorSet.cancel();
        }
        // The suffix is appended to the caller's text, so "+5" is shown as "+5海券".
        tvCoupons.setText(couponsText + "海券");
        //整体将为0缩小消失
        ObjectAnimator scaleDown = ObjectAnimator.ofPropertyValuesHolder(
                flCoupons,
                PropertyValuesHolder.ofFloat("scaleX", 1f, 0f),
                PropertyValuesHolder.ofFloat("scaleY", 1f, 0f)
        );
        // A zero duration resets the container to scale 0 at once, so the grow-in starts from
        // nothing even after a cancelled run.
        scaleDown.setDuration(0);
        //光芒旋转
        ObjectAnimator light = ObjectAnimator.ofFloat(ivCouponsLight, "rotation", 0, 125);
        // The light turns 125 degrees between 100 ms and 1700 ms.
        light.setDuration(1600).setStartDelay(100);
        //放大出现
        ObjectAnimator scaleBegin = ObjectAnimator.ofPropertyValuesHolder(
                flCoupons,
                PropertyValuesHolder.ofFloat("scaleX", 0f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 0f, 1f)
        );
        scaleBegin.setDuration(200).setStartDelay(100);
        ObjectAnimator alphaAnim = ObjectAnimator.ofPropertyValuesHolder(
                flCoupons,
                PropertyValuesHolder.ofFloat("alpha", 0f, 1f)
        );
        alphaAnim.setDuration(200).setStartDelay(100);
        //淡出
        ObjectAnimator scaleEnd = ObjectAnimator.ofPropertyValuesHolder(
                flCoupons,
                PropertyValuesHolder.ofFloat("alpha", 1f, 0f)
        );
        // The fade-out runs from 1500 ms to 1700 ms, ending with the light spin. The view itself
        // stays VISIBLE, with the container at alpha 0.
        scaleEnd.setDuration(200).setStartDelay(1500);

        // 播放动画
        mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playTogether(scaleDown, alphaAnim, scaleBegin, light, scaleEnd);
        mAnimatorSet.start();
        mAnimatorSet.addListener(this);
        this.setVisibility(VISIBLE);
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Dropping the finished set lets the next call skip the cancel check.
        mAnimatorSet = null;
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
