/*
 * Drives the reading screen for one book: it loads the book's status, then its chapter list,
 * either from the local database or from the network, then the content of the chosen chapters, and
 * hands each result to the view. It also runs chapter purchases, payment orders and their
 * verification, follow, comment, shelf, share and download requests, and behaviour reports. The
 * presenter's fields carry state between calls: the book code, the shared book object, the
 * category, the order data and the position of the first paid chapter. initTxtBookData must run
 * before start(), because the status and chapter steps read and mutate the object it creates.
 * createChapterOrder must succeed before payVerify does anything.
 */
package com.obderen.business.reader.ui.novel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.obderen.business.reader.ui.book.bean.BookStatusData;
import com.obderen.business.reader.ui.book.bean.ShareBean;
import com.obderen.business.reader.ui.novel.model.ChapterConsumeData;
import com.obderen.component.base.mvp.BasePresenter;
import com.obderen.component.base.utils.SPUtils;
import com.obderen.component.base.utils.ToastUtils;
import com.obderen.component.common.api.UserClient;
import com.obderen.component.common.api.UserConfigAgent;
import com.obderen.component.common.api.UserRestoreAgent;
import com.obderen.component.common.api.bean.BookAuthorData;
import com.obderen.component.common.api.bean.BookBaseBean;
import com.obderen.component.common.api.bean.UserAccountBean;
import com.obderen.component.common.base.BaseApplication;
import com.obderen.component.common.base.ChapterDiscountBean;
import com.obderen.component.common.base.TxtBookChapterData;
import com.obderen.component.common.base.TxtChapter;
import com.obderen.component.common.db.BookInfoBean;
import com.obderen.component.common.db.BookRepository;
import com.obderen.component.common.dialog.UILoadingDialog;
import com.obderen.component.common.report.MobReport;
import com.obderen.component.common.rxbus.RxEvent;
import com.obderen.component.common.rxhttp.RxHttp;
import com.obderen.component.common.rxhttp.callback.ConvertArrayCallback;
import com.obderen.component.common.rxhttp.callback.ConvertDataCallback;
import com.obderen.component.common.rxhttp.request.PostRequest;
import com.obderen.component.common.rxhttp.response.ResponseErrorConsumer;
import com.obderen.component.common.utils.TaskUtils;
import com.obderen.component.mob.pay.AliParameterData;
import com.obderen.component.mob.pay.WeChatParameterData;
import com.obderen.component.readlib.api.ReaderClient;
import com.obderen.component.readlib.utils.BookInfoFormartUtil;
import com.obderen.component.readlib.utils.TxtFormatUtil;
import com.orhanobut.logger.Logger;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Almost every request binds to getView().bindToLife(), so a view must be attached when these
 * methods run; reportReadDuration alone passes null instead of a lifecycle transformer.
 */
public class NovelPresenter extends BasePresenter<NovelView> {

    /**
     * Set only by initTxtBookData and null before that; the report helpers check it for null
     * before using it.
     */
    private String mBookCode;//书籍唯一标识符
    /**
     * Taken from the status response; while it is empty, getBookAuthorFollow sends no request, so
     * the follow state is never fetched when the status call fails.
     */
    private String mAuthorUserId;
    /**
     * Zero means the category is unknown; it can be filled in later from a chapter-content
     * response, and it gates both the recommendation fetch and the read-duration upload.
     */
    private int mBookCategoryId;//当前阅读书籍的类型
    /**
     * Created by initTxtBookData and then changed in place: the status response sets its VIP and
     * free flags, and the chapter list supplies a missing book name; the same instance goes to the
     * view and to the database save.
     */
    private BookInfoBean mTxtBookData;
    /**
     * Stays null until a recommendation request succeeds; a getter exposes it.
     */
    private BookBaseBean mBookCategoryRecommend;

    /**
     * Filled from the order-creation response; payVerify returns at once while this or mPayChannel
     * is null.
     */
    private String mOrderId;//订单号
    private String mPayChannel;//支付方式：微信支付、支付宝支付

    /**
     * Formatted as "yyyy-MM-dd HH:mm:ss"; null before the first page visit and again after a
     * successful duration upload.
     */
    private String mStartTime;//页面进入时间戳
    /**
     * Seconds from earlier visits, added up by reportReadPageVisit and cleared after a successful
     * upload.
     */
    private long mReadDuration;//阅读时长

    /**
     * The sort value of the last chapter in the most recently shown list; getChapterType compares
     * against it to find the last chapter.
     */
    private long mLastChapterSort;//最后一章章节sort
    /**
     * An index into the chapter list, not a sort value; it is only assigned when a shown list
     * holds a chapter with payStatus 0, and otherwise it keeps its previous value.
     */
    private int mFirstPayChapterPosition = -1;//第一个收费章节position

    /**
     * Stores the book code and category, then builds a fresh book object holding the name, code
     * and VIP flag, which later steps mutate in place. A non-zero category schedules the
     * recommendation fetch to run five seconds later.
     */
    public BookInfoBean initTxtBookData(BookBaseBean book) {
        this.mBookCode = book.bookCode;
        this.mBookCategoryId = book.bookCategoryId;
        if (mBookCategoryId != 0) {
            delayTxtBookRecommend();
        }
        mTxtBookData = new BookInfoBean();
        mTxtBookData.setBookName(book.bookName);
        mTxtBookData.setBookCode(book.bookCode);
        mTxtBookData.setIsVip(book.isVip);
        return mTxtBookData;
    }

    public BookBaseBean getBookCategoryRecommend() {
        return mBookCategoryRecommend;
    }

    @Override
    public void start() {
        // Entry point: the status request comes first, and it leads into the chapter-list load
        // whether it succeeds or fails.
        updateTxtBookStatus();
    }

