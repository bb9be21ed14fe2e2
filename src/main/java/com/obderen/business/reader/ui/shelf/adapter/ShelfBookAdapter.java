/*
 * Drives the bookshelf RecyclerView, where each ShelfBookData row picks its layout by item type.
 * convert wires book, recommendation, empty-shelf and add-book rows to ShelfCallback or to
 * OnShelfItemClickListener. The public isEditor flag and each book's delete flag form the edit
 * state. A long press enters edit mode with that book marked, later taps toggle marks, and
 * setEditorShelf leaves edit mode and clears every mark. A normal tap on a book sends a
 * ViewPositionEvent holding the window positions of the tapped cover and of the first book cover
 * on screen.
 */
package com.obderen.business.reader.ui.shelf.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obderen.business.reader.R;
import com.obderen.business.reader.ui.shelf.ShelfBookData;
import com.obderen.business.reader.ui.shelf.ShelfCallback;
import com.obderen.component.base.image.GlideLoader;
import com.obderen.component.common.bean.ViewPositionEvent;
import com.obderen.component.common.image.GlideImageOptions;
import com.obderen.component.common.utils.ScreenUtils;

import java.util.List;

/**
 * 书架书籍列表，网格和列表两种样式，支持编辑（选中要移除的书籍）
 */
public class ShelfBookAdapter extends BaseMultiItemQuickAdapter<ShelfBookData, BaseViewHolder> {

    public boolean isEditor;// 是否处于编辑状态

    private ShelfCallback mCallback;
    private OnShelfItemClickListener mOnShelfItemClickListener;
    /**
     * Scratch array reused by getLocationInWindow for both covers; its values are copied into the
     * event before the next call overwrites them.
     */
    private int[] mLocation = new int[2];

    public ShelfBookAdapter(List<ShelfBookData> data, ShelfCallback callback) {
        super(data);
        this.mCallback = callback;

        // Maps each item type to a layout. The empty grid and list types reuse the add-book
        // layouts, so they differ from add-book rows only by type.
        addItemType(ShelfBookData.STYLE_GRID_SHELF, R.layout.item_shelf_book_grid);
        addItemType(ShelfBookData.STYLE_LIST_SHELF, R.layout.item_shelf_book_list);
        addItemType(ShelfBookData.TYPE_SHELF_GOOD_BOOK_GRID, R.layout.item_shelf_good_book_grid);
        addItemType(ShelfBookData.TYPE_SHELF_GOOD_BOOK_LIST, R.layout.item_shelf_good_book_list);
        addItemType(ShelfBookData.TYPE_SHELF_ADD_BOOK_GRID, R.layout.item_shelf_add_book_grid);
        addItemType(ShelfBookData.TYPE_SHELF_ADD_BOOK_LIST, R.layout.item_shelf_add_book_list);
        addItemType(ShelfBookData.TYPE_SHELF_EMPTY_GRID, R.layout.item_shelf_add_book_grid);
        addItemType(ShelfBookData.TYPE_SHELF_EMPTY_LIST, R.layout.item_shelf_add_book_list);
        addItemType(ShelfBookData.TYPE_SHELF_EMPTY, R.layout.item_shelf_empty);
    }

    public void setOnItemClickListener(OnShelfItemClickListener listener) {
        this.mOnShelfItemClickListener = listener;
    }

