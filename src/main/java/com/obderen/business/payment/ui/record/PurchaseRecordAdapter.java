/*
 * Binds each purchased book to one list row: its cover loaded through Glide, its name, its author
 * and the number of chapters bought.
 */
package com.obderen.business.payment.ui.record;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obderen.business.payment.R;
import com.obderen.component.base.image.GlideLoader;
import com.obderen.component.common.image.GlideImageOptions;

import java.util.List;

public class PurchaseRecordAdapter extends BaseQuickAdapter<BookPurchaseData, BaseViewHolder> {


    public PurchaseRecordAdapter(@Nullable List<BookPurchaseData> data) {
        super(R.layout.item_buy_book_record, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, BookPurchaseData item){
        // The cover goes through the shared book-cover Glide options into the row's ImageView.
        GlideLoader.with().loadImage(mContext, item.bookCover, GlideImageOptions.BOOK_COVER_OPTIONS).into((ImageView) helper.getView(R.id.cover_buy_record));
        helper.setText(R.id.book_name_buy_record, item.bookName)
                .setText(R.id.author_buy_record, item.bookAuthor)
                .setText(R.id.finish_buy_record, "已购 " + item.buyCount + " 章节");

    }
}
