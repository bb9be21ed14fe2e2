/*
 * Runs the paginated text reader for one book taken from the launch intent, as the view half of a
 * presenter pair. The presenter loads chapters and pages and this class hands them to the page
 * view. Page-view callbacks come back here to track the current chapter, save and report progress,
 * and decide whether a locked chapter is bought silently or through a dialog. Purchases pass
 * through a chain of dialogs: single chapter, several chapters, pay-to-unlock offers and the
 * payment picker. Closing the chain falls back to the last readable chapter. Payment and app-wide
 * signals arrive as bus events, and most paths share mChapterList and the position fields below.
 */
package com.obderen.business.reader.ui.novel;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;
import com.obderen.business.common.widget.page.util.SystemBarUtils;
import com.obderen.business.reader.R;
import com.obderen.business.reader.databinding.ActivityNovelBinding;
import com.obderen.business.reader.dialog.DownloadDialog;
import com.obderen.business.reader.dialog.OptionDialog;
import com.obderen.business.reader.dialog.ShareDialog;
import com.obderen.business.reader.pop.UIReadMorePopupWindow;
import com.obderen.business.reader.service.BookDownloadClient;
import com.obderen.business.reader.ui.book.BookDetailActivity;
import com.obderen.business.reader.ui.book.bean.ShareBean;
import com.obderen.business.reader.ui.novel.dialog.BuyChapterDialog;
import com.obderen.business.reader.ui.novel.dialog.BuyMoreChapterDialog;
import com.obderen.business.reader.ui.novel.dialog.CategoryRecommendDialog;
import com.obderen.business.reader.ui.novel.dialog.ChapterDirectoryDialog;
import com.obderen.business.reader.ui.novel.dialog.ChapterUnlockByPayDialog;
import com.obderen.business.reader.ui.novel.widget.UIReaderToolsPanel;
import com.obderen.component.base.image.GlideLoader;
import com.obderen.component.base.mvp.factory.CreatePresenter;
import com.obderen.component.base.utils.ToastUtils;
import com.obderen.component.comment.AndroidEmoji;
import com.obderen.component.comment.BookCommentInputDialog;
import com.obderen.component.common.api.UserClient;
import com.obderen.component.common.api.UserConfigAgent;
import com.obderen.component.common.api.bean.BookBaseBean;
import com.obderen.component.common.api.bean.RechargeActivityData;
import com.obderen.component.common.base.BaseActivity;
import com.obderen.component.common.base.BaseApplication;
import com.obderen.component.common.base.ChapterDiscountBean;
import com.obderen.component.common.base.TxtBookChapterData;
import com.obderen.component.common.base.TxtChapter;
import com.obderen.component.common.db.BookInfoBean;
import com.obderen.component.common.dialog.PayDialog;
import com.obderen.component.common.router.RouteClient;
import com.obderen.component.common.rxbus.RxEvent;
import com.obderen.component.common.utils.AppUtils;
import com.obderen.component.common.utils.MobPay;
import com.obderen.component.common.utils.ScreenUtils;
import com.obderen.component.common.utils.ShareBookDataManager;
import com.obderen.component.common.utils.TaskUtils;
import com.obderen.component.mob.pay.AliParameterData;
import com.obderen.component.mob.pay.WeChatParameterData;
import com.obderen.component.mob.share.MobShareAPI;
import com.obderen.component.readlib.api.OnPageLoaderListener;
import com.obderen.component.readlib.api.ReaderClient;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Built through the presenter factory in the annotation and reached by its router path. It
 * implements the presenter's view contract, the page loader listener, the tool panel's setup
 * callbacks and the directory dialog callback, so most public methods are invoked by those
 * collaborators rather than by this class.
 */
@CreatePresenter(NovelPresenter.class)
@Route(path = "/book/reader")
public class NovelActivity extends BaseActivity<NovelPresenter> implements NovelView, OnPageLoaderListener<TxtChapter>, UIReaderToolsPanel.OnSetupListener, ChapterDirectoryDialog.Callback {
    /**
     * Book from the intent; its isAddToBookshelf value decides whether leaving first prompts to
     * add the book to the shelf.
     */
    private BookBaseBean mBookBaseBean;
    private String mBookCover;
    private Animation mToolbarInAnim;
    private Animation mToolbarOutAnim;
    private ImmersionBar mImmersionBar;
    private UMShareListener mUMShareListener;
    private ActivityNovelBinding mBinding;
    private BuyChapterDialog mBuyChapterDialog;
    private BuyMoreChapterDialog mMoreChapterDialog;
    private OptionDialog mAddShelfDialog;
    private ShareDialog mShareDialog;
    private UIReadMorePopupWindow mMorePopupWindow;
    private boolean isFullScreen;
    /**
     * Discount data from the presenter; the single-chapter dialog reads only its first entry,
     * while the multi-chapter dialog receives the whole list.
     */
    private List<ChapterDiscountBean> mChapterDiscountList;
    private ChapterDirectoryDialog mTxtBookChaptersDialog;
    private RechargeActivityData mRechargeChapterData;
    private PayDialog mPayDialog;
    private ChapterUnlockByPayDialog mChapterUnlockByPayDialog;
    private BookCommentInputDialog mCommentDialog;
    private BookDownloadClient mDownloadClient;
    private DownloadDialog mDownloadDialog;
    /**
     * Index into mChapterList of the chapter the page view is showing; purchases, reports,
     * comments and read records all use it.
     */
    private int mCurrentChapterPosition = 0;
    /**
     * Index where the next silent auto-buy is allowed. It is -1 until an auto-buy purchase
     * succeeds, so the first locked chapter of a session always goes through the buy dialog.
     */
    private int mNextChapterBuyPosition = -1;
    /**
     * First paid chapter index delivered with the chapter list; it is passed through to visit
     * reports and to the pay-unlock check.
     */
    private int mFirstPayChapterPosition = -1;
    /**
     * Last chapter the reader could actually read. -1 means none yet, and in that case backing out
     * of a purchase closes the reader.
     */
    private int lastReadChapterPosition = -1;
    /**
     * Sort value of the locked chapter that opened the buy dialog; payment orders send it as the
     * chapter to unlock from.
     */
    private long mUnlockStartChapterSort;
    private BroadcastReceiver mReceiver;
    /**
     * Chapter list shared with the page view and the directory dialog; it stays null until the
     * presenter delivers chapters.
     */
    private ArrayList<TxtChapter> mChapterList;