    /**
     * 更新书籍状态
     */
    protected void updateTxtBookStatus() {
        // The user's read-taste type is sent with this request and with every chapter request, so
        // the server returns data for the same reading mode.
        PostRequest request = RxHttp.post("api-mobile/book/detailType")
                .addParams("bookCode", mBookCode)
                .addParams("readTasteType", String.valueOf(UserClient.getInstance().getReadType()));

        LifecycleTransformer<BookStatusData> lifecycleProvider = getView().bindToLife();
        ConvertDataCallback<BookStatusData> callback = new ConvertDataCallback<BookStatusData>() {

            // If the status call fails, the chapter list still loads without a forced refresh, so
            // a copy stored in the database is used when one exists.
            @Override
            protected boolean onFail(int code, String errorMessage) {
                getBookChapterList(false);
                return true;
            }

            @Override
            public void onSuccess(BookStatusData statusData) {
                // On success, the status data decides the book flags and whether the chapter list
                // is refreshed.
                updateTxtBookData(statusData);
            }
        };
        request.execute(lifecycleProvider, BookStatusData.class, callback);
    }

    /**
     * A bookStatus of 0 shows the offline state and returns before the chapter list is requested,
     * so the reader gets no chapters.
     */
    private void updateTxtBookData(BookStatusData statusData) {
        //bookStatus 为0是下架
        if (statusData.getBookStatus() == 0) {
            getView().showOfflineBookStatus();
            return;
        }

        mAuthorUserId = statusData.getAuthorUserId();
        boolean chapterUpdate = false;
        // bookType 1 marks the book VIP, and bookType 3 makes it free. bookType 2 makes it free
        // only while the current time in milliseconds is at or before endTimestamp; it is skipped
        // when the book is already free or the timestamp is null.
        if (statusData != null && statusData.bookTypes.size() > 0) {
            for (int i = 0; i < statusData.bookTypes.size(); i++) {
                BookStatusData.BookType type = statusData.bookTypes.get(i);
                if (type.bookType == 1) {
                    mTxtBookData.setIsVip(1);
                } else if (type.bookType == 2) {
                    if (!mTxtBookData.isFreeBook()) {
                        if (type.endTimestamp != null)
                            mTxtBookData.setIsFreeBook(System.currentTimeMillis() <= Long.parseLong(type.endTimestamp));//免费结束时间 不早于 现在时间
                    }
                } else if (type.bookType == 3) {
                    mTxtBookData.setIsFreeBook(true);
                }
            }
        }

        // Decides whether to refresh the chapter list. The first open of a book stores the device
        // time under "refresh_chapter" plus the book code and forces a network load. Later opens
        // refresh only when the server's chapterUpdateTimestamp is greater than the stored value,
        // and then store the server value. For example, stored 1000 and server 1500 refreshes and
        // stores 1500; server 900 uses the local chapters.
        String refreshTime = SPUtils.getString("refresh_chapter" + mBookCode);
        if (TextUtils.isEmpty(refreshTime)) {
            SPUtils.putString("refresh_chapter" + mBookCode, String.valueOf(System.currentTimeMillis()));
            chapterUpdate = true;
        } else {
            if (!TextUtils.isEmpty(statusData.chapterUpdateTimestamp) && Long.parseLong(refreshTime) < Long.parseLong(statusData.chapterUpdateTimestamp)) {
                SPUtils.putString("refresh_chapter" + mBookCode, statusData.chapterUpdateTimestamp);
                chapterUpdate = true;
            }
        }
        // The flag is passed straight on, so false still loads from the network when the database
        // has no chapters for this book.
        getBookChapterList(chapterUpdate);
    }

    /**
     * 获取书籍章节目录
     */
    @SuppressLint("CheckResult")
    public void getBookChapterList(boolean isRefresh) {
        //不需要刷新时优先使用本地数据库中的章节
        if (!isRefresh) {
            // A non-empty local list is shown and the method returns, so no network request is
            // made and the database is not rewritten.
            ArrayList<TxtChapter> txtChapters = BookRepository.getInstance().getBookChapters(mBookCode);
            if (txtChapters != null && txtChapters.size() > 0) {
                showTxtBookChapters(txtChapters);
                return;
            }
        }

        // Chapter list API version "2.0"; the same request is built again in
        // updateBookChapterList.
        PostRequest request = RxHttp.post("api-mobile/book/chapterList")
                .setVersion("2.0")
                .addParams("bookCode", mBookCode)
                .addParams("readTasteType", String.valueOf(UserClient.getInstance().getReadType()));
        LifecycleTransformer<ArrayList<TxtChapter>> lifecycleProvider = getView().bindToLife();
        ConvertArrayCallback<TxtChapter> callback = new ConvertArrayCallback<TxtChapter>() {
            @Override
            protected boolean onFail(int code, String errorMessage) {
                return false;
            }

            @Override
            public void onSuccess(@NonNull ArrayList<TxtChapter> result) {
                // The view gets the list first, and the database save runs afterwards,
                // asynchronously.
                showTxtBookChapters(result);
                saveBookChaptersWithAsync(result);
            }
        };

        request.executeArray(lifecycleProvider, TxtChapter.class, callback);
    }

