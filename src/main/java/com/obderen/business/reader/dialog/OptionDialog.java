/*
 * Shows a centered two-button confirmation dialog whose message and button labels are supplied by
 * the caller through setTexts. Each button reports its choice to the listener as a number, 0 for
 * cancel and 1 for confirm, and then dismisses the dialog.
 */
package com.obderen.business.reader.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obderen.business.reader.R;

public class OptionDialog extends Dialog {

    public OptionDialog(@NonNull Context context) {
        super(context, R.style.BottomDialog);
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_add_shelf);

        mCancel = findViewById(R.id.cancel_option);
        mConfirm = findViewById(R.id.confirm_option);
        mContent = findViewById(R.id.content_option);

        // Dismissal sits inside the null check, so without a listener neither button closes the
        // dialog.
        mCancel.setOnClickListener(v -> {
            if (null != mOnItemClickListener) {
                mOnItemClickListener.onItemClick(0);
                dismiss();
            }
        });

        mConfirm.setOnClickListener(v -> {
            if (null != mOnItemClickListener) {
                mOnItemClickListener.onItemClick(1);
                dismiss();
            }
        });
    }

    private TextView mCancel;
    private TextView mConfirm;
    private TextView mContent;

    /**
     * The constructor only looks up these views, so the caller must set all three labels after
     * construction.
     */
    public void setTexts(String contentText, String cancelText, String confirmText) {
        mContent.setText(contentText);
        mCancel.setText(cancelText);
        mConfirm.setText(confirmText);
    }

    public OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int type);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }
}
