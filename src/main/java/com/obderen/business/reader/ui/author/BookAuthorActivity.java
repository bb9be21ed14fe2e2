/*
 * Shows an author's profile and a paged list of the author's books, with a button to follow or
 * unfollow. initData reads a BookAuthorData extra, fills the header from it and requests page one
 * through the presenter; onResume asks the presenter for the author data again. The presenter
 * answers through showAuthorData, showAuthorBooks, showAuthorFollowed and showRequestFail. mPage
 * is shared state: load-more raises it, showAuthorBooks reads it to pick replace or append, and a
 * failed page load lowers it. On finish, the author id and the follow button's selected state are
 * returned to the caller as the result.
 */
package com.obderen.business.reader.ui.author;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obderen.business.reader.R;
import com.obderen.business.reader.databinding.ActivityBookAuthorBinding;
import com.obderen.component.base.image.GlideLoader;
import com.obderen.component.base.image.common.ImageLoaderOptions;
import com.obderen.component.base.image.common.ImageLoaderSimpleTarget;
import com.obderen.component.base.mvp.factory.CreatePresenter;
import com.obderen.component.common.api.bean.BookAuthorData;
import com.obderen.component.common.base.BaseActivity;
import com.obderen.component.common.image.GlideImageOptions;
import com.obderen.component.common.router.RouteClient;
import com.obderen.component.readlib.utils.TxtFormatUtil;
import com.obderen.component.ui.UIDialog;
import com.zhouwei.blurlibrary.EasyBlur;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Route(path = "/book/author")
@CreatePresenter(value = BookAuthorPresenter.class)
public class BookAuthorActivity extends BaseActivity<BookAuthorPresenter> implements BookAuthorView,
    BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener {

    private ActivityBookAuthorBinding mBinding;

    private BooksAdapter mAdapter;
    /**
     * Scroll threshold in pixels, read from a dimension resource, that decides which header style
     * setHeaderTheme applies.
     */
    private float minEnableHeight;
    /**
     * True while the gradient header style is applied. It starts false, so the first
     * setHeaderTheme(0) call always applies the gradient.
     */
    private boolean minEnable;
    /**
     * Toolbar title used only in the solid header style. It holds a placeholder until
     * showAuthorData stores the pseudonym.
     */
    private String mAuthorName = "作者简介";
    private String mAuthorUserId;
    /**
     * One-based page index that rises before each load-more request and falls back by one when
     * that request fails.
     */
    private int mPage = 1;
    /**
     * Page size. A page with fewer items than this ends load-more.
     */
    private int mLimit = 10;


    @Override
    protected void setContentView() {
        mBinding = DataBindingUtil
            .setContentView(this, R.layout.activity_book_author);
        initView();
    }

    private void initView() {
        minEnableHeight = getResources().getDimension(R.dimen.dp_150);
        // Scroll 0 is below any positive threshold, so this applies the gradient style with an
        // empty title.
        setHeaderTheme(0);
        mBinding.refreshLayout.setEnableRefresh(false);
        mBinding.uiContentLayout.setEmptyTips("暂无关注");
        // Retry requests the current mPage, not page one.
        mBinding.uiContentLayout.setOnErrorRetryListener(v -> {
            mBinding.uiContentLayout.showLoadingView();
            getPresenter().getAuthorBooks(mAuthorUserId, mPage, mLimit);
        });

        mAdapter = new BooksAdapter(null);
        // Load-more fires once the list is scrolled to within 3 items of its end.
        mAdapter.setPreLoadNumber(3);
        mBinding.rvAuthorBooks.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvAuthorBooks.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, mBinding.rvAuthorBooks);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            AuthorBooksData data = mAdapter.getItem(position);
            RouteClient.getInstance()
                .gotoBookDetail(getContext(), data, "");
        });
    }

    /**
     * Switches between a solid white header with a black back icon and the author name as title,
     * and a gradient header with a white back icon and no title. minEnable makes repeated calls on
     * the same side of the threshold return early. For example, with a threshold of 450 px,
     * scrollY 500 applies the white style once, and later calls at 600 do nothing.
     */
    private void setHeaderTheme(int scrollY) {
        if (scrollY >= minEnableHeight) {
            if (!minEnable) {
                return;
            }
            minEnable = false;
            mBinding.vBookBg.setBackgroundResource(R.color.white);
            mBinding.toolbar.setNavigationIcon(R.drawable.vc_back_black);
            initToolBar(mBinding.toolbar, true, mAuthorName);
        } else {
            if (minEnable) {
                return;
            }
            minEnable = true;
            mBinding.vBookBg.setBackgroundResource(R.drawable.read_bg_author_gradient);
            mBinding.toolbar.setNavigationIcon(R.drawable.vc_back_white);
            initToolBar(mBinding.toolbar, true, "");
        }
    }

    @Override
    protected int toolbar() {
        return R.id.toolbar;
    }

    @Override
    protected void initData() {
        // If there is no intent or extra, mAuthorUserId stays null and no book request is made.
        if (getIntent() == null) {
            return;
        }
        Serializable serializable = getIntent()
            .getSerializableExtra("reader_extra_author_data");
        if (serializable == null) {
            return;
        }
        // The cast throws ClassCastException if the extra is a Serializable of another type.
        BookAuthorData data = (BookAuthorData) serializable;
        showAuthorData(data);

        mAuthorUserId = data.getAuthorUserId();
        getPresenter().getAuthorBooks(mAuthorUserId, mPage, mLimit);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_followed_status) {
            // The selected state, set by showAuthorFollowed, mirrors the follow state. Following
            // happens at once, but unfollowing first needs a tap on the dialog's single item.
            if (!mBinding.tvFollowedStatus.isSelected()) {
                getPresenter().changeFollowed(mAuthorUserId, true);
            } else {
                new UIDialog.Builder(this).setMultiContents(Arrays.asList("取消关注"))
                    .setItemClickListener((dialog, position) -> {
                        dialog.dismiss();
                        getPresenter().changeFollowed(mAuthorUserId, false);
                    }).show();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the header and follow state are reloaded when the user returns
        // to this screen.
        getPresenter().getAuthorData(mAuthorUserId);
    }

    @Override
    public void onLoadMoreRequested() {
        // Raising the page before the request lets showAuthorBooks know it must append.
        // showRequestFail undoes the raise if the request fails.
        mPage++;
        getPresenter().getAuthorBooks(mAuthorUserId, mPage, mLimit);
    }

    @Override
    public void showAuthorData(BookAuthorData data) {
        mAuthorName = data.getPseudonym();
        mBinding.tvAuthorName.setText(data.getPseudonym());
        // Word count is shown in units of ten thousand with two decimals. For example, 123456
        // words gives 12.3456, shown as "12.35" followed by the unit.
        mBinding.tvAuthorWords.setText(String.format("%.2f", data.getWritingWords() / 10000d) + "万字");
        mBinding.tvAuthorType.setText(TextUtils.isEmpty(data.getCategoryName()) ?
            "暂无" : data.getCategoryName());
        // Any non-zero follow status counts as followed.
        showAuthorFollowed(data.getFollowStatus() != 0);

        // Without an avatar, both views use the placeholder. The background gets a blurred copy
        // only when the placeholder resolves to a BitmapDrawable. The early return skips both
        // Glide loads.
        if (data.getAvatar() == null) {
            mBinding.ivAuthorAvatar.setImageResource(R.drawable.icon_author_placeholder);
            Drawable colorDrawable = getResources().
                getDrawable(R.drawable.icon_author_placeholder);
            Bitmap bitmap;
            if (colorDrawable instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) colorDrawable).getBitmap();
                bitmap = EasyBlur.with(getContext())
                    .bitmap(bitmap)
                    .radius(10)
                    .scale(1)
                    .policy(EasyBlur.BlurPolicy.FAST_BLUR)
                    .blur();
                mBinding.ivBookBg.setImageBitmap(bitmap);
            }
            return;
        }

        // The avatar view and the background are loaded separately. The background is requested as
        // a bitmap so it can be blurred before display.
        GlideLoader.with().loadImage(this, data.getAvatar(), GlideImageOptions.AUTHOR_OPTIONS)
            .into(mBinding.ivAuthorAvatar);

        ImageLoaderOptions options = new ImageLoaderOptions.Builder()
            .placeholder(R.drawable.icon_author_placeholder)
            .error(R.drawable.icon_author_placeholder)
            .asBitmap()
            .centerCrop()
            .priorityHeight()
            .build();
        GlideLoader.with().loadImage(this, data.getAvatar(), options)
            .into(mBinding.ivBookBg, new ImageLoaderSimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource) {
                    // Replaces the bitmap Glide delivered with a blurred version of the same
                    // image.
                    Bitmap bitmap = EasyBlur.with(BookAuthorActivity.this.getContext())
                        .bitmap(resource)
                        .radius(8)
                        .scale(3)
                        .policy(EasyBlur.BlurPolicy.FAST_BLUR)
                        .blur();
                    mBinding.ivBookBg.setImageBitmap(bitmap);
                }
            });
    }

    @Override
    public void showAuthorBooks(ArrayList<AuthorBooksData> entities) {
        // Clears any loading or error overlay before showing results.
        mBinding.uiContentLayout.hideDecorView();
        // Page one replaces the list and shows the empty view when nothing came back. Later pages
        // append. In both cases a short page stops load-more: with mLimit 10, a page of 7 calls
        // loadMoreEnd.
        if (mPage == 1) {
            if (entities.size() == 0) {
                mBinding.uiContentLayout.showEmptyView();
            }
            mAdapter.setNewData(entities);
            if (entities.size() < mLimit) {
                mAdapter.loadMoreEnd();
            }
        } else {
            mAdapter.addData(entities);
            mAdapter.loadMoreComplete();
            if (entities.size() < mLimit) {
                mAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void showAuthorFollowed(boolean followed) {
        mBinding.tvFollowedStatus.setText(followed ? "已关注" : "+关注");
        mBinding.tvFollowedStatus.setSelected(followed);
        mBinding.tvFollowedStatus.setOnClickListener(this);
    }

    @Override
    public boolean showRequestFail(int requestType, int code, String msg) {
        // Request type 1 is handled as a page load. A failure on page one shows the full error
        // view, and only this case returns true.
        if (requestType == 1 && mPage == 1) {
            mBinding.uiContentLayout.showErrorView();
            return true;
        }
        if (requestType == 1) {
            // Undoes the raise from onLoadMoreRequested, so the next load-more asks for the same
            // page again.
            mPage--;
            mAdapter.loadMoreFail();
        }
        return false;
    }

    @Override
    public void finish() {
        // Reuses the launching intent when there is one, so the result carries its original extras
        // as well as the follow data.
        Intent intent;
        if (getIntent() == null) {
            intent = new Intent();
        } else {
            intent = getIntent();
        }
        intent.putExtra("followedId", mAuthorUserId);
        // The follow button's selected state is returned as 1 or 0.
        intent.putExtra("followedStatus", mBinding.tvFollowedStatus.isSelected() ? 1 : 0);
        setResult(Activity.RESULT_OK, intent);
        super.finish();
    }

    /**
     * Binds each AuthorBooksData to a row: cover, name, formatted summary, category, status and
     * word count.
     */
    public class BooksAdapter extends BaseQuickAdapter<AuthorBooksData, BaseViewHolder> {

        public BooksAdapter(@Nullable List<AuthorBooksData> data) {
            super(R.layout.reader_item_author_book, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AuthorBooksData item) {
            GlideLoader.with().loadImage(mContext, item.bookCover, GlideImageOptions.BOOK_COVER_OPTIONS)
                .into((ImageView) helper.getView(R.id.iv_book_cover));

            helper.setText(R.id.tv_book_name, item.bookName)
                .setText(R.id.tv_book_desc, TxtFormatUtil.formatTxtSummary(item.bookSummary))
                .setText(R.id.tv_book_category, item.bookCategoryName)
                .setText(R.id.tv_book_status, item.finishStatus == 1 ? "完本" : "连载")
                .setText(R.id.tv_book_word, String.format("%.2f", (item.bookWords / 10000d)) + "万字");
        }
    }
}
