/*
 * Shows lottery coupon items in a three-column grid inside a full-screen, non-cancelable dialog.
 * The constructor sizes the window, then initView wires the grid and adapter, and initListener
 * wires the close button. Item clicks from the adapter are forwarded to the listener set through
 * setOnItemClickListener. setLotteryResult passes the coupons and the chosen index to the adapter,
 * and only after that call does tapping outside the content close the dialog.
 */
package com.obderen.component.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obderen.component.common.R;
import com.obderen.component.common.adapter.LotteryDrawAdapter;
import com.obderen.component.common.bean.SignPrizeBean;

import java.util.List;

/**
 * Title: LotteryDrawDialog
 * <p>
 * Description: 抽奖弹框
 */
public class LotteryDrawDialog extends Dialog {

    private LotteryDrawAdapter mAdapter;
    private RecyclerView mRv;
    private ImageView mClose;

    public LotteryDrawDialog(@NonNull Context context) {
        super(context, R.style.theme_dialog);
        setContentView(R.layout.dialog_lottery_draw);

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);
        // Clearing the decor view's padding lets the layout reach the screen edges despite the
        // window's default insets.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);

        getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        // The back key and outside touches do not cancel the dialog. Within this class it closes
        // through the close button or, once a result is set, the outside area.
        setCancelable(false);
        initView();
        initListener();
    }

    private void initView() {
        mClose = findViewById(R.id.close_lottery_draw);
        mRv = findViewById(R.id.rv_lottery_draw);
        mRv.setLayoutManager(new GridLayoutManager(this.getContext(), 3));
        mAdapter = new LotteryDrawAdapter(this.getContext());
        mRv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(position -> {
            // Clicks that arrive before a listener is set are ignored.
            if (mOnItemClickListener == null) return;
            mOnItemClickListener.onItemClick(position);
        });
    }

    /**
     * 更新抽奖结果
     *
     * @param result 结果列表
     * @param index  要抽的优惠券下标
     */
    public void setLotteryResult(List<SignPrizeBean.CouponBean> result, int index) {
        mAdapter.setLotteryResult(result, index);

        //点击弹框外空白区域，关闭这个弹框
        findViewById(R.id.fl_dialog_outside).setOnClickListener(view -> dismiss());
        //点击弹框区域，什么都不做
        findViewById(R.id.ll_dialog_content).setOnClickListener(view -> {

        });
    }

    private void initListener() {
        mClose.setOnClickListener(view -> dismiss());
    }

    public OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mOnItemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
