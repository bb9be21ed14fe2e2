/*
 * Runs the reading screen for one book: it shows chapter text, sells VIP chapters one at a time,
 * and buys and downloads batches of chapters. initViews reads the book from the launch intent and
 * queries the stored chapter records for this book and the current user. When those records
 * arrive, it builds the page widget and restores the reader settings, then asks the presenter for
 * the chapter directory. Presenter callbacks then update the shared `chapters` list, the chapter
 * file cache and the stored records. Most of this work is keyed on `currentChapterIndex`. The
 * `downloadType`, `purchasedLastChapter`, `needRecharge` and `needTopUp` fields carry purchase
 * state between the dialogs, the presenter replies and the RxBus payment event.
 */
package com.obderen.interestingbook.ui.read;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.blankj.utilcode.util.NetworkUtils;
import com.obderen.framework.BaseUI;
import com.obderen.framework.base.BaseBean;
import com.obderen.framework.login.UserLogin;
import com.obderen.framework.login.VisitorLogin;
import com.obderen.framework.rxbus.RxBus;
import com.obderen.framework.rxbus.RxSchedulers;
import com.obderen.framework.toast.ToastBuilder;
import com.obderen.framework.utils.ActivityUtils;
import com.obderen.framework.utils.LogUtils;
import com.obderen.interestingbook.R;
import com.obderen.interestingbook.adapter.DirectoryAdapter;
import com.obderen.interestingbook.bean.ActivityBean;
import com.obderen.interestingbook.bean.BookDetailBean;
import com.obderen.interestingbook.bean.BrowseRecordBean;
import com.obderen.interestingbook.bean.BuyRecordBean;
import com.obderen.interestingbook.bean.ChapterBuyConditionBean;
import com.obderen.interestingbook.bean.ChapterDetailBean;
import com.obderen.interestingbook.bean.ChapterPriceBean;
import com.obderen.interestingbook.bean.DirectoryBean;
import com.obderen.interestingbook.bean.IsAutoBuyBean;
import com.obderen.interestingbook.bean.ShelfBean;
import com.obderen.interestingbook.bean.ShelfRecommendBean;
import com.obderen.interestingbook.databinding.ActivityReadBinding;
import com.obderen.interestingbook.db.ChapterRecord;
import com.obderen.interestingbook.manager.AccountManager;
import com.obderen.interestingbook.navigator.BookNavigator;
import com.obderen.interestingbook.pop.PageMenuPopup;
import com.obderen.interestingbook.ui.read.listener.PageListener;
import com.obderen.interestingbook.ui.read.manager.ChapterCache;
import com.obderen.interestingbook.ui.read.manager.ReadSettingManager;
import com.obderen.interestingbook.ui.read.manager.ThemeResources;
import com.obderen.interestingbook.ui.read.view.BaseReadView;
import com.obderen.interestingbook.ui.read.view.PageWidget;
import com.obderen.interestingbook.ui.read.view.PageWidgetHorizontal;
import com.obderen.interestingbook.ui.read.view.PageWidgetNone;
import com.obderen.interestingbook.ui.read.view.PageWidgetVertical;
import com.obderen.interestingbook.ui.tab.TabUI;
import com.obderen.interestingbook.utils.BookInfoFormartUtil;
import com.obderen.interestingbook.utils.ScreenUtils;
import com.obderen.interestingbook.utils.SystemBrightUtils;
import com.obderen.interestingbook.utils.TextFormat;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.j;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Implements the seek bar listener for brightness, the presenter's view callbacks, and the page
 * widget's listener for chapter, page, tap and cover events.
 */
public class ReadUI extends BaseUI implements SeekBar.OnSeekBarChangeListener, ReadContract.ReadView, PageListener {
    private static final String TAG = LogUtils.getInstance().getTag(ReadUI.class);
    private ActivityReadBinding binding;
    private Dialog downloadDialog;
    private Dialog selectDialog;
    /**
     * Set by onChapterPriceLoaded when the balance is below the chapter price. It decides whether
     * the buy button opens recharge or buys the chapter. PAY_SUCCESS_END clears it and reloads the
     * price.
     */
    private boolean needRecharge = false;
    private PropertyPresenter presenter;
    private DirectoryAdapter directoryAdapter;
    /**
     * The titles and icons are handed to the bottom menu adapter by applyTheme. The arrays named
     * night are used for every theme except 5, and the arrays named day only for theme 5.
     */
    private String[] nightMenuTitles = {"目录", "设置", "夜间"};
    private String[] dayMenuTitles = {"目录", "设置", "日间"};
    private int[] nightMenuIcons = {R.drawable.vc_catelog, R.drawable.vc_set, R.drawable.vc_night};
    private int[] dayMenuIcons = {R.drawable.vc_catelog_night, R.drawable.vc_set_night, R.drawable.vc_day};
    private ShelfBean shelfBean;
    private BrowseRecordBean mBrowseRecordBean;
    private ShelfRecommendBean shelfRecommend;
    private BuyRecordBean buyRecord;
    private BookDetailBean bookDetail;
    private ActivityBean activityBean;
    private PageMenuPopup pageMenuPopup;
    /**
     * Replaced on every initPageWidget call with one of four widget types chosen by the stored
     * page mode. It holds the same `chapters` list that this class indexes.
     */
    private BaseReadView pageWidget;
    private int bookId;
    private String bookName;
    private String bookAuthor;
    private String bookImg;
    private String categoryId;
    private String categoryName;
    private String bookStatus;
    /**
     * Position in `chapters`, not a chapter id. It starts from the intent extra, can be
     * overwritten by the saved read position, and is updated by the chapter callbacks.
     */
    private int currentChapterIndex = 0;
    private int slideCount = 0;
    private Intent launchIntent;
    /**
     * Opened in initViews and closed in onDestroy through closeRealm. Every chapter record lookup
     * and update in this class goes through it.
     */
    private Realm realm;
    private RealmResults<ChapterRecord> chapterResults;
    /**
     * Built from the query results inside the change callbacks. Most methods index it with
     * currentChapterIndex without checking for null, so they rely on a callback having filled it
     * first.
     */
    private List<ChapterRecord> chapters;
    private TextView priceText;
    private TextView buyButton;
    private TextView balanceText;
    private SwitchCompat autoBuySwitch;
    private TextView originalPriceText;
    private String authorId;
    private String fromSource;
    /**
     * Passed to the download screen, and checked by the free download option, which does nothing
     * while the value is zero or less.
     */
    private int selectableCount = 0;
    private TextView downloadSelectText;
    private LinearLayout selectOneLayout;
    /**
     * The 1-based page number of the batch download. onBatchBuyResult resets it to 1, and type "2"
     * advances it once, in onDownloadListLoaded.
     */
    private int downloadPageIndex = 1;
    private int downloadPage = 1;
    /**
     * Page length for both directory paging and the type "3" download. A reply of exactly this
     * many items, or a multiple of it, is taken to mean more may follow.
     */
    private int pageSize = 50;
    /**
     * Set by the download select dialog to "0" through "3". It decides the dialog title, the
     * progress bar maximum and the paging rules in the download callbacks.
     */
    private String downloadType = "";
    private TextView freeDownloadText;
    /**
     * Numeric string from the buy condition reply. It is compared with the chapter count, used in
     * the progress maximum, and sent as the start for batch buying and downloading. While it is
     * empty, the download dialog's buy button does nothing.
     */
    private String purchasedLastChapter = "";
    private TextView titleText;
    /**
     * True only while PageModeChangeListener rebuilds the widget, so showBookCover does not pop
     * the cover during that rebuild.
     */
    boolean isSwitchingPageMode = false;
    /**
     * Set in onBuyConditionLoaded when the batch price reaches or exceeds the remaining balance.
     * PAY_SUCCESS_END clears it and reloads the buy condition.
     */
    private boolean needTopUp = false;

