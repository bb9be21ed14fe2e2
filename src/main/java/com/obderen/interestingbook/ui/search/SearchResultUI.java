/*
 * Shows the full list of search results for a keyword handed in through the "key" intent extra,
 * and lets the user search again, clear the input or retry after an error. initViews creates the
 * presenter and attaches this screen as its view, then builds the list and buttons. initData uses
 * that presenter and the binding, so it relies on initContentView and initViews having run first.
 * The presenter answers through onSearchResult and onLoadFailed, which switch between the loading,
 * empty and error panes.
 */
package com.obderen.interestingbook.ui.search;

import android.databinding.DataBindingUtil;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obderen.framework.BaseUI;
import com.obderen.framework.toast.ToastBuilder;
import com.obderen.interestingbook.R;
import com.obderen.interestingbook.adapter.SearchResultAdapter;
import com.obderen.interestingbook.bean.HotSearchBean;
import com.obderen.interestingbook.bean.SearchKeyBean;
import com.obderen.interestingbook.databinding.ActivitySearchResultBinding;
import com.obderen.interestingbook.navigation.BookNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * @apiNote 搜索结果页
 */
public class SearchResultUI extends BaseUI implements SearchContract.SearchView {

    private ActivitySearchResultBinding binding;
    private SearchResultAdapter resultAdapter;
    private SearchPresenter presenter;

    @Override
    protected void initViews() {
        // The presenter reports back to this screen until onDestroy detaches it.
        presenter = new SearchPresenter(getCurrentActivity());
        presenter.attachView(this);
        setupResultList();
        setupButtons();
        setupSearchIcon();
    }

    private void setupSearchIcon() {
        // The relative variant puts the icon at the start edge, which is the right side in
        // right-to-left layouts; below Lollipop this method sets no icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.etSearch.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.vc_search_one, 0, 0, 0);
        }
    }



    @Override
    protected int getLayoutId() {
        return R.id.toolbar;
    }

    @Override
    protected void initData() {
        // key is null when the extra is absent; TextUtils.isEmpty treats null and "" alike, so
        // both hide the clear icon.
        String key = getIntent().getStringExtra("key");
        binding.etSearch.setText(key);
        presenter.search(key);
        if (TextUtils.isEmpty(key)) {
            binding.ivClear.setVisibility(View.GONE);
        } else {
            binding.ivClear.setVisibility(View.VISIBLE);
        }
        // The listeners are added only after setText, so the initial text does not fire the
        // watcher; that is why the clear icon's visibility is set by hand just above.
        setupSearchInput();
    }

    @Override
    protected void initContentView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search_result);
    }

    private void setupResultList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getCurrentActivity());
        binding.rvResult.setLayoutManager(layoutManager);
        // The adapter starts empty and gets its rows from setResults in onSearchResult.
        resultAdapter = new SearchResultAdapter(null);
        binding.rvResult.setAdapter(resultAdapter);
        // Tapping a row opens that book's detail page, with the category id passed as a string.
        resultAdapter.a((BaseQuickAdapter.b) (adapter, view, position) -> {
            SearchKeyBean searchKeyBean = (SearchKeyBean) adapter.getItem(position);
            BookNavigator.getInstance().openBookDetail(getCurrentActivity(),
                    searchKeyBean.bookId,
                    0,
                    String.valueOf(searchKeyBean.bookCategoryId),
                    searchKeyBean.bookName,
                    searchKeyBean.bookAuthorId);
        });
    }

    private void setupSearchInput() {
        binding.etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {//监听到搜索动作
                // The text is trimmed, so input of only spaces counts as empty and shows the toast
                // instead of searching.
                String key = binding.etSearch.getText().toString().trim();
                if (TextUtils.isEmpty(key)){
                    ToastBuilder toastBuilder = new ToastBuilder(getCurrentActivity());
                    toastBuilder.setTitle(getResources().getString(R.string.no_word));
                    toastBuilder.show();
                }else {
                    hideViews(binding.includeError.container);
                    showViews(binding.includeLoading.container);
                    // Old rows are cleared before the new request, so stale results are not shown
                    // under the loading pane.
                    List<SearchKeyBean> data = resultAdapter.getData();
                    if (data != null) {
                        data.clear();
                        resultAdapter.notifyDataSetChanged();
                    }
                    presenter.search(key);
                }
                // The keyboard is hidden whether or not a search was started.
                KeyboardUtils.hideSoftInput(getCurrentActivity());
            }
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs.
            return false;
        });
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    binding.ivClear.setVisibility(View.GONE);
                } else {
                    binding.ivClear.setVisibility(View.VISIBLE);
                }
            }
        });

        binding.ivClear.setOnClickListener(v -> {
            binding.etSearch.setText("");
        });
    }

    private void setupButtons() {
        binding.tvCancel.setOnClickListener(v -> {
            finish();
        });
        binding.includeError.btnRetry.setOnClickListener(v -> {
            // Unlike the editor action, retry sends the untrimmed text and does not check for
            // empty input.
            String key = binding.etSearch.getText().toString();
            hideViews(binding.includeError.container);
            showViews(binding.includeLoading.container);
            presenter.search(key);
        });
    }

    @Override
    public void onSearchResult(ArrayList<SearchKeyBean> data) {
        hideViews(binding.includeLoading.container);
        // data must be non-null here; an empty list shows the empty pane, and the adapter is
        // updated in both cases.
        if (data.size() == 0) {
            showViews(binding.includeEmpty.container);
        } else {
            hideViews(binding.includeEmpty.container);
        }
        resultAdapter.setResults(data);
    }

    @Override
    public void onLoadFailed() {
        // Only the error pane is shown; the loading pane is not hidden here.
        showViews(binding.includeError.container);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a screen destroyed before initViews created the presenter.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void onHotWordsLoaded(ArrayList<HotSearchBean> data) {

    }

    @Override
    public void onRequestFinished() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

}
