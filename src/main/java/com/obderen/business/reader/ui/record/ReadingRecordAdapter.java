/*
 * Binds ShelfBookData records to item_read_record rows through BaseQuickAdapter, filling in the
 * name, author, current chapter name and a Glide-loaded cover. Each row holds a SwipeLayout, and
 * the adapter remembers the last opened one so that opening a second row closes the first. Row
 * taps go to an OnItemClickListener, while taps on the delete view go through BaseQuickAdapter's
 * child-click mechanism.
 */
package com.obderen.business.reader.ui.record;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obderen.business.reader.R;
import com.obderen.business.reader.ui.shelf.ShelfBookData;
import com.obderen.component.base.image.GlideLoader;
import com.obderen.component.common.api.bean.BookBaseBean;
import com.obderen.component.common.image.GlideImageOptions;
import com.obderen.component.ui.SwipeLayout;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ReadingRecordAdapter extends BaseQuickAdapter<ShelfBookData, BaseViewHolder> {

    /**
     * Set directly or through setOnItemClickListener; while it is null, row taps are ignored.
     */
    public OnItemClickListener onItemClickListener;

    /**
     * The swipe row that last reported onOpen, shared by all rows; it is what a newly opened row
     * closes.
     */
    private SwipeLayout currentLayout;

    public ReadingRecordAdapter(List<ShelfBookData> data) {
        super(R.layout.item_read_record, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, final ShelfBookData item) {
        helper.setText(R.id.name_read_record, item.bookName)
                .setText(R.id.author_read_record, item.bookAuthor)
                .setText(R.id.progress_read_record, item.currentReadChapterName);

        GlideLoader.with().loadImage(mContext, item.bookCover,
                GlideImageOptions.BOOK_COVER_OPTIONS)
                .into((ImageView) helper.getView(R.id.cover_read_record));

        // Only registers the delete view for BaseQuickAdapter's child-click callback; the delete
        // handling belongs to whoever sets that listener.
        helper.addOnClickListener(R.id.delte_read_record);

        helper.itemView.setOnClickListener((view) -> {
            if (onItemClickListener != null) {
                // The position is read at tap time, so it reflects the row's current place. The
                // item is passed as a BookBaseBean, so ShelfBookData must be a subtype of it.
                onItemClickListener.onItemClick(helper.getLayoutPosition(), helper.getView(R.id.cover_read_record), item);
            }
        });

        SwipeLayout swipeLayout = helper.getView(R.id.sl_read_record);

        swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
            @Override
            public void onStartOpen(SwipeLayout swipeLayout) {

            }

            @Override
            public void onStartClose(SwipeLayout swipeLayout) {

            }

            @Override
            public void onOpen(SwipeLayout swipeLayout) {
                // Compared by reference: reopening the same row closes nothing, and the first open
                // finds currentLayout null and only records it.
                if (currentLayout != null && swipeLayout != currentLayout) {
                    currentLayout.close();
                }
                currentLayout = swipeLayout;
            }

            @Override
            public void onClose(SwipeLayout swipeLayout) {

            }

            @Override
            public void onUpdate(SwipeLayout swipeLayout, int x, int y) {

            }

            @Override
            public void onHandRelease(SwipeLayout swipeLayout, float v, float v1) {

            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, ImageView view, BookBaseBean bookBean);
    }
}
