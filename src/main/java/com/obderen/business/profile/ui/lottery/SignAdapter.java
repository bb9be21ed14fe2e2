/*
 * Binds the sign-in day list to a grid of item_sign cells: unsigned days show their day number in
 * a dark or light colour, while signed days show an icon and the prize title. Data enters only
 * through setNewData, which swaps the whole list and redraws.
 */
package com.obderen.business.profile.ui.lottery;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obderen.business.profile.R;
import com.obderen.business.profile.ui.lottery.bean.SignInDayBean;

import java.util.List;

public class SignAdapter extends RecyclerView.Adapter<SignAdapter.SignViewHolder> {

    private Context mContext;
    /**
     * Null until setNewData; getItemCount then returns 0, so onBindViewHolder never reads a null
     * list.
     */
    private List<SignInDayBean> mList;

    public SignAdapter(Context context) {
        this.mContext = context;
    }

    @NonNull
    @Override
    public SignViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SignViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sign, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SignViewHolder holder, int position) {
        // isSignIn 0 means not signed and any other value counts as signed; both branches set
        // text, drawable and coupon text so a recycled cell keeps nothing from its previous day.
        if (mList.get(position).isSignIn == 0) {
            holder.day.setText(String.valueOf(mList.get(position).day));
            holder.day.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            // unTimeout days, flagged by the presenter for today and later, get the dark colour;
            // earlier unsigned days get the light one.
            if (mList.get(position).unTimeout) {
                holder.day.setTextColor(Color.parseColor("#333333"));
            } else {
                holder.day.setTextColor(Color.parseColor("#CECECE"));
            }
            holder.coupon.setText("");
        } else {
            holder.day.setText("");
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_sign);
            holder.day.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            holder.coupon.setText(mList.get(position).title);
        }
    }

    public void setNewData(List<SignInDayBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    class SignViewHolder extends RecyclerView.ViewHolder {

        TextView day;
        TextView coupon;

        public SignViewHolder(@NonNull View itemView) {
            super(itemView);
            day = itemView.findViewById(R.id.day_sign);
            coupon = itemView.findViewById(R.id.coupon_sign);
        }
    }
}
