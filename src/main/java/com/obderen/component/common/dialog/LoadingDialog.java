/*
 * Shows a centered loading dialog. The constructor applies the BottomDialog style, centers the
 * window, sets the layout and has GlideLoader load the loading drawable into its image view.
 */
package com.obderen.component.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.obderen.component.base.image.GlideLoader;
import com.obderen.component.common.R;

public class LoadingDialog extends Dialog {
    private ImageView iv;

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.BottomDialog);
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_loading);
        iv = findViewById(R.id.loading);
        GlideLoader.with().loadImage(context, R.drawable.loading).into(iv);
    }
}
