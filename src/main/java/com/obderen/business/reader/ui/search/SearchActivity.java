/*
 * Drives the book search screen. On start it loads and sorts saved search history, then starts the
 * presenter, which answers through the SearchView callbacks that fill the hint keyword, the hot
 * keyword grid, the recommended books grid and the live suggestion list. Typing switches between a
 * suggestion list (rvSearch) and a default panel (nsvSearch) holding history and recommendations,
 * and each text change requests suggestions. Submitting a keyword, tapping a history entry or
 * tapping a row updates stored history where relevant and routes to the search result or book
 * detail page.
 */
package com.obderen.business.reader.ui.search;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obderen.business.reader.R;
import com.obderen.business.reader.databinding.ActivitySearchBinding;
import com.obderen.business.reader.ui.search.adapter.SearchAdapter;
import com.obderen.business.reader.ui.search.adapter.SearchRecommendBooksAdapter;
import com.obderen.business.reader.ui.search.model.SearchHotTarget;
import com.obderen.business.reader.ui.search.model.SearchKey;
import com.obderen.business.reader.ui.search.model.SearchLinkTarget;
import com.obderen.business.reader.ui.search.model.SearchRecommend;
import com.obderen.business.reader.ui.search.model.SearchRecord;
import com.obderen.component.base.mvp.factory.CreatePresenter;
import com.obderen.component.base.utils.ToastUtils;
import com.obderen.component.common.base.BaseActivity;
import com.obderen.component.common.report.MobReport;
import com.obderen.component.common.router.RouteClient;
import com.obderen.component.ui.adapter.BaseRecycleAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

@CreatePresenter(SearchPresenter.class)
@Route(path = "/book/search")
public class SearchActivity extends BaseActivity<SearchPresenter> implements SearchView {

    /**
     * Bound in setContentView, which also wires the listeners through initView.
     */
    private ActivitySearchBinding mBinding;

    /**
     * Each list adapter is created on the first data it receives; later data either replaces its
     * contents or, for recommended books, builds a new adapter.
     */
    private SearchAdapter mSearchAdapter;
    private SearchRecordAdapter mSearchRecordAdapter;
    private SearchRecommendBooksAdapter mRecommendBooksAdapter;
    private SearchRecommendAdapter mSearchRecommendAdapter;

    /**
     * Origin tag from the launching intent, forwarded to every search result route.
     */
    private String mFrom;

    /**
     * Set only by showDefaultKeyword when the target has a name; used when the user submits an
     * empty search.
     */
    private SearchLinkTarget mDefaultLinkTarget;

