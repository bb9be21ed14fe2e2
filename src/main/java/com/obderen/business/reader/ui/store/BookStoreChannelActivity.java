/*
 * Shows the content of one book-store channel as a vertical list of mixed section types, using the
 * channel id and name from the launching intent. initData builds the adapter and asks the
 * presenter for the channel contents. The presenter answers through showContentList, which may add
 * VIP entries, tags the books in L-shaped sections and hands the list to the adapter, then ends
 * the loading or refresh state. Pull-to-refresh repeats the same request, and adding a book to the
 * shelf goes from the adapter's listener to the presenter.
 */
package com.obderen.business.reader.ui.store;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obderen.business.reader.R;
import com.obderen.business.reader.databinding.ActivityRecommendTabBinding;
import com.obderen.business.reader.ui.store.adapter.BookStoreChannelMultiAdapter;
import com.obderen.business.reader.ui.store.mvp.BookStoreChannelData;
import com.obderen.business.reader.ui.store.mvp.BookStoreView;
import com.obderen.business.reader.ui.store.widget.BookAddedView;
import com.obderen.component.base.mvp.factory.CreatePresenter;
import com.obderen.component.common.api.UserClient;
import com.obderen.component.common.base.BaseActivity;
import com.obderen.component.common.rxbus.RxEvent;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 书城栏目内容页
 */

