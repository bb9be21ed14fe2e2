/*
 * Bottom-anchored, non-cancelable sheet for buying a chapter. The constructor styles the window
 * and wires the clicks, and setData fills in the balance, the price and the button label from
 * UserClient and ReaderClient. Each user action is forwarded to a single OnClickBuyListener. The
 * buy button re-reads coins plus coupons when clicked and chooses between buying and recharging.
 * The auto-buy checkbox writes its state to ReaderClient before notifying the listener.
 */
package com.obderen.business.reader.ui.novel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obderen.business.reader.R;
import com.obderen.component.common.api.UserClient;
import com.obderen.component.readlib.api.ReaderClient;

public class BuyChapterDialog extends Dialog {
    private TextView discountPrice;
    private TextView normalPrice;
    private TextView openVipFlag;
    private TextView account;
    private TextView buyChapter;
    private CheckBox autoBuy;
    private ImageView close;
    private int nowChapterPrice;
    private ConstraintLayout parentBuyMore;

    /**
     * Window setup comes after setContentView so the sheet spans the full width, wraps its height
     * and sits at the bottom with no decor padding.
     */
    public BuyChapterDialog(@NonNull Context context) {
        super(context, R.style.BottomDialog);
        setContentView(R.layout.dialog_buy_chapter);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;//宽度
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;//高度
        getWindow().setAttributes(attributes);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        // Back press and outside taps are both disabled, so the close button is the only control
        // here that dismisses the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initView();
        initListener();
    }


    private void initView() {
        close = findViewById(R.id.close_buy_chapter);
        discountPrice = findViewById(R.id.price_buy_chapter);
        normalPrice = findViewById(R.id.discount_buy_chapter);
        openVipFlag = findViewById(R.id.open_vip_flag_buy_chapter);
        parentBuyMore = findViewById(R.id.btn_buy_more);
        account = findViewById(R.id.account_buy_chapter);
        autoBuy = findViewById(R.id.auto_buy_chapter);
        buyChapter = findViewById(R.id.buy_chapter);
    }

    private void initListener() {
        close.setOnClickListener((view) -> {
            dismiss();
            if (null != onItemClickListener) onItemClickListener.closeDialog();
        });
        buyChapter.setOnClickListener(view -> {
            // The balance is read again on each click instead of being taken from setData, so a
            // recharge made while the sheet is open counts. For example, 30 coins plus 20 coupons
            // against a price of 45 gives 50, which passes the check and calls buyChapter(50) with
            // the balance, not the price.
            long totalCoin = UserClient.getInstance().getCoin() + UserClient.getInstance().getCoupons();
            if (null == onItemClickListener) return;
            if (totalCoin >= nowChapterPrice) {
                onItemClickListener.buyChapter(totalCoin);
            } else {
                onItemClickListener.recharge();
            }
        });
        // CheckBox.setChecked fires this listener when the state changes, so the call in setData
        // can also write the status back and call changeAutoBuy.
        autoBuy.setOnCheckedChangeListener((p, isCheck) -> {
            ReaderClient.getInstance().setAutoBuyStatus(isCheck ? 1 : 0);
            if (null != onItemClickListener) onItemClickListener.changeAutoBuy(isCheck);
        });
        parentBuyMore.setOnClickListener(view -> {
            if (null == onItemClickListener) return;
            onItemClickListener.buyMoreChapter();
        });
    }

    /**
     * The buy click later compares against the nowChapterPrice stored here, and the label below
     * uses the same coin-plus-coupon rule as that click handler.
     */
    public void setData(int nowChapterPrice, double discountRate) {
        this.nowChapterPrice = nowChapterPrice;
        account.setText(UserClient.getInstance().getCoin() + "金币+" + UserClient.getInstance().getCoupons() + "海券");
        long totalCoin = UserClient.getInstance().getCoin() + UserClient.getInstance().getCoupons();
        autoBuy.setChecked(ReaderClient.getInstance().getAutoBuyStatus() == 1);
        if (totalCoin < nowChapterPrice) {
            buyChapter.setText("余额不足,立即充值");
        } else {
            buyChapter.setText("立即购买");
        }
        if (UserClient.getInstance().isVip()) {
            //如果是VIP，显示折扣价
            discountPrice.setText(String.valueOf((int)(discountRate * nowChapterPrice)));
            normalPrice.setText(nowChapterPrice + "金币");
            // setFlags replaces the paint's existing flags, so anti-aliasing is set again
            // alongside the strike-through.
            normalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            normalPrice.setVisibility(View.VISIBLE);
        } else {
            //如果非VIP，只显示普通价格
            normalPrice.setVisibility(View.INVISIBLE);
            discountPrice.setText(String.valueOf(nowChapterPrice));
        }
    }

    public void setBuyButtonClickable() {
        buyChapter.setClickable(true);
    }


    public void setOnClickBuyListener(OnClickBuyListener onClickBuyListener) {
        this.onItemClickListener = onClickBuyListener;
    }

    /**
     * With no listener set, buy and buy-more clicks do nothing, while close still dismisses and
     * the checkbox still saves its state.
     */
    public OnClickBuyListener onItemClickListener;

    public interface OnClickBuyListener {
        //关闭弹窗
        void closeDialog();
        //立即充值
        void recharge();
        //立即购买
        void buyChapter(long buyLong);
        //是否自动购买
        void changeAutoBuy(boolean autoBuy);
        //购买更多章节
        void buyMoreChapter();
        //开通会员
        void rechargeVip();
    }
}
