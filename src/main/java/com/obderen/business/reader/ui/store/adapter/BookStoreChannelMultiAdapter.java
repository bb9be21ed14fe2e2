/*
 * Builds the book-store channel page as a RecyclerView of modules: banners, a menu row, VIP cards
 * and book columns laid out as an L shape, a vertical list, a horizontal strip or a grid. The
 * outer adapter picks a bind method from each row's view type. Column modules set a nested
 * RecyclerView with one of the inner adapters, which share the outer adapter's context, click
 * handlers and exposure reporter. Book taps go to onBookItemClick, link taps from banners and
 * menus go to onLinkItemClick, and add-to-shelf taps go out through OnMultiItemClickListener. The
 * host reports success back through addShelfSuccess.
 */
package com.obderen.business.reader.ui.store.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obderen.business.reader.R;
import com.obderen.business.reader.ui.category.model.CategoryItemData;
import com.obderen.business.reader.ui.store.BookStoreBookData;
import com.obderen.business.reader.ui.store.BookStoreMultiItemEntity;
import com.obderen.business.reader.ui.store.mvp.BookStoreChannelData;
import com.obderen.business.reader.ui.store.widget.BookAddedView;
import com.obderen.business.reader.utils.PageVisitReporter;
import com.obderen.component.base.image.GlideLoader;
import com.obderen.component.common.api.UserClient;
import com.obderen.component.common.base.BaseFragment;
import com.obderen.component.common.image.GlideImageOptions;
import com.obderen.component.common.report.MobReport;
import com.obderen.component.common.router.RouteClient;
import com.obderen.component.readlib.utils.TxtFormatUtil;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Each BookStoreMultiItemEntity supplies its own view type, and the constructor maps each type to
 * a layout. Several column types share item_book_store_column, so their rows differ only in how
 * the nested RecyclerView inside that layout is set up in convert.
 */
public class BookStoreChannelMultiAdapter extends BaseMultiItemQuickAdapter<BookStoreMultiItemEntity, BaseViewHolder> {

    /**
     * Created once, on the first L-shaped bind, and added only to the RecyclerView bound at that
     * moment; later L-shaped binds find it non-null and skip adding it.
     */
    private LtypeItemDecoration mItemDecorationOfL;
    /**
     * Both values feed the click and exposure reports, and they pick between the free-channel and
     * normal styles in onBindVerticalView and onBindDecorView.
     */
    protected String mChannelId, mChannelPageCode;
    /**
     * Receives the event sent when a type-3 link maps to the fourth channel index in
     * onLinkItemClick.
     */
    private BaseFragment mFragment;

    /**
     * The channel id and page code are stored before obtainItemViewVisitReporter runs at the end,
     * because the reporter is built from those two fields.
     */
    public BookStoreChannelMultiAdapter(BaseFragment fragment, ArrayList<BookStoreMultiItemEntity> data, String channelId, String channelPageCode) {
        super(data);

        this.mFragment = fragment;
        mChannelId = channelId;
        mChannelPageCode = channelPageCode;

        // DEFAULT is given a layout here, but convert has no case for it, so such rows are
        // inflated and left unbound.
        addItemType(BookStoreMultiItemEntity.DEFAULT, R.layout.item_book_store_column);
        addItemType(BookStoreMultiItemEntity.BANNER, R.layout.item_book_store_banner);
        addItemType(BookStoreMultiItemEntity.MENU, R.layout.item_book_store_menu);
        addItemType(BookStoreMultiItemEntity.SHAPE_L, R.layout.item_book_store_column);
        addItemType(BookStoreMultiItemEntity.VERTICAL, R.layout.item_book_store_column);
        addItemType(BookStoreMultiItemEntity.HORIZONTAL, R.layout.item_book_store_column);
        addItemType(BookStoreMultiItemEntity.GRID, R.layout.item_book_store_column);
        addItemType(BookStoreMultiItemEntity.GRID_N, R.layout.item_book_store_column);

        addItemType(BookStoreMultiItemEntity.BANNER_VIP, R.layout.item_recommend_vip_banner);//vip模块
        addItemType(BookStoreMultiItemEntity.VIP_STORE, R.layout.item_recommend_vip_ad);//vip广告

        addItemType(BookStoreMultiItemEntity.BANNER_FREE, R.layout.item_book_store_banner_free); //免费书库banner

        // Creates the exposure reporter on first use and resets it, so a new adapter starts with a
        // fresh visit record.
        obtainItemViewVisitReporter();
    }

