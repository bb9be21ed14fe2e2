/*
 * Shows a paged list of followed users and lets the user follow or unfollow from each row. Setup
 * builds the list and its listeners, then initData loads page one. Refresh, load-more and error
 * retry all request a page using the shared mPage counter, whose value then decides whether
 * showFollowedList replaces or appends rows. A follow change passed to showFollowed, including one
 * read from a returning screen's result, removes an unfollowed user's row. A failed page load
 * rolls mPage back so the next request repeats that page.
 */
package com.obderen.business.profile.ui.follow;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obderen.business.profile.R;
import com.obderen.business.profile.databinding.ActivityFollowedBinding;
import com.obderen.component.base.image.GlideLoader;
import com.obderen.component.base.mvp.factory.CreatePresenter;
import com.obderen.component.common.api.bean.BookAuthorData;
import com.obderen.component.common.base.BaseActivity;
import com.obderen.component.common.image.GlideImageOptions;
import com.obderen.component.common.router.RouteClient;
import com.obderen.component.ui.UIDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@CreatePresenter(FollowPresenter.class)
@Route(path = "/profile/follow")
public class FollowedActivity extends BaseActivity<FollowPresenter>
        implements FollowView, BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {

    private ActivityFollowedBinding mBinding;
    private FollowAdapter mAdapter;

    /**
     * mPage is the 1-based page last requested. mLimit is both the page size and the threshold:
     * any page shorter than it ends paging.
     */
    private int mPage = 1, mLimit = 20;


    @Override
    protected void setContentView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_followed);
        initView();
    }

    private void initView() {
        initToolBar(mBinding.toolbar, true, "关注列表");
        mBinding.uiContentLayout.setEmptyTips("暂无关注");
        // Retry reuses the current mPage, which showRequestFail leaves at 1 for a first-page
        // failure.
        mBinding.uiContentLayout.setOnErrorRetryListener(v -> {
            mBinding.uiContentLayout.showLoadingView();
            getPresenter().getFollowedList(mPage, mLimit);
        });
        mBinding.refreshLayout.setEnableRefresh(true);
        mBinding.refreshLayout.setOnRefreshListener(this);
        mAdapter = new FollowAdapter(null);
        // Load-more is requested once the list scrolls within 3 rows of its end.
        mAdapter.setPreLoadNumber(3);
        mBinding.rvFollowed.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvFollowed.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, mBinding.rvFollowed);
        // The tapped row's data is copied into BookAuthorData, so the author screen opens with
        // name, avatar and follow status already filled in.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            FollowData data = mAdapter.getItem(position);
            BookAuthorData params = new BookAuthorData();
            params.setAuthorUserId(data.getFollowedUserId());
            params.setPseudonym(data.getNickName());
            params.setAvatar(data.getAvatar());
            params.setFollowStatus(data.getFollowedStatus());
            RouteClient.getInstance().gotoBookAuthor(FollowedActivity.this, params);
        });
    }

    @Override
    protected int toolbar() {
        return R.id.toolbar;
    }

    @Override
    protected void initData() {
        mBinding.uiContentLayout.showLoadingView();
        getPresenter().getFollowedList(mPage, mLimit);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resets to page 1 before the request, so showFollowedList treats the answer as a
        // replacement rather than an append.
        getPresenter().getFollowedList(mPage = 1, mLimit);
    }

    @Override
    public void onLoadMoreRequested() {
        // Increments before requesting, for example from 2 to 3. If that request fails,
        // showRequestFail puts it back to 2.
        getPresenter().getFollowedList(++mPage, mLimit);
    }

    @Override
    public void showFollowedList(ArrayList<FollowData> pages) {
        mBinding.uiContentLayout.hideDecorView();
        // On page 1 the rows are replaced, even when empty, so stale rows are cleared. A 20-row
        // page keeps load-more open, while a 7-row page calls loadMoreEnd.
        if (mPage == 1) {
            stopRefresh();
            if (pages.size() == 0) {
                mBinding.uiContentLayout.showEmptyView();
            }
            mAdapter.setNewData(pages);
            if (pages.size() < mLimit) {
                mAdapter.loadMoreEnd();
            }
        } else {
            // Later pages are appended. The current load-more is completed first, then closed for
            // good if the page came back short.
            mAdapter.addData(pages);
            mAdapter.loadMoreComplete();
            if (pages.size() < mLimit) {
                mAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void showFollowed(final String followedUserId, final boolean isFollowed) {
        // Only an unfollow removes the user from the list
        if (isFollowed) {
            return;
        }
        if (mAdapter != null) {
            // Only the first row with a matching id is removed. If that was the last row, the
            // empty view is shown.
            mAdapter.deleteFollowedUserId(followedUserId);
            if (mAdapter.getItemCount() == 0) {
                mBinding.uiContentLayout.showEmptyView();
            }
        }
    }

    @Override
    public boolean showRequestFail(int loadType, int errCode, String errorMsg) {
        // For loadType 0, a page-1 failure shows the error view and returns true. A later-page
        // failure undoes the load-more increment and marks load-more failed. Every other case
        // returns false.
        if (loadType == 0 && mPage == 1) {
            stopRefresh();
            mBinding.uiContentLayout.showErrorView();
            return true;
        }
        if (loadType == 0 && mPage > 1) {
            mPage--;
            mAdapter.loadMoreFail();
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            final String followedId = data.getStringExtra("followedId");
            // Any nonzero status counts as followed. A missing extra defaults to 0, which is
            // treated as an unfollow, so the row is removed.
            final boolean isFollowed = data.getIntExtra("followedStatus", 0) != 0;
            showFollowed(followedId, isFollowed);
        }

    }

    private void stopRefresh() {
        if (mBinding != null) {
            if (mBinding.refreshLayout != null) {
                if (mBinding.refreshLayout.isRefreshing()) {
                    // The isRefreshing check skips this during the initial load or a retry. The 0
                    // closes the refresh header without delay.
                    mBinding.refreshLayout.finishRefresh(0);
                }
            }
        }
    }

    public class FollowAdapter extends BaseQuickAdapter<FollowData, BaseViewHolder> {

        public FollowAdapter(@Nullable List<FollowData> data) {
            super(R.layout.item_followed_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FollowData item) {
            final String followedUserId = item.getFollowedUserId();
            // The label maps status 0 to follow, 1 to followed and any other value to mutual; any
            // nonzero status marks the button selected.
            final boolean isFollowed = item.getFollowedStatus() != 0;
            TextView tvFollowStutas = helper.getView(R.id.tv_followed_status);
            GlideLoader.with().loadImage(mContext, item.getAvatar(), GlideImageOptions.AUTHOR_OPTIONS)
                    .into((ImageView) helper.getView(R.id.iv_user_icon));
            helper.setText(R.id.tv_followed_name, item.getNickName());
            tvFollowStutas.setText(
                    item.getFollowedStatus() == 0 ? "关注" : (item.getFollowedStatus() == 1 ? "已关注" : "互相关注")
            );
            tvFollowStutas.setSelected(isFollowed);
            // Following is sent at once. Unfollowing first asks for confirmation in a one-item
            // dialog, and only a click on that item sends the request. The id and status used are
            // those captured when the row was bound.
            helper.getView(R.id.tv_followed_status).setOnClickListener(v -> {
                if (!isFollowed) {
                    getPresenter().changeFollowed(followedUserId, true);
                } else {
                    new UIDialog.Builder(FollowedActivity.this.getContext()).setMultiContents(Arrays.asList("取消关注"))
                            .setItemClickListener((dialog, position) -> {
                                dialog.dismiss();
                                getPresenter().changeFollowed(followedUserId, false);
                            })
                            .show();
                }
            });
        }

        public void deleteFollowedUserId(String followedUserId) {
            List<FollowData> data = getData();
            if (data == null) {
                return;
            }
            int size = data.size();
            for (int i = 0; i < size; i++) {
                // TextUtils.equals treats two nulls as equal. The loop stops at the first match,
                // so duplicate rows with the same id stay.
                if (TextUtils.equals(followedUserId, data.get(i).followedUserId)) {
                    remove(i);
                    return;
                }
            }
        }
    }
}
