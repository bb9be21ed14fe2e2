/*
 * Shows a centered download progress dialog whose bar and percentage label are driven entirely by
 * the caller. The caller sets the maximum with setMaxProgress, then pushes raw progress values
 * into setProgress, which derives the percentage from that same stored maximum. resetProgress
 * returns the views to an empty state.
 */
package com.obderen.business.reader.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obderen.business.reader.R;
import com.orhanobut.logger.Logger;

public class DownloadDialog extends Dialog {

    public DownloadDialog(@NonNull Context context) {
        super(context, R.style.BottomDialog);
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_download);

        mProgressBar = findViewById(R.id.progress_download);
        mTvProgress = findViewById(R.id.tv_progress_download);
        close = findViewById(R.id.close_download);

        // Closing is left to the listener, because the dialog does not dismiss itself here; with
        // no listener set, tapping the icon does nothing.
        close.setOnClickListener(v -> {
            if (null != mOnItemClickListener) {
                mOnItemClickListener.onCloseView();
            }
        });
    }


    public ProgressBar mProgressBar;
    public TextView mTvProgress;
    public ImageView close;

    /**
     * Divisor for the percentage label; it stays 100 until setMaxProgress replaces it.
     */
    public int mMxaProgress = 100;

    public void setProgress(int progress) {
        mProgressBar.setProgress(progress);
        // The multiply comes before the integer division so the result is not lost to truncation:
        // with a maximum of 2048 and progress 512, 51200 / 2048 gives 25.
        int percentage = (progress * 100) / mMxaProgress;
        Logger.e("下载服务：" + "下载进度:" + percentage + "%当前进度:" + progress);
        mTvProgress.setText(percentage + "%");
    }

    public void setMaxProgress(int maxProgress) {
        this.mMxaProgress = maxProgress;
        mProgressBar.setMax(mMxaProgress);
    }

    public void resetProgress() {
        mProgressBar.setMax(100);
        mProgressBar.setProgress(0);
        mTvProgress.setText("0%");
    }

    public OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onCloseView();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }
}
