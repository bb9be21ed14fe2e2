/*
 * Shows or hides the soft keyboard for an Activity, posting the work through runOnUiThread so that
 * calls from any thread reach the UI thread. Both methods do nothing for a null Activity or when
 * the input method service cannot be obtained.
 */
package com.obderen.component.common.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘的显示与隐藏，可在任意线程调用
 */
public class KeyboardUtils {

    /**
     * 为当前获得焦点的输入框弹出软键盘
     */
    public static void showSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm == null) {
                return;
            }
            View view = activity.getCurrentFocus();
            // The focused view is the target for the keyboard; with nothing focused the code falls
            // back to a forced toggle, because there is no view to pass.
            if (view != null) {
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            } else {
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
        });
    }

    /**
     * 隐藏软键盘
     */
    public static void hideSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm == null) {
                return;
            }
            View view = activity.getCurrentFocus();
            // hideSoftInputFromWindow needs a window token, so the decor view's token is used when
            // no view has focus.
            if (view == null) {
                view = activity.getWindow().getDecorView();
            }
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        });
    }
}
