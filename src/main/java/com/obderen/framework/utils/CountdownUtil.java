/*
 * Drives a TextView through a countdown: each tick disables the view and shows the remaining
 * seconds, and the finish re-enables it, shows a finish text and notifies an optional listener.
 * Every text, color and background setting falls back to a framework resource while it is left at
 * 0. setTextView must be called before the timer starts, since onTick and onFinish use textView
 * without a null check.
 */
package com.obderen.framework.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.obderen.framework.R;

/**
 * 倒计时
 */

public class CountdownUtil extends CountDownTimer {
    TextView textView;
    Context  context;

    /**
     * Zero means unset, so the callbacks pick a default resource; the color fields hold color
     * resource ids passed to getColor, not ARGB values.
     */
    int tickTextColor    = 0;
    int finishTextColor  = 0;
    int tickBackground   = 0;
    int finishBackground = 0;
    int tickTextResId    = 0;
    int finishTextResId  = 0;

    OnFinishListener onFinishListener;

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void setTickTextColor(int tickTextColor) {
        this.tickTextColor = tickTextColor;
    }

    public void setFinishTextColor(int finishTextColor) {
        this.finishTextColor = finishTextColor;
    }

    public void setTickBackground(int tickBackground) {
        this.tickBackground = tickBackground;
    }

    public void setFinishBackground(int finishBackground) {
        this.finishBackground = finishBackground;
    }

    public void setTickTextResId(int tickTextResId) {
        this.tickTextResId = tickTextResId;
    }

    public void setFinishTextResId(int finishTextResId) {
        this.finishTextResId = finishTextResId;
    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    /**
     * Both durations are in milliseconds, as CountDownTimer expects, and nothing runs until
     * start() is called on the timer.
     */
    public CountdownUtil(Context context, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.context = context;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setEnabled(false);
        // The tick string resource must hold one format specifier for a long; seconds come from
        // integer division, so 4999 ms shows 4.
        textView.setText(String.format(context.getResources().getString(tickTextResId == 0 ? R.string.seconds_later_retry : tickTextResId), millisUntilFinished / 1000));

        if (tickTextColor == 0) {
            textView.setTextColor(context.getResources().getColor(R.color.font_999));
        } else {
            textView.setTextColor(context.getResources().getColor(tickTextColor));
        }

        if (tickBackground == 0) {
            textView.setBackgroundResource(R.drawable.countdown_start_shape);
        } else {
            textView.setBackgroundResource(tickBackground);
        }
    }

    @Override
    public void onFinish() {
        textView.setEnabled(true);
        textView.setText(context.getResources().getString(finishTextResId == 0 ? R.string.again_obtain : finishTextResId));

        if (finishTextColor == 0) {
            textView.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            textView.setTextColor(context.getResources().getColor(finishTextColor));
        }

        if (finishBackground == 0) {
            textView.setBackgroundResource(R.drawable.countdown_finish_shape);
        } else {
            textView.setBackgroundResource(finishBackground);
        }

        // The listener runs after the view has been reset, so it sees the finished state.
        if (onFinishListener != null) {
            onFinishListener.onCountdownFinished();
        }
    }

    public interface OnFinishListener {
        void onCountdownFinished();
    }
}
