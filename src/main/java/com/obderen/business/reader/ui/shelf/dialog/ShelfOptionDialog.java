/*
 * Shows a full-width options dialog pinned to the top of the screen, offering three bookshelf
 * actions (record, display style, edit) and passing each to a listener the caller sets. Each time
 * the dialog starts, onStart reads the stored shelf style into mShelfStyle and sets the matching
 * label. Tapping the style row flips that value between 0 and 1, saves it under "shelfShowStyle",
 * reports a click event and hands the new value to the listener. Tapping the outer content view
 * closes the dialog, while the action rows do nothing when no listener is set.
 */
package com.obderen.business.reader.ui.shelf.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.obderen.business.reader.R;
import com.obderen.component.base.utils.SPUtils;
import com.obderen.component.common.report.MobReport;

public class ShelfOptionDialog extends DialogFragment {
    /**
     * While this is null, the three action rows ignore taps and the dialog stays open.
     */
    private OnOptionClickListener mOnOptionClickListener;

    private TextView tvShelfStyle;
    /**
     * Filled from preferences in onStart, so the toggle below assumes onStart has already run.
     */
    private int mShelfStyle;

    public void setOnOptionClickListener(OnOptionClickListener onOptionClickListener) {
        mOnOptionClickListener = onOptionClickListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_shelf_option, container, false);
        tvShelfStyle = (TextView) view.findViewById(R.id.tv_shelf_style);

        // Taps on the outer container close the dialog; the rows inside have their own handlers.
        view.findViewById(R.id.ll_dialog_content_view).setOnClickListener(v -> dismiss());

        view.findViewById(R.id.ll_shelf_record).setOnClickListener(v -> {
            if (mOnOptionClickListener != null) {
                mOnOptionClickListener.onClickRecord();
                dismiss();
            }
        });

        view.findViewById(R.id.ll_shelf_style).setOnClickListener(v -> {
            if (mOnOptionClickListener != null) {
                SPUtils.getInt("shelfShowStyle");
                // Stored 1 becomes 0, and any other value (0 or unset) becomes 1.
                if (mShelfStyle == 1) {
                    mShelfStyle = 0;
                    SPUtils.putInt("shelfShowStyle", 0);
                } else {
                    mShelfStyle = 1;
                    SPUtils.putInt("shelfShowStyle", 1);
                }
                mOnOptionClickListener.onClickShelfStyle(mShelfStyle);
                // Reported after the listener call, with the new style as bookcaseModel.
                MobReport.createClick("BOOK_SHELF", null)
                        .setActionValue("BOOK_SHELF_MODULE_BUTTON")
                        .addParams("bookcaseModel", mShelfStyle)
                        .report();
                dismiss();
            }
        });

        view.findViewById(R.id.ll_shelf_editor).setOnClickListener(v -> {
            if (mOnOptionClickListener != null) {
                mOnOptionClickListener.onClickEdit();
                dismiss();
            }
        });

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        Window dialogWindow = getDialog().getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Anchors the dialog to the top, spans the full width and sizes the height to its content.
        lp.gravity = Gravity.TOP;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        // Read again on every start, so the label shows whatever the last toggle saved.
        mShelfStyle = SPUtils.getInt("shelfShowStyle");
        tvShelfStyle.setText(mShelfStyle == 1 ? "九宫格模式" : "列表模式");
    }

    public interface OnOptionClickListener {
        void onClickRecord();

        void onClickShelfStyle(int shelfStyle);

        void onClickEdit();
    }
}
