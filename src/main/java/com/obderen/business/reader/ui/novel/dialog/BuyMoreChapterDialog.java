/*
 * Bottom-sheet dialog that lets a reader buy chapters in steps of ten from a starting chapter,
 * showing list price, a tier discount and the user's coin plus coupon balance. setData must run
 * before the dialog is used, because it stores the position, chapter count, per-chapter price and
 * discount tiers that the seek bar listener and onSeekProgreeChange read. The listener caps each
 * drag to the chapters left, onSeekProgreeChange recomputes the labels and affordability, and the
 * buy button passes either a chapter count or a recharge request to the OnItemClickListener.
 */
package com.obderen.business.reader.ui.novel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;

import com.obderen.business.reader.R;
import com.obderen.component.common.api.UserClient;
import com.obderen.component.common.base.ChapterDiscountBean;

import java.util.List;

public class BuyMoreChapterDialog extends Dialog {
    private TextView startTitle, discountTitle, numChapyer, normalPrice, discountPrice,account,buyMore;
    private ImageView close;
    private AppCompatSeekBar seekBar;
    /**
     * Last accepted step count, kept at least 1; the drag listener recomputes it and snaps the
     * seek bar back to it when a drag ends.
     */
    private int maxProress = 1;
    private List<ChapterDiscountBean> discountList;
    private int nowChapterPrice;
    private boolean canBuy;
    /**
     * Discounted cost of the selected steps, truncated to a whole number and compared with
     * totalCoin to set canBuy.
     */
    private long nowNeedCoin;
    /**
     * Coin plus coupon balance read once in setData; nothing here refreshes it while the dialog
     * stays open.
     */
    private long totalCoin;
    private int currentChapter, totalChapter;

    public BuyMoreChapterDialog(@NonNull Context context) {
        super(context, R.style.BottomDialog);
        setContentView(R.layout.dialog_buy_more_chapter);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;//宽度
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;//高度
        getWindow().setAttributes(attributes);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        // Back presses and outside taps do not dismiss the dialog; only the close button dismisses
        // it, and the buy and recharge callbacks leave it open.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initView();
        initListener();
    }


    private void initView() {
        close = findViewById(R.id.close_buy_more_chapter);
        startTitle = findViewById(R.id.start_chapter_buy_more);
        discountTitle = findViewById(R.id.discount_buy_more);
        numChapyer = findViewById(R.id.num_chapter_buy_more);
        normalPrice = findViewById(R.id.normal_price_buy_more);
        discountPrice = findViewById(R.id.discount_price_buy_more);
        seekBar = findViewById(R.id.seekbar_buy_more);
        account = findViewById(R.id.coin_buy_more);
        buyMore = findViewById(R.id.buy_more);
    }

