/*
 * Shows a text tip in a view that slides down from above its resting place, holds, then slides
 * back up and hides itself. Each showToast call sets the text, cancels any running animation set
 * and starts a fresh one, so the latest call's timing wins. mAnimatorSet is the only state kept
 * between calls.
 */
package com.obderen.business.reader.ui.novel.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obderen.business.reader.R;

/**
 * 小说toast提示
 */
public class UINovelToastView extends FrameLayout {
    private View llNovelToastView;
    private TextView tvNovelToastTips;
    private AnimatorSet mAnimatorSet;
    /**
     * Distance in pixels the tip is moved up to sit out of sight; it is read once from dp_45 in
     * init.
     */
    private float mToastHeight;

    public UINovelToastView(Context context) {
        super(context);
        init(context);
    }

    public UINovelToastView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public UINovelToastView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View.inflate(context, R.layout.ui_novel_buy_tips_view, this);
        this.llNovelToastView = findViewById(R.id.ll_novel_toast_view);
        this.tvNovelToastTips = findViewById(R.id.tv_novel_toast_tips);

        mToastHeight = getResources().getDimension(R.dimen.dp_45);
    }

    /**
     * 展示从顶部滑入、稍后收起的提示浮窗
     *
     * @param toastTips 提示文字
     */
    public void showToast(String toastTips) {
        tvNovelToastTips.setText(toastTips);

        // animator
        if (mAnimatorSet != null) {
            mAnimatorSet.cancel();
        }

        mAnimatorSet = new AnimatorSet();
        // Slide in from one toast height above its resting offset of 0 down to 0 over 200 ms; for
        // 45dp that starts at -45dp in pixels.
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(llNovelToastView, "translationY", -mToastHeight, 0);
        anim1.setDuration(200);
        anim1.setInterpolator(new DecelerateInterpolator());

        ObjectAnimator anim2 = ObjectAnimator.ofFloat(llNovelToastView, "translationY", 0, -mToastHeight);
        anim2.setDuration(300);
        // playSequentially starts the slide-out only after the slide-in ends, and this delay is
        // added on top, so the tip stays in place for about 1.5 s.
        anim2.setStartDelay(1500);
        anim2.setInterpolator(new DecelerateInterpolator());
        anim2.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Hides the whole view and drops the finished set, so the next call has nothing to
                // cancel.
                UINovelToastView.this.setVisibility(View.GONE);
                mAnimatorSet = null;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        mAnimatorSet.playSequentially(anim1, anim2);
        mAnimatorSet.start();

        this.setVisibility(View.VISIBLE);
    }
}