    private String mFrom;
    private String mBookCode;

    /**
     * One-shot flag set by skipToLastPosition. The next onChapterPageChanged call clears it and
     * returns at once, so the jump back runs no reports and does not reopen the buy dialog.
     */
    private boolean muteReportByClosePay;

    @Override
    public boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    protected void setContentView() {
        // mBinding is the handle every other method uses to reach views, so it has to be set here
        // first.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_novel);
        AndroidEmoji.init(this);
    }

    @Override
    protected int toolbar() {
        return R.id.toolbar;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        mFrom = intent.getStringExtra("page_from");
        // The book arrives as a serializable extra. Without it the reader has nothing to open, so
        // it shows a toast and finishes.
        if (intent.getSerializableExtra("reader_extra_book_data") != null) {
            mBookBaseBean = (BookBaseBean) intent.getSerializableExtra("reader_extra_book_data");
        }
        if (mBookBaseBean == null) {
            ToastUtils.showToast(NovelActivity.this, "当前书籍不存在！");
            finish();
            return;
        }
        mBookCode = mBookBaseBean.bookCode;
        mBookCover = mBookBaseBean.bookCover;
        // Discounts are fetched up front because both buy dialogs read from this list when they
        // open.
        mChapterDiscountList = getPresenter().getChapterDiscount();
        // Registered here and unregistered in onDestroy, so onReceive gets bus events for the
        // whole life of the reader.
        EventBus.getDefault().register(this);
        // Views and listeners are wired before getPresenter().start(), so any callback the start
        // produces finds the page view prepared with the book.
        initPageView();
        getPresenter().start();
    }

