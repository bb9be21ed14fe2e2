/*
 * Renders a ranking's books as tiles in the nested grid, each with a cover, a name, a hot count
 * and a 1-based rank number whose background colour marks first place, second place and all later
 * places. getItemViewType gives the first two positions one type and the rest another,
 * onCreateViewHolder inflates a layout for that type, and onBindViewHolder fills either holder the
 * same way. Tapping a tile routes to that book's detail page, tagged as coming from the ranking.
 */
package com.obderen.business.reader.ui.rank.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obderen.business.reader.R;
import com.obderen.component.base.image.GlideLoader;
import com.obderen.component.common.api.bean.BookBaseBean;
import com.obderen.component.common.image.GlideImageOptions;
import com.obderen.component.common.router.RouteClient;

import java.util.List;

public class RankingBookAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<BookBaseBean> mBookBeans;

    public RankingBookAdapter(Context context, List<BookBaseBean> mBookBeans) {
        this.mContext = context;
        this.mBookBeans = mBookBeans;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // TYPE_TWO (positions 2 and up) inflates item_ranking_type_two into a TypeOneViewHolder,
        // and any other type (positions 0 and 1) inflates item_ranking_type_one into a
        // TypeTwoViewHolder; both holders look up the same four view ids, so both layouts must
        // contain them.
        if (viewType == TYPE_TWO) {
            return new TypeOneViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ranking_type_two, parent, false));
        } else {
            return new TypeTwoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ranking_type_one, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The two branches differ only in the holder class they cast to, and both read the book
        // from mBookBeans at the bound position.
        if (holder instanceof TypeOneViewHolder) {
            GlideLoader.with().loadImage(mContext, mBookBeans.get(position).bookCover, GlideImageOptions.BOOK_COVER_OPTIONS).into(((TypeOneViewHolder) holder).cover);
            ((TypeOneViewHolder) holder).name.setText(mBookBeans.get(position).bookName);
            ((TypeOneViewHolder) holder).hot.setText(mBookBeans.get(position).bookHotNum + "");
            ((TypeOneViewHolder) holder).num.setText((position + 1) + "");
            // Positions 0 and 1 get their own colours and every later position shares the third;
            // the colour is set on each bind so a recycled view drops its old one, e.g. position 4
            // shows "5" on color_rangking_three.
            if (position == 0) {
                ((TypeOneViewHolder) holder).num.setBackgroundColor(mContext.getResources().getColor(R.color.color_rangking_one));
            } else if (position == 1) {
                ((TypeOneViewHolder) holder).num.setBackgroundColor(mContext.getResources().getColor(R.color.color_rangking_two));
            } else {
                ((TypeOneViewHolder) holder).num.setBackgroundColor(mContext.getResources().getColor(R.color.color_rangking_three));
            }

            // The lambda captures the bind-time position and reads the book from mBookBeans only
            // when tapped, so the list must still hold that index at that moment.
            holder.itemView.setOnClickListener(view -> RouteClient.getInstance().gotoBookDetail(mContext, mBookBeans.get(position), "fromRanking"));

        } else if (holder instanceof TypeTwoViewHolder) {
            GlideLoader.with().loadImage(mContext, mBookBeans.get(position).bookCover, GlideImageOptions.BOOK_COVER_OPTIONS).into(((TypeTwoViewHolder) holder).cover);
            ((TypeTwoViewHolder) holder).name.setText(mBookBeans.get(position).bookName);
            ((TypeTwoViewHolder) holder).hot.setText(mBookBeans.get(position).bookHotNum + "");
            ((TypeTwoViewHolder) holder).num.setText((position + 1) + "");
            if (position == 0) {
                ((TypeTwoViewHolder) holder).num.setBackgroundColor(mContext.getResources().getColor(R.color.color_rangking_one));
            } else if (position == 1) {
                ((TypeTwoViewHolder) holder).num.setBackgroundColor(mContext.getResources().getColor(R.color.color_rangking_two));
            } else {
                ((TypeTwoViewHolder) holder).num.setBackgroundColor(mContext.getResources().getColor(R.color.color_rangking_three));
            }

            holder.itemView.setOnClickListener(view -> RouteClient.getInstance().gotoBookDetail(mContext, mBookBeans.get(position), "fromRanking"));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the grid shows no tiles.
        return null == mBookBeans ? 0 : mBookBeans.size();
    }

    /**
     * View-type ids returned by getItemViewType and checked in onCreateViewHolder.
     */
    public static final int TYPE_TWO = 1;
    public static final int TYPE_ONE = 0;


    @Override
    public int getItemViewType(int position) {
        // For example, positions 0 and 1 return TYPE_ONE, and position 2 and every later one
        // return TYPE_TWO.
        if (position <= 1) {
            return TYPE_ONE;
        }
        return TYPE_TWO;
    }

    /**
     * Holds the cover, name, hot count and rank number views of one tile; it is built for TYPE_TWO
     * rows.
     */
    class TypeOneViewHolder extends RecyclerView.ViewHolder {

        private ImageView cover;
        private TextView name;
        private TextView hot;
        private TextView num;

        public TypeOneViewHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.cover_ranking);
            num = itemView.findViewById(R.id.num_ranking);
            name = itemView.findViewById(R.id.name_ranking);
            hot = itemView.findViewById(R.id.hot_ranking);
        }
    }

    /**
     * Holds the same four views as TypeOneViewHolder; it is built for the first two positions.
     */
    class TypeTwoViewHolder extends RecyclerView.ViewHolder {

        private ImageView cover;
        private TextView name;
        private TextView hot;
        private TextView num;

        public TypeTwoViewHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.cover_ranking);
            num = itemView.findViewById(R.id.num_ranking);
            name = itemView.findViewById(R.id.name_ranking);
            hot = itemView.findViewById(R.id.hot_ranking);
        }
    }
}
