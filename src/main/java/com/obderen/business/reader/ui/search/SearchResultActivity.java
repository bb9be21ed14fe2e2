/*
 * Runs a paged book search screen with three entry points: an initial query taken from the launch
 * intent, queries submitted from the keyboard, and a live suggestion list that appears while the
 * search box holds text. Each paged request goes through searchKeyBooks, which stores the search
 * type and key so that load-more and error retry can repeat it. The presenter answers through the
 * SearchView callbacks. showSearchResult fills the result list and advances mPage, and every new
 * query resets mPage to 1 before it is sent. When the first page comes back empty, the empty view
 * is shown and a recommendation list is fetched and bound by the nested adapter.
 */
package com.obderen.business.reader.ui.search;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obderen.business.reader.R;
import com.obderen.business.reader.databinding.ActivitySearchResultBinding;
import com.obderen.business.reader.ui.search.adapter.SearchAdapter;
import com.obderen.business.reader.ui.search.adapter.SearchResultAdapter;
import com.obderen.business.reader.ui.search.model.SearchHotTarget;
import com.obderen.business.reader.ui.search.model.SearchKey;
import com.obderen.business.reader.ui.search.model.SearchLinkTarget;
import com.obderen.business.reader.ui.search.model.SearchRecommend;
import com.obderen.component.base.image.GlideLoader;
import com.obderen.component.base.mvp.factory.CreatePresenter;
import com.obderen.component.base.utils.ToastUtils;
import com.obderen.component.common.base.BaseActivity;
import com.obderen.component.common.image.GlideImageOptions;
import com.obderen.component.common.report.MobReport;
import com.obderen.component.common.router.RouteClient;
import com.obderen.component.ui.adapter.BaseRecycleAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 全站搜索结果
 */
@Route(path = "/book/searchResult")
@CreatePresenter(SearchPresenter.class)
public class SearchResultActivity extends BaseActivity<SearchPresenter> implements SearchView, OnRefreshListener {

    private ActivitySearchResultBinding mBinding;

    private String mFrom;

    /**
     * Type and key of the last paged search, replayed by load-more and error retry; type 2 means
     * an author search, and any other value means a keyword search.
     */
    private int mSearchType;
    private String mSearchKey;

    /**
     * Next page to request, starting at 1. showSearchResult increments it after each response, and
     * new queries reset it to 1.
     */
    private int mPage = 1;
    /**
     * Page size sent with every paged search.
     */
    private final int mLimit = 10;

    /**
     * Suggestion adapter for rvSearch, created on the first suggestion response and reused for
     * every later one.
     */
    private SearchAdapter mSearchAdapter;
    /**
     * Result adapter for rvSearchResult, created on the first result response; it also owns the
     * load-more listener.
     */
    private SearchResultAdapter mSearchResultAdapter;
    /**
     * Created when the first recommendation list arrives. While it is still null, an empty first
     * page asks the presenter for recommendations.
     */
    private SearchEmptyRecommendAdapter mSearchRecommendAdapter;

    @Override
    protected void setContentView() {
        // The binding must exist before initView, which wires listeners onto its views.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_search_result);
        initView();
    }

    @Override
    protected int toolbar() {
        return R.id.toolbar;
    }

    protected void initView() {
        // This empty-state container is what showEmptyView displays when the first page has no
        // matches.
        mBinding.uiContentLayout.setEmptyView(mBinding.nsvContentEmpty);
        mBinding.tvSearchCancel.setOnClickListener(v -> {
            MobReport.reportClick("BOOK_SEARCH", null, "BOOK_SEARCH_EXCHANGE_BUTTON");
            finish();
        });

        // Retry repeats the stored search with the current mPage, which only advances on success,
        // so a failed load-more page is requested again.
        mBinding.uiContentLayout.setOnErrorRetryListener(view -> {
            mBinding.uiContentLayout.showLoadingView();
            searchKeyBooks(mSearchType, mSearchKey);
        });
    }

