/*
 * Shows a flat list of FreeBean entries as three kinds of row: section titles, book entries and a
 * "more" row, picked per position from each entry's showType. getItemViewType turns showType into
 * 0, 1 or 2, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills the
 * holder after checking its class. Clicks on book rows and on the more row go to a single optional
 * OnItemClickListener. setNewData swaps in a whole new list and redraws every row.
 */
package com.obderen.business.reader.ui.free;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obderen.business.reader.R;
import com.obderen.business.reader.ui.free.bean.FreeBean;
import com.obderen.component.base.image.GlideLoader;
import com.obderen.component.common.api.bean.BookBaseBean;
import com.obderen.component.common.image.GlideImageOptions;

import java.util.ArrayList;

public class FreeReadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater layoutInflater;
    private ArrayList<FreeBean> bookList;
    public OnItemClickListener onItemClickListener;
    private Context mContext;

    public FreeReadAdapter(Context context,ArrayList<FreeBean> bookList){
        this.mContext = context;
        this.bookList = bookList;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Any showType other than the title or more constants falls back to 0, the book content
        // row.
        int viewType = 0;//内容
        if (bookList.get(position).showType == FreeBean.ITEM_FREE_TITLE) {
            viewType = 1;//标题
        }

        if (bookList.get(position).showType == FreeBean.ITEM_FREE_MORE) {
            viewType = 2;//查看更多
        }

        return viewType;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // These numbers must match the ones returned by getItemViewType. Any other value, 0
        // included, inflates the content layout.
        if (viewType == 1) {//标题
            return new TitleViewHolder(layoutInflater.inflate(R.layout.item_free_read_title, parent, false));
        } else if (viewType == 2) {//查看更多
            return new MoreViewHolder(layoutInflater.inflate(R.layout.item_free_read_more, parent, false));
        }
        //内容
        return new ContentViewHolder(layoutInflater.inflate(R.layout.item_free_read_content, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ContentViewHolder) {
            ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
            // The cover comes from the entry's bookCover through GlideLoader, using the shared
            // book-cover image options.
            GlideLoader.with().loadImage(mContext,bookList.get(position).bookCover, GlideImageOptions.BOOK_COVER_OPTIONS).into(contentViewHolder.bookCover);
            contentViewHolder.bookName.setText(bookList.get(position).bookName);
            contentViewHolder.bookDesc.setText(bookList.get(position).bookSummary);
            contentViewHolder.bookAuthor.setText(bookList.get(position).bookAuthor);
            // A new listener is set on every bind. Holders are recycled, so this replaces the
            // listener left from the holder's previous position.
            contentViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Until setOnItemClickListener is called, taps are ignored. The FreeBean
                    // itself is passed, and onItemClick accepts it as a BookBaseBean.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(bookList.get(position));
                    }
                }
            });
        } else if (holder instanceof TitleViewHolder) {
            ((TitleViewHolder)holder).title.setText(bookList.get(position).titleName);
        } else if (holder instanceof MoreViewHolder) {
            ((MoreViewHolder) holder).more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onMoreClick();
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so the other methods are never asked for a position.
        return bookList==null?0:bookList.size();
    }

    /**
     * The adapter keeps the caller's list object itself. notifyDataSetChanged redraws every row
     * because no per-item changes are worked out.
     */
    public void setNewData(ArrayList<FreeBean> bookList){
        this.bookList = bookList;
        notifyDataSetChanged();
    }


    /**
     * Looks up the four content views once when the holder is created, so each bind only sets
     * values on them.
     */
    public class ContentViewHolder extends RecyclerView.ViewHolder {
        ImageView bookCover;
        TextView bookName;
        TextView bookDesc;
        TextView bookAuthor;

        public ContentViewHolder(@NonNull View itemView) {
            super(itemView);
            bookName = itemView.findViewById(R.id.name_free_read);
            bookDesc = itemView.findViewById(R.id.desc_free_read);
            bookAuthor = itemView.findViewById(R.id.author_free_read);
            bookCover = itemView.findViewById(R.id.cover_free_read);
        }
    }

    /**
     * 标题
     */
    public class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title_free_read);
        }
    }

    /**
     * 查看更多
     */
    public class MoreViewHolder extends RecyclerView.ViewHolder {
        TextView more;
        public MoreViewHolder(@NonNull View itemView) {
            super(itemView);
            more = itemView.findViewById(R.id.more_free_read);
        }
    }

    /**
     * Only one listener is held. A later call replaces the earlier one, and passing null stops
     * click forwarding.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * onItemClick receives the tapped book entry, and onMoreClick is called from the more row.
     */
    public interface OnItemClickListener {

        void onItemClick(BookBaseBean book);

        void onMoreClick();


    }

}