    /**
     * For an empty list, the last sort and the book name stay unchanged and no first paid chapter
     * is found, but the view is still told. When the book has no name yet, it takes the first
     * chapter's bookName, with null stored as "".
     */
    private void showTxtBookChapters(ArrayList<TxtChapter> result) {
        if (result.size() > 0) {
            mLastChapterSort = result.get(result.size() - 1).getSort();//取最后一个章节的sort
            if (TextUtils.isEmpty(mTxtBookData.getBookName())) {
                String bookName = result.get(0).getBookName();
                mTxtBookData.setBookName(bookName == null ? "" : bookName);
            }
        }

        //第一个payStatus为0的章节即第一个收费章节
        for (int i = 0; i < result.size(); i++) {
            if (result.get(i).payStatus == 0) {
                this.mFirstPayChapterPosition = i;
                break;
            }
        }
        getView().showTxtBookChapters(mTxtBookData, result, mFirstPayChapterPosition);
        // After the chapters are shown, it asks for recharge activity data and then checks whether
        // the user follows the author.
        UserConfigAgent.getInstance().getRechargeActivityData(2, null);
        getBookAuthorFollow();
    }

    /**
     * 保存本地数据库
     */
    public void saveBookChaptersWithAsync(ArrayList<TxtChapter> bookChapters) {
        // The shared book object is saved together with the chapters, so its current flags and
        // name go into the database with them.
        BookRepository.getInstance()
                .saveBookChaptersWithAsync(bookChapters, mTxtBookData);
    }

    /**
     * 获取是否关注某个作者
     */
    private void getBookAuthorFollow() {
        // The follow check is skipped while no author id is known; failures stay silent, and
        // success passes the first paid position along with the follow flag.
        if (!TextUtils.isEmpty(mAuthorUserId)) {
            PostRequest request = RxHttp.post("api-mobile/author/info")
                    .addParamsNullable("authorUserId", mAuthorUserId);
            LifecycleTransformer<BookAuthorData> lifecycleProvider = getView().bindToLife();
            ConvertDataCallback<BookAuthorData> callback = new ConvertDataCallback<BookAuthorData>() {
                @Override
                protected boolean onFail(int code, @NonNull String errorMessage) throws Exception {
                    return true;
                }

                @Override
                protected void onSuccess(BookAuthorData result) {
                    if (getView() != null) {
                        getView().showAuthorFollowStatus(mFirstPayChapterPosition, result.isFollowStatus(), true);
                    }
                }
            };
            request.execute(lifecycleProvider, BookAuthorData.class, callback);
        }
    }

    /**
     * 关注作者
     */
    public void followAuthor() {
        // Sends followStatus "1" with a loading dialog. On success, the view is set to followed
        // directly, without asking the author endpoint again.
        PostRequest request = RxHttp.post("api-mobile/user/follow")
                .setLoadingDialog(UILoadingDialog.create(getContext(), ""))
                .addParams("followedUserId", mAuthorUserId)
                .addParams("followStatus", "1");

        LifecycleTransformer<String> lifecycleProvider = getView().bindToLife();
        ConvertDataCallback<String> callback = new ConvertDataCallback<String>() {
            @Override
            protected boolean onFail(int code, @NonNull String errorMessage) throws Exception {
                return false;
            }

            @Override
            public void onSuccess(@NonNull String result) {
                ToastUtils.showToast(NovelPresenter.this.getContext(), "关注成功");
                if (getView() != null) {
                    getView().showAuthorFollowStatus(mFirstPayChapterPosition, true, true);
                }
            }
        };
        request.execute(lifecycleProvider, String.class, callback);
    }

