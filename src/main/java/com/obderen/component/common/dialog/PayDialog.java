/*
 * Shows a full-screen payment dialog with a description and a price, and lets the user pick a
 * payment channel with a radio group. A check change stores the channel string in mPayChannel. The
 * confirm button reports that choice to the OnClickPayListener and then dismisses. The close
 * button dismisses first and then calls onClosePay.
 */
package com.obderen.component.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obderen.component.common.R;
import com.obderen.component.readlib.utils.TxtFormatUtil;

public class PayDialog extends Dialog {
    private TextView tvDescribe;
    private TextView tvPrice;

    public PayDialog(@NonNull Context context) {
        super(context, R.style.BottomDialog);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        setContentView(R.layout.dialog_pay);
        tvPrice = findViewById(R.id.price_pay);
        tvDescribe = findViewById(R.id.desc_pay);

        findViewById(R.id.close_pay).setOnClickListener(view -> {
            dismiss();
            if (mOnClickPayListener != null) {
                mOnClickPayListener.onClosePay();
            }
        });
        ((RadioGroup) findViewById(R.id.rg_pay)).setOnCheckedChangeListener((group, checkedId) -> {
            // Any checked button other than rb_wechat_pay selects "aliPayApp".
            mPayChannel = checkedId == R.id.rb_wechat_pay ? "wxPayApp" : "aliPayApp";
        });

        findViewById(R.id.confirm_pay).setOnClickListener(view -> onClickPay());
    }

    /**
     * Defaults to "wxPayApp", so confirming without touching the radio group takes the onWXPay
     * path.
     */
    private String mPayChannel = "wxPayApp";

    private void onClickPay() {
        // Without a listener, confirm does nothing and the dialog stays open.
        if (mOnClickPayListener == null) {
            return;
        }

        if (TextUtils.equals("wxPayApp", mPayChannel)) {
            mOnClickPayListener.onWXPay();
        } else {
            mOnClickPayListener.onAliPay();
        }
        dismiss();
    }

    public void setText(String describe, String price) {
        tvDescribe.setText(describe);
        // price must parse as a double, or parseDouble throws NumberFormatException, and
        // NullPointerException on null. The parsed value goes through formatMoney2 and is shown
        // after a yuan sign.
        tvPrice.setText("￥" + TxtFormatUtil.formatMoney2(Double.valueOf(Double.parseDouble(price))));
    }

    private OnClickPayListener mOnClickPayListener;

    public void setOnClickPayListener(OnClickPayListener onClickPayListener) {
        this.mOnClickPayListener = onClickPayListener;
    }

    public interface OnClickPayListener {
        void onClosePay();

        void onWXPay();

        void onAliPay();
    }
}
