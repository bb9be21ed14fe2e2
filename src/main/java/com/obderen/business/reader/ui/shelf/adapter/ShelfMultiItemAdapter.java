/*
 * Feeds a RecyclerView that shows up to three rows for the bookshelf screen: a banner carousel, a
 * reading-record grid and the user's shelf books. Each row is one ShelfBookMultiItem holding its
 * own list. setNewData merges incoming lists into the existing rows by type, placing a new banner
 * at index 0, a new record row right after it and a new shelf row at the end. onCreateViewHolder
 * picks a holder by the row's type, and onBindViewHolder hands that holder its list and the shared
 * callback. Shelf-only operations (style change, edit mode, data swap) go through the last created
 * shelf holder, so they do nothing until that row has been created.
 */
package com.obderen.business.reader.ui.shelf.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obderen.business.reader.R;
import com.obderen.business.reader.ui.shelf.ShelfBookData;
import com.obderen.business.reader.ui.shelf.ShelfBookMultiItem;
import com.obderen.business.reader.ui.shelf.ShelfCallback;
import com.obderen.component.base.image.GlideLoader;
import com.obderen.component.common.bean.ViewPositionEvent;
import com.obderen.component.common.image.GlideImageOptions;
import com.obderen.component.common.report.MobReport;
import com.obderen.component.common.router.RouteClient;
import com.obderen.component.common.utils.ScreenUtils;
import com.orhanobut.logger.Logger;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ShelfMultiItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<ShelfBookMultiItem> mMultiItems = new ArrayList<>();

    private LayoutInflater mLayoutInflater;

    /**
     * Horizontal margin that centres content of width dp_335 on the screen, clamped to the range
     * dp_20 to dp_32. For example, if the screen is 1080px wide, dp_335 resolves to 1005px and
     * dp_20 to 60px, then (1080 - 1005) / 2 = 37.5 falls below the minimum and becomes 60.
     */
    private float mDesignMargin;

    private ShelfCallback mCallback;
    private boolean isNewUser;
    private int displayStyle;

    /**
     * Overwritten each time onCreateViewHolder builds a shelf holder. The public shelf methods
     * below forward to whichever holder was built last and return quietly while it is still null.
     */
    private ShelfBoosHolder mBookViewHolder;

    public ShelfMultiItemAdapter(Context context, boolean isNewUser, int showStyle, ShelfCallback mCallback) {

        this.mCallback = mCallback;
        this.isNewUser = isNewUser;
        this.displayStyle = showStyle;
        mLayoutInflater = LayoutInflater.from(context);

        mDesignMargin = (context.getResources().getDisplayMetrics().widthPixels -
                context.getResources().getDimension(R.dimen.dp_335)) / 2;

        if (mDesignMargin < context.getResources().getDimension(R.dimen.dp_20)) {
            mDesignMargin = context.getResources().getDimension(R.dimen.dp_20);
        } else if (mDesignMargin > context.getResources().getDimension(R.dimen.dp_32)) {
            mDesignMargin = context.getResources().getDimension(R.dimen.dp_32);
        }

    }

    @Override
    public int getItemCount() {
        return mMultiItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A position past the end returns -1. onCreateViewHolder treats -1 like any other
        // non-banner, non-record type and builds a shelf holder for it.
        return position < mMultiItems.size() ? mMultiItems.get(position).getItemType() : -1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // view types: 0 banner, 1 reading record, other shelf books
        if (viewType == ShelfBookMultiItem.ITEM_TYPE_BANNER) {
            View bannerView = mLayoutInflater.inflate(R.layout.item_shelf_banner, parent, false);

            return new BannerHolder(bannerView, (int) mDesignMargin);
        } else if (viewType == ShelfBookMultiItem.ITEM_TYPE_RECORD) {
            View recordView = mLayoutInflater.inflate(R.layout.item_shelf_book, parent, false);

            return new RecordBoosHolder(recordView, (int) mDesignMargin, mCallback);
        }

        // Every type other than banner and record ends up here, and the new holder is remembered
        // so the shelf methods can reach it.
        View shelfView = mLayoutInflater.inflate(R.layout.item_shelf_book, parent, false);
        mBookViewHolder = new ShelfBoosHolder(shelfView, (int) mDesignMargin, isNewUser, displayStyle);

        return mBookViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof BannerHolder) {

            BannerHolder bannerHolder = (BannerHolder) holder;
            bannerHolder.setData(mMultiItems.get(position).getShelfBooks(), mCallback);
        } else if (holder instanceof RecordBoosHolder) {

            RecordBoosHolder recordViewHolder = (RecordBoosHolder) holder;
            recordViewHolder.setData(mMultiItems.get(position).getShelfBooks(), mCallback);
        } else if (holder instanceof ShelfBoosHolder) {

            ShelfBoosHolder shelfBoosHolder = (ShelfBoosHolder) holder;
            shelfBoosHolder.setData(position, mMultiItems.get(position).getShelfBooks(), mCallback);
        }
    }

    /**
     * A null list leaves its row untouched. An empty banner list also keeps any existing banner,
     * while an empty record list removes the record row. An empty book list still creates or
     * updates the shelf row.
     */
    public void setNewData(ArrayList<ShelfBookData> bannerList,
                           ArrayList<ShelfBookData> recordViewList,
                           ArrayList<ShelfBookData> mBookList) {

        ShelfBookMultiItem bannerItem = null;
        ShelfBookMultiItem recordItem = null;
        ShelfBookMultiItem bookItem = null;

        // Finds the current row of each type. If two rows share a type, the later one is the one
        // that gets updated.
        for (ShelfBookMultiItem item : this.mMultiItems) {
            if (item.getItemType() == ShelfBookMultiItem.ITEM_TYPE_BANNER) {
                bannerItem = item;
            } else if (item.getItemType() == ShelfBookMultiItem.ITEM_TYPE_RECORD) {
                recordItem = item;
            } else {
                bookItem = item;
            }
        }

        if (bannerList != null && bannerList.size() > 0) {

            if (bannerItem == null) {
                bannerItem = new ShelfBookMultiItem(ShelfBookMultiItem.ITEM_TYPE_BANNER, bannerList);
                mMultiItems.add(0, bannerItem);
            } else {
                bannerItem.setShelfBooks(bannerList);
            }
        }

        if (recordViewList != null) {
            if (recordItem == null) {
                if (recordViewList.size() > 0) {
                    // Index 1 keeps the record row directly after the banner when a banner exists;
                    // otherwise the record row goes first.
                    mMultiItems.add(bannerItem != null ? 1 : 0, new ShelfBookMultiItem(ShelfBookMultiItem.ITEM_TYPE_RECORD, recordViewList));
                }
            } else {

                if (recordViewList.size() > 0) {
                    recordItem.setShelfBooks(recordViewList);
                } else {
                    mMultiItems.remove(recordItem);
                }
            }
        }

        if (mBookList != null) {

            if (bookItem == null) {
                mMultiItems.add(new ShelfBookMultiItem(ShelfBookMultiItem.ITEM_TYPE_BOOK, mBookList));
            } else {
                bookItem.setShelfBooks(mBookList);
            }
        }

        // A full refresh, since rows may have been inserted, removed or had their lists replaced
        // in one call.
        notifyDataSetChanged();
    }

    /**
     * 设置书架数据, 不会刷新出bannerItem和recordItem
     */
    public void setShelfNewData(ArrayList<ShelfBookData> shelfBookList) {
        if (mBookViewHolder != null) {
            mBookViewHolder.setShelfNewData(shelfBookList);
        }
    }

    public void changeShowStyle(int showStyle) {
        if (mBookViewHolder != null) {
            // The shelf row is appended last by setNewData, so size - 1 is its position. For
            // example, with banner, record and shelf rows this passes 2. This value matters
            // because ShelfBoosHolder.setData treats position 1 specially.
            mBookViewHolder.setShelfStyle(showStyle, mMultiItems.size() - 1, mCallback);
        }
    }

    public void setEditorShelfFlag(boolean isEditor) {
        if (mBookViewHolder != null) {
            mBookViewHolder.setEditorShelfFlag(isEditor);
        }
    }

    public void setEditorShelf() {
        if (mBookViewHolder != null) {
            mBookViewHolder.setEditorShelf();
        }
    }

    public boolean isEditorStatus() {
        return mBookViewHolder != null && mBookViewHolder.isEditorStatus();
    }

    /**
     * Lays out reading-record entries in the three-column grid that RecordBoosHolder sets up,
     * showing cover, name, chapters read and an update badge.
     */
    public static class RecordBooksAdapter extends BaseQuickAdapter<ShelfBookData, BaseViewHolder> {

        public RecordBooksAdapter(@Nullable List<ShelfBookData> data) {
            super(R.layout.item_shelf_book_record, data);
        }

        @Override
        protected void convert(@NotNull BaseViewHolder helper, @Nullable ShelfBookData item) {

            GlideLoader.with().loadImage(mContext, item.bookCover, GlideImageOptions.BOOK_COVER_OPTIONS).into((ImageView) helper.getView(R.id.iv_shelf_book_cover));
            helper.setText(R.id.tv_shelf_book_name, item.bookName)
                    .setText(R.id.tv_shelf_book_read_count, "已读" + item.getReadChapterCount() + "章");

            TextView updateFlagView = helper.getView(R.id.tv_shelf_book_update_flag);

            // The badge is shown only when isUpdate equals 1. It is hidden otherwise, so a
            // recycled view never keeps a stale badge.
            if (item.isUpdate == 1) {

                updateFlagView.setText("更新");
                updateFlagView.setBackgroundResource(R.drawable.shape_book_update);
                updateFlagView.setVisibility(View.VISIBLE);
            } else {
                updateFlagView.setVisibility(View.GONE);
            }

            int position = helper.getPosition();
            View contentView = helper.itemView.findViewById(R.id.ll_shelf_book_content);
            ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
            FrameLayout.LayoutParams contentLayoutParams = (FrameLayout.LayoutParams) layoutParams;

            // Column alignment inside the three-column grid: column 0 hugs the left edge, column 1
            // is centred and column 2 hugs the right. For example, position 4 gives 4 % 3 = 1,
            // which is centred.
            if (position % 3 == 0) {

                contentLayoutParams.gravity = Gravity.LEFT;
            } else if (position % 3 == 1) {
                contentLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;

            } else {
                contentLayoutParams.gravity = Gravity.RIGHT;
            }
            contentView.setLayoutParams(contentLayoutParams);
        }
    }

    /**
     * Page view for the banner carousel. createView inflates the layout and caches its views once,
     * and onBind then fills those cached views for each page.
     */
    static class MZHolder implements MZViewHolder<ShelfBookData> {

        TextView bookName;
        TextView bookDesc;
        ImageView bookCover;
        LinearLayout llBanner;

        @Override
        public View createView(Context context) {

            // 返回页面布局文件
            View view = LayoutInflater.from(context).inflate(R.layout.item_shelf_banner_contnet, null);
            llBanner = view.findViewById(R.id.ll_shelf_banner_content);
            bookName = view.findViewById(R.id.tv_shelf_banner_name);
            bookDesc = view.findViewById(R.id.tv_shelf_banner_des);
            bookCover = view.findViewById(R.id.iv_shelf_banner_cover);

            return view;
        }

        @Override
        public void onBind(Context context, int position, ShelfBookData item) {

            bookName.setText(item.bookName);
            // All spaces are stripped from the summary, and a null summary shows as empty text.
            String bookSummary = item.bookSummary != null ? item.bookSummary.replace(" ", "") : "";
            bookDesc.setText(bookSummary);
            GlideLoader.with().loadImage(context, item.bookCover, GlideImageOptions.BOOK_COVER_OPTIONS).into(bookCover);

            // Tapping a page opens that book's detail screen and reports the click with the book's
            // code.
            llBanner.setOnClickListener(v -> {
                RouteClient.getInstance().gotoBookDetail(context, item, "fromShelf");
                MobReport.createClick("BOOK_SHELF", "BOOK_INFO").setActionValue("BOOK_REVIEW").addParams("bookId", item.bookCode).report();
            });
        }
    }

    /**
     * Hosts the user's shelf as a nested RecyclerView driven by a ShelfBookAdapter, which shows
     * either a single-column list or a three-column grid depending on shelfStyle.
     */
    static class ShelfBoosHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private RecyclerView recyclerView;
        private ShelfBookAdapter shelfBookAdapter;
        private boolean isNewUser;

        private int shelfStyle;
        private Context context;

        private ArrayList<ShelfBookData> mShelfBooks;
        private int statusH;

        public ShelfBoosHolder(@NonNull View itemView, int itemMargin, boolean isNewUser, int shelfStyle) {
            super(itemView);
            context = itemView.getContext();
            this.isNewUser = isNewUser;
            // Used later to turn window coordinates into coordinates measured below the status
            // bar.
            this.statusH = ScreenUtils.getStatusBarHeight();
            this.titleView = itemView.findViewById(R.id.tv_shelf_column_title);
            this.recyclerView = itemView.findViewById(R.id.rv_book_content);
            titleView.setText("我的书架");

            this.shelfStyle = shelfStyle;

            // Applies the shared design margin on both sides, the same way as the banner and
            // record rows, so all rows line up.
            View contentView = itemView.findViewById(R.id.ll_shelf_book_content);
            ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
            ((FrameLayout.LayoutParams) layoutParams).leftMargin = itemMargin;
            ((FrameLayout.LayoutParams) layoutParams).rightMargin = itemMargin;
            contentView.setLayoutParams(layoutParams);
        }

        public void setData(int position, ArrayList<ShelfBookData> mShelfBooks, ShelfCallback shelfCallback) {

            this.mShelfBooks = mShelfBooks;

            // The shelf row sits at position 1 and holds exactly one entry. That entry's itemType
            // is set to TYPE_SHELF_EMPTY, the title is hidden and a plain linear layout is used.
            if (position == 1 && mShelfBooks.size() == 1) {
                titleView.setVisibility(View.GONE);

                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                mShelfBooks.get(0).itemType = ShelfBookData.TYPE_SHELF_EMPTY;
            } else {
                titleView.setVisibility(View.VISIBLE);

                // Style 1 uses a vertical list; any other style uses a three-column grid.
                recyclerView.setLayoutManager(shelfStyle == 1 ? new LinearLayoutManager(context) : new GridLayoutManager(context, 3));
            }

            // The inner adapter is created once. Later binds only swap its data, while the layout
            // manager above is replaced on every bind.
            if (shelfBookAdapter == null) {

                shelfBookAdapter = new ShelfBookAdapter(mShelfBooks, shelfCallback);
                shelfBookAdapter.setOnItemClickListener(event -> onItemClick(event, mShelfBooks, shelfCallback));

                recyclerView.setAdapter(shelfBookAdapter);
            } else {
                shelfBookAdapter.setNewData(mShelfBooks);
            }
        }

        /**
         * Switches list and grid mode. The cached first-cover position is cleared because the
         * covers move to new places.
         */
        public void setShelfStyle(int shelfStyle, int position, ShelfCallback shelfCallback) {

            this.shelfStyle = shelfStyle;

            firstPositionX = 0;
            firstPositionY = 0;

            // Each entry's itemType moves by one: up when switching to style 1 and down otherwise.
            int plusUnit = shelfStyle == 1 ? 1 : -1;

            // Only runs with more than one entry, so a single entry such as the empty-shelf one
            // keeps its type.
            if (shelfBookAdapter != null && shelfBookAdapter.getData().size() > 1) {
                ArrayList<ShelfBookData> data = (ArrayList<ShelfBookData>) shelfBookAdapter.getData();

                for (ShelfBookData shelfBook : data) {
                    shelfBook.itemType += plusUnit;

                }

                // Dropping the adapter makes setData build a fresh one with the shifted types and
                // a layout manager matching the new style.
                shelfBookAdapter = null;
                setData(position, data, shelfCallback);
            }

        }

        public boolean isEditorStatus() {
            return shelfBookAdapter != null && shelfBookAdapter.isEditor;
        }

        public void setEditorShelf() {
            if (shelfBookAdapter != null) {
                shelfBookAdapter.setEditorShelf();
            }
        }

        /**
         * Sets the flag only. Nothing is redrawn here, unlike setEditorShelf, which delegates to
         * the inner adapter.
         */
        public void setEditorShelfFlag(boolean isEditor) {
            if (shelfBookAdapter != null) {
                shelfBookAdapter.isEditor = isEditor;
            }
        }

        public void setShelfNewData(ArrayList<ShelfBookData> shelfBookList) {
            if (shelfBookAdapter != null) {
                shelfBookAdapter.setNewData(shelfBookList);
            }
        }

        /**
         * Reused buffer for getLocationInWindow. A firstPositionX of 0 means the first cover has
         * not been measured yet.
         */
        private int[] location = new int[2];
        private int firstPositionX = 0;
        private int firstPositionY = 0;

        /**
         * Attaches the screen position of the first book cover to each click event before
         * forwarding it to the callback. The position is measured lazily on the first click and
         * then reused until setShelfStyle clears it.
         */
        private void onItemClick(ViewPositionEvent event, ArrayList<ShelfBookData> mShelfBooks, ShelfCallback shelfCallback) {

            if (shelfCallback == null) {
                return;
            }

            if (firstPositionX == 0) {
                // For new users, the child at index 0 of the inner list is skipped and index 1 is
                // measured instead.
                int firstIndex = isNewUser ? 1 : 0;

                if (mShelfBooks != null && firstIndex < mShelfBooks.size()) {
                    View childView = recyclerView.getChildAt(firstIndex);

                    ImageView coverView = childView
                            .findViewById(shelfStyle == 0 ? R.id.cover_shelf_grid : R.id.cover_shelf_list);
                    if (coverView != null) {
                        coverView.getLocationInWindow(location);
                        firstPositionX = location[0];
                        // Subtracts the status bar height. For example, a cover at window y 300
                        // with a 72px status bar records 228.
                        firstPositionY = location[1] - statusH;
                        event.firstViewLocationX = firstPositionX;
                        event.firstViewLocationY = firstPositionY;
                        Logger.e("重新获取一下位置信息>>>>>");
                    }
                }
            }

            event.firstViewLocationX = firstPositionX;
            event.firstViewLocationY = firstPositionY;
            shelfCallback.onItemClick(event);
        }
    }

    /**
     * Shows the reading-record row: a three-column grid of recently read books under a titled
     * header with a "more" link.
     */
    static class RecordBoosHolder extends RecyclerView.ViewHolder {

        private final ShelfCallback callback;
        private RecyclerView recyclerView;
        private RecordBooksAdapter mBookAdapter;

        public RecordBoosHolder(@NonNull View itemView, int itemMargin, ShelfCallback shelfCallback) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.rv_book_content);
            recyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3));

            this.callback = shelfCallback;
            itemView.findViewById(R.id.ll_shelf_column_more).setVisibility(View.VISIBLE);
            // The "more" link first asks the callback to refresh records (when one is set), then
            // opens the reading-record screen and reports the click.
            itemView.findViewById(R.id.ll_shelf_column_more).setOnClickListener(v -> {

                if (callback != null) {
                    callback.onRefreshRecord();
                }

                RouteClient.getInstance().gotoReadingRecord(itemView.getContext());
                MobReport.createClick("BOOK_SHELF", "READ_RECORD").setActionValue("READ_HISTORY_BUTTON").report();
            });
            TextView textView = itemView.findViewById(R.id.tv_shelf_column_title);
            textView.setText("阅读记录");

            View contentView = itemView.findViewById(R.id.ll_shelf_book_content);
            ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
            ((FrameLayout.LayoutParams) layoutParams).leftMargin = itemMargin;
            ((FrameLayout.LayoutParams) layoutParams).rightMargin = itemMargin;
            contentView.setLayoutParams(layoutParams);
        }

        /**
         * The adapter is built once. Later calls only replace its data, so the click listener set
         * here stays attached.
         */
        public void setData(ArrayList<ShelfBookData> booksRecordList, ShelfCallback shelfCallback) {

            if (mBookAdapter == null) {

                mBookAdapter = new RecordBooksAdapter(booksRecordList);
                // Tapping a record opens that book in the reader and reports the click with the
                // book's code.
                mBookAdapter.setOnItemClickListener((adapter, view, position) -> {
                    ShelfBookData item = mBookAdapter.getItem(position);
                    RouteClient.getInstance().gotoNovel(recyclerView.getContext(), item, "BOOK_SHELF");
                    MobReport.createClick("BOOK_SHELF", "BOOK_READ").setActionValue("BOOK_READING").addParams("bookId", item.bookCode).report();
                });

                recyclerView.setAdapter(mBookAdapter);
            } else {
                mBookAdapter.setNewData(booksRecordList);
            }
        }
    }

    /**
     * Shows the carousel of banner books plus a sign-in view.
     */
    static class BannerHolder extends RecyclerView.ViewHolder {


        MZBannerView bannerView;
        LinearLayout signView;

        public BannerHolder(@NonNull View itemView, int itemMargin) {
            super(itemView);
            signView = itemView.findViewById(R.id.ll_shelf_sign);
            bannerView = itemView.findViewById(R.id.ui_shelf_banner_content);

            // Sets a bottom margin of dp_6 on the indicator container's parent and swaps in this
            // app's indicator drawables before the shared row margins are applied.
            View indicatorContainer = bannerView.getIndicatorContainer();
            RelativeLayout parent = (RelativeLayout) indicatorContainer.getParent();


            RelativeLayout.LayoutParams indicatorLayoutParams = (RelativeLayout.LayoutParams) parent.getLayoutParams();

            indicatorLayoutParams.setMargins(0, 0, 0, (int) itemView.getResources().getDimension(R.dimen.dp_6));

            bannerView.setIndicatorRes(R.drawable.shape_banner_indicator_normal, R.drawable.shape_banner_indicator_selected);


            View contentView = itemView.findViewById(R.id.ll_shelf_banner_container);
            ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
            ((FrameLayout.LayoutParams) layoutParams).leftMargin = itemMargin;
            ((FrameLayout.LayoutParams) layoutParams).rightMargin = itemMargin;
            contentView.setLayoutParams(layoutParams);
        }

        /**
         * Called on every bind. It replaces the sign-in click listener so it uses the current
         * callback, then reloads the pages, built by MZHolder, and starts the carousel.
         */
        public void setData(ArrayList<ShelfBookData> shelfBannerList, ShelfCallback shelfCallback) {

            signView.setOnClickListener(v -> {
                if (shelfCallback != null) {
                    shelfCallback.onSignClick();
                }
            });

            bannerView.setPages(shelfBannerList, MZHolder::new);
            bannerView.start();
        }

    }
}
