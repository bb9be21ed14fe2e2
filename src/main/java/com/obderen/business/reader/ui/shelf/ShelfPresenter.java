/*
 * Loads the shelf screen's data for ShelfView through a chain of three requests: the user's shelf
 * list, then banner recommendations, then the first page of reading records. Each step passes what
 * it got, or null on failure, to the next. The view therefore receives a single showBookshelfList
 * call with all three lists. processShelfBook arranges the shelf list using the new-user flag and
 * the stored layout style. Separate requests serve the recommendation dialog, book removal, the
 * sign-in check and the lottery draw, and each reports back through a matching view method.
 */
package com.obderen.business.reader.ui.shelf;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.obderen.component.base.mvp.BasePresenter;
import com.obderen.component.base.utils.SPUtils;
import com.obderen.component.common.api.UserClient;
import com.obderen.component.common.api.bean.BookBaseBean;
import com.obderen.component.common.bean.IsSignBean;
import com.obderen.component.common.bean.SignPrizeBean;
import com.obderen.component.common.dialog.UILoadingDialog;
import com.obderen.component.common.rxhttp.RxHttp;
import com.obderen.component.common.rxhttp.callback.ConvertArrayCallback;
import com.obderen.component.common.rxhttp.callback.ConvertDataCallback;
import com.obderen.component.readlib.utils.TxtFormatUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 书架Presenter
 */
public class ShelfPresenter extends BasePresenter<ShelfView> {
    /**
     * True while the chain runs; it is cleared in getRecordBooks' callbacks, which end the chain,
     * and by the early return in getShelfBooks.
     */
    private boolean mLoading;
    /**
     * Cached by isNewUser() and read by processShelfBook; it stays false until isNewUser() has
     * been called.
     */
    private boolean isNewUser = false;