    private void initPageView() {
        // Pads the top menu by the status bar height so its toolbar sits below the status bar.
        mBinding.parentTopMenu.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // On Android 9 and later the window may draw into the display cutout along the short
        // edges; older versions keep the default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        getWindow().setAttributes(lp);
        GlideLoader.with().loadImage(this, R.drawable.loading).into(mBinding.includeNovelLoading.loading);
        ReaderClient.getInstance().registerReaderReceiver(this);
        // The presenter turns the intent's book into the stored book record, and the page view
        // paginates that record.
        BookInfoBean bean = getPresenter().initTxtBookData(mBookBaseBean);
        mBinding.pageView.prepareTxtBook(bean);
        mBinding.pageView.setOnPageLoaderListener(this);
        mBinding.uiNovelToolPanel.initPage(this, this);
        // The toolbar arrow uses the same interceptor as the back key and finishes only when no
        // prompt was shown.
        mBinding.toolbar.setNavigationOnClickListener(view -> {
            if (!onBackInterceptor()) {
                finish();
            }
        });
        // The download button only asks the presenter for purchased chapters; the actual download
        // starts in showDownloadChapterList.
        mBinding.downNovelToolbar.setOnClickListener(view -> getPresenter().getPurchasedChapters());
        mBinding.moreNovelToolbar.setOnClickListener(view -> {
            // The popup is built lazily on the first tap and is dropped down from the more button,
            // aligned to its end edge.
            if (mMorePopupWindow == null) {
                initNovelPopWindow();
            }
            mMorePopupWindow.showAsDropDown(mBinding.moreNovelToolbar, 0, 0, Gravity.END);
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // When the screen comes back, for example from the recharge page these dialogs open, a
        // dialog that is still showing is refilled with the current chapter's price and the
        // discount data.
        if (mBuyChapterDialog != null && mBuyChapterDialog.isShowing()) {
            if (mChapterDiscountList != null) {
                mBuyChapterDialog.setData(mChapterList.get(mCurrentChapterPosition).chapterPrice, mChapterDiscountList.get(0).discount);
            }
        }

        if (mMoreChapterDialog != null && mMoreChapterDialog.isShowing()) {
            if (mChapterDiscountList != null) {
                mMoreChapterDialog.setData(mChapterList.get(mCurrentChapterPosition).chapterName, mChapterList.get(mCurrentChapterPosition).chapterPrice, mCurrentChapterPosition, mChapterList.size(), mChapterDiscountList);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Deferred with post so the bars are hidden after the current start pass, once the page
        // view's queued work runs.
        mBinding.pageView.post(() -> hideSystemBar());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A page visit is reported on every resume, including a return from another screen.
        getPresenter().reportReadPageVisit();
    }

    @Override
    public void onBackPressed() {
        // Back is handled in priority order. An open tool panel closes first. An offline book
        // leaves without prompts. Otherwise the interceptor may show a prompt instead of leaving.
        if (mBinding.uiNovelToolPanel.dismiss()) {
            // 关闭ToolPanel
            return;
        }
        if (mBinding.uiBookOfflineView.isOfflineStatus()) {
            super.onBackPressed();
            return;
        }
        if (!onBackInterceptor()) {
            super.onBackPressed();
        }
    }

    /**
     * Returns true when a prompt was shown instead of leaving. A category recommendation takes
     * precedence. Next comes the add-to-shelf dialog for a book with isAddToBookshelf 0. That
     * dialog is built once and is not shown again while it is visible.
     */
    private boolean onBackInterceptor() {
        if (getPresenter().getBookCategoryRecommend() != null) {
            CategoryRecommendDialog.showCategoryRecommend(this, getPresenter().getBookCategoryRecommend());
            return true;
        }
        if (mBookBaseBean != null && mBookBaseBean.isAddToBookshelf == 0) {
            if (mAddShelfDialog == null) {
                initAddShelfDialog();
            }
            if (!mAddShelfDialog.isShowing()) {
                mAddShelfDialog.show();
            }
            return true;
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The reading position is saved on every pause. The chapter goes into read history only
        // when the list holds it and it is not a locked chapter still waiting to be bought.
        mBinding.pageView.saveBookRecord();
        if (mChapterList != null && mCurrentChapterPosition < mChapterList.size()) {
            if (!mBinding.pageView.isMustBuyCurrentChapter()) {
                getPresenter().addReadRecord(mChapterList.get(mCurrentChapterPosition).chapterCode, mChapterList.get(mCurrentChapterPosition).chapterName, mChapterList.get(mCurrentChapterPosition).sort, mChapterList.size());
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Reading time is reported once the screen is no longer visible.
        getPresenter().reportReadDuration();
    }

    @Override
    protected void onDestroy() {
        // Releases the page view, receiver, share listener, shared book data, bus registration and
        // bar state before the base class teardown runs.
        mBinding.pageView.onDestroy();
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
            mReceiver = null;
        }
        if (mUMShareListener != null) {
            mUMShareListener = null;
        }
        ShareBookDataManager.getAppInstance().clearShareBoodData();
        EventBus.getDefault().unregister(this);
        if (null != mImmersionBar) {
            ImmersionBar.with(this).destroy();
        }
        super.onDestroy();
    }

    @Override
    public void showTxtBookChapters(BookInfoBean bookInfoBean, ArrayList<TxtChapter> chapters, int firstPayChapterPosition) {
        // A null list is ignored and the previous state kept. Otherwise it becomes the shared
        // list, the page view gets it, and a directory dialog that already exists is refreshed in
        // place.
        if (chapters != null) {
            mChapterList = chapters;
            mFirstPayChapterPosition = firstPayChapterPosition;
            mBinding.pageView.prepareTxtBookChapters(bookInfoBean, chapters);
            if (mTxtBookChaptersDialog != null) {
                mTxtBookChaptersDialog.setNewData(chapters);
            }
        }
    }

    @Override
    public void showTxtBookChapterPages(TxtBookChapterData txtBookChapterData) {
        mBinding.pageView.openTxtBookChapter();
    }

    @Override
    public void showAuthorFollowStatus(int chapterPosition, boolean isFollow, boolean isRecommend) {
        // The recommend block shows when the author is not followed, which is why isFollow is
        // inverted.
        mBinding.pageView.setRecommendVisible(chapterPosition, !isFollow, isRecommend);
    }

    @Override
    public void showChapterConsumedPageVisit(int targetPosition) {
        // Out-of-range targets are ignored. A valid target becomes the fallback readable chapter
        // and is reported with the first paid index.
        if (targetPosition >= 0 && targetPosition < mChapterList.size()) {
            lastReadChapterPosition = targetPosition;
            TxtChapter txtChapter = mChapterList.get(targetPosition);
            getPresenter().reportChapterPageVisit(txtChapter.chapterCode, txtChapter.getSort(), mFirstPayChapterPosition);
        }
    }

    @Override
    public void showChapterConsumedCoupons(int coupons) {
        mBinding.uiCouponsReceived.addCouponsAnim(String.valueOf(coupons));
    }

    @Override
    public void showChaptersConsumedSuccess(String startChapterCode, long startChapterSort, int chapterPosition, int chapterCount, boolean isAutoBuy, ArrayList<TxtChapter> chapters) {
        // Bars are hidden and both buy dialogs closed first, so the reader returns straight to the
        // page.
        hideSystemBar();
        if (mBuyChapterDialog != null && mBuyChapterDialog.isShowing()) {
            mBuyChapterDialog.dismiss();
        }

        if (mMoreChapterDialog != null && mMoreChapterDialog.isShowing()) {
            mMoreChapterDialog.dismiss();
        }
        // Arms the next chapter for a silent purchase. Buying index 5 with auto-buy on sets
        // mNextChapterBuyPosition to 6, so turning to index 6 buys it without a dialog if funds
        // suffice.
        if (isAutoBuy) {
            mNextChapterBuyPosition = mCurrentChapterPosition + 1;
        }
        showToast(isAutoBuy ? "自动购买成功!" : "购买成功!");
        // A multi-chapter purchase replaces the whole list with the returned one. A single
        // purchase only flags that chapter as bought and skips an index beyond the list.
        if (chapterCount > 1) {
            if (chapters != null) {
                mChapterList = chapters;
            }
        } else {
            if (mChapterList != null) {
                if (chapterPosition < mChapterList.size()) {
                    mChapterList.get(chapterPosition).setIsBuy(1);
                }
            }
        }
        // The page view re-reads the updated list so bought chapters can render, then the
        // presenter persists the same list.
        mBinding.pageView.notifyTxtBookChapterChanged(mChapterList);
        getPresenter().saveBookChaptersWithAsync(mChapterList);
    }

    @Override
    public void showPayResult() {
        // After a payment result, the list is refreshed starting at the current chapter while a
        // "verifying payment" message shows, and the chapter's visit is reported through the
        // bounds-checked path.
        TxtChapter txtChapter = mChapterList.get(mCurrentChapterPosition);
        getPresenter().updateBookChapterList(txtChapter.getChapterCode(), txtChapter.getChapterSort(), mFirstPayChapterPosition, 10, false, "支付验证中...");
        showChapterConsumedPageVisit(mCurrentChapterPosition);
    }

    @Override
    public void showChapterConsumedFail() {
        // A failed purchase falls back to the manual buy dialog.
        showBuyChapterDialog();
    }

    @Override
    public void showWeChatPayInfo(WeChatParameterData weChatParameterData) {
        MobPay.getInstance().WeChatPay(this, weChatParameterData);
    }

    @Override
    public void showAliPayInfo(AliParameterData aliParameterData) {
        MobPay.getInstance().AliPay(this, aliParameterData);
    }

    @Override
    public void showLoading() {
        // Both loading pairs drive the same overlay, so a presenter load and a page load share one
        // indicator.
        mBinding.includeNovelLoading.parentLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        mBinding.includeNovelLoading.parentLoading.setVisibility(View.GONE);
    }

    @Override
    public void showPageLoading() {
        mBinding.includeNovelLoading.parentLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hidePageLoading() {
        mBinding.includeNovelLoading.parentLoading.setVisibility(View.GONE);
    }

    @Override
    public void onShowReadToolsPanel() {
        mBinding.uiNovelToolPanel.toggle();
    }

    @Override
    public void onClickReadRecommend() {
        getPresenter().followAuthor();
    }

    @Override
    public void onLoadChapterContent(List<TxtChapter> chapters) {
        // Forwards the page view's request for these chapters' content to the presenter.
        getPresenter().getBookChapterPages(chapters);
    }

    @Override
    public void onChapterPageChanged(int chapter, int pageCount) {
        // Swallows exactly one callback after skipToLastPosition, leaving the position, reports
        // and purchase check untouched.
        if (muteReportByClosePay) {
            muteReportByClosePay = false;
            return;
        }
        // Indices outside the list are ignored; with an empty list every index is.
        if (chapter < 0 || chapter >= mChapterList.size()) {
            return;
        }
        // A chapter whose enable status is 1 only moves the current and last-read positions. It
        // gets no save, no report and no purchase check.
        if (mChapterList.get(chapter).getEnableStatus() == 1) {
            mCurrentChapterPosition = chapter;
            lastReadChapterPosition = chapter;
            return;
        }
        mCurrentChapterPosition = chapter;
        // Any other chapter change is saved as the reading position before deciding what the
        // chapter needs.
        getPresenter().saveChapterPosition(chapter);
        TxtChapter txtChapter = mChapterList.get(chapter);
        // Free books report with 0 in place of the first paid index and never reach the purchase
        // logic.
        if (mBinding.pageView.isFreeBook()) {
            getPresenter().reportChapterPageVisit(txtChapter.chapterCode, txtChapter.getSort(), 0);
            return;
        }
        // A readable chapter is reported and becomes the fallback for a cancelled purchase.
        if (!mBinding.pageView.isMustBuyCurrentChapter()) {
            getPresenter().reportChapterPageVisit(txtChapter.chapterCode, txtChapter.getSort(), mFirstPayChapterPosition);
            lastReadChapterPosition = chapter;
        } else {
            // 已开通自动购买、是上次自动购买的下一章且余额足够时自动购买
            // 自动购买只针对单章
            if (ReaderClient.getInstance().getAutoBuyStatus() == 1 && mNextChapterBuyPosition == mCurrentChapterPosition
                    && (UserClient.getInstance().getCoin() + UserClient.getInstance().getCoupons()) >= txtChapter.getChapterPrice()) {
                // The funds check adds coins and coupons. With 30 coins and 20 coupons, 50 covers
                // a price of 45 and one chapter is bought silently as auto-buy. With 40 in total
                // the buy dialog opens instead.
                getPresenter().bookChapterConsume(txtChapter.chapterCode, txtChapter.getSort(), mCurrentChapterPosition, 1, true, false);
            } else {
                // The locked chapter's sort is kept so a later pay order starts unlocking from
                // this chapter.
                mUnlockStartChapterSort = txtChapter.getSort();
                showBuyChapterDialog();
            }
        }
    }

    @Override
    public void onPagePositionChanged(int position) {

    }

    @Override
    public void onPageFlipLast() {
        // Turning past the last page opens the read-complete screen for this book.
        RouteClient.getInstance().gotoReadComplete(this, mBookBaseBean);
    }

    /**
     * 纠错
     */
    @Override
    public void showChapterReportError() {
        // Closes the tool panel, then opens the error report for the current chapter and logs the
        // click. Nothing happens without a valid current chapter.
        mBinding.uiNovelToolPanel.dismiss();
        if (mBookBaseBean != null && mChapterList != null && mCurrentChapterPosition < mChapterList.size()) {
            RouteClient.getInstance().gotoReport(this, mBookCode, mChapterList.get(mCurrentChapterPosition).getChapterCode(), mChapterList.get(mCurrentChapterPosition).getChapterName());
            if (mChapterList != null && mCurrentChapterPosition < mChapterList.size()) {
                TxtChapter txtChapter = mChapterList.get(mCurrentChapterPosition);
                getPresenter().reportClickEventWithBookChapter("BOOK_READ_WRONG", "BOOK_WAONG_BUTTON", txtChapter.chapterCode, txtChapter.sort);
            }
        }

    }

    @Override
    public void showChapterComment(String tip) {
        // A new input dialog is built on each call. The chapter code is read when the comment is
        // submitted, so the comment goes to whichever chapter is current then, and nothing is sent
        // for an out-of-range position.
        mCommentDialog = new BookCommentInputDialog(this, R.style.BookCommentDialogStyle, (chapterContent, text) -> {
            if (mChapterList != null && mCurrentChapterPosition < mChapterList.size()) {
                getPresenter().addBookComment(mChapterList.get(mCurrentChapterPosition).chapterCode, chapterContent, text);
            }
        });
        // The keyboard opens together with the dialog.
        mCommentDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        mCommentDialog.show(tip, false);
    }

    /**
     * 显示评论页面
     */
    @Override
    public void onShowChapterComment() {
        // Falls back to an empty chapter code when the list is missing or the position is out of
        // range.
        String chapterCode = "";
        if (mChapterList != null && mCurrentChapterPosition < mChapterList.size()) {
            chapterCode = mChapterList.get(mCurrentChapterPosition).chapterCode;
        }
        RouteClient.getInstance().gotoReadComment(this, mBookCode, chapterCode);
    }

    @Override
    public void onShowTxtBookChapters() {
        // Without chapters there is nothing to list. The dialog is built once with the saved
        // directory progress; later lists reach it through setNewData in showTxtBookChapters.
        if (mChapterList == null) {
            return;
        }
        if (mTxtBookChaptersDialog == null) {
            mTxtBookChaptersDialog = new ChapterDirectoryDialog.Builder(this)
                    .setCallback(this)
                    .setChapterList(mChapterList)
                    .setRealPosition(ReaderClient.getInstance().getDirectoryProgress(mBookCode))
                    .create();
        }
        // Android cannot show a dialog on a finishing or destroyed activity, so it is skipped in
        // that state. Otherwise it opens at the current chapter.
        if (!isFinishing() && !isDestroyed()) {
            mTxtBookChaptersDialog.show(mCurrentChapterPosition);
        }
    }

    @Override
    public void onReaderThemeChanged(boolean isLight, int backgroundResId, int navigationIcon, int downNavigationIcon, int moreNavigationIcon) {
        // The status bar becomes transparent with dark icons on light themes. The top menu
        // background and its three icons switch to the theme's resources.
        mImmersionBar = ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(isLight);
        mImmersionBar.init();
        mBinding.parentTopMenu.setBackgroundResource(backgroundResId);
        mBinding.toolbar.setNavigationIcon(navigationIcon);
        mBinding.moreNovelToolbar.setImageResource(moreNavigationIcon);
        mBinding.downNovelToolbar.setImageResource(downNavigationIcon);

        // A popup that already exists is rebuilt; one not yet built waits for the first tap on the
        // more button.
        if (mMorePopupWindow != null) {
            initNovelPopWindow();
        }
    }

    @Override
    public void onReaderToolsPanelVisibleChanged(boolean visible) {
        // Animations are loaded once. On show, the menu is made visible before it slides in and
        // the status bar returns. On hide, the slide-out starts, the view is set GONE at once, and
        // the bars are hidden again.
        ensureActionbarAnimation();
        if (visible) {
            mBinding.parentTopMenu.setVisibility(View.VISIBLE);
            mBinding.parentTopMenu.startAnimation(mToolbarInAnim);
            showSystemBar();

        } else {
            mBinding.parentTopMenu.startAnimation(mToolbarOutAnim);
            mBinding.parentTopMenu.setVisibility(View.GONE);
            hideSystemBar();
        }
    }

    @Override
    public void onSkipToChapter(int chapterPosition) {
        // The page view jumps first. The chapter becomes the fallback position only when its pay
        // status or bought flag is nonzero.
        mBinding.pageView.skipToTxtBookChapter(chapterPosition);
        if (mChapterList.get(chapterPosition).getChapterPayStatus() != 0 || mChapterList.get(chapterPosition).getIsBuy() != 0) {
            lastReadChapterPosition = chapterPosition;
        }
    }

    private void skipToLastPosition() {
        // Set before either branch, so the next page-change callback is ignored even on the path
        // that finishes.
        muteReportByClosePay = true;
        // With no readable chapter on record, backing out of a purchase closes the reader;
        // otherwise it returns to the last readable chapter.
        if (lastReadChapterPosition == -1) {
            finish();
        } else {
            mCurrentChapterPosition = lastReadChapterPosition;
            mBinding.pageView.skipToTxtBookChapter(mCurrentChapterPosition);
        }
    }

    /**
     * Needs the chapter list. The dialog and its listener are built once and then refreshed with
     * the current chapter's price and the first discount each time it opens.
     */
    private void showBuyChapterDialog() {
        if (mChapterList == null) {
            return;
        }
        if (mBuyChapterDialog == null) {
            mBuyChapterDialog = new BuyChapterDialog(this);
            mBuyChapterDialog.setOnClickBuyListener(new BuyChapterDialog.OnClickBuyListener() {
                @Override
                public void closeDialog() {
                    // Closing the dialog runs the pay-unlock fallback in closeBuyChapterDialog
                    // rather than just dismissing.
                    closeBuyChapterDialog();
                }

                @Override
                public void changeAutoBuy(boolean open) {
                    mBinding.uiNovelToolPanel.setAutoBuy(open);
                }

                @Override
                public void buyChapter(long leiCoin) {
                    // Buys only when the balance the dialog passes covers the current price;
                    // otherwise the click does nothing. The auto-buy setting is passed on so a
                    // success can arm the next chapter.
                    if (leiCoin >= mChapterList.get(mCurrentChapterPosition).getChapterPrice()) {
                        TxtChapter txtChapter = mChapterList.get(mCurrentChapterPosition);
                        boolean isAutoBuy = ReaderClient.getInstance().getAutoBuyStatus() == 1;
                        getPresenter().bookChapterConsume(txtChapter.chapterCode, txtChapter.getSort(), mCurrentChapterPosition, 1, isAutoBuy, true);
                    }
                }

                @Override
                public void buyMoreChapter() {
                    // Swaps this dialog for the multi-chapter one on the same chapter.
                    mBuyChapterDialog.dismiss();
                    showBuyMoreChapterDialog();
                }

                @Override
                public void rechargeVip() {
                    showToast("该功能暂未开通,敬请期待");
                }

                @Override
                public void recharge() {
                    // Opens the recharge screen for this book; onRestart refreshes the dialog when
                    // the user comes back.
                    RouteClient.getInstance().gotoRecharge(NovelActivity.this, mBookCode);
                    getPresenter().reportClickEventWithBookId("BOOK_RECHARGE", "BOOK_RECHARGE_BUTTON");
                }
            });
        }
        mBuyChapterDialog.setData(mChapterList.get(mCurrentChapterPosition).chapterPrice, mChapterDiscountList.get(0).discount);
        mBuyChapterDialog.show();
    }

    /**
     * Built once. Each call refreshes the chapter name, price, position, list size and discounts
     * so the dialog reflects the current chapter. The open-count click is reported on every call.
     */
    private void showBuyMoreChapterDialog() {
        if (mMoreChapterDialog == null) {
            mMoreChapterDialog = new BuyMoreChapterDialog(this);
            mMoreChapterDialog.setOnItemClickListener(new BuyMoreChapterDialog.OnItemClickListener() {
                @Override
                public void closeDialog() {
                    closeBuyChapterDialog();
                }

                @Override
                public void buyMoreChapter(int chapterCount) {
                    TxtChapter txtChapter = mChapterList.get(mCurrentChapterPosition);
                    // Multi-chapter purchases are always sent as not auto-buy, so they never arm
                    // mNextChapterBuyPosition.
                    getPresenter().bookChapterConsume(txtChapter.chapterCode, txtChapter.getSort(), mCurrentChapterPosition, chapterCount, false, true);
                }

                @Override
                public void recharge() {
                    RouteClient.getInstance().gotoRecharge(NovelActivity.this, mBookCode);
                    getPresenter().reportClickEventWithBookId("BOOK_RECHARGE", "BOOK_PAY_BUTTON");
                }
            });
        }
        mMoreChapterDialog.setData(mChapterList.get(mCurrentChapterPosition).chapterName, mChapterList.get(mCurrentChapterPosition).chapterPrice, mCurrentChapterPosition, mChapterList.size(), mChapterDiscountList);
        if (!mMoreChapterDialog.isShowing()) mMoreChapterDialog.show();
        getPresenter().reportClickEventWithBookId(null, "BUTTON_BUY_MORE_ACTION");
    }

    /**
     * Lists paid unlock offers. The dialog keeps the list it was first built with, and later calls
     * pass only the position and chapter count. Cancelling returns to the last readable chapter;
     * picking an offer opens the payment picker.
     */
    private void showChapterUnlockByPayDialog(List<RechargeActivityData> activityDataList) {
        if (mChapterUnlockByPayDialog == null) {
            mChapterUnlockByPayDialog = new ChapterUnlockByPayDialog(this, activityDataList);
            mChapterUnlockByPayDialog.setOnItemClickListener(new ChapterUnlockByPayDialog.OnItemClickListener() {
                @Override
                public void onCancel() {
                    skipToLastPosition();
                }

                @Override
                public void onBuyChapter(RechargeActivityData data) {
                    showPayDialog(data);
                }
            });
        }
        mChapterUnlockByPayDialog.show(mCurrentChapterPosition, mChapterList.size());
        getPresenter().reportClickEventWithBookId(null, "BOOK_SUPER_COUPONS");
    }

    private void showPayDialog(RechargeActivityData data) {
        // Kept in a field because the pay listener is created once and must read the offer chosen
        // most recently.
        mRechargeChapterData = data;
        if (mPayDialog == null) {
            mPayDialog = new PayDialog(this);
            mPayDialog.setOnClickPayListener(new PayDialog.OnClickPayListener() {
                @Override
                public void onWXPay() {
                    // An order is created only when the chosen payment app is installed. It uses
                    // the offer's product and activity ids and the locked chapter's sort saved in
                    // onChapterPageChanged.
                    if (AppUtils.getInstance().isWeixinAvilible(NovelActivity.this)) {
                        getPresenter().createChapterOrder(mRechargeChapterData.getProductId(), "wxPayApp", mRechargeChapterData.getActivityId(), String.valueOf(mUnlockStartChapterSort));
                    } else {
                        showToast("请您先安装微信客户端!");
                    }
                }

                @Override
                public void onAliPay() {
                    if (AppUtils.getInstance().isAliPayInstalled(NovelActivity.this)) {
                        getPresenter().createChapterOrder(mRechargeChapterData.getProductId(), "aliPayApp", mRechargeChapterData.getActivityId(), String.valueOf(mUnlockStartChapterSort));
                    } else {
                        showToast("请您先安装支付宝客户端!");
                    }

                }

                @Override
                public void onClosePay() {
                    // Closing the picker takes the reader back to the last readable chapter, like
                    // cancelling the offer dialog.
                    skipToLastPosition();
                }
            });
        }
        // The first text shows the amount divided by 100 followed by the chapter count; the second
        // passes the undivided amount.
        mPayDialog.setText(String.format("%s元%s章", mRechargeChapterData.getMoney() / 100, mRechargeChapterData.getNum()), String.valueOf(mRechargeChapterData.getMoney()));
        mPayDialog.show();
        getPresenter().reportClickEventWithBookId(null, "BOOK_SUPER_COUPONS_RECHARGE");
    }

    private void closeBuyChapterDialog() {
        // Bars are hidden first. If the presenter says the chapter cannot be unlocked by payment,
        // the reader jumps back. Otherwise offers are fetched asynchronously, and the unlock
        // dialog appears only for a non-empty result; an empty result leaves the reader where it
        // is.
        hideSystemBar();
        // 判断是否可通过充值解锁章节
        if (!getPresenter().chapterUnlockByPay(mFirstPayChapterPosition, mChapterList)) {
            skipToLastPosition();
            return;
        }
        UserConfigAgent.getInstance().getRechargeActivityData(2, new UserConfigAgent.ResultCallback<List<RechargeActivityData>>() {
            @Override
            public void onSuccess(List<RechargeActivityData> data) {
                if (data != null && data.size() > 0) {
                    showChapterUnlockByPayDialog(data);
                }
            }
        });
    }

    private void ensureActionbarAnimation() {

        // Both animations are loaded together, so checking one is enough. The slide-out is
        // shortened to 200 ms.
        if (null == mToolbarInAnim) {
            mToolbarInAnim = AnimationUtils.loadAnimation(this, R.anim.menu_top_slide_in);
            mToolbarOutAnim = AnimationUtils.loadAnimation(this, R.anim.menu_top_slide_out);
            mToolbarOutAnim.setDuration(200);
        }
    }

    private void initAddShelfDialog() {
        // Option 0 logs the click and leaves without adding the book. Option 1 asks the presenter
        // to add it and keeps the reader open.
        mAddShelfDialog = new OptionDialog(this);
        mAddShelfDialog.setTexts("加入书架,方便下次查看", "暂不加入", "加入书架");
        mAddShelfDialog.setOnItemClickListener(index -> {
            switch (index) {
                case 0:
                    getPresenter().reportClickEventWithBookId(null, "BOOK_POP_BUTTON");
                    finish();
                    break;
                case 1:
                    getPresenter().addBookToBookshelf();
                    break;
            }
        });
    }

    private void initNovelPopWindow() {
        mMorePopupWindow = new UIReadMorePopupWindow(this);
        mMorePopupWindow.setOnItemClickListener(new UIReadMorePopupWindow.OnItemClickListener() {
            @Override
            public void onClickBookDetail() {
                if (mBookBaseBean == null) {
                    return;
                }
                // The tool panel is closed before the detail screen opens, and the click is logged
                // only when a valid current chapter exists.
                mBinding.uiNovelToolPanel.dismiss();
                RouteClient.getInstance().gotoBookDetail(NovelActivity.this, mBookBaseBean, "fromNovel");
                if (mChapterList != null && mCurrentChapterPosition < mChapterList.size()) {
                    TxtChapter txtChapter = mChapterList.get(mCurrentChapterPosition);
                    getPresenter().reportClickEventWithBookChapter("BOOK_INFO", "BOOK_REVIEW", txtChapter.chapterCode, txtChapter.sort);
                }
            }

            @Override
            public void onClickReturnShelf() {
                // Posts a bus event and closes any open book detail screen before finishing, so
                // leaving does not land back on the detail page.
                EventBus.getDefault().post(new RxEvent(214, ""));
                BaseApplication.getInstance().getActivityManager().finishActivity(BookDetailActivity.class);
                if (mChapterList != null && mCurrentChapterPosition < mChapterList.size()) {
                    TxtChapter txtChapter = mChapterList.get(mCurrentChapterPosition);
                    getPresenter().reportClickEventWithBookChapter("BOOK_SHELF", "BACK_SHELF_BUTTON", txtChapter.chapterCode, txtChapter.sort);
                }
                finish();
            }

            @Override
            public void onClickReportError() {
                showChapterReportError();
            }

            @Override
            public void onClickBookShare() {
                // The share dialog is built on first use, then filled with the title and cover on
                // every tap.
                if (mShareDialog == null) {
                    showShareDialog();
                }
                mShareDialog.setData(mBookBaseBean.bookName, mBookCover);
                mShareDialog.show();
                if (mBookBaseBean == null) {
                    return;
                }
                getPresenter().reportClickEventWithBookId(null, "BOOK_SHARE_BUTTON");
            }
        });
    }

    private void showShareDialog() {
        if (mShareDialog == null) {
            mShareDialog = new ShareDialog(this);
        }
        // Options 0 and 1 need the WEIXIN client installed before sharing to chat or moments.
        // Options 2 and 3 share without an install check.
        mShareDialog.setOnItemClickListener(index -> {
            switch (index) {
                case 0:
                    if (!UMShareAPI.get(this).isInstall(NovelActivity.this, SHARE_MEDIA.WEIXIN)) {
                        showToast("请您先安装微信客户端!");
                    } else {
                        getPresenter().share(SHARE_MEDIA.WEIXIN);
                    }
                    break;
                case 1:
                    if (!UMShareAPI.get(this).isInstall(NovelActivity.this, SHARE_MEDIA.WEIXIN)) {
                        showToast("请您先安装微信客户端!");
                    } else {
                        getPresenter().share(SHARE_MEDIA.WEIXIN_CIRCLE);
                    }
                    break;
                case 2:
                    getPresenter().share(SHARE_MEDIA.QQ);
                    break;
                case 3:
                    getPresenter().share(SHARE_MEDIA.QZONE);
                    break;
            }
        });
    }

    @Override
    public void showShare(ShareBean shareBean, SHARE_MEDIA share_media) {
        // Closes the picker and reuses one share listener across shares. A successful share
        // toggles the tool panel and reports the share task when that task is active.
        if (mShareDialog != null && mShareDialog.isShowing()) {
            mShareDialog.dismiss();
        }
        if (mUMShareListener == null) {
            mUMShareListener = new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {
                }

                @Override
                public void onResult(SHARE_MEDIA share_media) {
                    showToast("分享成功!");
                    mBinding.uiNovelToolPanel.toggle();
                    if(TaskUtils.getInstance().getShareTaskStatus()){
                        getPresenter().goReportTask(1,3);
                    }

                }

                @Override
                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                    showToast("分享失败!");
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media) {
                    showToast("取消分享!");
                }
            };
        }
        new MobShareAPI(this).share(share_media, shareBean, mUMShareListener);
    }

    @Override
    public void showOfflineBookStatus() {
        mBinding.uiBookOfflineView.showOfflineStatus();
    }

    @Override
    public void showCommentResult() {
        // Confirms the comment and closes the input dialog if one was built.
        ToastUtils.showToast(this, "已添加评论！");
        if (mCommentDialog != null) {
            mCommentDialog.dismiss();
        }
    }

    @Override
    public void showDownloadChapterList(List<TxtChapter> chapterList) {
        // The client is created lazily. A request that arrives while a download is running is
        // dropped, not queued.
        ensureDownloadClient();
        if (!mDownloadClient.isStarted()) {
            mDownloadClient.download(chapterList);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share wrapper so a share that returns through another
        // app can complete its callback.
        MobShareAPI.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void showAddShelfSuccess() {
        // Marks the book as shelved locally and posts three bus events before closing the reader.
        mBookBaseBean.isAddToBookshelf = 1;
        EventBus.getDefault().post(new RxEvent(213, ""));
        EventBus.getDefault().post(new RxEvent(218, ""));
        EventBus.getDefault().post(new RxEvent(216, ""));
        finish();
    }

    private void ensureDownloadClient() {
        if (mDownloadClient != null)
            return;
        // Uses the application context, so the client does not hold this activity. Each start
        // builds a fresh progress dialog that the user cannot dismiss; only its button cancels the
        // download and closes it.
        mDownloadClient = new BookDownloadClient(getApplicationContext());
        mDownloadClient.init(new BookDownloadClient.DownloadCallback() {
            @Override
            public void onDownloadStarted() {
                mDownloadDialog = new DownloadDialog(getContext());
                mDownloadDialog.setCancelable(false);
                mDownloadDialog.setCanceledOnTouchOutside(false);
                mDownloadDialog.setOnItemClickListener(() -> {
                    if (mDownloadClient != null) {
                        mDownloadClient.cancel();
                    }
                    if (mDownloadDialog.isShowing()) {
                        mDownloadDialog.dismiss();
                    }
                });
                mDownloadDialog.show();
            }

            @Override
            public void onDownloadSucceed() {
                if (mDownloadDialog != null && mDownloadDialog.isShowing()) {
                    mDownloadDialog.dismiss();
                }
                ToastUtils.showToast(getContext(), "已下载完成!");
            }

            @Override
            public void onDownloadProgress(int count, int total) {
                if (mDownloadDialog != null) {
                    // The maximum is set before the count on each update, so the bar's range is
                    // current when the value arrives.
                    mDownloadDialog.setMaxProgress(total);
                    mDownloadDialog.setProgress(count);
                }
            }

            @Override
            public LifecycleTransformer bindToLife() {
                // Ties the download's reactive stream to this activity's lifecycle through
                // RxLifecycle.
                return bindToLifecycle();
            }
        });


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(RxEvent event) {
        // Runs on the main thread because each branch touches the UI or the presenter. 208 starts
        // payment verification. 209 and 210 show failure or cancel toasts and reopen the buy
        // dialog. 220 asks for discounts again. 217 closes the reader.
        switch (event.getEventCode()) {
            case 217:
                finish();
                break;
            case 208:
                getPresenter().payVerify();
                break;
            case 210:
                showToast("支付取消!");
                showBuyChapterDialog();
                break;
            case 209:
                showToast("支付失败!");
                showBuyChapterDialog();
                break;
            case 220:
                getPresenter().getChapterDiscount();
                break;
        }
    }

    private void showToast(String tip) {
        // Messages go to the reader's own in-page toast view.
        mBinding.uiNovelToastView.showToast(tip);
    }

    private void hideSystemBar() {
        // The status bar is always hidden; the navigation bar is hidden too only when isFullScreen
        // is set.
        SystemBarUtils.INSTANCE.hideStableStatusBar(this);
        if (isFullScreen) {
            // 全面屏手势隐藏了的
            SystemBarUtils.INSTANCE.hideStableNavBar(this);
        }
    }

    private void showSystemBar() {
        // Only the status bar is restored; the navigation bar is left as it is.
        SystemBarUtils.INSTANCE.showUnStableStatusBar(this);
    }
}
