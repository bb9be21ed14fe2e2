/*
 * Renders membership tiers as grid cells and reports taps to a listener by position. The cell
 * matching one selected index gets the highlighted background. That index starts at 0 and changes
 * only through refreshItemSelected, which redraws every cell.
 */
package com.obderen.business.payment.ui.vip;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.obderen.business.payment.R;
import com.obderen.business.payment.bean.RechargeVipBean;
import com.obderen.component.readlib.utils.TxtFormatUtil;

import java.util.List;

public class RechargeVipAdapter extends RecyclerView.Adapter<RechargeVipAdapter.ViewHolder> {

    public OnItemClickListener mOnItemClickListener;
    private List<RechargeVipBean> mList;
    private Context mContext;
    /**
     * Defaults to 0, so the first cell is highlighted before any tap.
     */
    private int mSelectedPosition;

    public RechargeVipAdapter(Context context, List<RechargeVipBean> list) {
        mContext = context;
        mList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the parent does not supply the root's layout params.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_vip_recharge, null, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        if(mSelectedPosition == position){
            holder.parent.setBackgroundResource(R.drawable.shape_vip_recharge_selected);
        } else {
            holder.parent.setBackgroundResource(R.drawable.shape_vip_recharge_normal);
        }

        if(!TextUtils.isEmpty(mList.get(position).title)){
            holder.tag.setText(mList.get(position).title);
        }
        holder.title.setText(mList.get(position).timeLimit);
        // Both prices are converted from fen to yuan by fenToYuan; the original price is shown
        // struck through.
        holder.price.setText(TxtFormatUtil.fenToYuan(mList.get(position).discountPrice));
        if(!TextUtils.isEmpty(mList.get(position).price)){
            holder.discount.setText(TxtFormatUtil.fenToYuan(mList.get(position).price) + "元");
            // Copies the price view's paint flags and adds strike-through for the discount view.
            holder.discount.setPaintFlags(holder.price.getPaintFlags() |  Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // The listener receives the position captured at bind time.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(position);
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero items, which is the state right after construction.
        return mList == null ? 0 : mList.size();
    }

    public void setNewData(List<RechargeVipBean> list){
        mList = list;
        notifyDataSetChanged();
    }

    public List<RechargeVipBean> getAdapterData(){
        return mList;
    }

    public void refreshItemSelected(int position){
        mSelectedPosition = position;
        // Rebinds every cell so both the old and the new highlight are redrawn.
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tag;
        TextView title;
        TextView price;
        TextView discount;
        ConstraintLayout parent;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tag = itemView.findViewById(R.id.tag_vip_recharge);
            title = itemView.findViewById(R.id.title_vip_recharge);
            price = itemView.findViewById(R.id.price_vip_recharge);
            discount = itemView.findViewById(R.id.discount_vip_recharge);
            parent = itemView.findViewById(R.id.parent_vip_recharge);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
