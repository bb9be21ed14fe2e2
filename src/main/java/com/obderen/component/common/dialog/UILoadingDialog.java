/*
 * Shows a centered, undimmed loading dialog that tapping outside cannot close, with optional tip
 * text; instances come only from the static factories, which return null unless given an Activity.
 */
package com.obderen.component.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obderen.component.common.R;

public class UILoadingDialog extends Dialog {

    private UILoadingDialog(@NonNull Context context, String loading) {
        super(context, R.style.abc_dialog_loading_style);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setDimAmount(0f);
        setContentView(R.layout.ui_dialog_loading);
        setCanceledOnTouchOutside(false);
        // A null tip keeps whatever text the layout already holds.
        if (loading != null) {
            TextView tv = findViewById(R.id.tv_loading_tips);
            if (tv != null) {
                tv.setText(loading);
            }
        }
    }

    public static UILoadingDialog create(Context context) {
        return create(context, null);
    }

    /**
     * @param context 要传activity
     * @return 为空，是因为传入的不是activity
     */
    public static UILoadingDialog create(Context context, String loading) {
        // Any non-Activity context, such as an application context, yields null, so callers must
        // check before calling show().
        if (context != null && context instanceof Activity) {
            return new UILoadingDialog(context, loading);
        }
        return null;
    }
}