@CreatePresenter(BookStorePresenter.class)
@Route(path = "/book/bookStoreChannel")
public class BookStoreChannelActivity extends BaseActivity<BookStorePresenter>
        implements BookStoreView, OnRefreshListener {
    private ActivityRecommendTabBinding mBinding;

    private String mChannelName;
    private String mChannelId;
    /**
     * Set in initData from the channel name, and read by showContentList and the adapter to add
     * VIP-only rows and the VIP flag.
     */
    private boolean isVip;

    private MultiChannelAdapter mAdapter;

    @Override
    protected void setContentView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_recommend_tab);
    }

    @Override
    protected int toolbar() {
        return R.id.toolbar;
    }

    @Override
    protected void initData() {
        mChannelName = getIntent().getStringExtra("tab_channel_name");
        mChannelId = getIntent().getStringExtra("tab_channel_id");
        initToolBar(mBinding.toolbar, true, mChannelName);

        // Matches only these three spellings, so a name such as "vIP" leaves isVip false;
        // TextUtils.equals treats a null name as not matching.
        if (TextUtils.equals(mChannelName, "vip") ||
                TextUtils.equals(mChannelName, "VIP") ||
                TextUtils.equals(mChannelName, "Vip")) {
            isVip = true;
        }
        mBinding.rvBookStoreContent.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvBookStoreContent.setHasFixedSize(true);
        // Keeps up to 20 offscreen rows in the view cache, which RecyclerView reuses without
        // binding them again.
        mBinding.rvBookStoreContent.setItemViewCacheSize(20);
        if (mAdapter == null) {
            mAdapter = new MultiChannelAdapter(null, mChannelId, mChannelName, isVip);
            mAdapter.setOnMultiItemClickListener(new BookStoreChannelMultiAdapter.OnMultiItemClickListener() {
                @Override
                public void onBookAdded(BookStoreBookData data, BookAddedView view) {
                    getPresenter().addBookToBookshelf(data, view);
                }

                @Override
                public void onTabClick(String tabName) {

                }
            });
        }
        mBinding.rvBookStoreContent.setAdapter(mAdapter);
        mBinding.refreshLayout.setOnRefreshListener(this);
        // The loading view stays until fishRefresh hides it after the content is shown.
        mBinding.uiContentLayout.showLoadingView();
        getPresenter().getChannelContents(mChannelId, UserClient.getInstance()
                .getReadType());
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getPresenter().getChannelContents(mChannelId, UserClient.getInstance()
                .getReadType());
    }

    @Override
    public void showChannelList(ArrayList<BookStoreChannelData> channelList) {
    }

    @Override
    public void showContentList(ArrayList<BookStoreMultiItemEntity> mItemList) {
        // Changes the list it receives before passing it to the adapter. For a VIP channel the
        // banner goes to index 0, and if the list then has more than two entries the VIP store
        // goes to index 2: [A, B] becomes [banner, A, store, B], while [A] becomes only [banner,
        // A].
        if (isVip) {
            BookStoreMultiItemEntity mVipBanner = new BookStoreMultiItemEntity();
            mVipBanner.showType = BookStoreMultiItemEntity.BANNER_VIP;
            mItemList.add(0, mVipBanner);

            if (mItemList.size() > 2) {
                BookStoreMultiItemEntity mVipStore = new BookStoreMultiItemEntity();
                mVipStore.showType = BookStoreMultiItemEntity.VIP_STORE;
                mItemList.add(2, mVipStore);
            }
        }

        // In each SHAPE_L section the first book gets itemType 0 and every later one 1, so four
        // books become 0, 1, 1, 1.
        for (BookStoreMultiItemEntity item : mItemList) {
            if (item.showType == BookStoreMultiItemEntity.SHAPE_L) {
                for (int i = 0;i<item.getItemList().size();i++) {
                    item.getItemList().get(i).itemType = i == 0 ? 0 : 1;
                }
            }
        }
        mAdapter.setNewData(mItemList);
        fishRefresh();
    }

    @Override
    public void showAddShelfSuccess(BookStoreBookData book, BookAddedView bookAddedView) {
        // Updates the adapter first, then posts an RxEvent with code 213 on the default EventBus.
        mAdapter.addShelfSuccess(book, bookAddedView);
        EventBus.getDefault().post(new RxEvent(213, ""));
    }

    /**
     * Ends whichever wait is active: a running pull-to-refresh is finished with no delay;
     * otherwise the loading decor shown in initData is hidden.
     */
    private void fishRefresh() {
        if (mBinding.refreshLayout.isRefreshing()) {
            mBinding.refreshLayout.finishRefresh(0);
        } else {
            hideLoading();
        }
    }

    @Override
    public void hideLoading() {
        mBinding.uiContentLayout.hideDecorView();
    }

    /**
     * Binds the channel sections, adding two VIP-only row types and showing the VIP flag in
     * section headers when isVipBook is true.
     */
    public static class MultiChannelAdapter extends BookStoreChannelMultiAdapter {
        private boolean isVipBook;

        public MultiChannelAdapter(ArrayList<BookStoreMultiItemEntity> data, String sectionId, String sectionName, boolean isVipBook) {
            // The first super argument is null and the source tag is fixed to
            // "BOOK_STORE_CHANNEL".
            super(null, data, sectionId, "BOOK_STORE_CHANNEL");
            this.isVipBook = isVipBook;
        }

        @Override
        protected void convert(@NotNull BaseViewHolder helper, @Nullable BookStoreMultiItemEntity item) {
            // Picks the binder by view type; BANNER and MENU rows, and any type not listed here,
            // get no binding.
            switch (helper.getItemViewType()) {
                case BookStoreMultiItemEntity.BANNER_VIP:
                    onBindBannerVipView(helper, item);
                    break;
                case BookStoreMultiItemEntity.VIP_STORE:
                    onBindVIPStore(helper, item);
                    break;
                case BookStoreMultiItemEntity.BANNER:
                case BookStoreMultiItemEntity.MENU:
                    break;
                case BookStoreMultiItemEntity.GRID:
                    onBindGridView(helper, item);
                    break;
                case BookStoreMultiItemEntity.HORIZONTAL:
                    onBindHorizontalView(helper, item);
                    break;
                case BookStoreMultiItemEntity.GRID_N:
                    onBindGridNView(helper, item);
                    break;
                case BookStoreMultiItemEntity.SHAPE_L:
                    onBindShapeLView(helper, item);
                    break;
                case BookStoreMultiItemEntity.VERTICAL:
                    onBindVerticalView(helper, item);
                    break;
            }
        }

        /**
         * Lays the section's books out in a three-column grid with a new adapter on every bind; a
         * tap maps the grid position back to the book in the same section list.
         */
        @Override
        protected void onBindGridView(BaseViewHolder helper, BookStoreMultiItemEntity item) {
            onBindDecorView(helper, item);
            RecyclerView bookList = helper.getView(R.id.rv_book_store_content);
            bookList.setLayoutManager(new GridLayoutManager(mContext, 3));
            BookStoreGridAdapter mShapeAdapter = new BookStoreGridAdapter(item.getItemList(),
                    helper.getItemViewType(), item.columnId);
            bookList.setAdapter(mShapeAdapter);
            mShapeAdapter.setOnItemClickListener((adapter, view, position) -> {
                onBookItemClick(item.columnId, item.getItemList().get(position));
            });
        }

        /**
         * Binds the same way as onBindGridView but passes its own view type to the grid adapter.
         */
        @Override
        protected void onBindGridNView(BaseViewHolder helper, BookStoreMultiItemEntity item) {
            onBindDecorView(helper, item);
            RecyclerView bookList = helper.getView(R.id.rv_book_store_content);
            bookList.setLayoutManager(new GridLayoutManager(mContext, 3));
            BookStoreGridAdapter mShapeAdapter = new BookStoreGridAdapter(item.getItemList(),
                    helper.getItemViewType(), item.columnId);
            bookList.setAdapter(mShapeAdapter);
            mShapeAdapter.setOnItemClickListener((adapter, view, position) -> {
                onBookItemClick(item.columnId, item.getItemList().get(position));
            });
        }

        /**
         * Sets the section title and hides the spacer and the more row for every section, so these
         * headers never offer a more link.
         */
        @Override
        protected void onBindDecorView(BaseViewHolder helper, BookStoreMultiItemEntity item) {
            TextView moreView = helper.getView(R.id.tv_book_store_title);
            moreView.setText(item.name);
            View vipFlag = helper.getView(R.id.iv_book_store_vip_flag);
            vipFlag.setVisibility(isVipBook ? View.VISIBLE : View.GONE);
            helper.getView(R.id.book_store_space_view).setVisibility(View.GONE);
            helper.getView(R.id.ll_book_store_more).setVisibility(View.GONE);
        }

    }
}