    /**
     * 切换编辑状态，退出编辑时清除所有选中
     */
    public void setEditorShelf() {
        // Toggles rather than sets. The long-press path relies on isEditor being false beforehand,
        // so this call enters edit mode without clearing the mark it just set.
        isEditor = !isEditor;
        if (!isEditor) {
            for (ShelfBookData book : mData) {
                book.delete = false;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ShelfBookData item) {
        switch (helper.getItemViewType()) {
            case ShelfBookData.STYLE_GRID_SHELF:
            case ShelfBookData.STYLE_LIST_SHELF:
                convertBook(helper, item);
                break;
            case ShelfBookData.TYPE_SHELF_GOOD_BOOK_GRID:
            case ShelfBookData.TYPE_SHELF_GOOD_BOOK_LIST:
                //新用户好书推荐
                helper.itemView.setOnClickListener(v -> {
                    if (!isEditor && mCallback != null) {
                        mCallback.onGoodBookClick();
                    }
                });
                break;
            // Unlike the book, recommendation and add-book rows, these two buttons also react in
            // edit mode, because no isEditor check guards them.
            case ShelfBookData.TYPE_SHELF_EMPTY:
                //空书架
                helper.getView(R.id.find_shelf_empty).setOnClickListener(v -> {
                    if (mCallback != null) {
                        mCallback.onEmptyClick();
                    }
                });
                helper.getView(R.id.free_shelf_empty).setOnClickListener(v -> {
                    if (mCallback != null) {
                        mCallback.onFreeClick();
                    }
                });
                break;
            // The add-book and empty grid and list types land here and call onEmptyClick only when
            // not editing.
            default:
                //尾部添加书籍，去书城
                helper.itemView.setOnClickListener(v -> {
                    if (!isEditor && mCallback != null) {
                        mCallback.onEmptyClick();
                    }
                });
                break;
        }
    }

    private void convertBook(BaseViewHolder helper, ShelfBookData item) {
        // convert routes only the two book styles here, so anything that is not STYLE_GRID_SHELF
        // uses the _list view ids.
        boolean isGrid = item.getItemType() == ShelfBookData.STYLE_GRID_SHELF;

        ImageView coverView = helper.getView(isGrid ? R.id.cover_shelf_grid : R.id.cover_shelf_list);
        GlideLoader.with().loadImage(mContext, item.bookCover, GlideImageOptions.BOOK_COVER_OPTIONS).into(coverView);
        helper.setText(isGrid ? R.id.name_shelf_grid : R.id.name_shelf_list, item.bookName);

        if (isGrid) {
            helper.setText(R.id.progress_shelf_grid, item.getReadChapterCount() > 0
                    ? "已读" + item.getReadChapterCount() + "章" : "未读");
        } else {
            helper.setText(R.id.author_shelf_list, item.bookAuthor != null ? item.bookAuthor : "");
            helper.setText(R.id.progress_shelf_list, TextUtils.isEmpty(item.currentReadChapterName)
                    ? "还未开始阅读" : "读到：" + item.currentReadChapterName);
            helper.setText(R.id.chapter_shelf_list, TextUtils.isEmpty(item.lastChapterName)
                    ? "" : "更新至：" + item.lastChapterName);
        }

        TextView updateView = helper.getView(isGrid ? R.id.update_shelf_grid : R.id.update_shelf_list);
        // The update badge appears only when isUpdate is exactly 1; any other value hides it.
        updateView.setVisibility(item.isUpdate == 1 ? View.VISIBLE : View.GONE);

        //编辑状态显示选中标记
        View selectView = helper.getView(isGrid ? R.id.select_shelf_grid : R.id.select_shelf_list);
        selectView.setVisibility(isEditor ? View.VISIBLE : View.GONE);
        selectView.setSelected(item.delete);

        helper.itemView.setOnClickListener(v -> {
            // Position is read at tap time because the holder may since be bound to another row; a
            // null from getItem ends the tap with no action.
            int position = helper.getAdapterPosition();
            ShelfBookData book = getItem(position);
            if (book == null) {
                return;
            }

            if (isEditor) {
                // In edit mode a tap only flips this book's mark and updates the marker view
                // directly, without notifying the adapter.
                book.delete = !book.delete;
                selectView.setSelected(book.delete);
                return;
            }

            if (mOnShelfItemClickListener != null) {
                mOnShelfItemClickListener.onItemClick(createPositionEvent(helper.itemView, coverView, position, book));
            }
        });

        //长按进入编辑，并选中当前书籍
        helper.itemView.setOnLongClickListener(v -> {
            int position = helper.getAdapterPosition();
            ShelfBookData book = getItem(position);
            // Returning false while already editing leaves the long press unconsumed. Otherwise
            // the mark is set before setEditorShelf, so edit mode opens with this book already
            // selected. Returning true keeps the normal click from also firing.
            if (isEditor || book == null) {
                return false;
            }

            book.delete = true;
            setEditorShelf();
            if (mCallback != null) {
                mCallback.onLongClick(position);
            }
            return true;
        });
    }

    /**
     * 记录点击的封面和书架第一本书封面的位置，用于打开书籍的动画
     */
    private ViewPositionEvent createPositionEvent(View itemView, ImageView coverView, int position, ShelfBookData book) {
        // Window y values have the status bar height subtracted; for example, a cover at window y
        // 300 with a 60 px status bar is recorded as 240.
        int statusH = ScreenUtils.getStatusBarHeight();

        ViewPositionEvent event = new ViewPositionEvent();
        event.position = position;
        event.cover = book.bookCover;
        event.width = coverView.getWidth();
        event.height = coverView.getHeight();

        coverView.getLocationInWindow(mLocation);
        event.currentViewLocationX = mLocation[0];
        event.currentViewlocationY = mLocation[1] - statusH;

        ViewParent parent = itemView.getParent();
        // The first-cover fields are filled only when the row's parent is a RecyclerView and the
        // first book cover is currently laid out. Otherwise they keep whatever ViewPositionEvent
        // set at creation.
        if (parent instanceof RecyclerView) {
            View firstCover = findFirstBookCover((RecyclerView) parent);
            if (firstCover != null) {
                firstCover.getLocationInWindow(mLocation);
                event.firstViewLocationX = mLocation[0];
                event.firstViewLocationY = mLocation[1] - statusH;
            }
        }
        return event;
    }

    private View findFirstBookCover(RecyclerView recyclerView) {
        // Scans the data in order for the first book-style row and uses its data index as the
        // adapter position. If that row's holder is not attached, for example because it is
        // scrolled off screen, this returns null without trying later books.
        for (int i = 0; i < mData.size(); i++) {
            int itemType = mData.get(i).getItemType();
            if (itemType == ShelfBookData.STYLE_GRID_SHELF || itemType == ShelfBookData.STYLE_LIST_SHELF) {
                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(i);
                if (holder == null) {
                    return null;
                }
                return holder.itemView.findViewById(itemType == ShelfBookData.STYLE_GRID_SHELF
                        ? R.id.cover_shelf_grid : R.id.cover_shelf_list);
            }
        }
        return null;
    }

    public interface OnShelfItemClickListener {
        void onItemClick(ViewPositionEvent event);
    }
}
