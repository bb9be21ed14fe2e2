/*
 * Runs the entry search screen: a panel of hot-word tags, live suggestions while typing, and
 * navigation to book details or to the result screen. Hot words come either from the "keyWordStr"
 * JSON extra or from the presenter, paged by page and pageSize. The first hot word of the latest
 * non-empty list becomes the input hint and the target when an empty query is submitted. Typing
 * swaps the hot-word panel for a suggestion list and asks the presenter for suggestions on each
 * edit, which return through onSearchResult. A spinning refresh icon runs while a new hot-word
 * page loads and stops in onHotWordsLoaded or onLoadFailed.
 */
package com.obderen.interestingbook.ui.search;

import android.animation.ObjectAnimator;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obderen.framework.BaseUI;
import com.obderen.interestingbook.R;
import com.obderen.interestingbook.adapter.SearchKeywordAdapter;
import com.obderen.interestingbook.bean.HotSearchBean;
import com.obderen.interestingbook.bean.SearchKeyBean;
import com.obderen.interestingbook.databinding.ActivitySearchBinding;
import com.obderen.interestingbook.navigation.BookNavigator;
import com.umeng.analytics.MobclickAgent;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @apiNote 搜索页
 */
public class SearchUI extends BaseUI implements SearchContract.SearchView {

    private ActivitySearchBinding binding;
    private SearchKeywordAdapter keywordAdapter;
    private SearchPresenter presenter;
    /**
     * Hot-word page number, starting at 1 and raised by one on each "change" click.
     */
    private int page = 1;
    private int pageSize = 10;
    private ObjectAnimator loadingAnimator;
    /**
     * Kept from the last non-empty hot-word list, so an empty list leaves the previous word in
     * place.
     */
    private HotSearchBean hotWord;//当前显示的关键词

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        // The presenter must exist before setupHotWords, which may call loadHotWords at once.
        presenter = new SearchPresenter(getCurrentActivity());
        presenter.attachView(this);

