/*
 * Binds BookStoreBookData items to a vertical list row showing the cover, name, summary and
 * author, plus a shelf button whose label depends on isAddToBookshelf. Clicking the button opens
 * the book when it is already on the shelf. Otherwise, if a listener is registered, the book and
 * button are handed to that listener for adding. Both paths send a MobReport click tagged with the
 * page code, column id and channel id passed to the constructor.
 */
package com.obderen.business.reader.ui.store.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obderen.business.reader.R;
import com.obderen.business.reader.ui.store.BookStoreBookData;
import com.obderen.business.reader.ui.store.widget.BookAddedView;
import com.obderen.component.base.image.GlideLoader;
import com.obderen.component.common.image.GlideImageOptions;
import com.obderen.component.common.report.MobReport;
import com.obderen.component.common.router.RouteClient;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BookStoreVerticalContentAdapter extends BaseQuickAdapter<BookStoreBookData, BaseViewHolder> {

    /**
     * Set through setOnItemClickListener; while it is null, clicks on books not yet on the shelf
     * do nothing and send no report.
     */
    public BookStoreVerticalContentAdapter.OnItemClickListener mOnItemClickListener;
    /**
     * This field and the next two are used only as parameters of the click reports.
     */
    private String channelPageCode;
    private String channelId;
    private String columnId;

    public BookStoreVerticalContentAdapter(@Nullable List<BookStoreBookData> data,
                                           String channelId, String columnId, String channelPageCode) {
        super(R.layout.item_book_store_vertical_content, data);

        this.channelId = channelId;
        this.columnId = columnId;
        this.channelPageCode = channelPageCode;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, @Nullable BookStoreBookData bean) {
        GlideLoader.with().loadImage(mContext, bean.bookCover, GlideImageOptions.BOOK_COVER_OPTIONS)
                .into((ImageView) holder.getView(R.id.cover_recommend_vertical));

        holder.setText(R.id.bookname_recommend_normal, bean.bookName)
                .setText(R.id.desc_recommend_normal, bean.bookSummary)
                .setText(R.id.author_recommend_normal, bean.bookAuthor)
                .setText(R.id.add_shelf_recommend_vertical, bean.isAddToBookshelf == 0 ? "加入书架" : "开始阅读");

        final BookAddedView bookAddedView = holder.getView(R.id.add_shelf_recommend_vertical);

        bookAddedView.setOnClickListener(v -> {
            // Only a value of exactly 1 opens the reader through RouteClient with source
            // BOOK_STORE.
            if (bean.isAddToBookshelf == 1) {
                RouteClient.getInstance().gotoNovel(mContext, bean, "BOOK_STORE");

                MobReport.createClick(channelPageCode, "BOOK_INFO")
                        .setActionValue("BOOK_REVIEW")
                        .addParams("bookId", bean.bookCode)
                        .addParams("columnId", columnId)
                        .addParams("channelId", channelId)
                        .report();

            } else {
                if (mOnItemClickListener != null) {
                    // The button receives the book code and current status before the listener
                    // runs, so the view already carries them when the listener gets it.
                    bookAddedView.setBookStatus(bean.bookCode, bean.isAddToBookshelf);
                    mOnItemClickListener.onItemClick(bean, bookAddedView);

                    MobReport.createClick(channelPageCode, null)
                            .setActionValue("BOOK_ADD_SHELF_BUTTON")
                            .addParams("bookId", bean.bookCode)
                            .addParams("columnId", columnId)
                            .addParams("channelId", channelId)
                            .report();
                }
            }
        });
    }

    public void setOnItemClickListener(BookStoreVerticalContentAdapter.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        /**
         * The arguments match BookStorePresenter.addBookToBookshelf, which calls
         * showAddShelfSuccess with the same book and view once its request succeeds.
         */
        void onItemClick(BookStoreBookData outData, BookAddedView bookAddedView);
    }
}
