/*
 * Shows the user's push messages as a paged list with pull-to-refresh, load-more, swipe-to-delete,
 * tap-to-read and mark-all-read. User actions go to the presenter, which posts to the server and
 * calls back into the PushMessageView methods here; only those callbacks change the adapter, so
 * the list changes after the server reports success. mPager is the shared page cursor: refresh
 * resets it to 1, load-more increments it, and the list and failure callbacks read it to choose
 * between full-screen states for page 1 and appending for later pages.
 */
package com.obderen.business.push.ui;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obderen.business.push.R;
import com.obderen.business.push.databinding.ActivityPushMessageBinding;
import com.obderen.component.base.mvp.factory.CreatePresenter;
import com.obderen.component.base.utils.NetworkUtils;
import com.obderen.component.base.utils.ToastUtils;
import com.obderen.component.common.base.BaseActivity;
import com.obderen.component.common.router.RouteClient;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

/**
 * 全部消息
 */
@CreatePresenter(PushMessagePresenter.class)
@Route(path = "/push/message")
public class PushMessageActivity extends BaseActivity<PushMessagePresenter> implements PushMessageView,
        OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private ActivityPushMessageBinding mBinding;

    private MessageAdapter messageAdapter;

    /**
     * 1-based page of the latest list request; page 1 replaces the list, later pages append to it.
     */
    private int mPager = 1;
    /**
     * Page size; a loaded count that is not a multiple of it is read as the last page.
     */
    private int mLimit = 20;

    @Override
    protected void setContentView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_push_message);
        initToolBar(mBinding.toolbar, true, "消息提醒");
        // The loading view stays until the first list response or failure hides or replaces it.
        mBinding.uiContentLayout.showLoadingView();
        mBinding.refreshLayout.setOnRefreshListener(this);

        // Only the server call happens here; items are marked read in showReadAll after success.
        mBinding.tvAllRead.setOnClickListener(v -> getPresenter().readAllMessage());
    }

    @Override
    protected int toolbar() {
        return R.id.toolbar;
    }


    @Override
    protected void initData() {
        // Created with no data; the first page arrives through setNewData.
        messageAdapter = new MessageAdapter(null);
        mBinding.rvMessage.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvMessage.setAdapter(messageAdapter);

        // Retry refetches the current mPager, which is 1 whenever the error view came from
        // showRequestFail.
        mBinding.uiContentLayout.setOnErrorRetryListener(view -> {
            mBinding.uiContentLayout.showLoadingView();
            getPresenter().pushMessageList(mPager, mLimit);
        });
        messageAdapter.setOnLoadMoreListener(this, mBinding.rvMessage);

        // Delete taps send the record id and position; the row is removed only in
        // showRemoveMessage once the server succeeds.
        messageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            UIPushMessage item = (UIPushMessage) adapter.getItem(position);
            if (item == null) {
                return;
            }
            if (view.getId() == R.id.tv_delete) {
                getPresenter().removeMessage(item.id, position);
            }
        });

        messageAdapter.setOnItemClickListener((adapter, view, position) -> {
            UIPushMessage item = (UIPushMessage) adapter.getItem(position);
            if (item != null) {
                // Only unread items send a read request, while navigation to the item's link
                // target happens on every tap, without waiting for that request.
                if ("0".equals(item.isRead)) {
                    getPresenter().readMessage(item.id, position);
                }
                RouteClient.getInstance().gotoLinkTarget(PushMessageActivity.this, "MESSAGE_PUSH", item);
            }
        });

        mBinding.uiContentLayout.showLoadingView();
        getPresenter().pushMessageList(mPager, mLimit);

    }

    @Override
    public boolean showRequestFail(int index, int code, String errMsg) {
        // The refresh spinner stops on any failure. Only on page 1 is the screen replaced by the
        // error view and true returned; later pages return false to the presenter's onFail.
        finishRefresh();
        if (mPager == 1) {
            mBinding.uiContentLayout.showErrorView();
            return true;
        }

        return false;
    }

    @Override
    public void showPushMessageList(ArrayList<UIPushMessage> list) {
        finishRefresh();
        // Page 1 replaces the data. A count not divisible by mLimit, for example 13 items with
        // mLimit 20, or an empty page, enters the branch that first disables load-more.
        if (mPager == 1) {
            messageAdapter.setNewData(list);
            if (messageAdapter.getData().size() % mLimit != 0 || list.size() == 0) {
                messageAdapter.setEnableLoadMore(false);
                // An empty first page shows the empty view; a non-empty short page hides the
                // overlay and sets load-more back to enabled.
                if (list.size() == 0) {
                    mBinding.uiContentLayout.showEmptyView();
                } else {
                    mBinding.uiContentLayout.hideDecorView();
                    messageAdapter.setEnableLoadMore(true);
                }
            } else {
                mBinding.uiContentLayout.hideDecorView();
            }
        } else {
            mBinding.uiContentLayout.hideDecorView();
            // For later pages the check runs on the data before this page is added: with 40 items
            // loaded, 40 % 20 is 0, so load-more stays enabled and completes, and the new page is
            // then appended.
            if (messageAdapter.getData().size() % mLimit != 0 || list.size() == 0) {
                messageAdapter.setEnableLoadMore(false);
            } else {
                messageAdapter.setEnableLoadMore(true);
                messageAdapter.loadMoreComplete();
            }
            messageAdapter.addData(list);
        }
    }

    @Override
    public void showReadAll() {
        if (messageAdapter != null) {
            messageAdapter.readAll();
        }
    }

    @Override
    public void showReadMessage(String messageRecordId, int position) {
        if (messageAdapter != null) {
            messageAdapter.readMessage(position);
        }
    }

    @Override
    public void showRemoveMessage(String messageRecordId, int position) {
        if (messageAdapter != null) {
            messageAdapter.remove(position);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // When offline, page 1 shows the error view and later pages show a toast; mPager is not
        // reset and no request is sent.
        if (!NetworkUtils.isConnected(this)) {
            if (mPager == 1) {
                mBinding.uiContentLayout.showErrorView();
            } else {
                ToastUtils.showToast(this, R.string.no_wifi);
            }
            messageAdapter.loadMoreFail();
            finishRefresh();
            return;
        }
        // Refresh always restarts at page 1 with 20 per page, so the response replaces the whole
        // list.
        mPager = 1;
        mLimit = 20;
        getPresenter().pushMessageList(mPager, mLimit);
    }

    @Override
    public void onLoadMoreRequested() {
        // Offline load-more reports failure to the adapter without advancing mPager.
        if (!NetworkUtils.isConnected(this)) {
            messageAdapter.loadMoreFail();
            ToastUtils.showToast(this, R.string.no_wifi);
            return;
        }
        // The page advances before the request is sent.
        mPager++;
        getPresenter().pushMessageList(mPager, mLimit);
    }

    /**
     * finishRefresh(0) stops the refresh spinner without delay and resetNoMoreData clears the
     * layout's no-more-data state; both are skipped while the binding is null.
     */
    public void finishRefresh() {
        if (mBinding != null && mBinding.refreshLayout != null) {
            mBinding.refreshLayout.finishRefresh(0);
            mBinding.refreshLayout.resetNoMoreData();
        }
    }
}