    /**
     * The same field is read by the vertical content adapter's add-to-shelf button and by the
     * category branch of onLinkItemClick. It may stay null, and then those actions are skipped.
     */
    public void setOnMultiItemClickListener(OnMultiItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Shared by this adapter and BookStoreVerticalContentAdapter, whose
     * setMultiOnItemClickListener writes this same outer field.
     */
    private OnMultiItemClickListener mOnItemClickListener;

    @Override
    protected void convert(@NotNull BaseViewHolder holder, @Nullable BookStoreMultiItemEntity item) {
        // The switch uses the holder's view type, which came from the entity when the row was
        // created, so the item argument is passed along without being checked.
        int type = holder.getItemViewType();
        switch (type) {
            case BookStoreMultiItemEntity.BANNER:
                onBindBannerView(holder, item);
                break;
            case BookStoreMultiItemEntity.MENU:
                onBindMenuView(holder, item);
                break;
            case BookStoreMultiItemEntity.SHAPE_L:
                onBindShapeLView(holder, item);
                break;
            case BookStoreMultiItemEntity.VERTICAL:
                onBindVerticalView(holder, item);
                break;
            case BookStoreMultiItemEntity.GRID:
                onBindGridView(holder, item);
                break;
            case BookStoreMultiItemEntity.HORIZONTAL:
                onBindHorizontalView(holder, item);
                break;
            case BookStoreMultiItemEntity.GRID_N:
                onBindGridNView(holder, item);
                break;
            case BookStoreMultiItemEntity.VIP_STORE:
                onBindVIPStore(holder, item);
                break;
            case BookStoreMultiItemEntity.BANNER_VIP:
                onBindBannerVipView(holder, item);
                break;
            //免费模块
            case BookStoreMultiItemEntity.BANNER_FREE:
                onBindBannerFreeView(holder, item);
                break;
        }
    }

    //轮播
    private void onBindBannerView(BaseViewHolder holder, BookStoreMultiItemEntity entity) {
        // An empty or null list leaves the banner as it is: no pages are set and autoplay is not
        // started.
        List<BookStoreBookData> data = entity.itemList;
        if (data != null && data.size() > 0) {

            MZBannerView bannerView = (MZBannerView) holder.getView(R.id.ui_book_store_banner);
            // MZBannerView calls this factory for each page it builds. Every holder gets the
            // module's columnId so its exposure and click reports are tagged with the right
            // column.
            bannerView.setPages(entity.itemList, () -> new BannerViewHolder(entity.columnId));
            // The indicator dots are hidden for this banner. The free-channel banner instead sets
            // its own indicator drawables.
            bannerView.setIndicatorVisible(false);
            bannerView.start();
        }
    }

    //轮播项
    public class BannerViewHolder implements MZViewHolder<BookStoreBookData> {
        /**
         * The cover view is kept from createView so onBind can reuse it. One holder therefore
         * serves the single page view it created.
         */
        private ImageView bannerCover;
        private String columnId;

        public BannerViewHolder(String columnId) {
            this.columnId = columnId;
        }

        @Override
        public View createView(Context context) {
            @SuppressLint("InflateParams")
            final View view = LayoutInflater.from(context).inflate(R.layout.item_recommend_banner_child, null);
            bannerCover = view.findViewById(R.id.cover_recommend_banner);
            return view;
        }

        @Override
        public void onBind(Context context, int i, BookStoreBookData item) {
            GlideLoader.with().loadImage(context, item.bannerImage, GlideImageOptions.BANNER_OPTIONS).into(bannerCover);
            if (item.linkType == 1) {
                onItemViewVisitReporter(columnId, item.linkTarget);
            }
            // The first argument, 1, marks a banner source. The menu row passes 2 to the same
            // handler.
            bannerCover.setOnClickListener(v -> onLinkItemClick(1, item.linkType, item.linkTarget, item.bannerName));
        }
    }

    //菜单模块
    private void onBindMenuView(BaseViewHolder holder, BookStoreMultiItemEntity entity) {
        // Nothing is rebuilt when the list is null or empty, so a recycled holder keeps the
        // children it had before.
        ArrayList<BookStoreBookData> menuList = entity.getItemList();
        if (menuList != null && menuList.size() > 0) {
            LinearLayout layout = (LinearLayout) holder.getView(R.id.ll_book_store_tab);
            // Each child is added with width 0 and weight 1, so a weight sum equal to the child
            // count gives every menu entry an equal share. For example, four entries each get a
            // quarter of the row.
            layout.setWeightSum(menuList.size());
            // Views from an earlier bind are cleared, so the child count is zero when the loop is
            // reached and a full set of children is inflated on every bind.
            layout.removeAllViews();
            if (layout.getChildCount() <= 0) {
                for (int i = 0; i < menuList.size(); i++) {
                    @SuppressLint("InflateParams")
                    View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_recommend_tab_child, null, false);
                    TextView textView = itemView.findViewById(R.id.iv_book_store_menu_name);
                    ImageView imageView = itemView.findViewById(R.id.iv_book_store_menu_icon);

                    BookStoreBookData data = menuList.get(i);
                    textView.setText(data.menuName);
                    GlideLoader.with().loadImage(mContext, data.menuIcon, GlideImageOptions.MENU_OPTIONS).into(imageView);
                    layout.addView(itemView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                    // Menu taps reuse the banner link handler, passing the menu name as the link
                    // name; it becomes the page title for web and channel links.
                    itemView.setOnClickListener(view -> onLinkItemClick(2, data.linkType, data.linkTarget, data.menuName));
                }
            }
        }
    }

    //L型布局
    protected void onBindShapeLView(BaseViewHolder holder, BookStoreMultiItemEntity item) {
        // Sets the shared column header (title, VIP flag, "more" button) before the body is
        // filled. The vertical, horizontal and grid binds do the same.
        onBindDecorView(holder, item);
        RecyclerView recyclerView = holder.getView(R.id.rv_book_store_content);
        // Three columns, with the span lookup below letting the first item take the whole row.
        // This gives one wide entry on top and the rest three to a row beneath.
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        recyclerView.setLayoutManager(manager);
        // Keeps up to ten off-screen item views cached in the nested list.
        recyclerView.setItemViewCacheSize(10);

        // The decoration is built from the constants 4, dp_20 and dp_100 and is kept in the field
        // so it is not added twice.
        if (mItemDecorationOfL == null) {
            mItemDecorationOfL = new LtypeItemDecoration(4, (int) mContext.getResources().getDimension(R.dimen.dp_20), (int) mContext.getResources().getDimension(R.dimen.dp_100));
            recyclerView.addItemDecoration(mItemDecorationOfL);
        }


        BookStoreShapeLAdapter adapter = new BookStoreShapeLAdapter(item.itemList, item.columnId);
        // Position 0 spans all 3 columns and every other position spans 1. With seven books, this
        // gives a full-width first row followed by two rows of three.
        adapter.setSpanSizeLookup((gridLayoutManager, i) -> {
            if (i == 0) {
                return 3;
            }
            return 1;
        });
        recyclerView.setAdapter(adapter);
        // The click position indexes the module's own itemList, which is the same list handed to
        // the inner adapter, so the position and the book match.
        adapter.setOnItemClickListener((adapter1, view, position) -> onBookItemClick(item.columnId, item.itemList.get(position)));
    }

    //竖向布局
    protected void onBindVerticalView(BaseViewHolder holder, BookStoreMultiItemEntity item) {
        // The free channel uses its own simpler row layout and sends every tap to the book detail
        // page. The other channels use the content adapter, which also has an add-to-shelf or read
        // button.
        onBindDecorView(holder, item);
        RecyclerView recyclerView = holder.getView(R.id.rv_book_store_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        if (TextUtils.equals(mChannelId, BookStoreChannelData.FREE_CHANNEL)) {
            BookStoreVerticalFreeAdapter adapter = new BookStoreVerticalFreeAdapter(item.itemList, item.columnId);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener((adapter1, view, position) -> onBookItemClick(item.columnId, item.itemList.get(position)));

        } else {
            BookStoreVerticalContentAdapter adapter = new BookStoreVerticalContentAdapter(item.itemList, mChannelId, item.columnId, mChannelPageCode);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener((adapter1, view, position) -> onBookItemClick(item.columnId, item.itemList.get(position)));
            // This writes the outer adapter's listener field back to itself. The button inside
            // each row reads that field when it is tapped.
            adapter.setMultiOnItemClickListener(mOnItemClickListener);
        }
    }

    //横向布局
    protected void onBindHorizontalView(BaseViewHolder holder, BookStoreMultiItemEntity item) {
        onBindDecorView(holder, item);
        RecyclerView recyclerView = holder.getView(R.id.rv_book_store_content);
        // A horizontal, non-reversed layout manager makes the module a side-scrolling strip. The
        // inner adapter marks the first three positions with rank badges.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

        BookStoreHorizontalAdapter adapter = new BookStoreHorizontalAdapter(item.itemList, item.columnId);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> onBookItemClick(item.columnId, item.itemList.get(position)));
    }

    //网格布局
    protected void onBindGridView(BaseViewHolder holder, BookStoreMultiItemEntity item) {
        onBindDecorView(holder, item);
        RecyclerView recyclerView = holder.getView(R.id.rv_book_store_content);
        // Same three-column grid as GRID_N. Both pass the holder's view type to
        // BookStoreGridAdapter as its showType.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerView.setItemViewCacheSize(9);

        // A new inner adapter is created on each bind, so a recycled outer row always shows the
        // current module's books.
        BookStoreGridAdapter adapter = new BookStoreGridAdapter(item.itemList, holder.getItemViewType(), item.columnId);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> onBookItemClick(item.columnId, item.itemList.get(position)));
    }

