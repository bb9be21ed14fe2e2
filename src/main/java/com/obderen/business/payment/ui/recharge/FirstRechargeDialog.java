/*
 * A centered, non-cancelable first-recharge offer dialog with a close image and a buy image, each
 * reporting a fixed position to one registered listener. Back presses and outside taps do not
 * dismiss it, and neither click dismisses it either, so the listener must call dismiss.
 */
package com.obderen.business.payment.ui.recharge;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.obderen.business.payment.R;

/**
 * 首次充值弹窗
 */
public class FirstRechargeDialog extends Dialog {
    private ImageView buy;
    private ImageView close;

    public FirstRechargeDialog(@NonNull Context context) {
        super(context, R.style.BottomDialog);
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER); //此处可以设置dialog显示的位置
        window.setWindowAnimations(R.style.BottomDialog_Animation);  //添加动画
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        setContentView(R.layout.dialog_first_recharge);
        initView();
    }

    private void initView() {
        close = findViewById(R.id.close_one_buy_ten);
        buy = findViewById(R.id.buy_one_buy_ten);

        // Close reports 0 and buy reports 1; with no listener set, a tap does nothing.
        close.setOnClickListener(v -> {
            if (mOnItemClickListener == null) {
                return;
            }
            mOnItemClickListener.onItemClick(0);
        });
        buy.setOnClickListener(v -> {
            if (mOnItemClickListener == null) {
                return;
            }
            mOnItemClickListener.onItemClick(1);
        });
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Set through setOnItemClickListener at any time before a tap; a later call replaces the
     * earlier listener.
     */
    public OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onClickListener) {
        this.mOnItemClickListener = onClickListener;
    }

}
