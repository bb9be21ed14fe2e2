/*
 * Shows a list of BookStoreBookData entries as rows built from the item_detail_recommend layout.
 * BaseQuickAdapter calls convert once for each row, and convert loads that entry's cover image
 * through GlideLoader and fills in its name and author text.
 */
package com.obderen.business.reader.ui.book;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obderen.business.reader.R;
import com.obderen.business.reader.ui.store.BookStoreBookData;
import com.obderen.component.base.image.GlideLoader;
import com.obderen.component.common.image.GlideImageOptions;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BookDetailRecommendAdapter extends BaseQuickAdapter<BookStoreBookData, BaseViewHolder> {
    public BookDetailRecommendAdapter(@NonNull List<BookStoreBookData> data) {
        // The layout must contain the three view ids that convert looks up.
        super(R.layout.item_detail_recommend, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, @Nullable BookStoreBookData item) {
        // The cover is loaded with the shared book-cover Glide options.
        GlideLoader.with()
                .loadImage(mContext, item.bookCover, GlideImageOptions.BOOK_COVER_OPTIONS)
                .into((ImageView) helper.getView(R.id.cover_detail_recommend));
        // setText returns the holder, so both text calls chain on the same row.
        helper.setText(R.id.bookname_detail_recommend, item.bookName)
                .setText(R.id.author_detail_recommend, item.bookAuthor);
    }
}
