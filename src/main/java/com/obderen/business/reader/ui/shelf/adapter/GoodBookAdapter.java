/*
 * Shows recommended books in a RecyclerView, with one item_good_book row per BookBaseBean, and
 * reports taps by position to an optional listener. The constructor and setNewData keep the
 * caller's list by reference and swap a null list for an empty one, so getItemCount and
 * onBindViewHolder never see null. setNewData then redraws every row.
 */
package com.obderen.business.reader.ui.shelf.adapter;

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
import com.obderen.component.readlib.utils.TxtFormatUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 好书推荐：画廊中的书
 */
public class GoodBookAdapter extends RecyclerView.Adapter<GoodBookAdapter.ViewHolder> {
    private final Context mContext;
    private List<BookBaseBean> mBooks;
    private OnItemClickListener mListener;

    public GoodBookAdapter(Context context, List<BookBaseBean> books) {
        mContext = context;
        mBooks = books != null ? books : new ArrayList<>();
    }

    public void setNewData(List<BookBaseBean> books) {
        mBooks = books != null ? books : new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent for layout params but with attachToRoot false, because
        // RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_good_book, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BookBaseBean book = mBooks.get(position);
        // Covers load through GlideLoader with the shared BOOK_COVER_OPTIONS, and the summary is
        // passed through TxtFormatUtil.formatTxtSummary before display.
        GlideLoader.with().loadImage(mContext, book.bookCover, GlideImageOptions.BOOK_COVER_OPTIONS).into(holder.cover);
        holder.name.setText(book.bookName);
        holder.author.setText(book.bookAuthor);
        holder.summary.setText(TxtFormatUtil.formatTxtSummary(book.bookSummary));
        // The listener is replaced on every bind and reads getAdapterPosition at tap time, so it
        // reports the row's current position rather than the one captured at bind.
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mBooks.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Looks up the four child views once per created row, so binding does no view lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView name;
        final TextView author;
        final TextView summary;

        ViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.cover_good_book);
            name = itemView.findViewById(R.id.name_good_book);
            author = itemView.findViewById(R.id.author_good_book);
            summary = itemView.findViewById(R.id.summary_good_book);
        }
    }
}