    //判断是否是新用户 在注册后七天内算
    boolean isNewUser() {
        // Compares the account's creation time with today's date formatted as yyyy-MM-dd, and
        // stores the result for later list building.
        isNewUser = TxtFormatUtil.getTimeDifference7Day(UserClient.getInstance().getCreateTime(), new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        return isNewUser;
    }

    @SuppressLint("CheckResult")
    public void getShelfBooks() {
        // A call made while a load is running sends nothing and clears the flag, so the call after
        // it starts a new chain even if the first chain has not finished.
        if (mLoading) {
            mLoading = false;
            return;
        }
        mLoading = true;

        RxHttp.post("api-mobile/bookshelf/bookList")
                .executeArray(getView().bindToLife(), ShelfBookData.class, new
                        ConvertArrayCallback<ShelfBookData>() {
                            @Override
                            public void onSuccess(@NonNull ArrayList<ShelfBookData> shelfBooks) {
                                // The chain continues either way; a failed shelf request passes
                                // null, which processShelfBook turns into a list holding only the
                                // add-book entry.
                                getShelfRecommendBooks(shelfBooks);
                            }

                            @Override
                            protected boolean onFail(int errCode, String errorMsg) {
                                getShelfRecommendBooks(null);
                                return true;
                            }
                        });

    }

    //获取轮播图数据
    @SuppressLint("CheckResult")
    private void getShelfRecommendBooks(ArrayList<ShelfBookData> shelfBooks) {
        // This is the only step of the chain that shows a loading dialog.
        RxHttp.post("api-mobile/bookshelf/recommendList")
                .setLoadingDialog(UILoadingDialog.create(getContext(), "加载中..."))
                .addParams("readTasteType", String.valueOf(UserClient.getInstance().getReadType()))
                .executeArray(getView().bindToLife(), ShelfBookData.class, new ConvertArrayCallback<ShelfBookData>() {
                    @Override
                    public void onSuccess(@NonNull ArrayList<ShelfBookData> recommendBooks) {
                        getRecordBooks(recommendBooks, shelfBooks);
                    }

                    @Override
                    protected boolean onFail(int errCode, String errorMsg) {
                        getRecordBooks(null, shelfBooks);
                        return true;
                    }
                });
    }

    //整理书架书籍
    private ArrayList<ShelfBookData> processShelfBook(ArrayList<ShelfBookData> resultBooks) {
        // Reads the same stored style as the fragment: 1 stays 1, any other value becomes 0, and
        // each real book takes that value as its itemType.
        int showStyle = SPUtils.getInt("shelfShowStyle") == 1 ? 1 : 0;//排版样式
        ArrayList<ShelfBookData> shelfBooks = new ArrayList<>();

        if (resultBooks != null && resultBooks.size() != 0) {
            for (ShelfBookData item : resultBooks) {
                item.itemType = showStyle;
                // Any entry with isLastRead 1 goes to the front; if several entries have it, the
                // last one met ends up first.
                if (item.isLastRead == 1) {
                    //最后一本浏览书籍  放在第一位
                    shelfBooks.add(0, item);
                } else {
                    shelfBooks.add(item);
                }
            }
            // For a new user with books [A, B (last read), C] in style 0, the result is [good-book
            // grid entry, B, A, C, add-book grid entry]; an empty or null input gives only the
            // add-book entry, even for a new user.
            if (isNewUser) {//注册七天的用户首推免费
                ShelfBookData free = new ShelfBookData();
                free.itemType = showStyle == 0 ? ShelfBookData.TYPE_SHELF_GOOD_BOOK_GRID : ShelfBookData.TYPE_SHELF_GOOD_BOOK_LIST;
                shelfBooks.add(0, free);
            }
            //尾部展示添加书籍
            ShelfBookData shelfBookEmpty = new ShelfBookData();
            shelfBookEmpty.itemType = showStyle == 0 ? ShelfBookData.TYPE_SHELF_EMPTY_GRID : ShelfBookData.TYPE_SHELF_EMPTY_LIST;
            shelfBooks.add(shelfBookEmpty);
        } else {
            //尾部展示添加书籍
            ShelfBookData shelfBookEmpty = new ShelfBookData();
            shelfBookEmpty.itemType = showStyle == 0 ? ShelfBookData.TYPE_SHELF_EMPTY_GRID : ShelfBookData.TYPE_SHELF_EMPTY_LIST;
            shelfBooks.add(shelfBookEmpty);
        }
        return shelfBooks;

    }


    private void getRecordBooks(ArrayList<ShelfBookData> shelfBanner, ArrayList<ShelfBookData> localBooks) {
        // Records are requested as page 1 with limit 3, and both callbacks clear mLoading because
        // this is the chain's last request.
        RxHttp.post("api-mobile/record/bookList")
                .addParams("page", "1")
                .addParams("limit", "3")
                .executeArray(getView().bindToLife(), ShelfBookData.class, new ConvertArrayCallback<ShelfBookData>() {
                    @Override
                    public void onSuccess(@NonNull ArrayList<ShelfBookData> recordBooks) {
                        mLoading = false;
                        // The shelf list is arranged only here, so shelf or banner failures
                        // earlier in the chain still reach the view.
                        getView().showBookshelfList(shelfBanner, recordBooks, processShelfBook(localBooks));
                    }

                    @Override
                    public boolean onFail(int errCode, String errorMsg) {
                        mLoading = false;
                        // When both earlier steps failed as well, the failure goes to the view's
                        // error handling, guarded against a detached view; otherwise whatever
                        // loaded is shown with no records.
                        if (shelfBanner == null && localBooks == null) {
                            return getView() != null && getView().showRequestFail(0, errCode, errorMsg);
                        } else {
                            getView().showBookshelfList(shelfBanner, null, processShelfBook(localBooks));
                            return true;
                        }
                    }
                });
    }


    //获取好书推荐
    public void getBookRecommend() {
        // Requests recommendations for the user's reading taste; the answer goes to showGoodBooks,
        // which may open the dialog.
        RxHttp.post("api-mobile/activity/bookRecommend")
                .addParams("readTasteType", String.valueOf(UserClient.getInstance().getReadType()))
                .executeArray(getView().bindToLife(), BookBaseBean.class, new ConvertArrayCallback<BookBaseBean>() {
                    @Override
                    public void onSuccess(@NonNull ArrayList<BookBaseBean> result) {
                        getView().showGoodBooks(result);
                    }

                    @Override
                    protected boolean onFail(int errCode, String errorMsg) {
                        return false;
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void removeBookFromBookshelf(String bookCodes) {
        // bookCodes is the comma-joined string built by the fragment; on success the view leaves
        // edit mode and reloads.
        RxHttp.post("api-mobile/bookshelf/removeBooks")
                .addParams("bookCodes", bookCodes)
                .execute(getView().bindToLife(), Object.class, new ConvertDataCallback<Object>() {
                    @Override
                    public void onSuccess(@NonNull Object baseBean) {
                        getView().showRemoveBooksStatus();
                    }

                    @Override
                    protected boolean onFail(int errCode, String errorMsg) {
                        return false;
                    }
                });
    }

    //判断用户是否签到
    public void isSignIn() {
        // A failure returns true and calls no view method, so no lottery dialog opens.
        RxHttp.post("api-mobile/user/isSignIn")
                .execute(getView().bindToLife(), IsSignBean.class, new ConvertDataCallback<IsSignBean>() {
                    @Override
                    protected void onSuccess(IsSignBean data) {
                        getView().showIsSign(data.isSign);
                    }

                    @Override
                    protected boolean onFail(int errCode, String errorMsg) {
                        return true;
                    }
                });
    }

    //幸运抽奖
    public void getPrize(int position) {
        // index is the tapped lottery cell, and the same position returns to the view with the
        // result; a failure closes the dialog if the view is still attached.
        RxHttp.post("api-mobile/user/signIn")
                .addParams("index", String.valueOf(position))
                .execute(getView().bindToLife(), SignPrizeBean.class, new ConvertDataCallback<SignPrizeBean>() {
                    @Override
                    protected void onSuccess(SignPrizeBean result) {
                        getView().showLotteryResult(result, position);
                    }

                    @Override
                    protected boolean onFail(int errCode, String errorMsg) {
                        if (getView() != null) {
                            getView().showLotteryError();
                        }
                        return false;
                    }
                });
    }
}
