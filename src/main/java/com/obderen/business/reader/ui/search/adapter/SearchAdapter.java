/*
 * Shows search suggestions in a RecyclerView, one row per SearchKey, with the typed query passed
 * to RichTextManager along with the matched name. The adapter holds the query and applies it at
 * bind time, so it should be set together with the list, through the constructor or setData(data,
 * searchKey). clearSearch empties both the query and the list. Each row picks book or author
 * display from the key's tag.
 */
package com.obderen.business.reader.ui.search.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.obderen.business.reader.R;
import com.obderen.business.reader.ui.search.model.SearchKey;
import com.obderen.business.reader.utils.RichTextManager;
import com.obderen.component.ui.adapter.BaseRecycleAdapter;

import java.util.List;

public class SearchAdapter extends BaseRecycleAdapter<SearchKey, SearchAdapter.ViewHolder> {

    private String mSearchKey = "";

    public SearchAdapter(List<SearchKey> searchKeys, String searchKey) {
        super(searchKeys);
        mSearchKey = searchKey;
    }

    @Override
    protected void convertView(@NonNull ViewHolder holder, int position, @NonNull SearchKey item) {
        // Only tag 1 counts as a book; any other value, including 0, is shown as an author row.
        holder.tvSearchContent.setText(item.tag == 1 ? "书籍" : "作者");// 1 为书名
        if (item.tag == 1) {
            holder.ivSearchIcon.setImageResource(R.drawable.vc_search_story);
            // Both branches pass the same query and color value; only the text being matched
            // differs, bookName here and bookAuthor in the other branch.
            holder.tvSearchName.setText(RichTextManager.getInstance().matcherSearchSingle(item.bookName, mSearchKey, 0xFF42CDD5));
        } else {
            holder.ivSearchIcon.setImageResource(R.drawable.vc_search_author);
            holder.tvSearchName.setText(RichTextManager.getInstance().matcherSearchSingle(item.bookAuthor, mSearchKey, 0xFF42CDD5));
        }
    }

    public void clearSearch() {
        mSearchKey = "";
        setData(null);
        // Notified explicitly after clearing so the list redraws empty straight away.
        notifyDataSetChanged();
    }

    public void setData(@Nullable List<SearchKey> data, String searchKey) {
        // The key is stored before the list so any rows bound from the new data are matched
        // against the new query rather than the old one.
        mSearchKey = searchKey;
        setData(data);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(View.inflate(parent.getContext(), R.layout.item_search, null));
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivSearchIcon;
        private TextView tvSearchContent;
        private TextView tvSearchName;

        private ViewHolder(View itemView) {
            super(itemView);
            tvSearchContent = itemView.findViewById(R.id.tv_search_content);
            tvSearchName = itemView.findViewById(R.id.tv_search_name);
            ivSearchIcon = itemView.findViewById(R.id.iv_search_content);
        }
    }
}
