/*
 * Shows a book category screen where rows of tappable tags filter a book list fragment. initData
 * reads "page_from" from the intent to choose a free, VIP or default mode, and sets mPageCode.
 * showCategoryItems later uses mPageCode to pick its layout branch, and every click report carries
 * it. The VIP mode, and the free mode when the passed category has no id, first ask the presenter
 * for category items and build the tags and fragment only when showCategoryItems is called back.
 * The other modes build them at once. Each row's default tag is handed to the fragment when it is
 * created, and later taps push the new filter into mBooksFragment and refresh it.
 */
package com.obderen.business.reader.ui.category;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obderen.business.reader.R;
import com.obderen.business.reader.databinding.ActivityCategotyStroeBinding;
import com.obderen.business.reader.ui.category.model.CategoryBookData;
import com.obderen.business.reader.ui.category.model.CategoryItemData;
import com.obderen.business.reader.ui.category.model.CategorySortData;
import com.obderen.component.base.mvp.factory.CreatePresenter;
import com.obderen.component.common.api.UserClient;
import com.obderen.component.common.base.BaseActivity;
import com.obderen.component.common.report.MobReport;
import com.obderen.component.ui.adapter.BaseRecycleAdapter;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 分类列表
 */
@Route(path = "/book/categorySort")
@CreatePresenter(CategoryPresenter.class)
public class CategoryStoreActivity extends BaseActivity<CategoryPresenter> implements CategoryView {

    private ActivityCategotyStroeBinding mBinding;
    /**
     * Channel id, assigned only in the free mode: first from the read type, then by the tapped sex
     * tag.
     */
    private String mBookChannelId;
    /**
     * Book list fragment that the tag click listeners write filters into. Each caller creates it
     * right after building its tag rows, so it exists before any tag can be tapped.
     */
    private CategoryStoreFragment mBooksFragment;

    /**
     * Set first by each load method, so it is in place before any presenter callback reaches
     * showCategoryItems.
     */
    private String mPageCode;

