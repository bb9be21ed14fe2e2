/*
 * Shows a centered pay-result dialog built from the dialog_pay_result layout, whose close text
 * view dismisses it; it keeps no state and reports nothing back to the caller.
 */
package com.obderen.business.payment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obderen.business.payment.R;

public class PayResultDialog extends Dialog {
    public PayResultDialog(@NonNull Context context) {
        super(context);
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_pay_result);

        TextView close = findViewById(R.id.close_pay_result_dialg);
        close.setOnClickListener(view -> dismiss());
    }
}
