/*
 * Shows six lottery cards face down until setLotteryResult supplies coupons. While no result is
 * set, clicking a card reports its adapter position to the listener. Once a result is set, each
 * card with a coupon flips to show its amount, the card at the chosen index is highlighted, and
 * further clicks are ignored.
 */
package com.obderen.component.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obderen.component.common.R;
import com.obderen.component.common.bean.SignPrizeBean;

import java.util.List;

/**
 * 签到抽奖卡片，点击翻开一张，抽奖结果回来后翻开全部
 */
public class LotteryDrawAdapter extends RecyclerView.Adapter<LotteryDrawAdapter.LotteryViewHolder> {

    private static final int CARD_COUNT = 6;// 卡片数量，与抽奖结果的优惠券数量一致

    private Context mContext;
    private List<SignPrizeBean.CouponBean> mResult;// 抽奖结果，为空表示还未抽奖
    private int mIndex = -1;// 抽中的卡片
    private OnItemClickListener mOnItemClickListener;

    public LotteryDrawAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * 显示抽奖结果
     *
     * @param result 每张卡片的优惠券
     * @param index  抽中的卡片下标
     */
    public void setLotteryResult(List<SignPrizeBean.CouponBean> result, int index) {
        // Passing null turns all cards face down and makes them clickable again. An index of -1
        // highlights none.
        this.mResult = result;
        this.mIndex = index;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public LotteryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LotteryViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_lottery_draw, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LotteryViewHolder holder, int position) {
        // Positions past the end of a shorter result list stay face down; a list of four, for
        // example, leaves cards 4 and 5 closed.
        SignPrizeBean.CouponBean coupon = mResult != null && position < mResult.size() ? mResult.get(position) : null;

        // Both branches set back and front visibility because holders are recycled and may still
        // show the other state.
        if (coupon == null) {
            //未翻开
            holder.back.setVisibility(View.VISIBLE);
            holder.front.setVisibility(View.GONE);
        } else {
            holder.back.setVisibility(View.GONE);
            holder.front.setVisibility(View.VISIBLE);
            // Shows couponAmount through String.valueOf, so the text is whatever that field prints
            // as.
            holder.amount.setText(String.valueOf(coupon.couponAmount));
            //抽中的卡片高亮，其余变暗
            holder.front.setBackgroundResource(position == mIndex
                    ? R.drawable.shape_lottery_card_selected : R.drawable.shape_lottery_card_front);
            // With index 2, card 2 gets the selected background at full opacity and the other
            // flipped cards get the normal front at 0.6.
            holder.front.setAlpha(position == mIndex ? 1f : 0.6f);
        }

        holder.itemView.setOnClickListener(v -> {
            //已经抽过奖，不能再抽
            if (mResult != null || mOnItemClickListener == null) {
                return;
            }
            int adapterPosition = holder.getAdapterPosition();
            // NO_POSITION means the holder is being removed or its data awaits a layout pass, so
            // the click is dropped.
            if (adapterPosition != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(adapterPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is fixed and does not depend on the result list.
        return CARD_COUNT;
    }

    static class LotteryViewHolder extends RecyclerView.ViewHolder {

        View back;
        View front;
        TextView amount;

        LotteryViewHolder(@NonNull View itemView) {
            super(itemView);
            back = itemView.findViewById(R.id.back_lottery_draw);
            front = itemView.findViewById(R.id.front_lottery_draw);
            amount = itemView.findViewById(R.id.amount_lottery_draw);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
