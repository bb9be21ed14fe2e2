/*
 * Shows the search page's recommended books four at a time, moving through the full list each time
 * notifyRecommendBooksChanged is called. The full list stays in the base adapter, while
 * mRecommendBooks holds only the current page. getItemCount and getItem read that page, so
 * positions are relative to it. The constructor builds the first page, and each later call moves
 * one page on, wrapping back to the start after the last page.
 */
package com.obderen.business.reader.ui.search.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.obderen.business.reader.R;
import com.obderen.business.reader.ui.search.model.SearchRecommend;
import com.obderen.component.base.image.GlideLoader;
import com.obderen.component.common.image.GlideImageOptions;
import com.obderen.component.ui.adapter.BaseRecycleAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchRecommendBooksAdapter extends BaseRecycleAdapter<SearchRecommend,
        SearchRecommendBooksAdapter.ViewHolder> {

    private int MAX_COUNT = 4;
    private int mChangeIndex = 0;
    private List<SearchRecommend> mRecommendBooks = new ArrayList<>();

    public SearchRecommendBooksAdapter(@Nullable List<SearchRecommend> data) {
        super(data);
        notifyRecommendBooksChanged();
    }

    /**
     * Rebuilds the page but does not notify the RecyclerView, so the caller must do that
     * afterwards. With 10 books, successive calls give items 0–3, 4–7, then 8–9 as a short last
     * page. The fourth call finds 3*4=12 ≥ 10 and wraps back to 0. An empty list yields an empty
     * page.
     */
    public void notifyRecommendBooksChanged() {
        List<SearchRecommend> recommendBooks = getData();
        int dataSize = recommendBooks.size();
        if (mChangeIndex * MAX_COUNT >= dataSize) {
            mChangeIndex = 0;
        }
        int startIndex = mChangeIndex * MAX_COUNT;
        int endIndex = (dataSize - startIndex) >= MAX_COUNT ? startIndex + MAX_COUNT : recommendBooks.size();
        mRecommendBooks.clear();
        for (int i = startIndex; i < endIndex; i++) {
            mRecommendBooks.add(recommendBooks.get(i));
        }
        // Advanced after building, so mChangeIndex names the next page to show.
        mChangeIndex++;
    }

    @Override
    public int getItemCount() {
        return mRecommendBooks.size();
    }

    @Override
    public SearchRecommend getItem(int position) {
        return mRecommendBooks.get(position);
    }

    @Override
    protected void convertView(@NonNull ViewHolder holder, int position, @NonNull SearchRecommend item) {
        GlideLoader.with().loadImage(holder.ivBookCover.getContext(), item.bookCover, GlideImageOptions.BOOK_COVER_OPTIONS).into(holder.ivBookCover);
        holder.tvBookName.setText(item.bookName);
        holder.tvBookRead.setText(item.bookHotNum + "人在读");
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(View.inflate(parent.getContext(), R.layout.item_search_recommend_books, null));
    }

    static class ViewHolder extends BaseViewHolder {
        private TextView tvBookName;
        private TextView tvBookRead;
        private ImageView ivBookCover;

        public ViewHolder(View itemView) {
            super(itemView);
            tvBookName = itemView.findViewById(R.id.tv_recommend_book_name);
            tvBookRead = itemView.findViewById(R.id.tv_recommend_book_read);
            ivBookCover = itemView.findViewById(R.id.iv_recommend_book_cover);
        }
    }
}