        setupHotWords();
        // This creates keywordAdapter, which the text watcher in setupSearchInput uses once the
        // text changes.
        setupResultList();
        setupSearchInput();
        setupClickListeners();
        setupRotateAnimator();
        setupSearchIcon();
    }

    private void setupSearchIcon() {
        binding.etSearch.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vc_search_one, 0, 0, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.id.toolbar;
    }

    @Override
    protected void initContentView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search);
    }

    private void setupHotWords() {
        String keyWordStr = getIntent().getStringExtra("keyWordStr");
        // Without the extra, hot words are fetched from the presenter; with it, the JSON list is
        // shown directly and no request is made.
        if (TextUtils.isEmpty(keyWordStr)){
            presenter.loadHotWords(page, pageSize); //加载热词
        }else {
            List<HotSearchBean> hotSearchBeans = JSONArray.parseArray(keyWordStr, HotSearchBean.class);
            if (hotSearchBeans.size() > 0) {
                hotWord = hotSearchBeans.get(0);
            }
            if (hotWord != null) {
                binding.etSearch.setHint(hotWord.bookName);//设置当前显示的关键词
            }
            // Each tag shows a book name and opens that book's detail page when tapped.
            binding.flowHotWords.setAdapter(new TagAdapter<HotSearchBean>(hotSearchBeans) {
                @Override
                public View getView(FlowLayout parent, int position, HotSearchBean hotSearchBean) {
                    TextView tv = (TextView) LayoutInflater.from(SearchUI.this).inflate(R.layout.item_search_tag, parent, false);
                    tv.setText(hotSearchBean.bookName);
                    tv.setOnClickListener(v -> {
                        BookNavigator.getInstance().openBookDetail(getCurrentActivity(),
                                hotSearchBean.bookId,
                                0,
                                String.valueOf(hotSearchBean.bookCategoryId),
                                hotSearchBean.bookName,
                                hotSearchBean.bookAuthorId);
                    });
                    return tv;
                }
            });
        }
    }

    private void setupRotateAnimator() {
        // One turn lasts 800 ms and restarts from 0 until cancelled, so the icon spins for as long
        // as a page is loading.
        loadingAnimator = ObjectAnimator.ofFloat(binding.ivRefresh, "rotation", 0f, 360f);
        loadingAnimator.setDuration(800);
        loadingAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        loadingAnimator.setRepeatMode(ObjectAnimator.RESTART);
    }

    private void setupClickListeners() {
        binding.layoutChange.setOnClickListener(v -> {
            if (loadingAnimator != null) {
                loadingAnimator.start();
            }
            // The page is raised before the request, so the first click asks for page 2 after the
            // initial page 1; a failed load does not roll it back, so the next click skips ahead
            // again.
            page++;
            MobclickAgent.onEvent(getCurrentActivity(), "click_change_search");
            presenter.loadHotWords(page, pageSize);
        });

        binding.tvCancel.setOnClickListener(v -> {
            finish();
            MobclickAgent.onEvent(getCurrentActivity(), "click_cancel_search");
        });
    }

    private void setupSearchInput() {
        binding.etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String key = binding.etSearch.getText().toString().trim();
                if (TextUtils.isEmpty(key)){
                    // An empty or blank submit opens the current hot word's detail page, and does
                    // nothing when no hot word is known.
                    if (hotWord != null){
                        //搜索框为空时，跳转第一个热搜书籍的详情页
                        BookNavigator.getInstance().openBookDetail(getCurrentActivity(),
                                hotWord.bookId,
                                0,
                                String.valueOf(hotWord.bookCategoryId),
                                hotWord.bookName,
                                hotWord.bookAuthorId);
                    }
                }else {
                    // Non-empty text opens the result screen with the trimmed keyword.
                    BookNavigator.getInstance().openSearchResult(getCurrentActivity(), key);
                }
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
                // Empty text brings the hot-word panel back and empties the suggestion list.
                if (TextUtils.isEmpty(s)) {
                    binding.ivClear.setVisibility(View.GONE);
                    binding.rvKeywords.setVisibility(View.GONE);
                    binding.layoutHotWords.setVisibility(View.VISIBLE);
                    keywordAdapter.setKeywords(null);
                } else {
                    binding.ivClear.setVisibility(View.VISIBLE);
                    binding.rvKeywords.setVisibility(View.VISIBLE);
                    binding.layoutHotWords.setVisibility(View.GONE);
                    // A suggestion request goes out on every non-empty edit, with the untrimmed
                    // text.
                    presenter.search(s.toString());
                }
            }
        });

        binding.ivClear.setOnClickListener(v -> {//清除搜索框内容
            binding.etSearch.setText("");
        });
    }

    private void setupResultList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getCurrentActivity());
        binding.rvKeywords.setLayoutManager(layoutManager);
        keywordAdapter = new SearchKeywordAdapter(null);
        binding.rvKeywords.setAdapter(keywordAdapter);
        // Only the first three positions log their own analytics event; every row opens its book's
        // detail page.
        keywordAdapter.a((BaseQuickAdapter.b) (adapter, view, position) -> {
            if (position == 0) {//点击第一个
                MobclickAgent.onEvent(getCurrentActivity(), "click_firstbook_search");
            } else if (position == 1) {//点击第二个
                MobclickAgent.onEvent(getCurrentActivity(), "click_secondbook_search");
            } else if (position == 2) {//点击第三个
                MobclickAgent.onEvent(getCurrentActivity(), "click_thirdbook_search");
            }
            SearchKeyBean searchKeyBean = (SearchKeyBean) adapter.getItem(position);
            BookNavigator.getInstance().openBookDetail(getCurrentActivity(),
                    searchKeyBean.bookId,
                    0,
                    String.valueOf(searchKeyBean.bookCategoryId),
                    searchKeyBean.bookName,
                    searchKeyBean.bookAuthorId);
        });

    }

    @Override
    public void onHotWordsLoaded(ArrayList<HotSearchBean> data) {
        // When data is empty, the hint keeps the earlier hot word, but the tag panel is still
        // replaced, so it shows no tags.
        if (data.size() > 0) {
            hotWord = data.get(0);
        }
        if (hotWord != null) {
            binding.etSearch.setHint(hotWord.bookName);//设置当前显示的关键词
        }
        binding.flowHotWords.setAdapter(new TagAdapter<HotSearchBean>(data) {
            @Override
            public View getView(FlowLayout parent, int position, HotSearchBean hotSearchBean) {
                TextView tv = (TextView) LayoutInflater.from(SearchUI.this).inflate(R.layout.item_search_tag, parent, false);
                tv.setText(hotSearchBean.bookName);
                tv.setOnClickListener(v -> {
                    BookNavigator.getInstance().openBookDetail(getCurrentActivity(),
                            hotSearchBean.bookId,
                            0,
                            String.valueOf(hotSearchBean.bookCategoryId),
                            hotSearchBean.bookName,
                            hotSearchBean.bookAuthorId);
                });
                return tv;
            }
        });
        // A page has arrived, so the refresh spin started by the change click is stopped.
        if (loadingAnimator != null && loadingAnimator.isStarted()) loadingAnimator.cancel();
    }

    @Override
    public void onSearchResult(ArrayList<SearchKeyBean> data) {
        // Suggestions replace the adapter's list; the rows are visible only while the input is
        // non-empty.
        keywordAdapter.setKeywords(data);
    }

    @Override
    public void onLoadFailed() {
        // On failure only the spinner stops; the tags, the hint and page stay as they were.
        if (loadingAnimator != null && loadingAnimator.isStarted()) loadingAnimator.cancel();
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
            // The presenter is dropped after detaching, so nothing reaches this screen afterwards.
            presenter = null;
        }
        if (loadingAnimator != null) {
            // A running animation is cancelled before the reference is dropped, so it does not
            // keep rotating the icon.
            if (loadingAnimator.isStarted()) {
                loadingAnimator.cancel();
            }
            loadingAnimator = null;
        }
    }

}