    private void initListener() {
        close.setOnClickListener((view) -> {
            dismiss();
            if (null != onItemClickListener) onItemClickListener.closeDialog();
        });
        buyMore.setOnClickListener((view) -> {
            if (null == onItemClickListener) return;
            int buyNum;
            int currentProgress = seekBar.getProgress();
            //剩余章节足够时按所选数量购买
            if (totalChapter >= (currentProgress * 10 + currentChapter + 1)) {
                buyNum = seekBar.getProgress() * 10;
            } else {
                //否则购买剩余全部章节
                buyNum = totalChapter - (currentChapter + 1);
            }
            // canBuy holds the result of the most recent onSeekProgreeChange call.
            if (canBuy) {
                onItemClickListener.buyMoreChapter(buyNum);
            } else {
                onItemClickListener.recharge();
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                if (fromUser) {
                    int num = progress * 10;
                    // result is how many chapters would remain after this many steps; totalChapter
                    // 100, currentChapter 49 and progress 5 give 100 - (50 + 50) = 0.
                    int result = totalChapter - (num + currentChapter + 1);

                    if (result >= 10 && result <= 300) {
                        maxProress = progress;
                        if (maxProress == 0) maxProress = 1;
                    } else if (result >= 1 && result <= 9) {
                        // With only a partial step left, the cap becomes the remaining chapters
                        // divided by ten, at least 1: totalChapter 100 and currentChapter 44 leave
                        // 55, so the cap is 5.
                        int shengyu = totalChapter - (currentChapter + 1);
                        int bujifende = shengyu / 10;
                        if (bujifende == 0) bujifende = 1;
                        maxProress = bujifende;

                    } else if (result <= 0) {
                        // Overshooting falls back to the whole steps remaining; with 55 left,
                        // progress 6 gives result -5 and a cap of 5, and a cap of 0 is lifted to 1
                        // below.
                        maxProress = (totalChapter - (currentChapter + 1)) / 10;
                    } else maxProress = progress;

                }
                // Also runs for programmatic changes, where maxProress keeps its previous value
                // and is simply repriced.
                if (maxProress == 0) maxProress = 1;
                onSeekProgreeChange(maxProress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Moves the thumb to the accepted step, so a drag past the cap visibly returns to
                // it.
                seekBar.setProgress(maxProress);
            }
        });

    }

    public void setData(String startChapter, int chapterPrice, int currentChapter, int totalChapter, List<ChapterDiscountBean> discountList) {
        this.discountList = discountList;
        this.currentChapter = currentChapter;
        this.totalChapter = totalChapter;
        this.nowChapterPrice = chapterPrice;
        seekBar.setProgress(1);
        startTitle.setText("起始章节:" + startChapter);
        account.setText(UserClient.getInstance().getCoin()+"金币+"+UserClient.getInstance().getCoupons()+"海券");
        totalCoin = UserClient.getInstance().getCoin()+UserClient.getInstance().getCoupons();

        // Called after setProgress(1) because that change can reprice with a maxProress left from
        // earlier use; this call resets the labels to exactly one step.
        onSeekProgreeChange(1);
    }

    public void onSeekProgreeChange(int progress) {
        double discountPrice0 = 0.8;
        if (null != discountList) {
            // Tiers are checked from index 1 up to 4, and the first whose min and max chapter
            // counts divided by ten bracket progress wins; index 0 is never read, and no match or
            // a null list leaves 0.8.
            if (discountList.size() >= 2 && progress >= discountList.get(1).minChapterCount / 10 && progress <= discountList.get(1).maxChapterCount / 10) {
                discountPrice0 = discountList.get(1).discount;
            } else if (discountList.size() >= 3 && progress >= discountList.get(2).minChapterCount / 10 && progress <= discountList.get(2).maxChapterCount / 10) {
                discountPrice0 = discountList.get(2).discount;
            } else if (discountList.size() >= 4 && progress >= discountList.get(3).minChapterCount / 10 && progress <= discountList.get(3).maxChapterCount / 10) {
                discountPrice0 = discountList.get(3).discount;
            } else if (discountList.size() >= 5 && progress >= discountList.get(4).minChapterCount / 10 && progress <= discountList.get(4).maxChapterCount / 10) {
                discountPrice0 = discountList.get(4).discount;
            } else discountPrice0 = 0.8;
        }
        // Shows the multiplier in tenths with one decimal, so 0.85 becomes 8.5 and 0.8 becomes
        // 8.0.
        discountTitle.setText((Math.round((10.0 * discountPrice0) * 10) / 10.0) + "折");
        normalPrice.setText(nowChapterPrice * 10 * progress + "金币");
        normalPrice.setPaintFlags(normalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Example: price 20, progress 3 and discount 0.8 give a list price of 600 and a need of
        // (int) 480.0 = 480.
        nowNeedCoin =(int)(nowChapterPrice * 10 * discountPrice0 * progress);
        discountPrice.setText(nowNeedCoin  + "金币");
        numChapyer.setText("后" + progress * 10 + "章");
         // Coins and coupons count together against the discounted cost, and the button text
         // follows the result.
         canBuy = totalCoin>=nowNeedCoin;
        if(canBuy) buyMore.setText("立即购买");
        else buyMore.setText("余额不足,请充值");


    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void closeDialog();
        void recharge();
        void buyMoreChapter(int buyNum);
    }
}