    /**
     * 获取章节内容
     */
    @SuppressLint("CheckResult")
    public void getBookChapterPages(List<TxtChapter> chapters) {
        // Builds one content request per chapter, in the order of the given list.
        List<Observable<TxtBookChapterData>> list = new ArrayList<>();
        for (int i = 0; i < chapters.size(); i++) {
            PostRequest request = RxHttp.post("api-mobile/book/chapterContent")
                    .setVersion("2.0")
                    .addParams("bookCode", chapters.get(i).getBookCode())
                    .addParams("chapterCode", chapters.get(i).getChapterCode())
                    .addParams("readTasteType", String.valueOf(UserClient.getInstance().getReadType()));
            Observable<TxtBookChapterData> observable = request.createObservable();
            list.add(observable);
        }
        ConvertDataCallback<TxtBookChapterData> callback = new ConvertDataCallback<TxtBookChapterData>() {
            @Override
            protected void onSuccess(TxtBookChapterData txtBookChapterData) {
                // The content is cleaned before it is saved, so the database holds the same text
                // that BookInfoFormartUtil.detailclean produced, keyed by book and chapter code.
                String content = BookInfoFormartUtil.detailclean(txtBookChapterData.getChapterContent());
                BookRepository.getInstance().saveChapterInfo(txtBookChapterData.getBookCode(), txtBookChapterData.getChapterCode(), content);
                getView().showTxtBookChapterPages(txtBookChapterData);
                // When the category was unknown at init, the first content response that carries a
                // non-zero category fills it in and schedules the recommendation fetch.
                if (mBookCategoryId == 0) {
                    BookBaseBean resultBean = txtBookChapterData.getBookResult();
                    if (resultBean != null) {
                        mBookCategoryId = resultBean.getBookCategoryId();//当前阅读的书籍类型
                        if (mBookCategoryId != 0) {
                            delayTxtBookRecommend();
                        }
                    }
                }
            }
        };
        // The callback is set up by hand here, because the observables are subscribed directly
        // instead of through request.execute.
        callback.setContext(getContext())
                .setTag("api-mobile/book/chapterContent").setDebugMode(RxHttp.getInstance().isDebugMode())
                .setTypeClass(TxtBookChapterData.class);

        // concat subscribes to the requests one after another, so chapters arrive in list order;
        // under RxJava semantics, an error ends the stream and the remaining chapters are not
        // requested.
        Observable.concat(list).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().bindToLife())
                .subscribe(callback, new ResponseErrorConsumer<>(callback));
    }

    /**
     * 章节购买
     */
    @SuppressLint("CheckResult")
    public void bookChapterConsume(String startChapterCode, long startChapterSort, int startChapterPosition, int buyCount, boolean isAutoBuyFlag, boolean needShowLoading) {

        // Sends exactly one analytics event before the request: auto-buy, batch purchase when
        // buyCount is above 1, or the plain buy click.
        if (isAutoBuyFlag) {//自动购买
            MobReport.createPage("BOOK_READ", null)
                    .setActionValue("BOOK_AUTO_BUY_CHAPTER")
                    .addParams("bookId", mBookCode)
                    .addParams("chapterId", startChapterCode)
                    .addParams("sort", startChapterSort)
                    .report();
        } else {
            if (buyCount > 1) {//批量购买
                MobReport.createClick("BOOK_READ", null)
                        .setActionValue("BOOK_BUY_MORE_BUTTON")
                        .addParams("bookId", mBookCode)
                        .addParams("num", buyCount)
                        .report();
            } else {//常规购买
                reportClickEventWithBookId(null, "BUTTON_BUY_ACTION");
            }
        }

        // The loading dialog appears only when needShowLoading is true, which allows purchases
        // without a visible dialog.
        PostRequest request = RxHttp.post("api-mobile/consume/chapterConsume")
                .setLoadingDialog(needShowLoading ? UILoadingDialog.create(getContext(), "章节购买中...") : null)
                .addParams("bookCode", mBookCode)
                .addParams("currentChapterCode", startChapterCode)
                .addParams("currentChapterSort", String.valueOf(startChapterSort))
                .addParams("num", String.valueOf(buyCount));
        LifecycleTransformer<ChapterConsumeData> lifecycleProvider = ((NovelView) getView()).bindToLife();
        ConvertDataCallback<ChapterConsumeData> callback = new ConvertDataCallback<ChapterConsumeData>() {
            @Override
            public boolean onFail(int code, String errorMessage) {
                if (getView() != null) {
                    getView().showChapterConsumedFail();
                }
                return false;
            }

            @Override
            public void onSuccess(@NonNull ChapterConsumeData result) {
                if (getView() != null && result != null) {
                    // The account balance is updated from the response before any other view
                    // update.
                    UserClient.getInstance().updateAccount(result.getCoin(), result.getTicketNum());

                    // The coupon notice is shown only when the purchase granted a positive number
                    // of tickets.
                    if (result.presentTicket > 0) {
                        getView().showChapterConsumedCoupons(result.presentTicket);
                    }

                    // After a multi-chapter purchase, the chapter list is fetched again so the new
                    // pay states reach the view; a single-chapter purchase reports success at once
                    // with a null list.
                    if (buyCount > 1) {
                        updateBookChapterList(startChapterCode, startChapterSort, startChapterPosition, buyCount, isAutoBuyFlag, "章节购买中...");
                    } else {
                        showBuyChaptersSuccess(startChapterCode, startChapterSort, startChapterPosition, buyCount, isAutoBuyFlag, null);
                    }

                    // Called for every successful purchase, whichever branch ran above.
                    getView().showChapterConsumedPageVisit(startChapterPosition);
                }
            }
        };
        request.execute(lifecycleProvider, ChapterConsumeData.class, callback);
    }

    /**
     * 创建订单
     */
    public void createChapterOrder(String productId, String payChannel, String activityId, String unlockStartChapterSort) {
        // The channel is stored before the request so that payVerify can use it later. orderType
        // is "3", and null product, activity and unlock-start values are allowed.
        getView().showLoading();
        mPayChannel = payChannel;
        PostRequest request = RxHttp.post("api-mobile/pay/preCreate")
                .addParams("payChannel", payChannel)
                .addParams("orderType", "3")
                .addParamsNullable("productId", productId)
                .addParamsNullable("bookId", mBookCode)
                .addParamsNullable("activityId", activityId)//活动ID
                .addParamsNullable("unlockStartChapterSort", unlockStartChapterSort);//批量解锁开始章节
        // "aliPayApp" expects one response type; any other channel string is treated as the other
        // payment type.
        if (TextUtils.equals(payChannel, "aliPayApp")) {
            request.execute(((NovelView) getView()).bindToLife(), AliParameterData.class, new ConvertDataCallback<AliParameterData>() {
                @Override
                protected void onSuccess(AliParameterData result) {
                    // The order id is kept for payVerify, and the loading indicator is hidden on
                    // both success and failure.
                    mOrderId = result.getOrderId();
                    getView().showAliPayInfo(result);
                    getView().hideLoading();
                }

                @Override
                protected boolean onFail(int code, @NonNull String errorMessage) throws Exception {
                    getView().hideLoading();
                    return false;
                }
            });
        } else {
            request.execute(((NovelView) getView()).bindToLife(), WeChatParameterData.class, new ConvertDataCallback<WeChatParameterData>() {
                @Override
                protected void onSuccess(WeChatParameterData result) {
                    mOrderId = result.getOrderId();
                    getView().showWeChatPayInfo(result);
                    getView().hideLoading();
                }

                @Override
                protected boolean onFail(int code, @NonNull String errorMessage) throws Exception {
                    getView().hideLoading();
                    return false;
                }
            });
        }
    }

    /**
     * 支付结果
     */
    public void payVerify() {
        if (mPayChannel == null || mOrderId == null) {
            return;
        }

        // Configured with retryWhen(3, 2000) and a loading dialog, using the order id and channel
        // from the last createChapterOrder.
        PostRequest request = RxHttp.post("api-mobile/pay/payVerify")
                .retryWhen(3, 2000)
                .addParams("orderId", mOrderId)
                .addParams("payChannel", mPayChannel)
                .setLoadingDialog(UILoadingDialog.create(getContext(), "支付验证中..."));
        LifecycleTransformer<Object> lifecycleProvider = ((NovelView) getView()).bindToLife();
        ConvertDataCallback<Object> callback = new ConvertDataCallback<Object>() {
            @Override
            protected boolean onFail(int code, @NonNull String errorMessage) {
                return false;
            }

            @Override
            public void onSuccess(@NonNull Object result) {
                // On success it shows the result, refreshes recharge data and logs the recharge
                // event; the daily pay task (type 4) is reported only while TaskUtils says it is
                // pending.
                getView().showPayResult();
                UserRestoreAgent.restoreBookRecharge(true);
                //友盟充值成功事件统计
                MobclickAgent.onEvent(BaseApplication.getInstance(), "payment_recharge_success");
                if (TaskUtils.getInstance().getPayTaskStatus()) goReportTask(1, 4);
            }
        };
        request.execute(lifecycleProvider, Object.class, callback);
    }

    /**
     * Tells the view first. For auto-buy, the same event sent before the request is sent again
     * after success, this time with sort as a string.
     */
    private void showBuyChaptersSuccess(String startChapterCode, long startChapterSort, int startChapterPosition, int buyCount, boolean isAutoBuyFlag, ArrayList<TxtChapter> result) {
        getView().showChaptersConsumedSuccess(startChapterCode, startChapterSort, startChapterPosition, buyCount, isAutoBuyFlag, result);

        if (isAutoBuyFlag) {//自动购买
            MobReport.createPage("BOOK_READ", null)
                    .setActionValue("BOOK_AUTO_BUY_CHAPTER")
                    .addParams("bookId", mBookCode)
                    .addParams("chapterId", startChapterCode)
                    .addParams("sort", String.valueOf(startChapterSort))
                    .report();
        }

        // The bulk-buy task (type 5) is reported only for purchases of 10 or more chapters: buying
        // 10 qualifies, buying 9 does not.
        if (buyCount >= 10) {
            if (TaskUtils.getInstance().getBuyMoreTaskStatus()) goReportTask(1, 5);
        }
    }

    /**
     * 更新章节列表
     */
    @SuppressLint("CheckResult")
    public void updateBookChapterList(String startChapterCode, long startChapterSort, int startChapterPosition, int buyCount, boolean isAutoBuyFlag, String msg) {
        // Shows a loading dialog with the caller's message while the list reloads after a
        // purchase.
        PostRequest request = RxHttp.post("api-mobile/book/chapterList")
                .setLoadingDialog(UILoadingDialog.create(getContext(), msg))
                .setVersion("2.0")
                .addParams("bookCode", mBookCode)
                .addParams("readTasteType", String.valueOf(UserClient.getInstance().getReadType()));
        LifecycleTransformer<ArrayList<TxtChapter>> lifecycleProvider = getView().bindToLife();
        ConvertArrayCallback<TxtChapter> callback = new ConvertArrayCallback<TxtChapter>() {

            @Override
            protected boolean onFail(int code, String errorMessage) {
                return false;
            }

            @Override
            public void onSuccess(@NonNull ArrayList<TxtChapter> result) {
                // An empty or null list means the view is never told about the purchase success.
                if (result != null && result.size() > 0) {
                    showBuyChaptersSuccess(startChapterCode, startChapterSort, startChapterPosition, buyCount, isAutoBuyFlag, result);
                }
            }
        };
        request.executeArray(lifecycleProvider, TxtChapter.class, callback);
    }

    /**
     * 用户账户信息
     */
    public void userAccount() {
        // Refreshes the user's stored account data, and failures stay silent.
        PostRequest request = RxHttp.post("api-mobile/user/userAccount");
        LifecycleTransformer<UserAccountBean> lifecycleProvider = getView().bindToLife();
        ConvertDataCallback<UserAccountBean> callback = new ConvertDataCallback<UserAccountBean>() {
            @Override
            protected boolean onFail(int code, @NonNull String errorMessage) throws Exception {
                return true;
            }

            @Override
            public void onSuccess(UserAccountBean response) {
                UserClient.getInstance().updateAccountData(response);
            }
        };
        request.execute(lifecycleProvider, UserAccountBean.class, callback);
    }

    /**
     * 添加书籍评论
     */
    public void addBookComment(String chapterId, String commentChapterContent, String content) {
        // The chapter id and quoted chapter text may be null for a comment on the whole book; the
        // view is told only on success.
        PostRequest request = RxHttp.post("api-mobile/bookComment/add")
                .setLoadingDialog(UILoadingDialog.create(getContext(), "确认过眼神，是想要评论的人~"))
                .addParams("bookId", mBookCode)
                .addParamsNullable("chapterId", chapterId)
                .addParamsNullable("commentChapterContent", commentChapterContent)
                .addParams("content", content);

        LifecycleTransformer<Object> lifecycleProvider = getView().bindToLife();
        ConvertDataCallback<Object> callback = new ConvertDataCallback<Object>() {
            @Override
            protected void onSuccess(Object result) {
                if (getView() != null) {
                    getView().showCommentResult();
                }
            }
        };
        request.execute(lifecycleProvider, Object.class, callback);
    }

    /**
     * 添加书籍阅读记录
     */
    @SuppressLint("CheckResult")
    public void addReadRecord(String chapterCode, String chapterName, long chapterSort, int totalChapterCount) {
        // Posts RxEvent 223 on EventBus before sending the record, so listeners get it even if the
        // upload fails.
        EventBus.getDefault().post(new RxEvent(223, ""));
        // Sends the chapter position and total chapter count; the outcome is only logged.
        PostRequest request = RxHttp.post("api-mobile/record/addBook")
                .addParams("bookCode", mBookCode)
                .addParams("chapterCode", chapterCode)
                .addParams("chapterName", chapterName)
                .addParams("chapterSort", String.valueOf(chapterSort))//章节Sort
                .addParams("totalChapterCount", String.valueOf(totalChapterCount));

        LifecycleTransformer<Object> lifecycleProvider = getView().bindToLife();
        ConvertDataCallback<Object> callback = new ConvertDataCallback<Object>() {
            @Override
            protected boolean onFail(int code, @NonNull String errorMessage) {
                Logger.e("阅读页:上报阅读记录失败>>>>>>>>");
                return true;
            }

            @Override
            public void onSuccess(@NonNull Object o) {
                Logger.e("阅读页:上报阅读记录成功>>>>>>>" + chapterName + ",章节Sort:" + chapterSort + "总的章节数:" + totalChapterCount);
            }
        };
        request.execute(lifecycleProvider, Object.class, callback);
    }

    /**
     * 添加书籍到书架
     */
    @SuppressLint("CheckResult")
    public void addBookToBookshelf() {
        PostRequest request = RxHttp.post("api-mobile/bookshelf/addBook")
                .addParams("bookCode", mBookCode);

        LifecycleTransformer<Object> lifecycleProvider = getView().bindToLife();
        ConvertDataCallback<Object> callback = new ConvertDataCallback<Object>() {
            @Override
            protected boolean onFail(int code, @NonNull String errorMessage) {
                return false;
            }

            @Override
            public void onSuccess(@NonNull Object result) {
                getView().showAddShelfSuccess();
            }
        };
        request.execute(lifecycleProvider, Object.class, callback);
        // The shelf click is reported right away, independent of whether the add request succeeds.
        MobReport.createClick("BOOK_READ", null)
                .setActionValue("BOOK_ADD_SHELF")
                .addParams("bookId", mBookCode)
                .report();
    }

    /**
     * 分享书籍
     */
    public void share(SHARE_MEDIA shareMedia) {
        // The share media value is not sent to the server; it is passed along with the response to
        // the view.
        PostRequest request = RxHttp.post("api-mobile/book/share")
                .addParams("bookCode", mBookCode);

        LifecycleTransformer<ShareBean> lifecycleProvider = getView().bindToLife();
        ConvertDataCallback<ShareBean> callback = new ConvertDataCallback<ShareBean>() {
            @Override
            protected boolean onFail(int code, @NonNull String errorMessage) {
                return false;
            }

            @Override
            public void onSuccess(@NonNull ShareBean response) {
                getView().showShare(response, shareMedia);
            }
        };
        request.execute(lifecycleProvider, ShareBean.class, callback);
    }

    /**
     * 获取下载章节列表
     */
    public void getPurchasedChapters() {
        MobReport.createClick("BOOK_READ", null)
                .setActionValue("BOOK_DOWNLOAD_BUTTON")
                .addParams("bookId", mBookCode)
                .report();
        PostRequest request = RxHttp.post("api-mobile/book/purchasedChapters")
                .addParams("bookCode", mBookCode)
                .addParams("readTasteType", String.valueOf(UserClient.getInstance().getReadType()));
        LifecycleTransformer<ArrayList<TxtChapter>> lifecycleProvider = getView().bindToLife();
        ConvertArrayCallback<TxtChapter> callback = new ConvertArrayCallback<TxtChapter>() {
            @Override
            public void onSuccess(@NonNull ArrayList<TxtChapter> result) {
                // A non-empty list opens the download list; an empty one shows a toast instead.
                if (result != null && result.size() > 0) {
                    getView().showDownloadChapterList(result);
                } else {
                    ToastUtils.showToast(NovelPresenter.this.getContext(), "暂无可下载的章节!");
                }
            }
        };
        request.executeArray(lifecycleProvider, TxtChapter.class, callback);
    }

    /**
     * 获取章节折扣价
     */
    public List<ChapterDiscountBean> getChapterDiscount() {
        // Reads the discount tiers as a JSON array stored under "chapterDiscount". When nothing is
        // stored, it returns one tier with discount 1.0 that covers a single chapter.
        List<ChapterDiscountBean> chapterDiscountBeans = new ArrayList<>();
        String chapterDiscount = SPUtils.getString("chapterDiscount");
        if (!TextUtils.isEmpty(chapterDiscount)) {
            chapterDiscountBeans = JSON.parseArray(chapterDiscount, ChapterDiscountBean.class);
        } else {
            ChapterDiscountBean item = new ChapterDiscountBean();
            item.discount = 1.0;
            item.maxChapterCount = 1;
            item.minChapterCount = 1;
            chapterDiscountBeans.add(item);
        }
        return chapterDiscountBeans;
    }

    protected void delayTxtBookRecommend() {
        // Waits 5000 ms and then fetches the recommendation; a timer error leads to the same call.
        // The lifecycle binding drops the fetch if the view ends first.
        Observable.timer(5 * 1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().bindToLife())
                .subscribe(aLong -> getTxtBookRecommend(), throwable -> getTxtBookRecommend());
    }

    private void getTxtBookRecommend() {
        // With category 0 there is nothing to recommend.
        if (mBookCategoryId == 0) {
            return;
        }

        // Allows at most one recommendation per category per day and at most 3 per day for the
        // user across all categories. If the stored count is "today,2", the fetch proceeds and
        // success stores "today,3"; later calls that day stop at the count check.
        final String currentTime = getCurrentTime();
        if (TextUtils.equals(currentTime, getLastTime(getContext(), mBookCategoryId))) {
            return;
        }

        final int count = getRecommendCount(getContext(), currentTime);
        if (count >= 3) {
            return;
        }

        PostRequest request = RxHttp.post("api-mobile/activity/freeChapterRecommend")
                .addParams("bookCategoryId", String.valueOf(mBookCategoryId))
                .addParams("readTasteType", String.valueOf(UserClient.getInstance().getReadType()));
        LifecycleTransformer<BookBaseBean> lifecycleProvider = getView().bindToLife();
        ConvertDataCallback<BookBaseBean> callback = new ConvertDataCallback<BookBaseBean>() {
            @Override
            protected boolean onFail(int code, @NonNull String errorMessage) {
                return true;
            }

            @Override
            public void onSuccess(@NonNull BookBaseBean response) {
                // The day and count are saved only on success, so failed requests do not use up
                // the daily limit.
                saveLastTime(NovelPresenter.this.getContext(), currentTime, mBookCategoryId);
                saveRecommendValue(NovelPresenter.this.getContext(), currentTime, count + 1);

                mBookCategoryRecommend = response;
            }
        };
        request.execute(lifecycleProvider, BookBaseBean.class, callback);
    }

    protected void goReportTask(int status, int taskType) {
        // Sends the task status and type; on success the type is passed to
        // TaskUtils.updateTaskStatus, and failures stay silent.
        PostRequest request = RxHttp.post("api-mobile/user/daily/task/reward")
                .addParams("status", String.valueOf(status))
                .addParams("type", String.valueOf(taskType));
        LifecycleTransformer<UserAccountBean> lifecycleProvider = getView().bindToLife();
        ConvertDataCallback<UserAccountBean> callback = new ConvertDataCallback<UserAccountBean>() {
            @Override
            protected boolean onFail(int code, @NonNull String errorMessage) {
                return true;
            }

            @Override
            protected void onSuccess(UserAccountBean result) {
                TaskUtils.getInstance().updateTaskStatus(taskType);
            }
        };
        request.execute(lifecycleProvider, UserAccountBean.class, callback);
    }

    /**
     * The key combines the user id with the category id in the "BackWithRecommend" preferences; it
     * returns "" when nothing is stored.
     */
    private String getLastTime(Context context, int categoryId) {
        SharedPreferences share = context.getSharedPreferences("BackWithRecommend", Context.MODE_PRIVATE);
        return share.getString(UserClient.getInstance().getUid() + "LastCategoryRecommend" + categoryId, "");
    }

    private void saveLastTime(Context context, String time, int categoryId) {
        // commit() writes synchronously, so the next check sees the new value.
        SharedPreferences.Editor editor = context.getSharedPreferences("BackWithRecommend", Context.MODE_PRIVATE).edit();
        editor.putString(UserClient.getInstance().getUid() + "LastCategoryRecommend" + categoryId, time);
        editor.commit();
    }

    /**
     * The stored value has the form "date,count". It returns 0 when the value is empty, has no
     * comma, belongs to another date, or has a count that cannot be parsed.
     */
    private int getRecommendCount(Context context, String currentTime) {
        SharedPreferences share = context.getSharedPreferences("BackWithRecommend", Context.MODE_PRIVATE);
        String recommendCount = share.getString(UserClient.getInstance().getUid() + "CategoryRecommendCount", "");
        if (!TextUtils.isEmpty(recommendCount)) {
            String[] split = recommendCount.split(",");
            if (split.length > 1) {
                if (TextUtils.equals(split[0], currentTime)) {
                    try {
                        return Integer.parseInt(split[1]);
                    } catch (Exception e) {
                        return 0;
                    }
                }
            }
        }
        return 0;
    }

    private void saveRecommendValue(Context context, String time, int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("BackWithRecommend", Context.MODE_PRIVATE).edit();
        // Overwrites the single counter for this user, which resets it whenever the date changes.
        editor.putString(UserClient.getInstance().getUid() + "CategoryRecommendCount", time + "," + value);
        editor.commit();
    }

    private String getCurrentTime() {
        Date d = new Date(System.currentTimeMillis());
        // Day-level local date string that acts as the daily key for the recommendation limits.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(d);
    }

    /**
     * 本章是否需要支付解锁
     *
     * @return 余额不足以解锁本章时为true
     */
    public boolean chapterUnlockByPay(int position, List<TxtChapter> chapters) {
        // True only when the position is above 0, lies within the list, and coins plus coupons are
        // below the chapter price. For example, 30 coins and 10 coupons against a price of 50 give
        // 40 < 50, so the result is true; position 0 or a null list gives false.
        boolean isUnlock = false;
        if (position > 0) {
            if (chapters != null && chapters.size() > position) {
                TxtChapter txtChapter = chapters.get(position);
                long myNumCount = UserClient.getInstance().getCoin() + UserClient.getInstance().getCoupons();
                if (myNumCount < txtChapter.chapterPrice) {
                    isUnlock = true;
                }
            }
        }
        return isUnlock;
    }

    /**
     * ========================行为上报
     */
    public void reportReadPageVisit() {
        // Reports the visit when a book is set, then manages the duration timer.
        if (mBookCode != null) {
            MobReport.createPage("BOOK_READ", null).addParams("bookId", mBookCode).report();
        }
        // Every visit after the first adds the seconds since the previous start. A start at
        // 10:00:00 and a call at 10:05:00 add 300, and the start then moves to now.
        if (mStartTime != null) {//从非第一次进入该页面
            String endTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            mReadDuration += TxtFormatUtil.getDistanceSecond(mStartTime, endTime);
        }
        mStartTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public void reportReadDuration() {
        String endTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        // Adds the time since the current start to the accumulated seconds. It uploads only with a
        // non-empty book code, a known category and at least 60 seconds, and it resets both fields
        // only after the upload succeeds.
        long totalSeconds = mReadDuration + TxtFormatUtil.getDistanceSecond(mStartTime, endTime);
        if (!TextUtils.isEmpty(mBookCode) && mBookCategoryId != 0 && totalSeconds >= 60) {
            MobReport.createPage("BOOK_READ", null)
                    .setActionValue("BOOK_READ_LONG_BUTTON")
                    .addParams("startTime", mStartTime)
                    .addParams("endTime", endTime)
                    .addParams("bookId", mBookCode)
                    .addParams("bookCategoryId", String.valueOf(mBookCategoryId))
                    .report();
            PostRequest request = RxHttp.post("api-mobile/behaviour/readDuration")
                    .addParams("bookCategoryId", String.valueOf(mBookCategoryId))
                    .addParams("bookId", mBookCode)
                    .addParams("readDuration", String.valueOf(totalSeconds));
            ConvertDataCallback<Object> callback = new ConvertDataCallback<Object>() {
                @Override
                protected boolean onFail(int code, @NonNull String errorMessage) {
                    return true;
                }

                @Override
                protected void onSuccess(Object result) {
                    mStartTime = null;
                    mReadDuration = 0;
                    Logger.e("上报时长成功:" + totalSeconds);
                }
            };
            // No lifecycle transformer is given, unlike the other requests.
            request.execute(null, Object.class, callback);
        }
    }

    public void reportClickEventWithBookChapter(String activityName, String actionValue, String chapterCode, long sort) {//添加带书籍ID以及章节Code&sort的click事件
        // Unlike reportClickEventWithBookId, this sends the event even when mBookCode is null.
        MobReport.createClick("BOOK_READ", activityName)
                .setActionValue(actionValue)
                .addParams("bookId", mBookCode)
                .addParams("chapterId", chapterCode)
                .addParams("sort", sort)
                .report();
    }

    /*****
     * 仅上传bookId的点击事件
     ***/
    public void reportClickEventWithBookId(String activityName, String actionValue) {
        if (mBookCode != null) {
            MobReport.createClick("BOOK_READ", activityName)
                    .setActionValue(actionValue)
                    .addParams("bookId", mBookCode)
                    .report();
        }
    }

    /**
     * 书籍章节阅读PV事件上报
     *
     * @param chapterCode      当前章节code
     * @param sort             当前章节sort
     * @param firstPayChapterPosition 第一个收费章节position(从0开始)，-1表示没有收费章节
     */
    public void reportChapterPageVisit(String chapterCode, long sort, int firstPayChapterPosition) {
        // The chapter position is stored for every call; the analytics event is sent only for
        // books with a paid chapter and a known book code.
        UserRestoreAgent.restoreBookChapter(mBookCode, sort);
        if (firstPayChapterPosition != -1 && mBookCode != null) {//书籍有收费章节
            MobReport.createPage("BOOK_READ", null)
                    .setActionValue("BOOK_READ_CHAPTER_READED")
                    .addParams("bookId", mBookCode)
                    .addParams("chapterId", chapterCode)//当前章节code
                    .addParams("sort", String.valueOf(sort))
                    .addParams("firstPayChapterIndex", String.valueOf(firstPayChapterPosition + 1))
                    .addParams("chapterType", getChapterType(sort, firstPayChapterPosition))
                    .report();
            Logger.e("行为上报-章节PV:当前上报的章节为:" + sort + ",收费卡点:" + (firstPayChapterPosition + 1));
        }
    }

    /**
     * 根据章节sort与第一个收费章节位置判断章节类型
     *
     * @param currentSort               当前章节sort(从1开始)
     * @param firstPayChapterPosition 第一个收费章节position(从0开始)
     * @return 章节类型
     */
    public String getChapterType(long currentSort, int firstPayChapterPosition) {
        String chapterType = "FREE_CHAPTER";
        // When position 0 is paid, this branch returns only FREE labels: sort 1 is
        // FREE_FIRST_CHAPTER, a sort at or past the last sort is FREE_LAST_CHAPTER, and the rest
        // are FREE_CHAPTER.
        if (firstPayChapterPosition == 0) {
            if (currentSort == 1) {//第一章
                chapterType = "FREE_FIRST_CHAPTER";
            } else {
                if (currentSort >= mLastChapterSort) {//最后一章
                    chapterType = "FREE_LAST_CHAPTER";
                }
            }
        } else {
            if (currentSort < firstPayChapterPosition + 1) {//第一个收费章节之前
                if (currentSort == 1) {
                    chapterType = "FREE_FIRST_CHAPTER";
                } else {
                    // Before the first paid chapter, the last-chapter check uses the last sort
                    // minus 1: with last sort 20, sort 19 or higher counts as FREE_LAST_CHAPTER.
                    if (currentSort >= mLastChapterSort - 1) {
                        chapterType = "FREE_LAST_CHAPTER";
                    }
                }
            } else if (currentSort == firstPayChapterPosition + 1) {//第一个收费章节
                chapterType = "PAY_FIRST_CHAPTER";
            } else {
                if (currentSort < mLastChapterSort) {//普通付费章节
                    chapterType = "PAY_CHAPTER";
                } else {//最后章节
                    chapterType = "PAY_LAST_CHAPTE";
                }
            }
        }
        return chapterType;
    }

    /**
     * 保存章节上传位置（目录）
     */
    public void saveChapterPosition(int directoryProgress) {
        // Saves the directory progress through ReaderClient, keyed by book code, and does nothing
        // before a book is set.
        if (mBookCode != null) {
            ReaderClient.getInstance().saveDirectoryProgress(mBookCode, directoryProgress);
        }
    }
}