    @Override
    protected boolean isContentEnabled() {
        return false;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Wires click handlers and RxBus events, then sizes the status bar spacer. Every step
     * dereferences `binding`, so initContentView must already have run.
     */
    @Override
    protected void initData() {
        initListeners();
        registerRxEvents();
        initStatusBar();
    }

    @Override
    protected void initViews() {
        // Each call creates a new presenter, popup, pair of dialogs and Realm instance.
        // onNewIntent calls this method again to load a different book.
        setupToolbar(binding.topBar.toolbar, true, "");
        presenter = new PropertyPresenter(getCurrentActivity());
        presenter.attachView(this);
        pageMenuPopup = new PageMenuPopup(this);
        initDownloadDialog();
        initSelectDialog();
        initRealm();
        initBookData();
        // Uses the logged-in user's id, otherwise the visitor's id, otherwise an empty string. The
        // same rule is repeated at every record lookup in this class, because chapter records are
        // stored per user as well as per book.
        String userId = "";
        if (UserLogin.hasLogin()) {
            userId = UserLogin.getUserLogin().getUserId();
        } else if (VisitorLogin.hasLogin()) {
            userId = VisitorLogin.getVisitorLogin().getUserId();
        }
        // Queries the records keyed on this book's id and the user id resolved above.
        chapterResults = realm.a(ChapterRecord.class)
                .a("bookId", bookId)
                .a()
                .a("userId",userId)
                .d();
        chapterResults.a(results -> {
            ((j) results).a("bookChapterId");
            // The callback receives the query results and replaces `chapters` with the list built
            // from them.
            chapters = realm.a((Iterable) results);
            // With stored chapters, the reader opens at once from local data. The id of the last
            // stored chapter is then passed as the directory cursor, the same way
            // onDirectoryLoaded pages with the last id of each reply.
            if (chapters.size() > 0) {
                initPageWidget();
                initSettings();
                if(NetworkUtils.a()==true){
	                presenter.loadDirectory(bookId,
	                            chapters.get(chapters.size() - 1).getBookChapterId());
                }
            } else {
            	// With no stored chapters, the widget is not built here. The directory request
            	// starts from -1, and onDirectoryLoaded builds the widget once paging ends.
            	if(NetworkUtils.a()==true){
            		presenter.loadDirectory(bookId, -1);
            	}
           
            }
            chapterResults.c();
        });
    }

    private void initRealm() {
        realm = Realm.m();
    }

    /**
     * Called from onDestroy. Both fields are null-checked in case the activity ends before
     * initViews ran.
     */
    private void closeRealm() {
        if (chapterResults != null) chapterResults.c();
        if (realm != null) realm.close();
    }

    /**
     * Mode 0 is horizontal, 1 vertical, 2 no animation and 3 the page-curl widget. Any other
     * stored value falls back to the no-animation widget, the same as mode 2.
     */
    private void initPageWidget() {
        if (ReadSettingManager.getInstance().getPageMode() == 0) {
            pageWidget = new PageWidgetHorizontal(this, String.valueOf(bookId), chapters, this);
        } else if (ReadSettingManager.getInstance().getPageMode() == 1) {
            pageWidget = new PageWidgetVertical(this, String.valueOf(bookId), chapters, this);
        } else if (ReadSettingManager.getInstance().getPageMode() == 2) {
            pageWidget = new PageWidgetNone(this, String.valueOf(bookId), chapters, this);
        } else if (ReadSettingManager.getInstance().getPageMode() == 3) {
            pageWidget = new PageWidget(this, String.valueOf(bookId), chapters, this);
        } else {
            pageWidget = new PageWidgetNone(this, String.valueOf(bookId), chapters, this);
        }
        if (binding.readContainer != null) {
            // Removing the old widget first keeps exactly one reader view in the container after a
            // page mode switch.
            binding.readContainer.removeAllViews();
            binding.readContainer.addView(pageWidget);
            // Attached after the widget is built, because the listener calls initPageWidget again
            // and needs a container to rebuild into.
            binding.setting.rgPageMode.setOnCheckedChangeListener(new PageModeChangeListener());
        }

        // Both guards keep the chapter lookup below from running on an empty list or with an index
        // from the intent that is past the end.
        if (chapters == null || chapters.size() == 0) return;
        if (currentChapterIndex >= chapters.size()) return;
        // Emits the cache file for the current chapter and maps it to whether the file is longer
        // than 50 bytes. Files of 50 bytes or fewer count as not cached, the same as a missing
        // file.
        Subscription subscription = Observable.b((Subscriber<? super File> subscriber) -> {
            subscriber.onNext(ChapterCache.getInstance().getChapterFile(String.valueOf(bookId), String.valueOf(chapters.get(currentChapterIndex).getBookChapterId())));
            subscriber.onCompleted();
        }).b(content -> content.length() > 50)
                .a(RxSchedulers.applySchedulers())
                .a((Action1<Boolean>) cached -> {
                    if (cached) {
                        // When the chapter is cached, the saved read position replaces the
                        // intent's index. For example, a saved position of {7, x} makes chapter 7
                        // current, even if the intent asked for 0.
                        int[] readPosition = ReadSettingManager.getInstance().getReadPosition(String.valueOf(bookId));
                        currentChapterIndex = readPosition[0];
                        if (chapters.get(currentChapterIndex).getIsVip() == 1) {
                            onVipChapterChanged(currentChapterIndex);
                        } else {
                            // Only a saved position of {0, 0} pops the book cover. This is the
                            // case for a book opened at its start.
                            if (readPosition[0] == 0 && readPosition[1] == 0) {
                                showBookCover();
                            }
                            // The widget is initialized after a fixed 1100 ms delay, and the
                            // loading layer is hidden at that same point.
                            new Handler().postDelayed(() -> {
                                pageWidget.init();
                                showLoadingView(false);
                            }, 1100);
                        }
                    } else {
                        // Without cached content, VIP chapters take the purchase or login path,
                        // and free chapters go through onChapterChanged, which saves progress and
                        // fetches the text.
                        if (chapters.get(currentChapterIndex).getIsVip() == 1) {
                            onVipChapterChanged(currentChapterIndex);
                        } else {
                            onChapterChanged(currentChapterIndex);
                        }
                    }
                });
        rxManager.add(subscription);
    }

    @Override
    protected void initContentView() {
        // The fullscreen flags are set before the layout is inflated. The binding created here is
        // used by every other method.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_read);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Stored before super.onCreate, so the intent is already in place if the base class's
        // creation steps reach handleIntent through initViews.
        launchIntent = getIntent();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    private void initBookData() {
        // Hides the system bars, copies the book fields out of the intent, and starts the loading
        // animation. The animation runs until showLoadingView or the widget setup hides the
        // loading layer.
        enterFullScreen();
        handleIntent(launchIntent);
        startLoadingAnim();
    }

    private void startLoadingAnim() {
        binding.gifLoading.setMovieResource(R.drawable.loading);
        binding.gifLoading.setPaused(false);
    }

    /**
     * Each recognized extra overwrites the same book fields, so when several are present the last
     * one checked wins. With none, the fields keep their previous values, which are 0 and null on
     * the first launch.
     */
    public void handleIntent(Intent intent) {
        // Defaults to the first chapter. initPageWidget may later replace it with the saved
        // position when that chapter is cached.
        currentChapterIndex = intent.getIntExtra("currentChapterIndex", 0);
        fromSource = intent.getStringExtra("from");
        if (intent.getSerializableExtra("bookShelf") != null) {
            shelfBean = (ShelfBean) intent.getSerializableExtra("bookShelf");
            bookId = shelfBean.bookId;
            categoryId = String.valueOf(shelfBean.bookCategoryId);
            bookName = shelfBean.bookName;
            bookAuthor = shelfBean.bookAuthor;
            bookImg = shelfBean.bookImg;
            categoryName = shelfBean.bookCategoryName;
            authorId = shelfBean.bookAuthorId;
            bookStatus = String.valueOf(shelfBean.bookStatus);
            // The book name is stored under the book id as a string, and each extra branch below
            // repeats this step.
            ReadSettingManager.getInstance().setBookName(String.valueOf(bookId), bookName);
        }

        if (intent.getSerializableExtra("bookDetail") != null) {
            bookDetail = (BookDetailBean) intent.getSerializableExtra("bookDetail");
            bookId = bookDetail.bookId;
            bookName = bookDetail.bookName;
            bookAuthor = bookDetail.bookAuthorName;
            authorId = bookDetail.bookAuthorId;
            bookImg = bookDetail.bookImg;
            categoryId = bookDetail.bookCategoryId;
            bookStatus = bookDetail.bookStatus;
            categoryName = bookDetail.bookCategoryName;
            // Only the book detail source saves the detail to the cache. It does so inside a
            // zero-delay timer subscription held by rxManager, so the save is tied to the
            // activity's subscriptions.
            Subscription subscription = Observable.b(0, TimeUnit.SECONDS)
                    .a((Action1<Long>) aLong -> ChapterCache.getInstance().saveBookDetail(bookImg, bookDetail));
            rxManager.add(subscription);
            ReadSettingManager.getInstance().setBookName(String.valueOf(bookId), bookName);
        }

        if (intent.getSerializableExtra("browseRecord") != null) {
            mBrowseRecordBean = (BrowseRecordBean) intent.getSerializableExtra("browseRecord");
            bookId = mBrowseRecordBean.bookId;
            bookName = mBrowseRecordBean.bookName;
            bookAuthor = mBrowseRecordBean.bookAuthorName;
            authorId = mBrowseRecordBean.bookAuthorId;
            bookImg = mBrowseRecordBean.bookImg;
            categoryId = String.valueOf(mBrowseRecordBean.bookCategoryId);
            bookStatus = mBrowseRecordBean.bookStatus;
            categoryName = mBrowseRecordBean.bookCategoryName;
            ReadSettingManager.getInstance().setBookName(String.valueOf(bookId), bookName);
        }

        if (intent.getSerializableExtra("buyRecord") != null) {
            buyRecord = (BuyRecordBean) intent.getSerializableExtra("buyRecord");
            bookId = buyRecord.bookId;
            categoryId = String.valueOf(buyRecord.bookCategoryId);
            bookName = buyRecord.bookName;
            bookAuthor = buyRecord.bookAuthor;
            bookImg = buyRecord.bookImg;
            authorId = buyRecord.bookAuthorId;
            bookStatus = buyRecord.bookStatus;
            categoryName = buyRecord.bookCategoryName;
            ReadSettingManager.getInstance().setBookName(String.valueOf(bookId), bookName);
        }

        if (intent.getSerializableExtra("shelfRecommend") != null) {
            shelfRecommend = (ShelfRecommendBean) intent.getSerializableExtra("shelfRecommend");
            bookId = shelfRecommend.bookId;
            categoryId = String.valueOf(shelfRecommend.bookCategoryId);
            bookName = shelfRecommend.bookName;
            bookAuthor = shelfRecommend.bookAuthor;
            bookImg = shelfRecommend.bookImg;
            authorId = shelfRecommend.bookAuthorId;
            bookStatus = String.valueOf(shelfRecommend.bookStatus);
            categoryName = shelfRecommend.bookCategoryName;
            ReadSettingManager.getInstance().setBookName(String.valueOf(bookId), bookName);
        }

        if (intent.getSerializableExtra("activityBean") != null) {
            activityBean = (ActivityBean) intent.getSerializableExtra("activityBean");
            bookId = activityBean.bookId;
            categoryId = String.valueOf(activityBean.bookCategoryId);
            bookName = activityBean.bookName;
            bookAuthor = activityBean.bookAuthorName;
            bookImg = activityBean.bookImg;
            authorId = activityBean.bookAuthorId;
            bookStatus = String.valueOf(activityBean.bookStatus);
            categoryName = activityBean.bookCategoryName;
            ReadSettingManager.getInstance().setBookName(String.valueOf(bookId), bookName);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the intent that handleIntent reads. The purchase and login overlays from the
        // previous book are hidden before initViews reloads everything.
        launchIntent = intent;
        hideViews(binding.layoutBuy, binding.layoutLogin);
        initViews();
    }

    private void initListeners() {
        binding.setting.tvFontMinus.setOnClickListener(view -> decreaseFontSize());

        binding.setting.tvFontPlus.setOnClickListener(view -> increaseFontSize());

        // Opens the download screen with `selectableCount`, then closes the menus.
        binding.topBar.ivDownload.setOnClickListener(view -> {
            BookNavigator.getInstance().toDownload(getCurrentActivity(),
                    bookId, selectableCount);
            hideMenu();
        });

        // Tapping the purchase or login overlay toggles the menus, the same as a centre tap on the
        // page.
        binding.layoutBuy.setOnClickListener(view -> toggleMenu());
        binding.layoutLogin.setOnClickListener(view -> toggleMenu());

        // With `needRecharge` set, the button opens recharge. Otherwise it buys the current
        // chapter, sending "1" when the auto-buy box is ticked and "0" when it is not.
        binding.tvBuy.setOnClickListener(view -> {
            if (needRecharge) {
                BookNavigator.getInstance().toRecharge(getCurrentActivity());
            } else {
                presenter.buyChapter(bookId,
                        String.valueOf(chapters.get(currentChapterIndex).getBookChapterId()), binding.cbAutoBuy.isChecked() ? "1" : "0");
            }
        });

        binding.topBar.ivMore.setOnClickListener(view -> {
            if (isVisible(binding.moreMenu.layoutMore)) {
                hideViews(binding.moreMenu.layoutMore);
            } else {
                showViews(binding.moreMenu.layoutMore);
            }
        });

        binding.moreMenu.tvBookDetail.setOnClickListener(view -> {
            BookNavigator.getInstance().toBookDetail(getCurrentActivity(),
                    bookId, 0, categoryId, bookName, authorId);
            hideMenu();
        });

        // Finishes every activity except TabUI, and this one, then posts TAB_SHELF.
        binding.moreMenu.tvBookShelf.setOnClickListener(view -> {
            ActivityUtils.finishActivitiesExcept(TabUI.class);
            finish();
            RxBus.getInstance().post("TAB_SHELF", "");
        });

        binding.moreMenu.tvMoreEntry.setOnClickListener(view -> {
            BookNavigator.getInstance().openMoreEntry(getCurrentActivity());
            hideMenu();
        });

        binding.tvLogin.setOnClickListener(view -> BookNavigator.getInstance().toLogin(getCurrentActivity()));

        binding.layoutLoading.setOnClickListener(view -> toggleMenu());
    }

    private void registerRxEvents() {
        // After a login, the login overlay is hidden and the current chapter is retried through
        // the VIP path, which now sees a logged-in user.
        rxManager.on("LOGIN", o -> {
            hideViews(binding.layoutLogin);
            onVipChapterChanged(currentChapterIndex);
        });
        // Each flag is cleared before its reload, so a later payment event does not repeat the
        // request. The batch condition is reloaded with the last `downloadType`, and the chapter
        // price for the current chapter.
        rxManager.on("PAY_SUCCESS_END", o -> {
            if (needTopUp) {
                needTopUp = false;
                presenter.loadBuyCondition(bookId, downloadType);
            }
            if (needRecharge) {
                needRecharge = false;
                presenter.loadChapterPrice(bookId,
                        String.valueOf(chapters.get(currentChapterIndex).getBookChapterId()));
            }
        });
    }

    /**
     * Turns one directory page into chapter records tagged with the resolved user id, hands them
     * to realm, and then either asks for the next page or refreshes the list from storage.
     */
    @Override
    public void onDirectoryLoaded(ArrayList<DirectoryBean> results) {
        ArrayList<ChapterRecord> chapterRecordList = new ArrayList<>();
        String userId = "";
        if (UserLogin.hasLogin()) {
            userId = UserLogin.getUserLogin().getUserId();
        } else if (VisitorLogin.hasLogin()) {
            userId = VisitorLogin.getVisitorLogin().getUserId();
        }
        for (DirectoryBean directoryBean : results) {
            ChapterRecord chapterRecord = new ChapterRecord();
            chapterRecord.setBookChapterId(directoryBean.bookChapterId);
            chapterRecord.setBookId(directoryBean.bookId);
            chapterRecord.setBookTitle(directoryBean.bookTitle);
            chapterRecord.setChapterSort(directoryBean.chapterSort);
            chapterRecord.setIsVip(directoryBean.isVip);
            chapterRecord.setWords(directoryBean.words);
            chapterRecord.setIsFree(directoryBean.isFree);
            chapterRecord.setUserId(userId);
            chapterRecordList.add(chapterRecord);
        }
        realm.b();
        realm.a(chapterRecordList);
        realm.c();

        // a full page means more chapters may follow, so request the next page
        if (results.size() != 0 && results.size() % this.pageSize == 0) {
            // Example with 120 chapters and a page size of 50: replies of 50 and 50 each request
            // the next page from their last chapter id. The reply of 20 ends the paging. The
            // non-zero check matters because an empty reply also satisfies `0 % 50 == 0`.
            presenter.loadDirectory(bookId,
                    results.get(results.size() - 1).bookChapterId);
        } else {
            // At the end of paging, the in-memory list is compared with the stored count for this
            // book and user. On a mismatch, or when no list exists yet, the records are queried
            // again and the widget and settings are rebuilt.
            if (chapters == null || chapters.size() != realm.a(ChapterRecord.class)
                    .a("bookId", bookId)
                    .a()
                    .a("userId",userId).b()) {
                chapterResults = realm.a(ChapterRecord.class)
                        .a("bookId", bookId)
                        .a()
                        .a("userId",userId).d();
                // The callback rebuilds the list, widget and settings from the fresh results and
                // hides the loading layer. On a first open this is the first time the widget is
                // built.
                chapterResults.a(chapterRecords -> {
                    ((j) chapterRecords).a("bookChapterId");
                    chapters = realm.a((Iterable) chapterRecords);
                    initPageWidget();
                    initSettings();
                    showLoadingView(false);
                    chapterResults.c();
                });
            }
        }
    }

    @Override
    public void onAutoBuyLoaded(IsAutoBuyBean isAutoBuyBean) {
        // Only a 200 reply changes anything. The book's auto-buy flag is persisted per book and
        // mirrored on the settings switch.
        if (isAutoBuyBean.status == 200) {
            ReadSettingManager.getInstance().setAutoBuy(String.valueOf(bookId), isAutoBuyBean.isBuyBook);
            if (isAutoBuyBean.isBuyBook) {
                binding.setting.scAutoBuy.setChecked(true);
            } else {
                binding.setting.scAutoBuy.setChecked(false);
            }
        }
    }

    @Override
    public void onReadRecordSaved(BaseBean baseBean) {
        int status = baseBean.status;
    }

    @Override
    public void onChapterLoaded(ChapterDetailBean chapterDetailBean, int currentIndex) {
        // The loading layer is hidden before the status check, so a failed reply also removes the
        // spinner.
        showLoadingView(false);
        if (chapterDetailBean.status == 200) {
            // Checks the cache file's length for the chapter that was loaded. The content is saved
            // only when the length is exactly 0, so an existing file is never overwritten here.
            Subscription subscription = Observable.b((Subscriber<? super Long> subscriber) -> {
                subscriber.onNext(ChapterCache.getInstance().getChapterFile(String.valueOf(bookId),
                        String.valueOf(chapters.get(currentIndex).getBookChapterId()))
                        .length());
                subscriber.onCompleted();
            }).a(RxSchedulers.applySchedulers())
                    .a(cachedLength -> {
                        if (cachedLength == 0) {
                            Subscription saveSubscription = Observable.b(0, TimeUnit.SECONDS)
                                    .a((Action1<Long>) aLong -> ChapterCache.getInstance()
                                            .saveChapter(String.valueOf(bookId),
                                                    String.valueOf(chapters.get(currentIndex).getBookChapterId()),
                                                    BookInfoFormartUtil.formatContent(chapterDetailBean.bookContent)));
                            rxManager.add(saveSubscription);
                        }
                    }, error -> LogUtils.getInstance().error(TAG, error.getMessage()));
            rxManager.add(subscription);
            // The block given to realm.a marks the stored record for this chapter and user as
            // downloaded. When no record matches, every in-memory chapter is tagged with the user
            // id and the whole list is handed to realm.
            realm.a(realm -> {
                String userId = "";
                if (UserLogin.hasLogin()) {
                    userId = UserLogin.getUserLogin().getUserId();
                } else if (VisitorLogin.hasLogin()) {
                    userId = VisitorLogin.getVisitorLogin().getUserId();
                }
                ChapterRecord chapterRecord =  realm.a(ChapterRecord.class)
                        .a("bookChapterId", chapters.get(currentIndex).getBookChapterId())
                        .a()
                        .a("userId",userId)
                        .e();
                if (chapterRecord != null) {
                    chapterRecord.setDownloaded(true);
                } else {
                    chapters.get(currentChapterIndex).setDownloaded(true);
                    for (ChapterRecord chapterRecord2 : chapters) {
                        chapterRecord2.setUserId(userId);
                    }
                    realm.a(chapters);
                }
            });

            // Preloaded neighbours arrive through this same callback. Only the chapter being read
            // is shown, while the others just fill the cache.
            if (currentIndex != currentChapterIndex) return;
            showChapter(currentChapterIndex);
            // Puts the text on the purchase overlay, which onChapterPriceLoaded may be showing.
            binding.tvBuyContent.setText(chapterDetailBean.bookContent);
        }
    }

    @Override
    public void onAutoBuyChanged(BaseBean baseBean) {
        // On success, the server value is reloaded through onAutoBuyLoaded. On failure, the switch
        // is flipped back, because the click had already toggled it before the request.
        if (baseBean.status == 200) {
            presenter.loadAutoBuy(bookId);
        } else {
            boolean isChecked = binding.setting.scAutoBuy.isChecked();
            binding.setting.scAutoBuy.setChecked(!isChecked);
            new ToastBuilder(getCurrentActivity()).setTitle(baseBean.message).show();
        }
    }

    @Override
    public void onDownloadListLoaded(ArrayList<ChapterDetailBean> chapterDetailBeans) {
        // Type "0" shows the downloaded label, stops the free option from being clicked again, and
        // fills the progress bar.
        if ("0".equals(downloadType)) {
            downloadSelectText.setVisibility(View.VISIBLE);
            selectOneLayout.setClickable(false);
            int value = binding.bottomMenu.pbDownload.getMax();
            binding.bottomMenu.pbDownload.setProgress(value);
        }

        if ("1".equals(downloadType)) {
            int value = binding.bottomMenu.pbDownload.getMax();
            binding.bottomMenu.pbDownload.setProgress(value);
        }

        // Type "2" uses two pages and a maximum of 100. The first reply sets progress to 50 and
        // requests page 2, and the pre-increment makes the index 2. The second reply sets progress
        // to 100, and the check below then hides the bar.
        if ("2".equals(downloadType)) {
            binding.bottomMenu.pbDownload.setProgress(this.downloadPageIndex * 50);
            if (this.downloadPageIndex == 1) {
                presenter.downloadChapters(bookId, downloadType, String.valueOf(++downloadPageIndex), purchasedLastChapter);
            }
        }
        // Type "3" keeps requesting while a reply is a non-zero multiple of the page size.
        // Progress is set to page size × downloadPageIndex.
        if ("3".equals(downloadType) && chapterDetailBeans.size() != 0 && chapterDetailBeans.size() % this.pageSize == 0) {
            presenter.downloadChapters(bookId, downloadType, String.valueOf(this.downloadPageIndex), purchasedLastChapter);
            binding.bottomMenu.pbDownload.setProgress(this.pageSize * this.downloadPageIndex);
        }
        // The progress layer hides once progress reaches the maximum that onBatchBuyResult set.
        if (binding.bottomMenu.pbDownload.getProgress() >= binding.bottomMenu.pbDownload.getMax()) {
            hideViews(binding.bottomMenu.layoutDownloadProgress);
        }
        // Every chapter in the reply is saved to the cache under its own chapter id, whatever its
        // download type.
        Observable.a(chapterDetailBeans)
                .b(Schedulers.c())
                .a((Action1<ChapterDetailBean>) chapterDetailBean -> ChapterCache.getInstance().saveChapter(String.valueOf(bookId), "" + chapterDetailBean.bookChapterId, BookInfoFormartUtil.formatContent(chapterDetailBean.bookContent)));

    }


    @Override
    public void onBuyConditionLoaded(ChapterBuyConditionBean chapterBuyConditionBean) {
        if (chapterBuyConditionBean.status == 200) {
            // onStop discards the dialog, so it is rebuilt here. Rebuilding also re-binds the text
            // and switch fields used below.
            if (downloadDialog == null) {
                initDownloadDialog();
            }
            if ("1".equals(downloadType)) {
                // Types "1" and "2" fill the same format string with the starting chapter and a
                // count of 50 or 100. Type "3" labels the range as all chapters.
                titleText.setText(String.format(getString(R.string.chater), chapterBuyConditionBean.purchasedLastChapter, "50"));
            } else if ("2".equals(downloadType)) {
                titleText.setText(String.format(getString(R.string.chater), chapterBuyConditionBean.purchasedLastChapter, "100"));
            } else if ("3".equals(downloadType)) {
                titleText.setText("第" + chapterBuyConditionBean.purchasedLastChapter + "章(全部章节)");
            }

            purchasedLastChapter = chapterBuyConditionBean.purchasedLastChapter;
            // Example: for a 120-chapter list and a reply of "120", the finished toast shows and
            // no dialog opens. This value must be an integer string, or parseInt throws.
            if (Integer.parseInt(purchasedLastChapter) >= chapters.size()) {
                new ToastBuilder(getCurrentActivity()).setTitle(getString(R.string.download_finished)).show();
                return;
            }
            // The comparison is `>=`, so an equal price and balance also counts as needing a
            // top-up. For example, price 100 against balance 100 sets the flag, and the dialog's
            // button then offers recharge.
            needTopUp = Integer.parseInt(chapterBuyConditionBean.originalPrice) >= Integer.parseInt(chapterBuyConditionBean.remaining);
            if (needTopUp) {
                buyButton.setText("充值");
            } else {
                buyButton.setText(R.string.down_and_buy);
            }
            balanceText.setText(String.format(getString(R.string.balance), chapterBuyConditionBean.remaining));
            priceText.setText(String.format(getString(R.string.balance), chapterBuyConditionBean.originalPrice));
            originalPriceText.setText(String.format(getString(R.string.original_price), chapterBuyConditionBean.originalPrice));
            autoBuySwitch.setChecked(chapterBuyConditionBean.isAuto);
            // The dialog's buy button then sends `downloadType` and `purchasedLastChapter`, and
            // the reply arrives in onBatchBuyResult.
            downloadDialog.show();
        } else {
            new ToastBuilder(getCurrentActivity()).setTitle(chapterBuyConditionBean.message).show();
        }
    }

    @Override
    public void onBatchBuyResult(BaseBean baseBean) {
        if (baseBean.status == 200) {
            new ToastBuilder(getCurrentActivity()).setTitle("购买成功").show();
            // A successful batch purchase shows the progress layer and restarts paging at page 1
            // before the first download request.
            showViews(binding.bottomMenu.layoutDownloadProgress);
            downloadPageIndex = 1;
            if ("1".equals(downloadType)) {
                presenter.downloadChapters(bookId, downloadType, String.valueOf(downloadPageIndex), purchasedLastChapter);
                // The maximum matches the batch size and the bar starts at 10. For type "1", the
                // single reply in onDownloadListLoaded fills the bar to 50.
                binding.bottomMenu.pbDownload.setMax(50);
                binding.bottomMenu.pbDownload.setProgress(10);
            } else if ("2".equals(downloadType)) {
                presenter.downloadChapters(bookId, downloadType, String.valueOf(downloadPageIndex), purchasedLastChapter);
                binding.bottomMenu.pbDownload.setMax(100);
                binding.bottomMenu.pbDownload.setProgress(10);
            } else if ("3".equals(downloadType)) {
                presenter.downloadChapters(bookId, downloadType, String.valueOf(downloadPageIndex), purchasedLastChapter);
                if (chapters != null && !TextUtils.isEmpty(purchasedLastChapter)) {
                    // The maximum is the number of chapters after the purchased start. For
                    // example, 300 chapters and "120" give a maximum of 180. When the list or the
                    // start value is missing, the bar keeps its previous maximum.
                    binding.bottomMenu.pbDownload.setMax(chapters.size() - Integer.parseInt(purchasedLastChapter));
                }
                binding.bottomMenu.pbDownload.setProgress(10);
            }

        } else {
            new ToastBuilder(getCurrentActivity()).setTitle(baseBean.message).show();
        }
    }

    @Override
    public void onChapterPriceLoaded(ChapterPriceBean chapterPriceBean) {
        // Shows the purchase overlay for the current chapter, with the balance and the pay price.
        binding.layoutBuy.setVisibility(View.VISIBLE);
        binding.tvBuyChapterTitle.setText(chapters.get(currentChapterIndex).getBookTitle());
        binding.tvBuyBalance.setText(String.format(getString(R.string.banlance_price), chapterPriceBean.balance));
        binding.tvBuyPrice.setText(String.format(getString(R.string.balance), chapterPriceBean.payPrice));
        // Recharge is needed only when the balance is strictly below the price. For example,
        // balance 30 and price 30 can buy, while balance 29 cannot. Both values must be integer
        // strings.
        needRecharge = Integer.parseInt(chapterPriceBean.balance) < Integer.parseInt(chapterPriceBean.payPrice);
        if (needRecharge) {
            binding.tvBuy.setText("充值");
        } else {
            binding.tvBuy.setText("立即购买");
        }

        // Loads the chapter behind the overlay. A cached file goes to showChapter, which also
        // copies the text onto the overlay while it is visible. Otherwise the presenter is asked
        // for the text.
        Subscription subscription = Observable.b((Subscriber<? super File> subscriber) -> {
            subscriber.onNext(ChapterCache.getInstance().getChapterFile(String.valueOf(bookId),
                    String.valueOf(chapters.get(currentChapterIndex).getBookChapterId())));
            subscriber.onCompleted();
        }).b(content -> content.length() > 50)
                .a(RxSchedulers.applySchedulers())
                .a((Action1<Boolean>) cached -> {
                    if (cached) {
                        showChapter(currentChapterIndex);
                    } else {
                        showLoadingView(true);
                        presenter.loadChapter(bookId, String.valueOf(chapters.get(currentChapterIndex).getBookChapterId()), currentChapterIndex);
                    }
                });
        rxManager.add(subscription);
    }

    @Override
    public void onChapterBuyResult(BaseBean chapterBuyBean) {
        if (chapterBuyBean.status == 200) {
            // After a purchase, the chapter is shown from the cache or fetched, the same as for a
            // free chapter.
            Subscription subscription = Observable.b((Subscriber<? super File> subscriber) -> {
                subscriber.onNext(ChapterCache.getInstance().getChapterFile(String.valueOf(bookId),
                        String.valueOf(chapters.get(currentChapterIndex).getBookChapterId())));
                subscriber.onCompleted();
            }).b(content -> content.length() > 50)
                    .a(RxSchedulers.applySchedulers()).a((Action1<Boolean>) cached -> {
                        if (cached) {
                            showChapter(currentChapterIndex);
                        } else {
                            showLoadingView(true);
                            presenter.loadChapter(bookId, String.valueOf(chapters.get(currentChapterIndex).getBookChapterId()), currentChapterIndex);
                        }
                    });
            rxManager.add(subscription);
            // The block given to realm.a marks the chapter as non-VIP both in memory and in its
            // stored record, so later page turns take the free path. When no record matches, the
            // whole list is tagged with the user id and handed to realm.
            realm.a(realm -> {
                String userId = "";
                if (UserLogin.hasLogin()) {
                    userId = UserLogin.getUserLogin().getUserId();
                } else if (VisitorLogin.hasLogin()) {
                    userId = VisitorLogin.getVisitorLogin().getUserId();
                }

                ChapterRecord chapterRecord =  realm.a(ChapterRecord.class)
                        .a("bookChapterId", chapters.get(currentChapterIndex).getBookChapterId())
                        .a()
                        .a("userId",userId)
                        .e();
                chapters.get(currentChapterIndex).setIsVip(0);
                if (chapterRecord != null) {
                    chapterRecord.setIsVip(0);
                } else {
                    for (ChapterRecord chapterRecord2 : chapters) {
                        chapterRecord2.setUserId(userId);
                    }
                    realm.a(chapters);
                }
            });
            // Counts purchases per calendar day. An empty stored date only records today and
            // leaves the count as it is. The same date adds one, for example 3 becomes 4. A
            // different date resets the count to 1 with today's date.
            String currentDate = AccountManager.getInstance().getRecordDate();
            String newDate = TextFormat.getYYYYMMdd(System.currentTimeMillis());
            if (TextUtils.isEmpty(currentDate)) {
                AccountManager.getInstance().setRecordDate(newDate);
            } else if (currentDate.equals(newDate)) {
                int freeTimes = AccountManager.getInstance().getDailyCount();
                AccountManager.getInstance().setDailyCount(freeTimes + 1);
            } else {
                AccountManager.getInstance().setDailyCount(1);
                AccountManager.getInstance().setRecordDate(newDate);
            }
            hideViews(binding.layoutBuy);
        } else if (chapterBuyBean.status == 301) {
            presenter.loadChapterPrice(bookId, String.valueOf(chapters.get(currentChapterIndex).getBookChapterId()));
        } else {
            new ToastBuilder(getCurrentActivity()).setTitle(chapterBuyBean.message).show();
        }
    }

    @Override
    public void onDownloadError() {
        // Hides the download progress layer and resets the bar to 0, so the next batch starts from
        // an empty bar.
        hideViews(binding.bottomMenu.layoutDownloadProgress);
        binding.bottomMenu.pbDownload.setProgress(0);
        new ToastBuilder(getCurrentActivity()).
                setTitle(getResources().getString(R.string.download_error)).show();
    }

    private void initSettings() {
        // Creates a new menu adapter on each call. applyTheme, called below, fills it with titles
        // and icons, so it must exist before any theme is applied.
        directoryAdapter = new DirectoryAdapter(this);
        int currentTheme = ReadSettingManager.getInstance().getTheme();

        binding.bottomMenu.gvMenu.setAdapter(directoryAdapter);
        binding.bottomMenu.gvMenu.setOnItemClickListener(new MenuItemClickListener());
        binding.bottomMenu.gvMenu.setSelector(new ColorDrawable(Color.TRANSPARENT));

        // Themes 0 to 4 check their radio button and apply. Theme 5 has no button and is only
        // applied. Any other value applies nothing.
        switch (currentTheme) {
            case 0:
                binding.setting.rbThemeKraft.setChecked(true);
                applyTheme(0);
                break;
            case 1:
                binding.setting.rbThemeWhite.setChecked(true);
                applyTheme(1);
                break;
            case 2:
                binding.setting.rbThemeGreen.setChecked(true);
                applyTheme(2);
                break;
            case 3:
                binding.setting.rbThemePink.setChecked(true);
                applyTheme(3);
                break;
            case 4:
                binding.setting.rbThemeBlack.setChecked(true);
                applyTheme(4);
                break;
            case 5:
                applyTheme(5);
                break;
            default:
                break;
        }

        pageWidget.setTheme(ReadSettingManager.getInstance().getTheme());
        // On the first call, the buttons are checked before their listeners are attached, so
        // restoring the saved state does not fire them.
        binding.setting.rgTheme.setOnCheckedChangeListener(new ThemeChangeListener());
        binding.setting.sbBrightness.setOnSeekBarChangeListener(this);
        // Restores the saved brightness through the same range check the seek bar uses.
        applyBrightness(ReadSettingManager.getInstance().getBrightness(), binding.setting.sbBrightness);

        if (ReadSettingManager.getInstance().isAutoBuy(String.valueOf(bookId))) {
            binding.setting.scAutoBuy.setChecked(true);
        } else {
            binding.setting.scAutoBuy.setChecked(false);
        }

        // Sends "1" to turn auto-buy on and "2" to turn it off, and only for a logged-in user. The
        // reply comes back through onAutoBuyChanged.
        binding.setting.scAutoBuy.setOnClickListener(view -> {
            if (UserLogin.hasLogin()) {
                if (binding.setting.scAutoBuy.isChecked()) {
                    presenter.setAutoBuy(bookId, "1");
                } else {
                    presenter.setAutoBuy(bookId, "2");
                }
            }
        });

        float lineSpace = ReadSettingManager.getInstance().getLineSpace();
        // The stored spacing is matched exactly against 0.5, 1.0 and 1.5. Any other value leaves
        // every spacing button unchecked.
        if (lineSpace == 0.5f) {
            binding.setting.rbSpaceSmall.setChecked(true);
        } else if (lineSpace == 1.0f) {
            binding.setting.rbSpaceNormal.setChecked(true);
        } else if (lineSpace == 1.5f) {
            binding.setting.rbSpaceBig.setChecked(true);
        }

        binding.setting.rgLineSpace.setOnCheckedChangeListener(new LineSpaceChangeListener());
        int fontSize = ReadSettingManager.getInstance().getFontSize();
        binding.setting.tvFontSize.setText(String.valueOf(fontSize));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // presenter is null until initViews has run. With a presenter, the book's auto-buy flag is
        // refreshed from the server on every resume.
        if (presenter != null) {
            presenter.loadAutoBuy(bookId);
        }
    }

    private void showLoadingView(boolean show) {
        // runOnUiThread lets this method be called from any thread. The binding check skips the
        // change when the loading view is absent.
        runOnUiThread(() -> {
            if (binding.layoutLoading == null) {
                return;
            }
            if (show) {
                binding.layoutLoading.setVisibility(View.VISIBLE);
            } else {
                binding.layoutLoading.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onChapterChanged(int currentIndex) {
        LogUtils.getInstance().debug(TAG, "onChapterChanged--" + currentIndex);
        // Saves the new chapter as the read position and sends a read record with the chapter id
        // and its index.
        ReadSettingManager.getInstance().saveReadPosition(String.valueOf(bookId), currentIndex);
        ChapterRecord chapterRecord = chapters.get(currentIndex);
        currentChapterIndex = currentIndex;
        presenter.saveReadRecord(bookId, String.valueOf(chapterRecord.getBookChapterId()), authorId,
                bookImg, bookStatus, bookName, bookAuthor, categoryId, categoryName, String.valueOf(currentChapterIndex));
        // After a one second delay, preloadChapters emits each uncached index near the current
        // chapter. Only free chapters are requested, and only the current one shows the spinner.
        // For example, at chapter 5, indexes 4 to 8 are checked.
        Subscription subscription = Observable.b(1, TimeUnit.SECONDS)
                .a((Func1<Long, Observable<Integer>>) aLong -> preloadChapters(currentIndex))
                .a(RxSchedulers.applySchedulers())
                .a((Action1<Integer>) chapterIndex -> {
                    if (chapters.get(chapterIndex).getIsVip() == 0) {
                        if (chapterIndex == currentChapterIndex) {
                            showLoadingView(true);
                        }
                        presenter.loadChapter(bookId, String.valueOf(chapters.get(chapterIndex).getBookChapterId()), chapterIndex);
                    }
                });
        rxManager.add(subscription);
    }

    @Override
    public void onPageChanged(int index, int total) {
        // Counts page turns for the log only.
        slideCount++;
        LogUtils.getInstance().debug(TAG, "onPageChanged:" + index + "-" + total + "-mSlideNum-" + slideCount);
        ReadSettingManager.getInstance().saveReadPosition(String.valueOf(bookId), index);
        // Marks the current chapter's stored record for this user as read on each page change.
        realm.a(realm -> {
            String usrId = "";
            if (UserLogin.hasLogin()) {
                usrId = UserLogin.getUserLogin().getUserId();
            } else if (VisitorLogin.hasLogin()) {
                usrId = VisitorLogin.getVisitorLogin().getUserId();
            }
            ChapterRecord record = realm.a(ChapterRecord.class)
                    .a("bookChapterId", chapters.get(currentChapterIndex).getBookChapterId())
                    .a()
                    .a("userId", usrId)
                    .e();
            record.setRead(true);
        });
    }

    @Override
    public void onLoadChapterFailure(int currentIndex) {
        LogUtils.getInstance().debug(TAG, "onLoadChapterFailure:" + currentIndex);
    }

    @Override
    public void onVipChapterChanged(int currentIndex) {
        LogUtils.getInstance().debug(TAG, "onVipChapterChanged--" + currentIndex);
        // The index is stored before the checks, so it follows the widget even when the activity
        // then finishes. A null list, or an index at or past the end, such as a flip beyond the
        // last chapter, closes the reader.
        currentChapterIndex = currentIndex;
        if (chapters == null) {
            finish();
            return;
        }
        if (currentChapterIndex >= chapters.size()) {
            finish();
            return;
        }
        if (chapters.get(currentChapterIndex).getIsVip() == 1) {
            // Only a logged-in user can buy, and visitors see the login overlay. With auto-buy on,
            // the chapter is bought at once with "1". Otherwise the price is loaded and shown on
            // the purchase overlay.
            if (UserLogin.hasLogin()) {

                showLoadingView(true);
                if (!ReadSettingManager.getInstance().isAutoBuy(String.valueOf(bookId))) {
                    presenter.loadChapterPrice(bookId, String.valueOf(chapters.get(currentChapterIndex).getBookChapterId()));
                } else {
                    presenter.buyChapter(bookId, String.valueOf(chapters.get(currentChapterIndex).getBookChapterId()),"1");
                }

            } else {

                showLoadingView(false);
                showViews(binding.layoutLogin);
                binding.tvLoginChapterTitle.setText(chapters.get(currentChapterIndex).getBookTitle());
            }
        } else {
            // A free chapter is shown from a cache file longer than 50 bytes, or else fetched with
            // the spinner shown.
            Subscription subscription = Observable.b((Subscriber<? super File> subscriber) -> {
                subscriber.onNext(ChapterCache.getInstance().getChapterFile(String.valueOf(bookId),
                        String.valueOf(chapters.get(currentChapterIndex).getBookChapterId())));
                subscriber.onCompleted();
            }).b(content -> content.length() > 50)
                    .a(RxSchedulers.applySchedulers())
                    .a((Action1<Boolean>) cached -> {
                        if (cached) {
                            showChapter(currentChapterIndex);
                        } else {
                            showLoadingView(true);
                            presenter.loadChapter(bookId, String.valueOf(chapters.get(currentChapterIndex).getBookChapterId()), currentChapterIndex);
                        }
                    });
            rxManager.add(subscription);
        }
    }

    @Override
    public void showError() {
    }

    @Override
    public void complete() {
    }

    @Override
    public void onCenterClick() {
        toggleMenu();
    }

    private void toggleMenu() {
        // If any of the three panels is visible, one tap hides them all. Otherwise the top bar and
        // bottom menu open.
        if (isVisible(binding.topBar.layoutTopBar) || isVisible(binding.bottomMenu.menuLayout) ||
                isVisible(binding.setting.layoutSetting)) {
            hideMenu();
        } else {
            showMenu();
        }
    }

    private synchronized void hideMenu() {
        // Also hides the more menu and returns to fullscreen. The work is posted to the UI thread,
        // so the synchronized keyword guards only the posting.
        runOnUiThread(() -> {
            hideViews(binding.topBar.layoutTopBar,
                    binding.bottomMenu.menuLayout,
                    binding.setting.layoutSetting,
                    binding.moreMenu.layoutMore);
            enterFullScreen();
        });
    }

    private synchronized void showMenu() {
        runOnUiThread(() -> {
            // Shows just the top bar and the bottom menu, and brings back the system bars. The
            // settings panel opens from the bottom menu's second item.
            showViews(binding.topBar.layoutTopBar, binding.bottomMenu.menuLayout);
            exitFullScreen();
        });
    }

    /**
     * A page flip or slide closes any open menus, so they never cover the text while it moves.
     */
    @Override
    public void onFlip() {
        hideMenu();
    }

    @Override
    public void onBookCover() {
        hideMenu();
        showBookCover();
    }

    @Override
    public void onSlide() {
        hideMenu();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        LogUtils.getInstance().debug(TAG, "progress == " + progress);
        seekBar.getId();
        applyBrightness(progress, binding.setting.sbBrightness);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        seekBar.getId();
        ReadSettingManager.getInstance().setBrightness(seekBar.getProgress());
    }

    private class ThemeChangeListener implements RadioGroup.OnCheckedChangeListener {
        /**
         * Maps the five theme buttons to themes 0 to 4. The night theme, 5, is reached only
         * through the bottom menu.
         */
        @Override
        public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
            int id = group.getCheckedRadioButtonId();
            if (id == R.id.rbThemeKraft) {
                applyTheme(0);
            } else if (id == R.id.rbThemeWhite) {
                applyTheme(1);
            } else if (id == R.id.rbThemeGreen) {
                applyTheme(2);
            } else if (id == R.id.rbThemePink) {
                applyTheme(3);
            } else if (id == R.id.rbThemeBlack) {
                applyTheme(4);
            }
        }
    }

    private class LineSpaceChangeListener implements RadioGroup.OnCheckedChangeListener {
        /**
         * Sends the chosen spacing straight to the widget. These are the three values initSettings
         * matches when it restores the buttons.
         */
        @Override
        public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
            int id = group.getCheckedRadioButtonId();
            if (id == R.id.rbSpaceSmall) {
                pageWidget.setLineSpace(0.5f);
            } else if (id == R.id.rbSpaceNormal) {
                pageWidget.setLineSpace(1.0f);
            } else if (id == R.id.rbSpaceBig) {
                pageWidget.setLineSpace(1.5f);
            }
        }
    }

    private class MenuItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // Position 0 closes the menu and opens the directory for each non-null source bean.
            // Position 1 toggles the settings panel, and position 2 toggles night mode.
            switch (position) {
                case 0:
                    hideMenu();
                    if (bookDetail != null) {
                        BookNavigator.getInstance().toDirectory(getCurrentActivity(), bookDetail);
                    }
                    if (shelfBean != null) {
                        BookNavigator.getInstance().toDirectory(getCurrentActivity(), shelfBean);
                    }

                    if (mBrowseRecordBean != null) {
                        BookNavigator.getInstance().toDirectory(getCurrentActivity(), mBrowseRecordBean);
                    }
                    if (buyRecord != null) {
                        BookNavigator.getInstance().toDirectory(getCurrentActivity(), buyRecord);
                    }
                    if (shelfRecommend != null) {
                        BookNavigator.getInstance().toDirectory(getCurrentActivity(), shelfRecommend);
                    }
                    if (activityBean != null) {
                        BookNavigator.getInstance().toDirectory(getCurrentActivity(), activityBean);
                    }
                    break;
                case 1:
                    if (isVisible(binding.setting.layoutSetting)) {
                        hideViews(binding.setting.layoutSetting);
                    } else {
                        showViews(binding.setting.layoutSetting);
                    }
                    break;
                case 2:
                    toggleNightMode();
                    break;
                default:
                    break;
            }
        }
    }

    private void applyTheme(int themeId) {
        // Themes 0 to 4 give the bars a white background and differ only in text colours. Theme 5
        // uses the night bar colour. An unknown id changes no colours, but is still persisted
        // below.
        switch (themeId) {
            case 0:
                pageWidget.setTextColor(ContextCompat.getColor(this, R.color.chapter_content_kraft),
                        ContextCompat.getColor(this, R.color.chapter_title_kraft));
                binding.topBar.layoutTopBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                binding.bottomMenu.gvMenu.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                binding.setting.layoutSetting.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                binding.bottomMenu.gvMenu.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                break;
            case 1:
                pageWidget.setTextColor(ContextCompat.getColor(this, R.color.chapter_content_day),
                        ContextCompat.getColor(this, R.color.chapter_title_day));
                binding.topBar.layoutTopBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                binding.bottomMenu.gvMenu.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                binding.setting.layoutSetting.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                binding.bottomMenu.gvMenu.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                break;
            case 2:
                pageWidget.setTextColor(ContextCompat.getColor(this, R.color.chapter_content_green),
                        ContextCompat.getColor(this, R.color.chapter_title_green));
                binding.topBar.layoutTopBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                binding.bottomMenu.gvMenu.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                binding.setting.layoutSetting.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                binding.bottomMenu.gvMenu.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                break;
            case 3:
                pageWidget.setTextColor(ContextCompat.getColor(this, R.color.chapter_content_pink),
                        ContextCompat.getColor(this, R.color.chapter_title_pink));
                binding.topBar.layoutTopBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                binding.bottomMenu.gvMenu.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                binding.setting.layoutSetting.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                binding.bottomMenu.gvMenu.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                break;
            case 4:
                pageWidget.setTextColor(ContextCompat.getColor(this, R.color.chapter_content_black),
                        ContextCompat.getColor(this, R.color.chapter_title_black));
                binding.topBar.layoutTopBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                binding.bottomMenu.gvMenu.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                binding.setting.layoutSetting.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                binding.bottomMenu.gvMenu.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                break;
            case 5:
                pageWidget.setTextColor(ContextCompat.getColor(this, R.color.chapter_content_night),
                        ContextCompat.getColor(this, R.color.chapter_title_night));
                binding.topBar.layoutTopBar.setBackgroundColor(ContextCompat.getColor(this, R.color.read_theme_bar_night));
                binding.bottomMenu.gvMenu.setBackgroundColor(ContextCompat.getColor(this, R.color.read_theme_bar_night));
                binding.setting.layoutSetting.setBackgroundColor(ContextCompat.getColor(this, R.color.read_theme_bar_night));
                binding.bottomMenu.gvMenu.setBackgroundColor(ContextCompat.getColor(this, R.color.read_theme_bar_night));
                break;
            default:
                break;
        }

        // The id is saved before the widget reads it back, so the widget and the stored setting
        // agree.
        ReadSettingManager.getInstance().setTheme(themeId);
        pageWidget.setTheme(ReadSettingManager.getInstance().getTheme());
        binding.layoutBuy.setBackgroundResource(
                ThemeResources.getInstance().getReaderBackground(themeId));

        binding.layoutLogin.setBackgroundResource(
                ThemeResources.getInstance().getReaderBackground(themeId));

        // Theme 5 loads the day titles, day icons and night toolbar icons. Every other theme loads
        // the night titles and icons with the normal toolbar icons.
        if (ReadSettingManager.getInstance().getTheme() == 5) {
            directoryAdapter.a(dayMenuTitles);
            directoryAdapter.a(dayMenuIcons);
            binding.topBar.ivMore.setImageResource(R.drawable.vc_more_night);
            binding.topBar.ivDownload.setImageResource(R.drawable.vc_download_night);
            binding.topBar.toolbar.setNavigationIcon(R.drawable.vc_back_night);
        } else {
            directoryAdapter.a(nightMenuTitles);
            directoryAdapter.a(nightMenuIcons);
            binding.topBar.ivMore.setImageResource(R.drawable.vc_more);
            binding.topBar.ivDownload.setImageResource(R.drawable.vc_download);
            binding.topBar.toolbar.setNavigationIcon(R.drawable.vc_back);
        }
    }

    // emits the indexes around the given chapter whose content is not cached yet
    private Observable<Integer> preloadChapters(int currentIndex) {
        // Checks from one chapter before the current one to three chapters after it, stopping at
        // the list end and skipping negative indexes. For example, at index 0 of a 3-chapter list
        // it checks 0, 1 and 2. Unlike the 50-byte rule elsewhere, only a file of length 0 counts
        // as uncached here.
        int nextIndex = currentIndex + 3;
        return Observable.b(subscriber -> {
            for (int i = currentIndex - 1; i <= nextIndex && i < chapters.size(); i++) {
                if (i > -1) {
                    long length = ChapterCache.getInstance().getChapterFile(String.valueOf(bookId),
                            "" + chapters.get(i).getBookChapterId())
                            .length();
                    if (length == 0) {
                        subscriber.onNext(i);
                    }
                }
            }
            subscriber.onCompleted();
        });
    }

    private void showChapter(int currentIndex) {
        // The block given to realm.a marks this chapter's stored record as read for the current
        // user.
        currentChapterIndex = currentIndex;
        realm.a(realm -> {
            String usrid = "";
            if (UserLogin.hasLogin()) {
                usrid = UserLogin.getUserLogin().getUserId();
            } else if (VisitorLogin.hasLogin()) {
                usrid = VisitorLogin.getVisitorLogin().getUserId();
            }
            ChapterRecord chapterRecord = realm.a(ChapterRecord.class)
                    .a("bookChapterId", chapters.get(currentChapterIndex).getBookChapterId())
                    .a()
                    .a("userId",usrid)
                    .e();
            chapterRecord.setRead(true);
        });
        if (pageWidget != null) {
            // The jump to the chapter waits a fixed 1100 ms, the same delay initPageWidget uses
            // before initializing the widget.
            Subscription subscription = Observable
                    .b(1100, TimeUnit.MILLISECONDS)
                    .a(RxSchedulers
                            .applySchedulers())
                    .a((Action1<Long>) aLong -> pageWidget.jumpToChapter(currentIndex));
            rxManager.add(subscription);
        }

        // While the purchase overlay is up, its text area gets the cached chapter text as well.
        if (binding.layoutBuy.getVisibility() == View.VISIBLE) {
            String content = ChapterCache.getInstance().readChapter(String.valueOf(bookId),
                    String.valueOf(chapters.get(currentChapterIndex).getBookChapterId()));
            binding.tvBuyContent.setText(content);
        }
        showLoadingView(false);
    }

    private void applyBrightness(int progress, SeekBar seekBar) {
        // A value below 0 or above the bar's maximum resets the bar to 0 and hands control back to
        // the system brightness. Any value in range is applied to the window directly.
        if (progress < 0 || progress > seekBar.getMax()) {
            seekBar.setProgress(0);
            SystemBrightUtils.getInstance().setUseSystemBrightness(this);
        } else {
            seekBar.setProgress(progress);
            SystemBrightUtils.getInstance().setBrightness(this, progress);
        }
    }

    // reads the system status bar height through the internal dimen resource
    public int getStatusBarHeight() {
        Class<?> dimenClass = null;
        Object dimens = null;
        Field field = null;
        int resourceId = 0;
        int statusBarHeight = 0;
        try {
            dimenClass = Class.forName("com.android.internal.R$dimen");
            dimens = dimenClass.newInstance();
            field = dimenClass.getField("status_bar_height");
            // The internal field holds a dimension resource id. If any step fails, the exception
            // is printed and the height stays 0.
            resourceId = Integer.parseInt(field.get(dimens).toString());
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return statusBarHeight;
    }

    private void initStatusBar() {
        // The top bar's spacer is given the status bar height, so the toolbar sits below the
        // status bar in fullscreen layout.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.topBar.statusBar.getLayoutParams();
        layoutParams.height = getStatusBarHeight();
        binding.topBar.statusBar.setLayoutParams(layoutParams);
    }

    private void decreaseFontSize() {
        // Font size stays within 14 to 22. At 14 the minus button does nothing, and at 21 the plus
        // button gives 22 and then stops.
        int fontSize = ReadSettingManager.getInstance().getFontSize();
        if (fontSize > 14) {
            pageWidget.setFontSize(--fontSize);
            binding.setting.tvFontSize.setText(String.valueOf(fontSize));
        }
    }

    private void increaseFontSize() {
        int fontSize = ReadSettingManager.getInstance().getFontSize();
        if (fontSize < 22) {
            pageWidget.setFontSize(++fontSize);
            binding.setting.tvFontSize.setText(String.valueOf(fontSize));
        }
    }

    private void toggleNightMode() {
        // The menu is toggled first. Before switching to night, the current day theme is saved, so
        // leaving night restores it. For example, green (2) goes to night (5) and back to 2.
        toggleMenu();
        if (ReadSettingManager.getInstance().getTheme() != 5) {
            ReadSettingManager.getInstance().setDayTheme(ReadSettingManager.getInstance().getTheme());
            applyTheme(5);
        } else {
            applyTheme(ReadSettingManager.getInstance().getDayTheme());
        }
        directoryAdapter.notifyDataSetChanged();
    }

    private void initDownloadDialog() {
        // A full-width dialog anchored to the bottom of the screen. Its text views and switch are
        // kept in fields, so onBuyConditionLoaded can fill them.
        downloadDialog = new Dialog(this, R.style.BottomDialog);
        View dialogView = View.inflate(this, R.layout.dialog_download, null);
        downloadDialog.setContentView(dialogView);
        ViewGroup.LayoutParams layoutParams = dialogView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        dialogView.setLayoutParams(layoutParams);

        if (downloadDialog.getWindow() != null) {
            downloadDialog.getWindow().setGravity(Gravity.BOTTOM);
        }
        downloadDialog.setCanceledOnTouchOutside(true);
        downloadDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        ImageView closeImage = (ImageView) dialogView.findViewById(R.id.iv_dialog_download_close);
        originalPriceText = (TextView) dialogView.findViewById(R.id.tv_dialog_download_origninal);
        titleText = (TextView) dialogView.findViewById(R.id.tv_download_title);
        balanceText = (TextView) dialogView.findViewById(R.id.tv_download_balance);
        autoBuySwitch = (SwitchCompat) dialogView.findViewById(R.id.sc_download_auto);
        priceText = (TextView) dialogView.findViewById(R.id.tv_download_price);
        buyButton = (TextView) dialogView.findViewById(R.id.tv_dialog_buy);
        originalPriceText.getPaint().setAntiAlias(true);
        // Sends "1" or "2", the same codes as the settings switch.
        autoBuySwitch.setOnClickListener(view -> {
            if (autoBuySwitch.isChecked()) {
                presenter.setAutoBuy(bookId, "1");
            } else {
                presenter.setAutoBuy(bookId, "2");
            }
        });
        // Strikes through the original price text.
        originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        closeImage.setOnClickListener(view -> downloadDialog.dismiss());
        buyButton.setOnClickListener(view -> {
            // Does nothing until a buy condition has supplied a start chapter. With a top-up
            // needed, it opens recharge and leaves the dialog open. Otherwise it closes the dialog
            // and buys the batch.
            if (TextUtils.isEmpty(purchasedLastChapter)) return;
            if (needTopUp) {
                BookNavigator.getInstance().toRecharge(getCurrentActivity());
            } else {
                downloadDialog.dismiss();
                presenter.buyChapters(bookId, downloadType, purchasedLastChapter);
            }
        });
    }

    private void initSelectDialog() {
        selectDialog = new Dialog(this, R.style.BottomDialog);
        View dialogView = View.inflate(this, R.layout.dialog_download_select, null);
        selectDialog.setContentView(dialogView);
        ViewGroup.LayoutParams layoutParams = dialogView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        dialogView.setLayoutParams(layoutParams);
        if (selectDialog.getWindow() != null) {
            selectDialog.getWindow().setGravity(Gravity.BOTTOM);
        }
        selectDialog.setCanceledOnTouchOutside(true);
        selectDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        ImageView closeImage = (ImageView) dialogView.findViewById(R.id.iv_dialog_download_close);
        selectOneLayout = (LinearLayout) dialogView.findViewById(R.id.ll_download_select_one);
        LinearLayout selectTwobtn = (LinearLayout) dialogView.findViewById(R.id.ll_download_select_two);
        LinearLayout selectThreebtn = (LinearLayout) dialogView.findViewById(R.id.ll_download_select_three);
        LinearLayout selectFourbtn = (LinearLayout) dialogView.findViewById(R.id.ll_download_select_four);
        downloadSelectText = (TextView) dialogView.findViewById(R.id.tv_download_select_download);
        freeDownloadText = (TextView) dialogView.findViewById(R.id.tv_down_load_free);
        closeImage.setOnClickListener(view -> selectDialog.dismiss());

        // The free option sets type "0" and requests the current download page, with "1" as the
        // start, without a login or buy step. It does nothing when `selectableCount` is zero or
        // less.
        selectOneLayout.setOnClickListener(view -> {
            if (isFinishing()) return;
            selectDialog.dismiss();
            if (selectableCount <= 0) return;
            downloadType = "0";
            presenter.downloadChapters(bookId, downloadType, String.valueOf(downloadPageIndex), "1");
        });

        // Each paid option needs a logged-in user, otherwise it opens login. The chosen type is
        // sent to loadBuyCondition, whose reply opens the download dialog.
        selectTwobtn.setOnClickListener(view -> {
            if (isFinishing()) return;
            if (!UserLogin.hasLogin()) {
                BookNavigator.getInstance().toLogin(getCurrentActivity());
            } else {
                presenter.loadBuyCondition(bookId, "1");
                downloadType = "1";
                selectDialog.dismiss();
            }
        });

        selectThreebtn.setOnClickListener(view -> {
            if (isFinishing()) return;
            if (!UserLogin.hasLogin()) {
                BookNavigator.getInstance().toLogin(getCurrentActivity());
            } else {
                selectDialog.dismiss();
                downloadType = "2";
                presenter.loadBuyCondition(bookId, "2");
            }
        });

        selectFourbtn.setOnClickListener(view -> {
            if (isFinishing()) return;
            if (!UserLogin.hasLogin()) {
                BookNavigator.getInstance().toLogin(getCurrentActivity());
            } else {
                selectDialog.dismiss();
                downloadType = "3";
                presenter.loadBuyCondition(bookId, "3");
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Posts a shelf refresh event. Both dialogs are dismissed and dropped, so no window stays
        // attached to a stopped activity.
        RxBus.getInstance().post("BOOK_SHEKF_REFRESH", "");
        if (selectDialog != null) {
            if (selectDialog.isShowing()) {
                selectDialog.dismiss();
            }
            selectDialog = null;
        }

        if (downloadDialog != null) {
            if (downloadDialog.isShowing()) {
                downloadDialog.dismiss();
            }
            downloadDialog = null;
        }

    }

    @Override
    protected void onDestroy() {
        // The view is detached so late presenter replies do not call back into a destroyed screen.
        // Realm is closed last.
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
        closeRealm();
    }

    private void showBookCover() {

        // Skipped while finishing, while the popup is already open, or while the page mode is
        // being switched.
        if (isFinishing()) return;
        if (pageMenuPopup.isShowing()) return;
        if (isSwitchingPageMode) return;
        new Handler().postDelayed(() -> {
            pageMenuPopup.setWidth(ScreenUtils.getInstance().getScreenWidth(this));
            pageMenuPopup.setHeight(ScreenUtils.getInstance().getScreenHeight(this));
            pageMenuPopup.setBookName(bookName);
            pageMenuPopup.setBookAuthor(bookAuthor);
            pageMenuPopup.setBookImg(bookImg);
            pageMenuPopup.setCopyright(getResources().getString(R.string.book_copyright));
            pageMenuPopup.setTheme(ReadSettingManager.getInstance().getTheme());
            pageMenuPopup.showAtLocation(binding.rootLayout, Gravity.NO_GRAVITY, 0, 0);
        }, 600);
    }

    private class PageModeChangeListener implements RadioGroup.OnCheckedChangeListener {
        /**
         * Persists the mode and rebuilds the widget and settings. The flag stops the cover from
         * popping during the rebuild, and it is reset once the rebuild returns.
         */
        @Override
        public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
            int id = group.getCheckedRadioButtonId();
            if (id == R.id.rbHorizontalPage) {
                //横向翻页模式
                ReadSettingManager.getInstance().setPageMode(0);
            } else if (id == R.id.rbVerticalPage) {
                //竖向翻页模式
                ReadSettingManager.getInstance().setPageMode(1);
            } else if (id == R.id.rbNullPage) {
                //无动画翻页模式
                ReadSettingManager.getInstance().setPageMode(2);
            } else if (id == R.id.rbBookPage) {
                //仿真翻页模式
                ReadSettingManager.getInstance().setPageMode(3);
            }
            isSwitchingPageMode = true;
            initPageWidget();
            initSettings();
            isSwitchingPageMode = false;
        }
    }
}