    @Override
    protected void setContentView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_categoty_stroe);
    }

    @Override
    protected int toolbar() {
        return R.id.toolbar;
    }

    @Override
    protected void initData() {
        // Any other value, including a missing extra, falls through to the default category list.
        String pageFrom = getIntent().getStringExtra("page_from");
        if (TextUtils.equals(pageFrom , "BOOK_STORE_FREE")){
            loadFreeBookStore();
        } else if (TextUtils.equals(pageFrom , "BOOK_STORE_VIP")){
            loadVIPBookStore();
        } else {
            loadBookStore();
        }
    }

    private void loadFreeBookStore(){
        mPageCode = "BOOK_STORE_FREE_LIST";
        // Without this extra nothing below runs: no title, no tags and no fragment.
        CategoryItemData categoryItemData = (CategoryItemData) getIntent().getSerializableExtra("reader_extra_category_data");
        if (categoryItemData != null) {
            initToolBar(mBinding.toolbar, true, categoryItemData.getCategoryName());
            // A category without an id fetches the channel's category items instead. Read type 0
            // maps to "100" and any other value maps to "200", and addSexTagView later uses the
            // same value to pick its initial tag.
            if (categoryItemData.categoryId == null){
                mBookChannelId = UserClient.getInstance().getReadType() == 0 ? "100" : "200";
                getPresenter().getBookCategoryItems(mBookChannelId);
            } else {
                // A category with an id skips all tag rows, hides the spacer, and shows that
                // category directly with no sort, status or word filter.
                mBinding.uiCategoryStoreSpace.setVisibility(View.GONE);
                mBooksFragment = CategoryStoreFragment
                        .create(mPageCode, mBookChannelId, categoryItemData.getCategoryId(), null, null, null, null);
                // commitAllowingStateLoss does not throw if the activity's state has already been
                // saved, which can happen when this runs after a presenter callback.
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.vp_category_sort_container, mBooksFragment)
                        .commitAllowingStateLoss();
            }
        }
    }

    private void loadVIPBookStore(){
        mPageCode = "BOOK_STORE_VIP_LIST";
        initToolBar(mBinding.toolbar, true, "VIP书库");
        // The channel is computed inline here and is not stored in mBookChannelId.
        getPresenter().getBookCategoryItems(
                UserClient.getInstance().getReadType() == 0 ? "100" : "200");
    }

    private void loadBookStore(){
        mPageCode = "BOOK_CATEGORY_LIST";
        CategoryItemData categoryItemData = (CategoryItemData) getIntent().getSerializableExtra("reader_extra_category_data");
        if (categoryItemData != null) {
            initToolBar(mBinding.toolbar, true, categoryItemData.getCategoryName());
            // Each add method fills its own row: type goes to rvCategoryType, finish to
            // rvCategoryState and words to rvCategoryWords. Each returns its index-0 entry, which
            // the adapter preselects, so the fragment starts with the filters that are
            // highlighted.
            CategorySortData typeSortData = addTypeTagView();
            CategorySortData finishSortData = addFinishTagView();
            CategorySortData wordSortData = addWordsTagView();
            mBooksFragment =
                    CategoryStoreFragment.create(mPageCode, mBookChannelId, categoryItemData.getCategoryId(), typeSortData.getId(), finishSortData.getId(), wordSortData.getStartWords(), wordSortData.getEndWords());
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.vp_category_sort_container, mBooksFragment)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void showCategoryItems(ArrayList<CategoryItemData> categoryItemDataList) {
        // Any page code other than the free list, including the default list code, takes the VIP
        // layout.
        if (TextUtils.equals(mPageCode, "BOOK_STORE_FREE_LIST")){
            showFreeBookStore(categoryItemDataList);
        } else {
            showVipBookStore(categoryItemDataList);
        }
    }

    /**
     * Runs on every fetch, including the refetch after a sex tag tap, and rebuilds all rows each
     * time.
     */
    private void showFreeBookStore(ArrayList<CategoryItemData> categoryItemDataList) {
        addSexTagView();
        CategorySortData finishSortData = addFinishTagView();
        CategorySortData channelSortData = addChannelTagView(categoryItemDataList);
        // The channel argument is the combined entry returned by addChannelTagView, so the first
        // load covers every listed category.
        mBooksFragment =
                CategoryStoreFragment.create(mPageCode, mBookChannelId, channelSortData.getId(), null, finishSortData.getId(), null, null);
        // replace rather than add, so a refetch after switching sex swaps out the old fragment
        // instead of stacking a second one in the container.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.vp_category_sort_container, mBooksFragment)
                .commitAllowingStateLoss();

    }

    private void showVipBookStore(ArrayList<CategoryItemData> categoryItemDataList) {
        CategorySortData typeSortData = addTypeTagView();
        CategorySortData finishSortData = addFinishTagView();
        // The channel row goes into rvCategoryWords, which no word row uses in this mode.
        CategorySortData channelSortData = addChannelTagView(categoryItemDataList);
        mBooksFragment =
                CategoryStoreFragment.create(mPageCode, mBookChannelId, channelSortData.getId(), typeSortData.getId(), finishSortData.getId(), null, null);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.vp_category_sort_container, mBooksFragment)
                .commitAllowingStateLoss();
    }

    /**
     * Builds the channel row with a combined entry first. For example, items with ids 3, 5 and 8
     * give the row [ "3,5,8", 3, 5, 8 ], and the combined entry is returned. An empty list gives a
     * combined id of "".
     */
    private CategorySortData addChannelTagView(ArrayList<CategoryItemData> categoryItemDataList) {
        ArrayList<CategorySortData> sortDataList = new ArrayList<>();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < categoryItemDataList.size(); i++) {
            CategoryItemData data = categoryItemDataList.get(i);
            // A comma goes before every id except the first.
            if (i > 0) {
                builder.append(",");
            }
            builder.append(data.getCategoryId());
            sortDataList.add(new CategorySortData(data.getCategoryId(), data.getCategoryName()));
        }
        CategorySortData allCategorySort = new CategorySortData(builder.toString(), "全部");
        // Placed at index 0 so the adapter's default selection is the combined entry that is
        // passed to the fragment.
        sortDataList.add(0, allCategorySort);
        CategoryStatusAdapter statusAdapter = new CategoryStatusAdapter(sortDataList);
        statusAdapter.setOnItemClickListener((adapter, position, data) -> {
            // Tapping the tag that is already selected returns false and changes nothing, so there
            // is no refresh and no report.
            boolean onSelect = adapter.getSelectPosition() != position;
            if (onSelect) {
                mBooksFragment.setCategoryBookId(data.getId());
                mBooksFragment.refreshBooksFragment();
                MobReport.createClick(mPageCode, null)
                        .setActionValue("BOOK_SORT_BUTTON")
                        .addParams("category", data.getId())
                        .report();
            }
            return onSelect;
        });
        // Shares rvCategoryWords with addWordsTagView. No mode here builds both rows, so they
        // never overwrite each other.
        mBinding.rvCategoryWords.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mBinding.rvCategoryWords.setAdapter(statusAdapter);
        return allCategorySort;
    }

    private CategorySortData addSexTagView() {
        ArrayList<CategorySortData> sortDataList = new ArrayList<>();
        // Ids "100" and "200" are the same channel ids that loadFreeBookStore derives from the
        // read type.
        CategorySortData boySort = new CategorySortData("100", "男生");
        sortDataList.add(boySort);
        CategorySortData girlSort = new CategorySortData("200", "女生");
        sortDataList.add(girlSort);
        CategoryStatusAdapter statusAdapter = new CategoryStatusAdapter(sortDataList);
        statusAdapter.setItemResLayoutId(R.layout.item_category_status_label_line);
        // The initial highlight follows the current channel. For example, read type 1 gives "200",
        // which selects position 1.
        statusAdapter.setSelectPosition(TextUtils.equals(mBookChannelId , "100") ? 0 : 1);
        mBinding.rvCategoryType.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mBinding.rvCategoryType.setAdapter(statusAdapter);
        // This listener does not touch the fragment. The refetch returns through showCategoryItems
        // to showFreeBookStore, which rebuilds the rows and replaces the fragment for the new
        // channel.
        statusAdapter.setOnItemClickListener((adapter, position, data) -> {
            boolean onSelect = adapter.getSelectPosition() != position;
            if (onSelect){
                mBookChannelId = data.getId();
                getPresenter().getBookCategoryItems(mBookChannelId);
            }
            return onSelect;
        });
        return boySort;
    }

    /*添加排序标签*/
    private CategorySortData addTypeTagView() {
        // Ids "0", "1" and "2" reach the fragment through setRankType. The first entry is returned
        // as the initial rank type.
        ArrayList<CategorySortData> sortDataList = new ArrayList<>();
        CategorySortData hotSort = new CategorySortData("0", "热度");
        sortDataList.add(hotSort);
        CategorySortData collectSort = new CategorySortData("1", "收藏");
        sortDataList.add(collectSort);
        CategorySortData rateSort = new CategorySortData("2", "评分");
        sortDataList.add(rateSort);
        CategoryStatusAdapter statusAdapter = new CategoryStatusAdapter(sortDataList);
        // Uses the line layout, whose divider convertView hides on the first tag.
        statusAdapter.setItemResLayoutId(R.layout.item_category_status_label_line);
        mBinding.rvCategoryType.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mBinding.rvCategoryType.setAdapter(statusAdapter);
        statusAdapter.setOnItemClickListener((adapter, position, data) -> {
            boolean onSelect = adapter.getSelectPosition() != position;
            if (onSelect) {
                mBooksFragment.setRankType(data.getId());
                mBooksFragment.refreshBooksFragment();
                MobReport.createClick(mPageCode, null)
                        .setActionValue("BOOK_SORT_BUTTON")
                        .addParams("sortBy", data.getId())
                        .report();
            }
            return onSelect;
        });
        return hotSort;
    }

    /*添加完结标签*/
    private CategorySortData addFinishTagView() {
        ArrayList<CategorySortData> sortDataList = new ArrayList<>();
        // The first entry has a null id, so the initial and "all" finish status given to the
        // fragment is null. The other entries use "0" and "1".
        CategorySortData allSort = new CategorySortData(null, "全部");
        sortDataList.add(allSort);
        CategorySortData loadingSort = new CategorySortData("0", "连载");
        sortDataList.add(loadingSort);
        CategorySortData completeSort = new CategorySortData("1", "完结");
        sortDataList.add(completeSort);
        CategoryStatusAdapter statusAdapter = new CategoryStatusAdapter(sortDataList);
        mBinding.rvCategoryState.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mBinding.rvCategoryState.setAdapter(statusAdapter);
        statusAdapter.setOnItemClickListener((adapter, position, data) -> {
            boolean onSelect = adapter.getSelectPosition() != position;
            if (onSelect) {
                mBooksFragment.setFinishStatus(data.getId());
                mBooksFragment.refreshBooksFragment();
                MobReport.createClick(mPageCode, null)
                        .setActionValue("BOOK_SORT_BUTTON")
                        .addParams("serialize", data.getId())
                        .report();
            }
            return onSelect;
        });
        return allSort;
    }

    /*添加字数标签*/
    private CategorySortData addWordsTagView() {
        ArrayList<CategorySortData> sortDataList = new ArrayList<>();
        // The first entry passes two null word bounds. The open-ended ranges pass null for one
        // bound, and the others pass both as digit strings, for example "1000000" and "2000000".
        CategorySortData allSort = new CategorySortData("全部", null, null);
        sortDataList.add(allSort);
        CategorySortData leve1Sort = new CategorySortData("200万字以上", "2000000", null);
        sortDataList.add(leve1Sort);
        CategorySortData leve2Sort = new CategorySortData("100-200万字", "1000000", "2000000");
        sortDataList.add(leve2Sort);
        CategorySortData leve3Sort = new CategorySortData("50-100万字", "500000", "1000000");
        sortDataList.add(leve3Sort);
        CategorySortData leve4Sort = new CategorySortData("20-50万字", "200000", "500000");
        sortDataList.add(leve4Sort);
        CategorySortData leve5Sort = new CategorySortData("20万字以下", "0", "200000");
        sortDataList.add(leve5Sort);
        CategoryStatusAdapter statusAdapter = new CategoryStatusAdapter(sortDataList);
        statusAdapter.setOnItemClickListener((adapter, position, data) -> {
            boolean onSelect = adapter.getSelectPosition() != position;
            if (onSelect) {
                // Both bounds go to the fragment together, and the report joins them into one
                // comma-separated value.
                mBooksFragment.setWordsLength(data.getStartWords(), data.getEndWords());
                mBooksFragment.refreshBooksFragment();
                MobReport.createClick(mPageCode, null)
                        .setActionValue("BOOK_SORT_BUTTON")
                        .addParams("words", data.getStartWords() + "," + data.getEndWords())
                        .report();
            }
            return onSelect;
        });
        mBinding.rvCategoryWords.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mBinding.rvCategoryWords.setAdapter(statusAdapter);
        return allSort;
    }

    @Override
    public void showCategoryBooks(ArrayList<CategoryBookData> categoryBookDataList) {

    }




    /**
     * Single-selection horizontal tag row. The constructor preselects index 0, which every add
     * method relies on except addSexTagView, which overrides it.
     */
    private static class CategoryStatusAdapter extends BaseRecycleAdapter<CategorySortData, CategoryStatusAdapter.SortViewHolder> {

        /**
         * Default label layout. It must be swapped through setItemResLayoutId before the adapter
         * is attached, because views already created keep the old layout.
         */
        private int itemLayoutResId = R.layout.item_category_status_label;

        public CategoryStatusAdapter(@Nullable List<CategorySortData> data) {
            setData(data);
            setSelectPosition(0);
        }

        public void setItemResLayoutId(int itemLayoutResId) {
            this.itemLayoutResId = itemLayoutResId;
        }

        @Override
        @NonNull
        public SortViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // View.inflate with a null root drops the layout params set on the item's root
            // element.
            return new SortViewHolder(View.inflate(parent.getContext(), itemLayoutResId, null));
        }

        @Override
        protected void convertView(@NonNull SortViewHolder helper, int position, CategorySortData item) {
            helper.tvCategoryName.setText(item.getName());
            // The tag's highlight comes from its selected state, which is recomputed on every
            // bind.
            helper.tvCategoryName.setSelected(getSelectPosition() == position);
            // findViewById returns null when the layout lacks ui_category_line, so only the line
            // layout gets here. The divider is hidden at position 0, so lines appear only between
            // tags.
            if (helper.uiCategoryLine != null) {
                helper.uiCategoryLine.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
            }
        }

        private static class SortViewHolder extends BaseViewHolder {

            private TextView tvCategoryName;
            private View uiCategoryLine;

            private SortViewHolder(@NotNull View itemView) {
                super(itemView);
                tvCategoryName = itemView.findViewById(R.id.tv_category_name);
                uiCategoryLine = itemView.findViewById(R.id.ui_category_line);
            }
        }
    }

    /**
     * Tag adapter for FlowLayout that keeps its own selected index, starting at 0, and lets its
     * listener decide whether a tap moves that index.
     */
    private static class FlowTagsAdapter extends TagAdapter<CategorySortData> {

        private LayoutInflater mLayoutInflater;
        private int mSelectPosition = 0;

        private OnClickItemListener mOnItemClickListener;

        public FlowTagsAdapter(Context context, List<CategorySortData> datas) {
            super(datas);
            mLayoutInflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(FlowLayout parent, int position, CategorySortData tags) {
            View itemView = mLayoutInflater.inflate(R.layout.item_category_flow_tags, parent, false);
            TextView tvCategoryName = itemView.findViewById(R.id.tv_category_name);
            tvCategoryName.setSelected(position == mSelectPosition);
            tvCategoryName.setText(tags.getName());
            // A tap is forwarded only when a listener is set. A true result stores the position
            // and calls notifyDataChanged, which rebuilds every tag view so the highlight moves. A
            // false result leaves the selection unchanged.
            itemView.setOnClickListener(v -> {
                if (tags != null && mOnItemClickListener != null) {
                    if (mOnItemClickListener.onItemClick(FlowTagsAdapter.this, position, tags)) {
                        mSelectPosition = position;
                        notifyDataChanged();
                    }

                }
            });
            return itemView;
        }

        public void setOnItemClickListener(OnClickItemListener listener) {
            mOnItemClickListener = listener;
        }

        /**
         * Returns true to accept the tapped tag as the new selection.
         */
        public interface OnClickItemListener {
            boolean onItemClick(FlowTagsAdapter adapter, int position, CategorySortData data);
        }
    }
}