    private void initInput() {
        // Clearing the text fires the watcher's empty branch, which hides the suggestions and
        // shows the results again.
        mBinding.ivSearchStates.setOnClickListener(v -> mBinding.etSearch.setText(""));
        mBinding.etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //keyword
                setSearchViewVisible(View.GONE);
                // Input is trimmed, so whitespace-only text counts as empty and only shows a
                // toast.
                String keyword = mBinding.etSearch.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    ToastUtils.showToast(getContext(), R.string.search_no_word);
                } else {
                    // Resetting to page 1 makes the next showSearchResult replace the list instead
                    // of appending to it. A keyboard search always uses keyword type 1.
                    mPage = 1;
                    searchKeyBooks(1, keyword);
                    mBinding.uiContentLayout.showLoadingView();
                    // Old results are cleared at once so they do not sit under the loading view.
                    if (mSearchResultAdapter != null) {
                        mSearchResultAdapter.getData().clear();
                        mSearchResultAdapter.notifyDataSetChanged();
                    }
                    MobReport.createClick("BOOK_SEARCH", null)
                            .setActionValue("BOOK_SEARCH_BUTTON")
                            .addParams("keyword", keyword)
                            .report();
                }
            }
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs.
            return false;
        });

        // 添加监听
        mBinding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text returns to the result list and drops any stale suggestions.
                if (TextUtils.isEmpty(editable)) {
                    //隐藏叉叉
                    mBinding.ivSearchStates.setVisibility(View.GONE);
                    setResultViewVisible(View.VISIBLE);
                    setSearchViewVisible(View.GONE);

                    if (mSearchAdapter != null)
                        mSearchAdapter.clearSearch();

                } else {
                    //显示叉叉
                    mBinding.ivSearchStates.setVisibility(View.VISIBLE);
                    // Non-empty text hides the results and asks the presenter for matches to the
                    // partial text. This one-argument call changes neither mPage nor the stored
                    // search.
                    setResultViewVisible(View.GONE);
                    getPresenter().searchKeyBooks(editable.toString());
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The launch intent supplies the source page, the initial text and the search type.
        mFrom = getIntent().getStringExtra("page_from");
        String key = getIntent().getStringExtra("reader_search_extra_key");
        int tag = getIntent().getIntExtra("reader_search_extra_tag", 0);
        // The text is set before initInput attaches the watcher, so it does not trigger a
        // suggestion request.
        mBinding.etSearch.setText(key);
        // Places the cursor at the end; a null or empty key gives position 0.
        mBinding.etSearch.setSelection(TextUtils.isEmpty(key) ? 0 : key.length());
        mBinding.ivSearchStates.setVisibility(TextUtils.isEmpty(key) ? View.GONE : View.VISIBLE);
        searchKeyBooks(tag, key);
        initInput();
    }

    // type 2 searches by author, anything else by keyword
    private void searchKeyBooks(int type, String key) {
        // Stored before the request so that load-more and retry reuse the same query.
        mSearchType = type;
        mSearchKey = key;
        if (type == 2) {
            getPresenter().searchAuthorBooks(key, mPage, mLimit);
        } else {
            getPresenter().searchKeyBooks(key, mPage, mLimit);
        }
    }

    /**
     * 选择搜索列表状态
     */
    private void setSearchViewVisible(int state) {
        // Visibility is only changed when it differs from the current state.
        if (mBinding.rvSearch.getVisibility() != state) {
            mBinding.rvSearch.setVisibility(state);
        }
    }

    /**
     * 搜索结果列表状态
     */
    private void setResultViewVisible(int state) {
        if (mBinding.rvSearchResult.getVisibility() != state) {
            mBinding.rvSearchResult.setVisibility(state);
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Ends pull-to-refresh at once without reloading any data.
        refreshLayout.finishRefresh(0);
    }

    @Override
    public boolean showRequestFail(int requestType, int errorCode, String errorMsg) {
        // Any failed request, whatever its type, replaces the content with the error view, whose
        // retry listener is set in initView.
        mBinding.uiContentLayout.showErrorView();
        return true;
    }

    @Override
    public void showSearchRecommendResult(ArrayList<SearchRecommend> recommends) {
        // Later lists reuse the existing adapter; the list setup and click handler run only once.
        if (mSearchRecommendAdapter != null) {
            mSearchRecommendAdapter.setData(recommends);
            mSearchRecommendAdapter.notifyDataSetChanged();
            return;
        }

        mSearchRecommendAdapter = new SearchEmptyRecommendAdapter(recommends);
        mBinding.rvSearchRecommend.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvSearchRecommend.setAdapter(mSearchRecommendAdapter);
        // A tap reports the click and opens the book's detail page with "BOOK_STORE" as its
        // source.
        mSearchRecommendAdapter.setOnItemClickListener((BaseRecycleAdapter.OnClickItemListener<SearchRecommend>) (adapter, position, searchRecommend) -> {
            MobReport.createClick("BOOK_SEARCH", "BOOK_INFO")
                    .setActionValue("BOOK_REVIEW")
                    .addParams("bookId", searchRecommend.bookCode)
                    .report();
            RouteClient.getInstance().gotoBookDetail(SearchResultActivity.this, searchRecommend, "BOOK_STORE");
            return false;
        });
    }

    @Override
    public void showDefaultKeyword(SearchLinkTarget searchLinkTarget) {

    }

    @Override
    public void showHotKeywords(SearchHotTarget searchHotTarget) {

    }

    @Override
    public void showSearchRecommendBooks(ArrayList<SearchRecommend> recommends) {

    }

    /**
     * 搜索匹配内容
     */
    @Override
    public void showSearchKeyBooks(ArrayList<SearchKey> searchKeys, final String key) {
        // Suggestions show whenever a response arrives, even if it is empty.
        setSearchViewVisible(View.VISIBLE);
        if (mSearchAdapter != null) {
            mSearchAdapter.setData(searchKeys, key);
            mSearchAdapter.notifyDataSetChanged();
            return;
        }

        mSearchAdapter = new SearchAdapter(searchKeys, key);
        mBinding.rvSearch.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvSearch.setAdapter(mSearchAdapter);

        mSearchAdapter.setOnItemClickListener((adapter, position, item) -> {
            SearchKey searchKey = (SearchKey) adapter.getItem(position);
            // Tag 1 marks a book row, which opens its detail page. Any other tag starts a page-1
            // author search with type 2 on the row's author.
            if (searchKey.tag == 1) {
                MobReport.createClick("BOOK_SEARCH", "BOOK_INFO")
                        .setActionValue("BOOK_REVIEW")
                        .addParams("bookId", searchKey.bookCode)
                        .report();
                RouteClient.getInstance().gotoBookDetail(SearchResultActivity.this, searchKey, "BOOK_STORE");
            } else {
                mPage = 1;
                searchKeyBooks(2, searchKey.bookAuthor);
            }
            // After either choice, the suggestion list is swapped back for the result list.
            setSearchViewVisible(View.GONE);
            setResultViewVisible(View.VISIBLE);
            return false;
        });


    }

    /**
     * 搜索字段结果
     */
    @Override
    public void showSearchResult(ArrayList<SearchKey> searchKeys, String key) {
        int length = searchKeys.size();
        // The result list hides only when the first page is empty; an empty later page leaves the
        // loaded rows visible.
        setResultViewVisible(mPage <= 1 && length <= 0 ? View.GONE : View.VISIBLE);

        if (mPage <= 1 && length <= 0) { //无匹配结果
            mBinding.uiContentLayout.showEmptyView();
            // Recommendations are requested only while their adapter does not yet exist.
            if (mSearchRecommendAdapter == null)
                getPresenter().getSearchRecommendResult();
        } else {
            mBinding.uiContentLayout.hideDecorView();
        }

        if (mSearchResultAdapter != null) {
            // Post-increment trace: at mPage 1 the data is replaced and mPage becomes 2. At mPage
            // 2 with 10 rows, the rows are appended, loading is marked complete and mPage becomes
            // 3. At mPage 3 with 0 rows, loadMoreEnd is called and mPage becomes 4.
            if (mPage++ == 1) {
                mSearchResultAdapter.setNewData(searchKeys, key);
            } else {
                if (length > 0){
                    mSearchResultAdapter.loadMoreComplete();
                } else {
                    mSearchResultAdapter.loadMoreEnd();
                }
                mSearchResultAdapter.addNewData(searchKeys);
            }
        } else {
            // The first result response always arrives at page 1, so here the adapter is built
            // from it.
            mSearchResultAdapter = new SearchResultAdapter(searchKeys, key);
            mBinding.rvSearchResult.setLayoutManager(new LinearLayoutManager(this));
            mBinding.rvSearchResult.setAdapter(mSearchResultAdapter);
            mSearchResultAdapter.setOnItemClickListener((adapter, view, position) -> {
                SearchKey searchKey = mSearchResultAdapter.getItem(position);
                if (searchKey != null) {
                    MobReport.createClick("BOOK_SEARCH", "BOOK_INFO")
                            .setActionValue("BOOK_REVIEW")
                            .addParams("bookId", searchKey.bookCode)
                            .report();
                    RouteClient.getInstance().gotoBookDetail(SearchResultActivity.this, searchKey, "BOOK_STORE");
                }
            });

            // Scrolling to the end replays the stored search at the current mPage.
            mSearchResultAdapter.setOnLoadMoreListener(() -> searchKeyBooks(mSearchType, mSearchKey)
                    , mBinding.rvSearchResult);
            // Page 1 is already shown, so mPage moves to 2 for the first load-more.
            mPage++;
        }
    }

    /**
     * Binds the recommendation rows shown in the empty state to the item_search_result layout.
     */
    public static class SearchEmptyRecommendAdapter extends BaseRecycleAdapter<SearchRecommend, SearchEmptyRecommendAdapter.ViewHolder> {

        public SearchEmptyRecommendAdapter(@Nullable List<SearchRecommend> data) {
            super(data);
        }

        @Override
        protected void convertView(@NonNull ViewHolder holder, int position, @NonNull SearchRecommend recommend) {
            // Loads the cover with the book-cover image options, then fills the name, grade,
            // author, summary and category texts.
            GlideLoader.with().loadImage(holder.ivBookCover.getContext(), recommend.bookCover, GlideImageOptions.BOOK_COVER_OPTIONS)
                    .into(holder.ivBookCover);
            holder.tvBookName.setText(recommend.bookName);
            holder.tvBookGrade.setText(recommend.bookGrade);
            holder.tvBookAuthor.setText(recommend.bookAuthor);
            holder.tvBookDesc.setText(recommend.bookSummary);
            holder.tvBookCategory.setText(recommend.bookCategoryName);
            // Puts the gray author icon to the left of the author text.
            holder.tvBookAuthor.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vc_author_gray, 0, 0, 0);

        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(View.inflate(parent.getContext(), R.layout.item_search_result, null));
        }

        /**
         * Looks up each row view once in the constructor so that binding does not repeat the
         * findViewById calls.
         */
        protected static class ViewHolder extends RecyclerView.ViewHolder {
            private ImageView ivBookCover;
            private TextView tvBookAuthor;
            private TextView tvBookName;
            private TextView tvBookGrade;
            private TextView tvBookDesc;
            private TextView tvBookCategory;
            private ImageView ivBookTag;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);

                this.ivBookCover = itemView.findViewById(R.id.iv_category_cover);
                this.tvBookAuthor = itemView.findViewById(R.id.tv_category_author);
                this.tvBookName = itemView.findViewById(R.id.tv_category_name);
                this.tvBookGrade = itemView.findViewById(R.id.tv_category_grade);
                this.tvBookDesc = itemView.findViewById(R.id.tv_category_desc);
                this.tvBookCategory = itemView.findViewById(R.id.tv_category_word);
                this.ivBookTag = itemView.findViewById(R.id.iv_search_result_tag);
            }
        }
    }
}
