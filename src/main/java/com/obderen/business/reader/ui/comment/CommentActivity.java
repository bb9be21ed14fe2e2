/*
 * Shows a paged list of comments for one book chapter, whose book and chapter codes come from the
 * launching intent. Every list request goes through the presenter with the shared mPage and
 * mLimit. Results come back through showCommentList, which replaces the list on page 1 and appends
 * on later pages. Refresh resets mPage to 1, load-more raises it, and showRequestFail lowers it
 * again when a later page fails. Tapping the input box or emoji icon opens an input dialog whose
 * submission posts a comment; success closes the dialog and reloads page 1, while thumb results
 * update the matching row in place.
 */
package com.obderen.business.reader.ui.comment;

import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obderen.business.reader.R;
import com.obderen.business.reader.databinding.ActivityCommentBinding;
import com.obderen.component.base.image.GlideLoader;
import com.obderen.component.base.mvp.factory.CreatePresenter;
import com.obderen.component.comment.AndroidEmoji;
import com.obderen.component.comment.BookCommentInputDialog;
import com.obderen.component.common.base.BaseActivity;
import com.obderen.component.common.image.GlideImageOptions;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(CommentPresenter.class)
@Route(path = "/book/comment")
public class CommentActivity extends BaseActivity<CommentPresenter>
        implements CommentView, BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener, View.OnClickListener {

    private ActivityCommentBinding mBinding;
    private CommentAdapter mAdapter;
    /**
     * Both codes are read once in setContentView and passed unchanged to every presenter call.
     */
    private String mBookCode;
    private String mChapterCode;

    /**
     * The 1-based page being requested; showCommentList and showRequestFail read it to tell a
     * first-page result from an appended one.
     */
    private int mPage = 1;
    private int mLimit = 20;

    private BookCommentInputDialog mCommentDialog;

    @Override
    protected void setContentView() {
        // The binding is assigned before initView, which reads its views.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_comment);
        mBookCode = getIntent().getStringExtra("comment_book_code");
        mChapterCode = getIntent().getStringExtra("comment_chapter_code");
        initView();
    }

    private void initView() {
        initToolBar(mBinding.toolbar, true, "章评");
        mBinding.uiContentLayout.setEmptyTips("暂无评论");
        mBinding.tvCommentInput.setOnClickListener(this);
        mBinding.ivCommentEmoji.setOnClickListener(this);
        // Retry re-requests the current mPage, which is 1 whenever the error view is showing.
        mBinding.uiContentLayout.setOnErrorRetryListener(v -> {
            mBinding.uiContentLayout.showLoadingView();
            getPresenter().getCommentList(mBookCode, mChapterCode, mPage, mLimit);
        });
        mBinding.refreshLayout.setEnableRefresh(true);
        mBinding.refreshLayout.setOnRefreshListener(this);

        // The adapter starts with no data; the first page arrives through setNewData.
        mAdapter = new CommentAdapter(null);
        // Lets the adapter ask for the next page while 3 rows are still unseen.
        mAdapter.setPreLoadNumber(3);
        mBinding.rvComment.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvComment.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, mBinding.rvComment);
    }

    @Override
    protected int toolbar() {
        return R.id.toolbar;
    }

    @Override
    protected void initData() {
        mBinding.uiContentLayout.showLoadingView();
        AndroidEmoji.init(this);
        getPresenter().getCommentList(mBookCode, mChapterCode, mPage, mLimit);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The assignment inside the call resets the page before the request, so the result
        // replaces the list instead of appending.
        getPresenter().getCommentList(mBookCode, mChapterCode, mPage = 1, mLimit);
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request; if the request fails, showRequestFail steps it back.
        mPage++;
        getPresenter().getCommentList(mBookCode, mChapterCode, mPage, mLimit);
    }

    @Override
    public void showCommentList(ArrayList<CommentData> list) {
        mBinding.uiContentLayout.hideDecorView();
        if (mPage == 1) {
            stopRefresh();
            mAdapter.setNewData(list);
            // A short page means there is nothing more to load, e.g. with mLimit 20 a first page
            // of 12 ends load-more.
            if (list.size() < mLimit) {
                mAdapter.loadMoreEnd();
            }
            if (list.size() == 0) {
                mBinding.uiContentLayout.showEmptyView();
            } else {
                mBinding.rvComment.smoothScrollToPosition(0);
            }
        } else {
            // Later pages are appended and the load-more footer is released before checking for
            // the last page.
            mAdapter.addData(list);
            mAdapter.loadMoreComplete();
            if (list.size() < mLimit) {
                mAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void showCommentThumb(String commentId, boolean isThumb) {
        if (mAdapter != null) {
            mAdapter.showCommentThumb(commentId, isThumb);
        }
    }

    @Override
    public void showCommentResult() {
        if (mCommentDialog != null) {
            mCommentDialog.dismiss();
            mCommentDialog = null;
        }
        onRefresh(mBinding.refreshLayout);
    }

    @Override
    public boolean showRequestFail(int action, int code, String message) {
        // Only action 0 on page 1 shows the error view and returns true; every other case returns
        // false.
        if (action == 0 && mPage == 1) {
            stopRefresh();
            mBinding.uiContentLayout.showErrorView();
            return true;
        }
        if (action == 0 && mPage > 1) {
            // Rolling the page back makes the next load-more retry the page that failed.
            mPage--;
            mAdapter.loadMoreFail();
        }
        return false;
    }

    private void stopRefresh() {
        // Refreshing ends with no delay, and only when a refresh is actually running.
        if (mBinding != null && mBinding.refreshLayout != null && mBinding.refreshLayout.isRefreshing()) {
            mBinding.refreshLayout.finishRefresh(0);
        }
    }

    @Override
    public void onClick(View v) {
        // The tapped view decides whether the dialog opens on the emoji panel or on the keyboard.
        boolean showEmoji = v.getId() == R.id.iv_comment_emoji;
        // A new dialog is made for each tap and kept so showCommentResult can dismiss it; the
        // submit callback ignores chapterContent and passes an empty string in that slot.
        mCommentDialog = new BookCommentInputDialog(this, R.style.BookCommentDialogStyle,
                (chapterContent, content) -> getPresenter().addBookComment(mBookCode, mChapterCode, "", content));

        if (!showEmoji) {
            // The keyboard is forced visible only for the text-input tap.
            mCommentDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        mCommentDialog.show("", showEmoji);
    }

    /**
     * Declared as an inner class so that row clicks can reach getPresenter().
     */
    public class CommentAdapter extends BaseQuickAdapter<CommentData, BaseViewHolder> {

        public CommentAdapter(@Nullable List<CommentData> data) {
            super(R.layout.item_comment_content, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CommentData data) {
            // Any non-zero isThumb counts as thumbed and drives both the count colour and the
            // icon.
            boolean thumb = data.getIsThumb() != 0;
            GlideLoader.with().loadImage(mContext, data.getAvatar(), GlideImageOptions.USER_ICON_OPTIONS)
                    .into((ImageView) helper.getView(R.id.iv_comment_user_avatar));
            helper.setText(R.id.tv_comment_user_name, data.getNickName());
            helper.setText(R.id.tv_comment_create_time, data.getCreateTime());

            TextView tvCommentContent = helper.getView(R.id.tv_comment_content);
            TextView tvCommentThumbNum = helper.getView(R.id.tv_comment_thumb_num);
            ImageView ivCommentThumb = helper.getView(R.id.iv_comment_thumb);

            tvCommentContent.setText(data.getContent());
            tvCommentThumbNum.setText(String.valueOf(data.getThumbNum()));
            tvCommentThumbNum.setTextColor(thumb ? 0xFFFF6161 : 0xFF999999);
            ivCommentThumb.setImageResource(thumb ? R.drawable.ic_comment_thumb_select : R.drawable.ic_comment_thumb_normal);
            // The click asks for the opposite of the row's current state, read when clicked, so
            // isThumb 0 requests a thumb and 1 removes it.
            helper.getView(R.id.ll_comment_thumb).setOnClickListener(v ->
                    getPresenter().addCommentThumb(data.getId(), data.getIsThumb() == 0));
        }

        /**
         * Changes only the first row whose id matches, e.g. thumbNum 5 with thumb true becomes 6
         * with isThumb 1, then redraws that single row.
         */
        public void showCommentThumb(String commentId, boolean thumb) {
            List<CommentData> list = getData();
            if (list == null) return;
            int size = list.size();
            for (int i = 0; i < size; i++) {
                CommentData data = list.get(i);
                if (TextUtils.equals(commentId, data.getId())) {
                    data.isThumb = thumb ? 1 : 0;
                    data.thumbNum = thumb ? data.thumbNum + 1 : data.thumbNum - 1;
                    notifyItemChanged(i);
                    break;
                }
            }
        }
    }
}