    //网格布局
    protected void onBindGridNView(BaseViewHolder holder, BookStoreMultiItemEntity item) {
        // Set up the same way as onBindGridView; the only difference is the view type stored as
        // the inner adapter's showType.
        onBindDecorView(holder, item);
        RecyclerView recyclerView = holder.getView(R.id.rv_book_store_content);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerView.setItemViewCacheSize(9);

        BookStoreGridAdapter adapter = new BookStoreGridAdapter(item.itemList, holder.getItemViewType(), item.columnId);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> onBookItemClick(item.columnId, item.itemList.get(position)));
    }

    /**
     * Shows one book per cell with cover, title and a formatted hot number. The cell's content
     * block is aligned by its column.
     */
    public class BookStoreGridAdapter extends BaseQuickAdapter<BookStoreBookData, BaseViewHolder> {
        /**
         * Holds the outer row's view type as given by the binding method.
         */
        public int showType;
        private final String columnId;

        public BookStoreGridAdapter(@Nullable List<BookStoreBookData> data, int showType, String columnId) {
            super(R.layout.item_book_store_grid_review, data);
            this.showType = showType;
            this.columnId = columnId;
        }

        @Override
        protected void convert(@NotNull BaseViewHolder holder, @Nullable BookStoreBookData item) {
            // Each bound cell records an exposure for its column and book code, so a cell is
            // reported once it is drawn.
            onItemViewVisitReporter(columnId, item.bookCode);

            GlideLoader.with().loadImage(mContext, item.bookCover, GlideImageOptions.BOOK_COVER_OPTIONS).into((ImageView) holder.getView(R.id.cover_recommend_n_n));

            // formatMillionUnit formats the hot number before the fixed suffix is added.
            holder.setText(R.id.bookname_recommend_n_n, item.bookName)
                    .setText(R.id.hot_recommend_n_n, TxtFormatUtil.formatMillionUnit(item.bookHotNum) + "\u70ed\u5ea6");
            int pos = holder.getPosition();
            LinearLayout layout = (LinearLayout) holder.getView(R.id.ll_recommend_n_n);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layout.getLayoutParams();
            // The column is the position modulo 3. Column 0 is aligned left, column 1 centred and
            // column 2 right. For example, position 5 gives 5 % 3 = 2, so it is aligned right.
            int tag = pos % 3;
            if (tag == 0) params.gravity = Gravity.LEFT;
            else if (tag == 1) params.gravity = Gravity.CENTER_HORIZONTAL;
            else if (tag == 2) params.gravity = Gravity.RIGHT;
            layout.setLayoutParams(params);
        }
    }

    /**
     * Side-scrolling row of books, each with a cover, title, a formatted popularity figure and a
     * rank badge for the top three.
     */
    public class BookStoreHorizontalAdapter extends BaseQuickAdapter<BookStoreBookData, BaseViewHolder> {
        private final String columnId;

        public BookStoreHorizontalAdapter(@Nullable List<BookStoreBookData> data, String columnId) {
            super(R.layout.item_book_store_horizontal_review, data);
            this.columnId = columnId;
        }

        @Override
        protected void convert(@NotNull BaseViewHolder holder, @Nullable BookStoreBookData item) {
            onItemViewVisitReporter(columnId, item.bookCode);

            // The layout position decides the badge, so the badge always follows where the book
            // sits in the list.
            int position = holder.getLayoutPosition();
            ImageView view = holder.getView(R.id.ranking_recommend_top5);
            holder.setText(R.id.bookname_recommend_top5, item.bookName)
                    .setText(R.id.hot_recommend_top5, TxtFormatUtil.formatMillionUnit(item.bookHotNum) + "\u4eba\u6c14");
            // Positions 0, 1 and 2 get the first, second and third rank drawables.
            if (position == 0) {
                view.setVisibility(View.VISIBLE);
                view.setImageResource(R.drawable.vc_rank_one);
            } else if (position == 1) {
                view.setVisibility(View.VISIBLE);
                view.setImageResource(R.drawable.vc_rank_two);
            } else if (position == 2) {
                view.setVisibility(View.VISIBLE);
                view.setImageResource(R.drawable.vc_rank_three);
            } else {
                // INVISIBLE rather than GONE keeps the badge's space, so cells without a badge
                // stay the same size as ranked ones.
                view.setVisibility(View.INVISIBLE);
            }

            GlideLoader.with().loadImage(mContext, item.bookCover, GlideImageOptions.BOOK_COVER_OPTIONS).into((ImageView) holder.getView(R.id.cover_recommend_top5));
        }
    }

    //竖向列表
    public class BookStoreVerticalContentAdapter extends BaseQuickAdapter<BookStoreBookData, BaseViewHolder> {
        /**
         * These three ids are copied from the outer adapter so that the click reports made inside
         * each row carry the channel, column and page code.
         */
        private String channelPageCode;
        private String channelId;
        private String columnId;

        public BookStoreVerticalContentAdapter(@Nullable List<BookStoreBookData> data, String channelId, String columnId, String channelPageCode) {
            super(R.layout.item_book_store_vertical_content, data);
            this.channelId = channelId;
            this.columnId = columnId;
            this.channelPageCode = channelPageCode;
        }

        @Override
        protected void convert(@NotNull BaseViewHolder holder, @Nullable BookStoreBookData item) {
            onItemViewVisitReporter(columnId, item.bookCode);

            GlideLoader.with().loadImage(mContext, item.bookCover, GlideImageOptions.BOOK_COVER_OPTIONS).into((ImageView) holder.getView(R.id.cover_recommend_vertical));

            // The button label depends on isAddToBookshelf: 0 picks the first label and any other
            // value picks the second.
            holder.setText(R.id.bookname_recommend_normal, item.bookName)
                    .setText(R.id.desc_recommend_normal, item.bookSummary)
                    .setText(R.id.author_recommend_normal, item.bookAuthor)
                    .setText(R.id.add_shelf_recommend_vertical, item.isAddToBookshelf == 0 ? "\u52a0\u5165\u4e66\u67b6" : "\u5f00\u59cb\u9605\u8bfb");

            // The same view is captured in the click listener below and handed to the host, so the
            // host can update it after the shelf call finishes.
            BookAddedView addShelfView = (BookAddedView) holder.getView(R.id.add_shelf_recommend_vertical);
            addShelfView.setOnClickListener(v -> {
                // A book already on the shelf opens straight in the reader with the full item and
                // reports a BOOK_REVIEW click.
                if (item.isAddToBookshelf == 1) {
                    RouteClient.getInstance().gotoNovel(mContext, item, "BOOK_STORE");
                    MobReport.createClick(channelPageCode, "BOOK_INFO")
                            .setActionValue("BOOK_REVIEW")
                            .addParams("bookId", item.bookCode)
                            .addParams("columnId", columnId)
                            .addParams("channelId", channelId)
                            .report();
                } else {
                    // Adding is delegated. With no listener set, the tap does nothing and no
                    // report is sent. setBookStatus is called first so the view holds this book's
                    // code and state before the host starts the add.
                    if (BookStoreChannelMultiAdapter.this.mOnItemClickListener != null) {
                        addShelfView.setBookStatus(item.bookCode, item.isAddToBookshelf);
                        BookStoreChannelMultiAdapter.this.mOnItemClickListener.onBookAdded(item, addShelfView);
                                MobReport.createClick(channelPageCode, null)
                                        .setActionValue("BOOK_ADD_SHELF_BUTTON")
                                        .addParams("bookId", item.bookCode)
                                        .addParams("columnId", columnId)
                                        .addParams("channelId", channelId)
                                        .report();
                    }
                }
            });
        }

        /**
         * Writes the outer adapter's field rather than a field of this inner adapter. One listener
         * is therefore shared by all rows and by onLinkItemClick.
         */
        public void setMultiOnItemClickListener(OnMultiItemClickListener listener) {
            BookStoreChannelMultiAdapter.this.mOnItemClickListener = listener;
        }
    }

    //书库频道子菜单列表添加书架回调接口
    public interface OnMultiItemClickListener {
        /**
         * Called with the link target when a type-3 link maps to the category index in
         * onLinkItemClick.
         */
        void onTabClick(String code);

        //点击加入书架
        void onBookAdded(BookStoreBookData item, BookAddedView bookAddedView);
    }


    /**
     * Two-layout adapter behind the L-shaped module. The view type comes from each book item's own
     * type value; 0 uses the "up" layout and 1 uses the "down" layout.
     */
    public class BookStoreShapeLAdapter extends BaseMultiItemQuickAdapter<BookStoreBookData, BaseViewHolder> {
        private final String columnId;

        public BookStoreShapeLAdapter(List<BookStoreBookData> data, String columnId) {
            super(data);
            // Only types 0 and 1 are registered, so items must carry one of those values to get a
            // layout.
            addItemType(0, R.layout.item_book_store_shape_l_up);
            addItemType(1, R.layout.item_book_store_shape_l_down);
            this.columnId = columnId;
        }

        @Override
        protected void convert(@NotNull BaseViewHolder holder, @Nullable BookStoreBookData item) {
            // An exposure is recorded before the switch, so items of any type are reported.
            onItemViewVisitReporter(columnId, item.bookCode);

            // Type 0 fills the larger layout, which has summary, author and finish status; type 1
            // shows only cover, title and hot number.
            switch (holder.getItemViewType()) {
                case 0:
                    GlideLoader.with().loadImage(mContext, item.bookCover, GlideImageOptions.BOOK_COVER_OPTIONS).into((ImageView) holder.getView(R.id.cover_recommend_l_one));
                    holder.setText(R.id.bookname_recommend_l_one, item.bookName)
                            .setText(R.id.desc_recommend_l_one, item.bookSummary)
                            .setText(R.id.author_recommend_l_one, item.bookAuthor)
                            .setText(R.id.book_complete_l_one, item.finishStatus == 0 ? "\u8fde\u8f7d" : "\u5b8c\u7ed3")
                            .setText(R.id.hot_recommend_l_one, TxtFormatUtil.formatMillionUnit(item.bookHotNum) + "\u4eba\u6c14");
                    break;
                case 1:
                    GlideLoader.with().loadImage(mContext, item.bookCover, GlideImageOptions.BOOK_COVER_OPTIONS).into((ImageView) holder.getView(R.id.cover_recommend_l_two));
                    holder.setText(R.id.bookname_recommend_l_two, item.bookName)
                            .setText(R.id.hot_recommend_l_two, TxtFormatUtil.formatMillionUnit(item.bookHotNum) + "\u70ed\u5ea6");
                    break;
                default:
                    break;
            }
        }
    }

    //vip书库入口
    protected void onBindVIPStore(BaseViewHolder holder, BookStoreMultiItemEntity entity) {
        // Tapping anywhere on the row opens the category list with no category data and the VIP
        // source tag, and reports the VIP list click.
        holder.itemView.setOnClickListener(v -> {
            RouteClient.getInstance().gotoCategoryBooks(mContext, null, "BOOK_STORE_VIP");
            MobReport.reportClick(mChannelPageCode, "BOOK_STORE_VIP_LIST", "BOOK_VIP_SEARCH_BUTTON");
        });
    }


    //vip模块
    protected void onBindBannerVipView(BaseViewHolder holder, BookStoreMultiItemEntity item) {
        // The avatar is loaded only when UserClient has a non-empty one; otherwise the image view
        // keeps whatever it already shows.
        if (!TextUtils.isEmpty(UserClient.getInstance().getAvatar())) {
            GlideLoader.with().loadImage(mContext, UserClient.getInstance().getAvatar(), GlideImageOptions.USER_ICON_OPTIONS).into(((ImageView) holder.getView(R.id.head_vip_banner)));
        }
        // Both texts are read from UserClient on every bind. A VIP user sees the end time and the
        // renew label, and other users see the promo text and the open label. refreshVipBanner
        // forces this bind to run again.
        holder.setText(R.id.tv_vip_banner_tips, UserClient.getInstance().isVip() ? "\u5230\u671f\u65f6\u95f4:" + UserClient.getInstance().getVipEndTime() : "\u8fd1\u4e07\u672c\u4e66\u7c4d\u514d\u8d39\u9605\u8bfb");
        holder.setText(R.id.open_vip_banner, UserClient.getInstance().isVip() ? "\u7eed\u8d39" : "\u7acb\u5373\u5f00\u901a");
        // The whole card opens the VIP recharge page, whatever the user's status.
        holder.itemView.setOnClickListener(v -> {
            //跳转vip充值
            RouteClient.getInstance().gotoRechargeVip(mContext, "BOOK_STORE");
            MobReport.reportClick(mChannelPageCode, "VIP_RECHARGE", "OPEN_VIP_BUTTON");
        });

    }

    //免费频道 轮播
    private void onBindBannerFreeView(BaseViewHolder holder, BookStoreMultiItemEntity item) {
        // The view is looked up before the list is checked, but with an empty or null list nothing
        // is changed and the banner is not started.
        MZBannerView bannerView = holder.getView(R.id.ui_book_store_banner);
        List<BookStoreBookData> data = item.itemList;
        if (data != null && data.size() > 0) {

            // Moves the indicator up from the bottom by raising its parent's bottom margin to
            // dp_8. The margin is changed on the parent's existing layout params object.
            RelativeLayout parent = (RelativeLayout) bannerView.getIndicatorContainer().getParent();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) parent.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, (int) mContext.getResources().getDimension(R.dimen.dp_8));


            // Normal and selected drawables are set for the indicator dots, which stay visible
            // here, unlike the plain banner.
            bannerView.setIndicatorRes(R.drawable.shape_banner_indicator_normal, R.drawable.shape_banner_indicator_selected);
            // Each page holder gets the module's columnId for exposure and click reports.
            bannerView.setPages(item.itemList, () -> new BannerFreeViewHolder(item.columnId));
            bannerView.start();
        }
    }

    //免费频道轮播项
    public class BannerFreeViewHolder implements MZViewHolder<BookStoreBookData> {
        /**
         * The views are found once in createView and kept in fields for onBind. One holder
         * therefore serves the single page view it inflated.
         */
        private ImageView bannerCover;
        private TextView bannerName;
        private TextView bannerStauts;
        private TextView bannerDes;
        private View bannerView;
        private String columnId;

        public BannerFreeViewHolder(String columnId) {
            this.columnId = columnId;
        }

        @Override
        public View createView(Context context) {
            @SuppressLint("InflateParams")
            final View view = LayoutInflater.from(context).inflate(R.layout.item_book_store_banner_free_content, null);
            bannerView = view.findViewById(R.id.ll_book_store_banner);
            bannerCover = view.findViewById(R.id.book_store_item_cover);
            bannerName = view.findViewById(R.id.book_store_item_name);
            bannerStauts = view.findViewById(R.id.book_store_item_status);
            bannerDes = view.findViewById(R.id.book_store_item_des);
            return view;
        }

        @Override
        public void onBind(Context context, int i, BookStoreBookData item) {
            // Every free-banner page is reported on bind by its book code, unlike the plain
            // banner, which reports only linkType 1 pages.
            onItemViewVisitReporter(columnId, item.bookCode);

            GlideLoader.with().loadImage(mContext, item.bookCover, GlideImageOptions.BOOK_COVER_OPTIONS).into(bannerCover);
            bannerView.setOnClickListener(v -> onBookItemClick(columnId, item));
            bannerName.setText(item.bookName);
            // The status line joins author, category name, status text and word length with a
            // separator. A null part appears as the text "null", following Java string joining.
            bannerStauts.setText(item.bookAuthor + " \u00b7 " + item.bookCategoryName + " \u00b7 " + item.getBookStatus() + " \u00b7 " + item.getBookWordLength());
            // All spaces are stripped from the summary, and a null summary shows as empty text.
            bannerDes.setText(item.bookSummary != null ? item.bookSummary.replace(" ", "") : "");
        }
    }

    //免费频道竖排样式
    public class BookStoreVerticalFreeAdapter extends BaseQuickAdapter<BookStoreBookData, BaseViewHolder> {
        /**
         * Free-channel vertical row with cover, title, summary, author, category, status and word
         * length, and no shelf button.
         */
        private final String columnId;

        public BookStoreVerticalFreeAdapter(@Nullable List<BookStoreBookData> data, String columnId) {
            super(R.layout.item_book_store_vertical_free, data);
            this.columnId = columnId;
        }

        @Override
        protected void convert(@NotNull BaseViewHolder holder, @Nullable BookStoreBookData item) {
            // Each bound row records an exposure, just as the other inner adapters do.
            onItemViewVisitReporter(columnId, item.bookCode);

            GlideLoader.with().loadImage(mContext, item.bookCover, GlideImageOptions.BOOK_COVER_OPTIONS).into((ImageView) holder.getView(R.id.iv_book_store_cover));
            holder.setText(R.id.tv_book_store_name, item.bookName)
                    .setText(R.id.tv_book_store_des, item.bookSummary)
                    .setText(R.id.tv_book_store_author, item.bookAuthor)
                    .setText(R.id.tv_book_store_category_name, item.bookCategoryName)
                    .setText(R.id.tv_book_store_status, item.getBookStatus())
                    .setText(R.id.tv_book_store_word, item.getBookWordLength());

        }
    }

    //模块布局
    protected void onBindDecorView(BaseViewHolder holder, BookStoreMultiItemEntity entity) {
        // Shared header of column modules: title from the entity, plus a VIP flag and a "more"
        // link.
        TextView titleView = (TextView) holder.getView(R.id.tv_book_store_title);
        titleView.setText(entity.name);

        // The flag shows only when the channel id is "2", the same check refreshVipBanner uses.
        holder.getView(R.id.iv_book_store_vip_flag).setVisibility(TextUtils.equals("2", mChannelId) ? View.VISIBLE : View.GONE);

        // The spacer and the "more" link are shown only in the free channel, and the link opens
        // the category list for this module.
        if (TextUtils.equals(mChannelId, BookStoreChannelData.FREE_CHANNEL)) {
            holder.getView(R.id.book_store_space_view).setVisibility(View.VISIBLE);
            holder.getView(R.id.ll_book_store_more).setVisibility(View.VISIBLE);
            holder.getView(R.id.ll_book_store_more).setOnClickListener(v -> {
                onMoreClick(entity);
            });
        } else {
            // Both views are explicitly hidden in the other branch, because a recycled holder may
            // have shown them for the free channel.
            holder.getView(R.id.book_store_space_view).setVisibility(View.GONE);
            holder.getView(R.id.ll_book_store_more).setVisibility(View.GONE);
        }
    }

    //更多
    private void onMoreClick(BookStoreMultiItemEntity entity) {
        // The category name always comes from the module name. The category id is filled in only
        // in the case below and is left unset otherwise.
        CategoryItemData data = new CategoryItemData();
        data.categoryName = entity.getName();
        // For any column id other than "60001", the category is taken from the first book's
        // bookCategoryId.
        if (!TextUtils.equals("60001", entity.columnId)) {
            // An empty or null list leaves the category id unset, and the category page still
            // opens with the name only.
            if (entity.getItemList() != null && entity.getItemList().size() > 0) {
                data.categoryId = String.valueOf(entity.getItemList().get(0).bookCategoryId);
            }
        }
        RouteClient.getInstance().gotoCategoryBooks(mContext, data, "BOOK_STORE_FREE");

        MobReport.reportClick(mChannelPageCode, "BOOK_STORE_FREE_LIST", "BOOK_VIP_SEARCH_BUTTON");
    }

    /**
     * Shared handler for a tap on a single book in any inner list or free banner. It opens the
     * detail page and reports the book, column and channel ids.
     */
    protected void onBookItemClick(String columnId, BookStoreBookData item) {
        RouteClient.getInstance().gotoBookDetail(mContext, item, "BOOK_STORE");
        MobReport.createClick(mChannelPageCode, "BOOK_INFO")
                .setActionValue("BOOK_REVIEW")
                .addParams("bookId", item.bookCode)
                .addParams("columnId", columnId)
                .addParams("channelId", mChannelId)
                .report();
    }

    /**
     * Dispatches on linkType. 1 opens a book by code, 2 opens a web page titled with linkName, and
     * 3 maps linkTarget to a channel index. Any other linkType does nothing.
     */
    private void onLinkItemClick(int type, int linkType, String linkTarget, String linkName) {
        switch (linkType) {
            case 1:
                // Only bookCode is set on this new item, so the detail page receives a book code
                // and no other book fields.
                BookStoreBookData data = new BookStoreBookData();
                data.bookCode = linkTarget;
                RouteClient.getInstance().gotoBookDetail(mContext, data, "BOOK_STORE");
                MobReport.createClick(mChannelPageCode, "BOOK_INFO")
                        .setActionValue("BANNER")
                        .addParams("bookId", linkTarget)
                        .report();
                break;
            case 2:
                RouteClient.getInstance().gotoWebUI(mContext, linkName, linkTarget);
                MobReport.createClick(mChannelPageCode, "BOOK_INFO")
                        .setActionValue("BANNER")
                        .addParams("linkTarget", linkTarget)
                        .report();
                break;
            // linkTarget must not be null on this path, because a switch on a null String throws a
            // NullPointerException.
            case 3:
                // The index starts at -1, so a target that matches none of the four strings falls
                // through to the channel list. For example, "20002" gives index 2 and opens free
                // reading, while "12345" keeps -1 and opens the channel list.
                int channelId = -1;
                switch (linkTarget) {
                    case "20000":
                        channelId = 0;
                        break;
                    case "20001":
                        channelId = 1;
                        break;
                    case "20002":
                        channelId = 2;
                        break;
                    case "20003":
                        channelId = 3;
                        break;
                    default:
                        break;
                }
                switch (channelId) {
                    case 0:
                        // 排行榜
                        RouteClient.getInstance().gotoRanking(mContext, linkTarget, "BOOK_STORE");
                        MobReport.reportClick(mChannelPageCode, "BOOK_STORE_RANK", "RANK_BUTTON");
                        break;
                    case 1:
                        // 分类
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onTabClick(linkTarget);
                        }
                        MobReport.reportClick(mChannelPageCode, "BOOK_CATEGORY", "CATEGORY_BUTTON");
                        break;
                    // Index 2 routes to the free-read page, and index 3 asks the host activity to
                    // switch instead. Both are reported under the same fixed page and event names.
                    case 2:
                        // 免费阅读
                        RouteClient.getInstance().gotoFreeRead(mContext);
                        MobReport.reportClick("BOOK_SHELF", "BOOK_STORE_FREE", "BOOK_FREE_ACTION");
                        break;
                    case 3:
                        mFragment.sendMessageEventToActivity(222, null);//打开免费频道
                        MobReport.reportClick("BOOK_SHELF", "BOOK_STORE_FREE", "BOOK_FREE_ACTION");
                        break;
                    case -1:
                    default:
                        // Fallback for unmatched targets: opens a channel list titled linkName and
                        // reports the name, type and target.
                        RouteClient.getInstance().gotoChannelList(mContext, linkName, linkTarget);
                        MobReport.createClick(mChannelPageCode, "BOOK_STORE_CHANNEL")
                                .setActionValue("SEARCH_STORE_CHANNEL_BUTTON")
                                .addParams("linkName", linkName)
                                .addParams("linkType", linkType)
                                .addParams("linkTarget", linkTarget)
                                .report();
                        break;
                }
                break;
        }
    }

    /**
     * item曝光上报
     */
    private PageVisitReporter mItemViewVisitReporter;

    /**
     * Can be called again to start a new exposure pass; the reporter object is reused and only its
     * record is reset.
     */
    public void obtainItemViewVisitReporter() {
        if (mItemViewVisitReporter == null) {
            mItemViewVisitReporter = new PageVisitReporter(mChannelPageCode, mChannelId);
        }
        mItemViewVisitReporter.resetVisitReporter();
    }

    /**
     * Reports exposures for outer rows from first to last position, both ends included. Rows that
     * are null or have no item list are skipped.
     */
    public void onItemViewVisitReporter(int firstVisibleStatusPosition, int lastVisibleStatusPosition) {
        for (int position = firstVisibleStatusPosition; position <= lastVisibleStatusPosition; position++) {
            BookStoreMultiItemEntity entity = getItem(position);
            if (entity != null && entity.getItemList() != null) {
                // Menu and the two VIP rows hold no books to report, so their items are not
                // walked.
                if (entity.getShowType() == BookStoreMultiItemEntity.MENU
                        || entity.getShowType() == BookStoreMultiItemEntity.BANNER_VIP
                        || entity.getShowType() == BookStoreMultiItemEntity.VIP_STORE) {
                    continue;//无需上报
                }
                ArrayList<BookStoreBookData> mList = entity.getItemList();
                for (int i = 0; i < mList.size(); i++) {
                    BookStoreBookData data = mList.get(i);
                    // Banner items are keyed by linkTarget and every other type by bookCode, the
                    // same keys the banner and inner adapters use when they bind.
                    String bookID = entity.getShowType() == BookStoreMultiItemEntity.BANNER ? data.linkTarget : data.bookCode;
                    onItemViewVisitReporter(entity.columnId, bookID);
                }
            }
        }
    }

    /**
     * All exposure paths end here, so the reporter created in the constructor must exist before
     * any bind or range call.
     */
    private void onItemViewVisitReporter(String columnID, String bookId) {
        mItemViewVisitReporter.onItemViewVisitReporter(columnID, bookId);
    }

    //业务接口
    public void refreshVipBanner() {
        //vip 频道 第一条是vip支付模块
        if (TextUtils.equals(mChannelId, "2") && getItemCount() > 0) {
            // Rebinding position 0 runs onBindBannerVipView again, which re-reads the avatar and
            // VIP status from UserClient.
            notifyItemChanged(0);
        }
    }

    /**
     * Callback for the host after a successful add. Setting isAddToBookshelf to 1 makes the row's
     * next bind show the second label, and makes its next tap open the reader.
     */
    public void addShelfSuccess(BookStoreBookData data, BookAddedView addShelfView) {
        if (data != null) {
            data.isAddToBookshelf = 1;//加入书架成功修改显示状态
        }
        // The view is updated only when both arguments are present. With a null view, only the
        // data flag changes, and the row shows the new state on its next bind.
        if (addShelfView != null && data != null) {
            addShelfView.setBookAdded(data.bookCode);
        }
    }

}