    @Override
    protected void setContentView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_search);
        initView();
    }

    @Override
    protected int toolbar() {
        return R.id.toolbar;
    }


    protected void initView() {
        // The refresh button does nothing until showSearchRecommendBooks has created the
        // recommended books adapter.
        mBinding.llSearchRefresh.setOnClickListener(v -> {
            if (mRecommendBooksAdapter != null) {
                mRecommendBooksAdapter.notifyRecommendBooksChanged();
                mRecommendBooksAdapter.notifyDataSetChanged();

                // Reported only when the adapter exists, so clicks before recommended books arrive
                // are not counted.
                MobReport.reportClick("BOOK_SEARCH","BOOK_INFO","BOOK_SEARCH_EXCHANGE_BUTTON");
            }
        });

        mBinding.btnClearSearchHistory.setOnClickListener(v -> {
            MobReport.reportClick("BOOK_SEARCH",null,"BOOK_SEARCH_CLEAR_BUTTON");

            // Clears stored history through the presenter and the shown list, then hides the
            // history panel; mSearchRecordAdapter is created in loadSearchRecord during initData,
            // so a click relies on that having run.
            getPresenter().clearSearchRecords();
            mSearchRecordAdapter.clearData();
            mBinding.llRecord.setVisibility(View.GONE);
        });

        mBinding.tvSearchCancel.setOnClickListener(v -> {
            MobReport.reportClick("BOOK_SEARCH",null,"BOOK_SEARCH_EXCHANGE_BUTTON");
            finish();
        });

        initInputAndKeyBoardEvent();
    }

    @Override
    protected void initData() {
        mFrom = getIntent().getStringExtra("page_from");
        // History is loaded before the presenter starts, so the history adapter exists before the
        // user can submit a search.
        loadSearchRecord();
        getPresenter().start();

        MobReport.reportPage("BOOK_SEARCH",null);
    }

    private void loadSearchRecord() {
        List<SearchRecord> searchRecords = getPresenter().getSearchRecords();
        // Sorted by SearchRecord's own ordering before display; the adapter keeps only the first
        // five of this sorted list.
        Collections.sort(searchRecords);

        mSearchRecordAdapter = new SearchRecordAdapter(searchRecords);
        mBinding.vrRecord.setLayoutManager(new LinearLayoutManager(this));
        mBinding.vrRecord.setAdapter(mSearchRecordAdapter);

        if (searchRecords.size() == 0) {
            mBinding.llRecord.setVisibility(View.GONE);
        } else {
            mBinding.llRecord.setVisibility(View.VISIBLE);
        }
        mSearchRecordAdapter.setOnItemClickListener((adapter, position, record) -> {
            // Tapping an entry refreshes its timestamp and re-sorts so the new time takes effect
            // in the ordering, then saves the whole list through the presenter.
            record.searchMills = System.currentTimeMillis();
            List<SearchRecord> data = adapter.getData();
            Collections.sort(data);
            adapter.notifyDataSetChanged();

            // Restores the default panel in place of the suggestion list before leaving for the
            // results page.
            mBinding.ivSearchStates.setVisibility(View.GONE);
            mBinding.rvSearch.setVisibility(View.GONE);
            mBinding.nsvSearch.setVisibility(View.VISIBLE);

            getPresenter().updateSearchRecords(data);

            // Routes with the history keyword and the origin tag; the last argument is 0 here as
            // in typed searches, while author searches pass 2.
            RouteClient.getInstance().gotoSearchResult(this, record.searchKey, mFrom, 0);
            return false;
        });
    }

    private void initInputAndKeyBoardEvent() {
        mBinding.ivSearchStates.setOnClickListener(v -> {
            // Clearing the box lets the text watcher reset the panels and drop old suggestions.
            mBinding.etSearch.setText("");
        });

        mBinding.etSearch.setFocusable(true);
        mBinding.etSearch.setFocusableInTouchMode(true);
        mBinding.etSearch.requestFocus();
        new Timer().schedule(new TimerTask() {
            public void run() {
            }
        }, 200);

        mBinding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty box returns to the default panel and clears old suggestions; any
                // non-empty text, spaces included, shows the suggestion list and requests
                // suggestions for the whole current text, so every change issues one request.
                if (TextUtils.isEmpty(s)) {
                    mBinding.ivSearchStates.setVisibility(View.GONE);
                    mBinding.rvSearch.setVisibility(View.GONE);
                    mBinding.nsvSearch.setVisibility(View.VISIBLE);
                    //搜索框变空 清空搜索结果
                    if (mSearchAdapter != null) {
                        mSearchAdapter.clearSearch();
                    }
                } else {
                    mBinding.ivSearchStates.setVisibility(View.VISIBLE);
                    mBinding.rvSearch.setVisibility(View.VISIBLE);
                    mBinding.nsvSearch.setVisibility(View.GONE);
                    //搜索框不为空  搜索
                    getPresenter().searchKeyBooks(s.toString());
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        mBinding.etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action is handled; other actions fall through to return
            // false.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String key = mBinding.etSearch.getText().toString().trim();

                // An empty or whitespace-only query opens the default link target whose name is
                // the hint, if the presenter supplied one, and otherwise warns that there is no
                // keyword.
                if (TextUtils.isEmpty(key)) {
                    if (mDefaultLinkTarget != null) {

                        MobReport.createClick("BOOK_SEARCH","BOOK_STORE_CHANNEL")
                                .setActionValue("SEARCH_STORE_CHANNEL_BUTTON")
                                .addParams("linkName",mDefaultLinkTarget.getName())
                                .addParams("linkType",mDefaultLinkTarget.getLinkType())
                                .addParams("linkTarget",mDefaultLinkTarget.getLinkTarget())
                                .report();

                        RouteClient.getInstance().gotoLinkTarget(this, "BOOK_SEARCH", mDefaultLinkTarget);
                    } else {
                        ToastUtils.showToast(this, R.string.search_no_word);
                    }
                    return false;
                }
                // A key already in history only gets a fresh timestamp instead of a duplicate
                // entry; the list is then re-sorted and redrawn.
                mSearchRecordAdapter.addSearchRecord(new SearchRecord(key, System.currentTimeMillis()));
                List<SearchRecord> data = mSearchRecordAdapter.getData();
                Collections.sort(data);
                mSearchRecordAdapter.notifyDataSetChanged();

                // Writing the trimmed key back fires the text watcher, which shows the suggestion
                // list and requests suggestions; the visibility lines below must stay after this
                // call to switch back to the default panel with history shown.
                mBinding.etSearch.setText(key);
                mBinding.ivSearchStates.setVisibility(View.GONE);
                mBinding.rvSearch.setVisibility(View.GONE);
                mBinding.nsvSearch.setVisibility(View.VISIBLE);
                mBinding.llRecord.setVisibility(View.VISIBLE);

                // Persists the updated history before routing to results.
                getPresenter().updateSearchRecords(data);

                RouteClient.getInstance().gotoSearchResult(this, key, mFrom, 0);

                MobReport.createClick("BOOK_SEARCH",null)
                        .setActionValue("BOOK_SEARCH_BUTTON")
                        .addParams("keyword",key)
                        .report();
            }
            return false;
        });
    }

    @Override
    public void showDefaultKeyword(SearchLinkTarget defaultKeyword) {
        // A target without a name is ignored, leaving any earlier default and hint in place.
        if (defaultKeyword != null && defaultKeyword.getName() != null) {
            mDefaultLinkTarget = defaultKeyword;
            mBinding.etSearch.setHint(defaultKeyword.getName());
        }
    }

    @Override
    public void showHotKeywords(SearchHotTarget keywords) {
        if (keywords != null && keywords.getName() != null) {
            mBinding.tvHotKeywords.setText(keywords.getName());
        }
        // The first call builds a two-column grid with its own vertical scrolling disabled and a
        // click handler that routes each keyword's link target; later calls only swap the list.
        if (mSearchRecommendAdapter != null) {
            mSearchRecommendAdapter.setData(keywords.getRecommendList());
            mSearchRecommendAdapter.notifyDataSetChanged();
        } else {
            mBinding.rvHotBook.setLayoutManager(new GridLayoutManager(this, 2) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            mSearchRecommendAdapter = new SearchRecommendAdapter(keywords.getRecommendList());
            mBinding.rvHotBook.setAdapter(mSearchRecommendAdapter);
            mSearchRecommendAdapter.setOnItemClickListener((adapter, position, linkTarget) -> {
                RouteClient.getInstance().gotoLinkTarget(this, "BOOK_SEARCH", linkTarget);
                return false;
            });
        }
    }

    @Override
    public void showSearchKeyBooks(ArrayList<SearchKey> books, String key) {
        // Suggestions reuse one adapter, replacing its rows and key on each response.
        if (mSearchAdapter != null) {
            mSearchAdapter.setData(books, key);
            mSearchAdapter.notifyDataSetChanged();
        } else {
            mSearchAdapter = new SearchAdapter(books, key);
            mBinding.rvSearch.setLayoutManager(new LinearLayoutManager(this));
            mBinding.rvSearch.setAdapter(mSearchAdapter);
            mSearchAdapter.setOnItemClickListener(new BaseRecycleAdapter.OnClickItemListener<SearchKey>() {
                @Override
                public boolean onItemClick(BaseRecycleAdapter adapter, int position, SearchKey searchKey) {
                    // Tag 1 marks a book row, which is reported and opened as book detail; any
                    // other tag runs a result search on the row's author name with 2 as the last
                    // argument.
                    if (searchKey.tag == 1) {
                        // 书籍


                        MobReport.createClick("BOOK_SEARCH","BOOK_INFO")
                                .setActionValue("BOOK_REVIEW")
                                .addParams("bookId",searchKey.bookCode)
                                .report();

                        RouteClient.getInstance().gotoBookDetail(SearchActivity.this, searchKey, "BOOK_STORE");
                    } else {
                        RouteClient.getInstance().gotoSearchResult(SearchActivity.this, searchKey.bookAuthor, mFrom, 2);
                    }
                    return false;
                }
            });
        }
    }

    @Override
    public void showSearchResult(ArrayList<SearchKey> books, String key) {

    }

    @Override
    public void showSearchRecommendResult(ArrayList<SearchRecommend> books) {

    }

    @Override
    public void showSearchRecommendBooks(ArrayList<SearchRecommend> books) {
        // A new adapter and four-column non-scrolling grid are built on every call, replacing the
        // one the refresh button uses.
        mRecommendBooksAdapter = new SearchRecommendBooksAdapter(books);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        mRecommendBooksAdapter.setOnItemClickListener(new BaseRecycleAdapter.OnClickItemListener<SearchRecommend>() {
            @Override
            public boolean onItemClick(BaseRecycleAdapter adapter, int position, SearchRecommend item) {
                // Null items are ignored; otherwise the detail page opens and the click is
                // reported with the book code.
                if (item != null) {
                    RouteClient.getInstance().gotoBookDetail(SearchActivity.this, item, "BOOK_STORE");

                    MobReport.createClick("BOOK_SEARCH","BOOK_INFO")
                            .setActionValue("BOOK_REVIEW")
                            .addParams("bookId",item.bookCode)
                            .report();
                }
                return false;
            }
        });

        mBinding.rvRecommendBooks.setLayoutManager(gridLayoutManager);
        mBinding.rvRecommendBooks.setAdapter(mRecommendBooksAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Adapter for hot keyword entries; each row shows only the link target's name.
     */
    public static class SearchRecommendAdapter extends BaseRecycleAdapter<SearchLinkTarget, SearchRecommendAdapter.RecommendViewHolder> {

        public SearchRecommendAdapter(@Nullable List<SearchLinkTarget> data) {
            super(data);
        }

        @Override
        protected void convertView(@NonNull RecommendViewHolder holder, int position, @NonNull SearchLinkTarget linkTarget) {
            holder.tvRecommend.setText(linkTarget.getName());
        }

        @NonNull
        @Override
        public RecommendViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Rows are inflated without a parent, so layout params on the item layout's root are
            // not applied.
            return new RecommendViewHolder(View.inflate(parent.getContext(), R.layout.item_search_recommend_hot, null));
        }

        private class RecommendViewHolder extends RecyclerView.ViewHolder {

            private TextView tvRecommend;

            public RecommendViewHolder(@NonNull View itemView) {
                super(itemView);
                tvRecommend = itemView.findViewById(R.id.item_search_recommend_name);
            }
        }
    }

    /**
     * Adapter for search history; each row shows only the keyword.
     */
    public static class SearchRecordAdapter extends BaseRecycleAdapter<SearchRecord, SearchRecordAdapter.RecordViewHolder> {

        public SearchRecordAdapter(List<SearchRecord> records) {
            // Only the first five records of the given list are shown; with five or fewer, all are
            // kept.
            super(records.size() > 5 ? records.subList(0, 5) : records);
        }

        /**
         * Adds a record unless one with the same key, compared with TextUtils.equals, is present,
         * in which case only that record's timestamp is set to now; the caller re-sorts
         * afterwards.
         */
        public void addSearchRecord(SearchRecord record) {
            List<SearchRecord> data = getData();
            if (data != null) {
                for (SearchRecord r : data) {
                    if (TextUtils.equals(r.searchKey, record.searchKey)) {
                        r.searchMills = System.currentTimeMillis();
                        return;
                    }
                }
            }
            super.addItem(record);
        }

        @Override
        protected void convertView(@NonNull RecordViewHolder holder, int position, @NonNull SearchRecord searchRecord) {
            holder.tvSearchKey.setText(searchRecord.searchKey);
        }

        @NonNull
        @Override
        public RecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecordViewHolder(View.inflate(parent.getContext(), R.layout.item_search_record, null));
        }

        private class RecordViewHolder extends RecyclerView.ViewHolder {

            private TextView tvSearchKey;

            public RecordViewHolder(@NonNull View itemView) {
                super(itemView);
                tvSearchKey = itemView.findViewById(R.id.tv_search_key);
            }
        }
    }
}
