/*
 * Shows the categories of one channel as a two-column grid, with pull-to-refresh and loading and
 * error states. The channel string is kept in the fragment arguments and read back when the view
 * is built. The presenter requests items for that channel on first load, on refresh and on error
 * retry. It answers through showCategoryItems or showRequestFail. Tapping an item opens the
 * category-books route for it, and a page view is reported whenever the fragment is visible and
 * has a channel.
 */
package com.obderen.business.reader.ui.category;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obderen.business.reader.R;
import com.obderen.business.reader.databinding.FragmentCategoryChannelBinding;
import com.obderen.business.reader.ui.category.model.CategoryBookData;
import com.obderen.business.reader.ui.category.model.CategoryItemData;
import com.obderen.component.base.image.GlideLoader;
import com.obderen.component.base.mvp.factory.CreatePresenter;
import com.obderen.component.common.api.UserClient;
import com.obderen.component.common.base.BaseFragment;
import com.obderen.component.common.image.GlideImageOptions;
import com.obderen.component.common.report.MobReport;
import com.obderen.component.common.router.RouteClient;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(CategoryPresenter.class)
public class CategoryChannelFragment extends BaseFragment<CategoryPresenter> implements CategoryView,
        OnRefreshListener {

    private FragmentCategoryChannelBinding mBinding;
    private CategoryChannelAdapter mCategoryChannelAdapter;

    private String mCategoryChannel;
    /**
     * Becomes true once any list has arrived. After that, a failed request keeps the current list
     * on screen instead of replacing it with the error view.
     */
    private boolean hasContent;
    /**
     * Holds the last value passed to setUserVisibleHint, and reportPage checks it.
     */
    private boolean isVisibleToUser;

    public static CategoryChannelFragment create(String channel) {
        return new CategoryChannelFragment().setCategoryChannel(channel);
    }

    /**
     * The channel goes into both the field and the arguments bundle under "CategoryChannel". That
     * way setContentView can restore it from the arguments even when the field starts empty.
     */
    private CategoryChannelFragment setCategoryChannel(String channel) {
        mCategoryChannel = channel;
        Bundle bundle = new Bundle();
        bundle.putString("CategoryChannel", channel);
        setArguments(bundle);
        return this;
    }

    @Override
    protected View setContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            mCategoryChannel = getArguments().getString("CategoryChannel");
        }
        // The layout is inflated without a parent and then bound. The binding must exist before
        // initView runs, because initView works only through mBinding.
        View rootView = inflater.inflate(R.layout.fragment_category_channel, null);
        mBinding = DataBindingUtil.bind(rootView);
        initView(rootView);
        return rootView;
    }

    private void initView(View rootView) {
        mBinding.refreshLayout.setEnableRefresh(true);
        mBinding.refreshLayout.setOnRefreshListener(this);

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        mBinding.recyclerView.setLayoutManager(layoutManager);

        mCategoryChannelAdapter = new CategoryChannelAdapter(null);
        mBinding.recyclerView.setAdapter(mCategoryChannelAdapter);
        // A null item is ignored. The channel is written onto the item before routing so that the
        // books screen receives it together with the category.
        mCategoryChannelAdapter.setOnItemClickListener((adapter, view, position) -> {
            CategoryItemData itemData = (CategoryItemData) adapter.getItem(position);
            if (itemData == null) {
                return;
            }
            itemData.setChannel(mCategoryChannel);
            MobReport.reportClick("BOOK_CATEGORY", "BOOK_CATEGORY_LIST", "BOOK_CATEGORY_SEARCH_BUTTON");
            RouteClient.getInstance().gotoCategoryBooks(getActivity(), itemData, "fromCategoryNormal");
        });
        // Retry starts the same request as a pull-to-refresh, then shows the loading view in place
        // of the error view.
        mBinding.uiContentLayout.setOnErrorRetryListener(view -> {
            onRefresh(mBinding.refreshLayout);
            mBinding.uiContentLayout.showLoadingView();
        });
    }

    @Override
    protected void initData() {
        mBinding.uiContentLayout.showLoadingView();
        getPresenter().getBookCategoryItems(mCategoryChannel);
    }

    public void stopRefresh() {
        // The null checks make this a no-op when no binding exists. The argument 0 ends the
        // refresh animation with no delay.
        if (mBinding != null && mBinding.refreshLayout != null) {
            mBinding.refreshLayout.finishRefresh(0);
        }
    }

    @Override
    public void showCategoryItems(ArrayList<CategoryItemData> list) {
        stopRefresh();
        hasContent = true;
        mCategoryChannelAdapter.setNewData(list);
        mBinding.uiContentLayout.hideDecorView();
    }

    @Override
    public boolean showRequestFail(int taskId, int requestCode, String error) {
        stopRefresh();
        if (hasContent) {
            return false;
        }
        mBinding.uiContentLayout.showErrorView();
        return true;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getPresenter().getBookCategoryItems(mCategoryChannel);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        reportPage();
    }

    /**
     * Called from both setUserVisibleHint and onResume, so both calls report when the fragment is
     * visible with a channel set. A hint arriving before the view exists still reports, because
     * create has already set mCategoryChannel.
     */
    public void reportPage() {
        if (isVisibleToUser && mCategoryChannel != null) {
            MobReport.createPage("BOOK_CATEGORY", null)
                    .addParams("bookCategoryId", mCategoryChannel)
                    .addParams("readTasteType", String.valueOf(UserClient.getInstance().getReadType()))
                    .report();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        reportPage();
    }

    @Override
    public void showCategoryBooks(ArrayList<CategoryBookData> list) {

    }

    /**
     * Created with null data. Each showCategoryItems call replaces the whole list through
     * setNewData.
     */
    private static class CategoryChannelAdapter extends BaseQuickAdapter<CategoryItemData, BaseViewHolder> {

        public CategoryChannelAdapter(@Nullable List<CategoryItemData> data) {
            super(R.layout.item_category_channel, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, CategoryItemData item) {
            ImageView ivCategoryCover = holder.getView(R.id.iv_category_cover);
            GlideLoader.with().loadImage(mContext, item.getCover(), GlideImageOptions.CATEGORY_OPTIONS)
                    .into(ivCategoryCover);

            holder.setText(R.id.tv_category_name, item.getCategoryName());
        }
    }
}
