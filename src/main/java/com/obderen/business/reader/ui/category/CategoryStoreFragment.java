/*
 * Shows a paged list of books for one category filter and reports which books the user actually
 * sees. The static factory stores the filter values in fields, and every request reads them: the
 * channel, category, page code, rank type, finish status and word range. Pull-to-refresh, the
 * error retry, load-more and refreshBooksFragment all go through the presenter's getCategoryBooks.
 * The results come back through showCategoryBooks or showRequestFail, which use mPage to tell a
 * first page from a later one. The nested adapter holds a PageVisitReporter, and the fragment
 * passes it the fully visible rows on resume, after data arrives and when scrolling stops.
 */
package com.obderen.business.reader.ui.category;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obderen.business.reader.R;
import com.obderen.business.reader.databinding.FragmentCategorySortBinding;
import com.obderen.business.reader.ui.category.model.CategoryBookData;
import com.obderen.business.reader.ui.category.model.CategoryItemData;
import com.obderen.business.reader.utils.PageVisitReporter;
import com.obderen.component.base.image.GlideLoader;
import com.obderen.component.base.mvp.factory.CreatePresenter;
import com.obderen.component.common.base.BaseFragment;
import com.obderen.component.common.image.GlideImageOptions;
import com.obderen.component.common.report.MobReport;
import com.obderen.component.common.router.RouteClient;
import com.obderen.component.readlib.utils.TxtFormatUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(CategoryPresenter.class)
public class CategoryStoreFragment extends BaseFragment<CategoryPresenter>  implements CategoryView, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Stays null until setContentView runs, so any method that touches views before then must
     * check it first, as refreshBooksFragment and stopRefresh do.
     */
    FragmentCategorySortBinding mBinding;

    private CategoryChildAdapter mCategoryCollectAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Holds the next page to request, not the last one shown: a reset sets it to 1 and each
     * successful response adds one, so after the first page the next load-more asks for page 2.
     */
    private int mPage = 1;
    private String mPageCode;
    private String mBookChannelId;
    private String mCategoryId;
    private String mRankType;
    private String mFinishStatus;
    private String mStartWords;
    /**
     * Page size sent with every request, and also the divisor that showCategoryBooks uses to
     * decide whether more pages may exist.
     */
    private int mLimit = 10;
    private String mEndWords;

    /**
     * Chains the private and protected setters so that all filter values are set before the view
     * is created; the serialize argument becomes mFinishStatus.
     */
    public static CategoryStoreFragment create(String pageCode, String bookChannelId, String categoryId, String rankType, String serialize, String startWords, String endWords) {
        return new CategoryStoreFragment()
                .setPageCode(pageCode)
                .setBookChannelId(bookChannelId)
                .setCategoryBookId(categoryId)
                .setRankType(rankType)
                .setFinishStatus(serialize)
                .setWordsLength(startWords, endWords);
    }

    private CategoryStoreFragment setPageCode(String pageCode) {
        mPageCode = pageCode;
        return this;
    }

    private CategoryStoreFragment setBookChannelId(String channelId) {
        mBookChannelId = channelId;
        return this;
    }

    protected CategoryStoreFragment setCategoryBookId(String categoryId) {
        mCategoryId = categoryId;
        return this;
    }

    protected CategoryStoreFragment setRankType(String rankType) {
        mRankType = rankType;
        return this;
    }

    protected CategoryStoreFragment setFinishStatus(String serialize) {
        mFinishStatus = serialize;
        return this;
    }

    protected CategoryStoreFragment setWordsLength(String startWords, String endWords) {
        mStartWords = startWords;
        mEndWords = endWords;
        return this;
    }

    /**
     * Does nothing until the view is bound. Otherwise it resets paging, requests page 1 with true
     * as the first argument, where pull-to-refresh and load-more pass false, and resets the
     * adapter's visit reporter so that rows seen again are reported again.
     */
    public void refreshBooksFragment() {
        if (mBinding != null) {
            mPage = 1;
            getPresenter().getCategoryBooks(true, mBookChannelId, mCategoryId, mPageCode, mRankType, mFinishStatus, mStartWords, mEndWords, mPage, mLimit);
            obtainItemViewVisitReport();
        }
    }

    @Override
    protected View setContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent and then bound, so mBinding is set before
        // initView reads its RecyclerView.
        View rootView = inflater.inflate(R.layout.fragment_category_sort, null);
        mBinding = DataBindingUtil.bind(rootView);
        initView(rootView);
        return rootView;
    }

    private void initView(View view) {
        mCategoryCollectAdapter = new CategoryChildAdapter(mPageCode, null);
        mCategoryCollectAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            CategoryBookData bookData = mCategoryCollectAdapter.getItem(position);
            // Skips a click when the position gives no item.
            if (null == bookData) return;
            RouteClient.getInstance().gotoBookDetail(getContext(), bookData, "fromCategory");
            // The click report sends the rank type as score, the end word count as words, and the
            // start word count joined by a comma to the finish status as serialize.
            MobReport.createClick(mPageCode, "BOOK_INFO").setActionValue("BOOK_REVIEW").addParams("score", mRankType).addParams("words", mEndWords).addParams("serialize", mStartWords + "," + mFinishStatus).addParams("bookId", bookData.bookCode).report();
        });
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mBinding.rvFragmentCategory.setLayoutManager(mLinearLayoutManager);
        mBinding.rvFragmentCategory.setAdapter(mCategoryCollectAdapter);
        addItemViewVisitReporterListener(mBinding.rvFragmentCategory);
    }

    @Override
    protected void initData() {
        mBinding.refreshLayout.setOnRefreshListener(this);
        // autoRefresh starts the refresh listener registered just above, so the first page loads
        // through onRefresh.
        mBinding.refreshLayout.autoRefresh();

        mCategoryCollectAdapter.setOnLoadMoreListener(this, mBinding.rvFragmentCategory);
        // A retry from the error view runs the same page-1 request as a pull-to-refresh.
        mBinding.uiContentLayout.setOnErrorRetryListener(view -> CategoryStoreFragment.this.onRefresh(mBinding.refreshLayout));
    }

    @Override
    public void onResume() {
        super.onResume();
        obtainItemViewVisitReport();
        onItemViewVisitReporter();
    }

    @Override
    public void showCategoryBooks(ArrayList<CategoryBookData> bookDataArrayList) {
        mBinding.uiContentLayout.hideDecorView();
        // mPage is still 1 only for the answer to a reset request, so that answer replaces the
        // list, and an empty answer shows the empty view.
        if (mPage == 1) {
            stopRefresh();
            if (bookDataArrayList.size() == 0) {
                mBinding.uiContentLayout.showEmptyView();
            }
            mCategoryCollectAdapter.setNewData(bookDataArrayList);
        } else {
            // Counts the rows shown before this batch is added. With a limit of 10, 20 shown rows
            // give 0, so a non-empty batch means more may follow. 25 rows give 5, which marks a
            // short earlier page, and an empty batch also marks the end.
            int size = mCategoryCollectAdapter.getData().size() % mLimit;
            if (size == 0 && bookDataArrayList.size() != 0) {
                mCategoryCollectAdapter.loadMoreComplete();
            } else {
                mCategoryCollectAdapter.loadMoreEnd();
            }
            mCategoryCollectAdapter.addData(bookDataArrayList);
        }
        // Moves on only after success, so a failed load-more asks for the same page again on
        // retry.
        mPage++;
        onItemViewVisitReporter();
    }

    @Override
    public void showCategoryItems(ArrayList<CategoryItemData> categoryItemData) {

    }

    @Override
    public boolean showRequestFail(int what, int code, String message) {
        // A failed first page stops the refresh spinner and shows the error view; a failed later
        // page lets the adapter's load-more footer offer a retry.
        if (mPage == 1) {
            stopRefresh();
            mBinding.uiContentLayout.showErrorView();
        } else {
            mCategoryCollectAdapter.loadMoreFail();
        }
        return true;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPage = 1;
        getPresenter().getCategoryBooks(false, mBookChannelId, mCategoryId, mPageCode, mRankType, mFinishStatus, mStartWords, mEndWords, mPage, mLimit);
    }

    public void stopRefresh() {
        if (null == mBinding || mBinding.refreshLayout == null) return;
        // Ends the refresh with no delay and clears any earlier no-more-data state, so paging can
        // go on after a reset.
        mBinding.refreshLayout.finishRefresh(0);
        mBinding.refreshLayout.resetNoMoreData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Uses the current mPage, which the last successful response has already moved forward.
        getPresenter().getCategoryBooks(false, mBookChannelId, mCategoryId, mPageCode, mRankType, mFinishStatus, mStartWords, mEndWords, mPage, mLimit);
    }

    public static class CategoryChildAdapter extends BaseQuickAdapter<CategoryBookData, BaseViewHolder> {

        private final boolean wordsFlag;

        private PageVisitReporter mItemViewVisitReporter;
        private final String mPageCode;

        public CategoryChildAdapter(String pageCode, @Nullable List<CategoryBookData> data) {
            super(R.layout.item_category_store_content, data);
            this.mPageCode = pageCode;
            // True only for the "BOOK_STORE_FREE_LIST" page code; in that case each row shows the
            // book's word length instead of its heat count.
            this.wordsFlag = TextUtils.equals(pageCode, "BOOK_STORE_FREE_LIST");
            obtainItemViewVisitReporter();
        }


        @Override
        protected void convert(BaseViewHolder helper, CategoryBookData item) {
            // Each row reports its book when it is bound, as well as through the scroll-based
            // reports.
            onItemViewVisitReporter(null, item.bookCode);

            ImageView coverView = helper.getView(R.id.iv_category_cover);
            TextView authorView = helper.getView(R.id.tv_category_author);
            // The formatted grade gets the suffix "分" and the heat count gets "热度".
            GlideLoader.with().loadImage(mContext, item.bookCover, GlideImageOptions.BOOK_COVER_OPTIONS).into(coverView);
            helper.setText(R.id.tv_category_name, item.bookName)
                    .setText(R.id.tv_category_author, item.bookAuthor)
                    .setText(R.id.tv_category_grade, TxtFormatUtil.formatDecimal(item.bookGrade) + "分")
                    .setText(R.id.tv_category_desc, TxtFormatUtil.formatTxtSummary(item.bookSummary))
                    .setText(R.id.tv_category_status, item.getBookStatus())
                    .setText(R.id.tv_category_word, wordsFlag ?item.getBookWordLength():TxtFormatUtil.formatMillionUnit(item.bookHotNum) + "热度");
        }

        /**
         * Creates the reporter on first use and resets it on every call; the constructor, onResume
         * and refreshBooksFragment call it so that a new visit starts fresh.
         */
        public void obtainItemViewVisitReporter() {
            if (null == mItemViewVisitReporter) {
                mItemViewVisitReporter = new PageVisitReporter(mPageCode, null);
            }
            mItemViewVisitReporter.resetVisitReporter();
        }

        public void onItemViewVisitReporter(int startPosition, int endPosition) {
            // Both ends are inclusive data positions, and the loop skips any index that gives no
            // item.
            for (int index = startPosition; index <= endPosition; index++) {
                CategoryBookData item = getItem(index);
                if (null == item) continue;
                mItemViewVisitReporter.onItemViewVisitReporter(null, item.bookCode);
            }
        }

        private void onItemViewVisitReporter(String columnId, String bookCode) {
            mItemViewVisitReporter.onItemViewVisitReporter(columnId, bookCode);
        }

    }

    private void addItemViewVisitReporterListener(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Reports only when scrolling comes to rest, not on every scroll step.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    onItemViewVisitReporter();
                }
            }
        });
    }

    private void obtainItemViewVisitReport() {
        if (this.mCategoryCollectAdapter != null) {
            mCategoryCollectAdapter.obtainItemViewVisitReporter();
        }
    }


    private void onItemViewVisitReporter() {
        if (mCategoryCollectAdapter != null) {
            // Layout positions include header views, so the header count is subtracted to get data
            // positions for getItem.
            int firstVisibleItemPosition = mLinearLayoutManager.findFirstCompletelyVisibleItemPosition() - mCategoryCollectAdapter.getHeaderLayoutCount();
            int lastVisibleItemPosition = mLinearLayoutManager.findLastCompletelyVisibleItemPosition() - mCategoryCollectAdapter.getHeaderLayoutCount();

            mCategoryCollectAdapter.onItemViewVisitReporter(firstVisibleItemPosition, lastVisibleItemPosition);
        }
    }

}
