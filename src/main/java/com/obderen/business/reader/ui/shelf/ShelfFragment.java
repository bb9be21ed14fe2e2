/*
 * Shows the reader's bookshelf and forwards its user actions to ShelfPresenter. initData wires the
 * controls and calls autoRefresh, whose onRefresh callback starts a load; the presenter answers
 * through the ShelfView methods here. The shelf list is kept in mBooks, and the edit, delete, open
 * and reorder actions all index into it. Refresh requests from EventBus, the activity or
 * onRefreshRecord only set isNeedRefres, which is consumed on the next resume or show. On the
 * day's first list load it checks sign-in and may open a lottery dialog, whose result comes back
 * through showLotteryResult.
 */
package com.obderen.business.reader.ui.shelf;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obderen.business.reader.R;
import com.obderen.business.reader.databinding.FragmentShelfBinding;
import com.obderen.business.reader.ui.shelf.adapter.ShelfMultiItemAdapter;
import com.obderen.business.reader.ui.shelf.dialog.GoodBookDialog;
import com.obderen.business.reader.ui.shelf.dialog.ShelfOptionDialog;
import com.obderen.component.base.mvp.factory.CreatePresenter;
import com.obderen.component.base.utils.SPUtils;
import com.obderen.component.common.api.UserClient;
import com.obderen.component.common.api.bean.BookBaseBean;
import com.obderen.component.common.base.BaseFragment;
import com.obderen.component.common.bean.SignPrizeBean;
import com.obderen.component.common.bean.ViewPositionEvent;
import com.obderen.component.common.dialog.LotteryDrawDialog;
import com.obderen.component.common.report.MobReport;
import com.obderen.component.common.router.RouteClient;
import com.obderen.component.common.rxbus.RxEvent;
import com.obderen.component.common.utils.TaskUtils;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhouwei.mzbanner.MZBannerView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 书架Fragment
 */
@CreatePresenter(ShelfPresenter.class)
@Route(path = "/book/shelf")
public class ShelfFragment extends BaseFragment<ShelfPresenter> implements ShelfView, OnRefreshListener, ShelfCallback {
    private FragmentShelfBinding mBinding;
    private ShelfMultiItemAdapter mAdapter;
    /**
     * Shelf entries as arranged by the presenter, including the leading good-book entry for new
     * users and the trailing add-book entry; positions from the adapter and the activity are used
     * directly as indexes into this list.
     */
    private ArrayList<ShelfBookData> mBooks;
    /**
     * Either 0 or 1: initData maps the stored shelfShowStyle value 1 to 1 and any other value to
     * 0, and the options dialog may replace it later.
     */
    private int displayStyle;//排版样式
    /**
     * Uid seen at the last load; onHiddenChanged compares it with the current uid so that a
     * different account triggers a reload.
     */
    private String lastUserId = "";
    private boolean isNewUser = false; //是否是新用户
    /**
     * mHiddenToUser records the last onHiddenChanged state for the page report in onResume;
     * isNeedRefres is a pending-refresh flag that is set by events and cleared when it is acted
     * on.
     */
    private boolean mHiddenToUser, isNeedRefres = false;

    private ShelfOptionDialog mOptionDialog;
    private LotteryDrawDialog mLotteryDialog;
    private GoodBookDialog goodBookDialog;
    /**
     * Last list given to showGoodBooks; onGoodBookClick requests again while it is null or empty.
     */
    private List<BookBaseBean> goodBookList;

    @Override
    protected View setContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                  @Nullable Bundle savedInstanceState) {
        // Inflated with no parent and bound afterwards, so mBinding refers to this returned view.
        View mContentView = inflater.inflate(R.layout.fragment_shelf, null);
        mBinding = DataBindingUtil.bind(mContentView);
        return mContentView;
    }

    @Override
    protected void configView() {

    }

    @Override
    protected void initData() {
        // The call also sets the presenter's own new-user flag, which processShelfBook reads to
        // insert the good-book entry, so it comes before the load that autoRefresh starts below.
        isNewUser = getPresenter().isNewUser();
        lastUserId = UserClient.getInstance().getUid();
        displayStyle = SPUtils.getInt("shelfShowStyle") == 1 ? 1 : 0; //获取排版样式

        mBinding.searchShelf.setOnClickListener(v -> {
            RouteClient.getInstance().gotoSearch(getContext(), "BOOK_SHELF");
            MobReport.reportClick("BOOK_SHELF", "BOOK_SEARCH", "SEARCH_BUTTON");
        });

        mBinding.moreShelf.setOnClickListener(v -> showOptionDialog());

        // Retry hides the error decor and loads directly, without showing the pull-refresh header.
        mBinding.uiContentLayout.setOnErrorRetryListener(v -> {
            mBinding.uiContentLayout.hideDecorView();
            getPresenter().getShelfBooks();
        });
        mBinding.refreshLayout.setOnRefreshListener(this);
        // autoRefresh makes the layout call onRefresh, which starts the first load;
        // showBookshelfList later uses mAdapter, created just below.
        mBinding.refreshLayout.autoRefresh();

        mBinding.rvShelf.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new ShelfMultiItemAdapter(getContext(), isNewUser, displayStyle, this);
        mBinding.rvShelf.setAdapter(mAdapter);

        //订阅消息事件
        EventBus.getDefault().register(this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getPresenter().getShelfBooks();
    }

    //展示书架列表
    @Override
    public void showBookshelfList(ArrayList<ShelfBookData> bannerBooks, ArrayList<ShelfBookData> recordBooks, ArrayList<ShelfBookData> shelfBooks) {
        // The shelf list is stored so that later clicks and edits can index into it by position.
        mBooks = shelfBooks;
        mAdapter.setNewData(bannerBooks, recordBooks, mBooks);
        finishRefresh();
        // Only on the day's first shelf visit is the sign-in state requested; a false answer opens
        // the lottery dialog through showIsSign.
        if (TaskUtils.getInstance().getIsDayFirst()) { //每日第一次访问书架判断是否签到
            getPresenter().isSignIn();
        }
    }

    //删除书籍
    @Override
    public void showRemoveBooksStatus() {
        // Code 205 tells the activity that edit mode has ended; the adapter leaves edit mode and
        // the shelf reloads without the removed books.
        sendMessageEventToActivity(205, "");
        mAdapter.setEditorShelfFlag(false);
        getPresenter().getShelfBooks();
    }


    @Override
    public void showGoodBooks(ArrayList<BookBaseBean> book) {
        goodBookList = book;
        // A null or empty answer opens no dialog.
        if (book == null || book.size() <= 0) {
            return;
        }
        initGookBookDialog();

    }

    //判断展示彩金
    @Override
    public void showIsSign(boolean checkIsSign) {
        // A false sign-in status opens the lottery dialog so the user can draw.
        if (!checkIsSign) showLotteryDrawDialog();
    }

    //展示彩金结果
    @Override
    public void showLotteryResult(SignPrizeBean signPrize, int position) {
        // Needs an existing dialog and a coupon list. Exactly six coupons are shown in the dialog,
        // and any other count shows an error toast. The account's coin and ticket totals are
        // updated in both cases.
        if (mLotteryDialog != null && signPrize.couponList != null) {
            if (signPrize.couponList.size() == 6) {
                mLotteryDialog.setLotteryResult(signPrize.couponList, position);
                // Clearing the reference on dismiss makes showLotteryDrawDialog build a new dialog
                // next time.
                mLotteryDialog.setOnDismissListener(dialog -> mLotteryDialog = null);
            } else {
                showToast("哎呦,出错啦!");
            }
            UserClient.getInstance().updateAccount(signPrize.userAccount.coin, signPrize.userAccount.ticketNum);
        }
    }

    //关闭抽奖Dialog
    @Override
    public void showLotteryError() {
        if (mLotteryDialog != null && mLotteryDialog.isShowing()) {
            mLotteryDialog.dismiss();
        }
    }

    @Override
    public boolean showRequestFail(int requestCode, int errCode, String errorMsg) {
        // The spinner stops, and the full error view appears only when the adapter has no items,
        // so a failed refresh keeps the list already on screen; the presenter passes this false
        // return back as its failure result.
        finishRefresh();
        if (mAdapter != null && mAdapter.getItemCount() == 0) {
            mBinding.uiContentLayout.showErrorView();
        }
        return false;
    }

    /**
     * Finishes with zero delay, and only when a refresh is actually running.
     */
    private void finishRefresh() {
        if (mBinding.refreshLayout.isRefreshing()) {
            mBinding.refreshLayout.finishRefresh(0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A refresh flagged while away runs through autoRefresh(0), which shows the header and
        // calls onRefresh.
        if (isNeedRefres) { //是否更新书架
            isNeedRefres = false;
            mBinding.refreshLayout.autoRefresh(0);
        }
        // The page view is reported only when the fragment is not hidden.
        onVisibleToUser(!mHiddenToUser);
    }

    @Override
    public void onHiddenChanged(boolean hiddenToUser) {
        super.onHiddenChanged(hiddenToUser);
        if (!hiddenToUser) {
            Logger.e("当前页面为显示状态>>>>");
            // A changed uid means another account, so the shelf reloads, without the header if
            // refreshLayout is null; the return skips the banner, mHiddenToUser and page-report
            // steps below for this call.
            if (!TextUtils.equals(lastUserId, UserClient.getInstance().getUid())) {
                lastUserId = UserClient.getInstance().getUid();
                if (mBinding.refreshLayout == null) {
                    getPresenter().getShelfBooks();
                } else {
                    mBinding.refreshLayout.autoRefresh(0);
                }
                return;
            }

            // A pending flag loads directly, without the refresh header.
            if (isNeedRefres) { //在其他页面更新过后,切换回书架需要刷新
                isNeedRefres = false;
                getPresenter().getShelfBooks();
            }
        }
        // The banner is started when shown and paused when hidden, then the hidden state is stored
        // for onResume.
        setBannerStatus(!hiddenToUser);
        mHiddenToUser = hiddenToUser;
        onVisibleToUser(!mHiddenToUser);
    }

    private void onVisibleToUser(boolean isVisibleToUser) {
        Log.e("onVisibleToUser", getClass().getSimpleName() + "==" + isVisibleToUser);
        if (isVisibleToUser) {//显示埋点上报
            MobReport.reportPage("BOOK_SHELF", null);
        }
    }

    //点击更多 Dialog
    private void showOptionDialog() {
        // The dialog is created once and reused, and its listener works on the fragment's current
        // fields.
        if (mOptionDialog == null) {
            mOptionDialog = new ShelfOptionDialog();
            mOptionDialog.setOnOptionClickListener(new ShelfOptionDialog.OnOptionClickListener() {
                @Override
                public void onClickRecord() {
                    RouteClient.getInstance().gotoReadingRecord(getContext());
                    MobReport.createClick("BOOK_SHELF", "READ_RECORD").setActionValue("READ_HISTORY_BUTTON").report();
                }

                @Override
                public void onClickShelfStyle(int showStyle) {
                    // Updates the in-memory style and tells the adapter to switch its layout.
                    displayStyle = showStyle;
                    mAdapter.changeShowStyle(displayStyle);
                }

                @Override
                public void onClickEdit() {
                    // A size of one or less means the list holds at most the trailing add-book
                    // entry, so there is no book to edit.
                    if (mBooks == null || mBooks.size() <= 1) {
                        showToast("暂无可编辑的书籍!");
                    } else {
                        // setEditorShelf toggles edit mode; the resulting state decides whether
                        // 202 (entered) or 205 (left) goes to the activity.
                        mAdapter.setEditorShelf();
                        if (mAdapter.isEditorStatus()) {
                            sendMessageEventToActivity(202, null);
                        } else {
                            sendMessageEventToActivity(205, null);
                        }
                        MobReport.reportClick("BOOK_SHELF", null, "BOOK_SHELF_EDIT_BUTTON");
                    }
                }
            });
        }
        mOptionDialog.show(getFragmentManager(), "optionDialog");
        MobReport.reportClick("BOOK_SHELF", null, "BOOK_SHELF_MORE_BUTTON");
    }


    //显示好书推荐
    private void initGookBookDialog() {
        // Created on first use with the list and given the new list afterwards; it is shown only
        // when not already showing, so repeated answers don't stack dialogs.
        if (goodBookDialog == null) {
            goodBookDialog = new GoodBookDialog(getActivity(), goodBookList);
        } else {
            goodBookDialog.setNewData(goodBookList);
        }
        if (!goodBookDialog.isShowing()) {
            goodBookDialog.show();
        }
    }

    //批量删除书籍
    private void removeBooks() {
        if (mAdapter == null) return;

        // Collects the codes of entries marked delete, each followed by a comma; for example,
        // marked codes A1 and B2 give "A1,B2," and that trailing comma is sent as is.
        StringBuffer str = new StringBuffer();
        for (int i = 0; i < mBooks.size(); i++) {
            if (mBooks.get(i).delete) {
                str.append(mBooks.get(i).bookCode);
                str.append(",");
            }
        }
        //移除书籍id
        String bookIds = str.toString();
        // If no entry is marked, the string stays empty and no request is sent.
        if (TextUtils.isEmpty(bookIds)) {
            showToast("请选择您要移除的书籍!");
            return;
        }
        getPresenter().removeBookFromBookshelf(bookIds);
        MobReport.createClick("BOOK_SHELF", null).setActionValue("BOOK_SHELF_REMOVE").addParams("bookIds", bookIds).report();
    }

    private void showToast(String message) {
        Toast toast = Toast.makeText(getContext(), message, Toast.LENGTH_SHORT);
        // Centred so that the message appears over the middle of the shelf.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    //点击抽奖展示Dialog
    public void showLotteryDrawDialog() {
        // Created once, with a listener that sends the tapped cell position to getPrize; a dismiss
        // after a result clears mLotteryDialog, so the next call creates a fresh dialog.
        if (mLotteryDialog == null) {
            mLotteryDialog = new LotteryDrawDialog(getContext());
            mLotteryDialog.setOnItemClickListener(position -> {
                getPresenter().getPrize(position);
                MobReport.reportClick("BOOK_SIGN", null, "GET_COUPON_BUTTON");
            });
        }
        if (!mLotteryDialog.isShowing()) {
            mLotteryDialog.show();
        }
    }

    //接收RxBus中的消息事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(RxEvent event) {
        // Only code 223 is handled; it marks the shelf stale so that the next onResume or show
        // reloads it.
        int code = event.getEventCode();
        switch (code) {
            case 223://书架需要刷新
                isNeedRefres = true;
                break;
        }
    }

    //接收来自Activity的消息事件
    @Override
    public boolean onReceiveMessageEventFromActivity(int eventCode, Object data) {
        // 203 toggles edit mode, 204 deletes the marked books, 213 flags a quiet refresh and 221
        // opens a book; every case returns false.
        switch (eventCode) {
            case 203: //是否可编辑
                if (mAdapter != null) {
                    mAdapter.setEditorShelf();
                }
                break;
            case 204: //删除一本或多本书
                if (mAdapter != null) {
                    removeBooks();
                }
                break;
            case 213: //静默刷新书架
                isNeedRefres = true;
                break;
            case 221: //打开指定位置的书籍
                // data must be an Integer index into mBooks; the list is scrolled to the top
                // before the book opens.
                mBinding.rvShelf.scrollToPosition(0);
                itemClickToNovel((Integer) data);
                break;
            default:
                break;
        }
        return false;
    }

    //设置Banner 状态
    private void setBannerStatus(boolean isVisible) {
        // Only the first attached child of the list is checked; if it holds no banner view,
        // nothing changes.
        if (mBinding.rvShelf.getChildCount() >= 1) {
            MZBannerView bookInfoBanner = mBinding.rvShelf.getChildAt(0).
                    findViewById(R.id.ui_shelf_banner_content);
            if (bookInfoBanner == null) return;
            if (isVisible) {
                bookInfoBanner.start();
            } else {
                bookInfoBanner.pause();
            }
        }
    }

    //2s后交换书籍顺序
    @SuppressLint("CheckResult")
    public void swapItemPosition(int position) {
        // The callback runs on the main thread because of observeOn, after a two-second timer.
        Observable.timer(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindToLife())
                .subscribe(aLong -> {
                    // The target slot is 0 for new users and 1 otherwise; the clicked entry and
                    // the target entry trade both their list places and their item types.
                    int index = isNewUser ? 0 : 1;
                    ShelfBookData indexBook = mBooks.get(index);  //覆盖前书籍信息
                    int indexItemType = indexBook.itemType;
                    indexBook.setItemType(mBooks.get(position).itemType);
                    ShelfBookData clickBook = mBooks.get(position); //点击书籍信息
                    clickBook.setItemType(indexItemType);
                    //交换书籍顺序
                    mBooks.add(index, clickBook);
                    mBooks.add(position + 1, indexBook);
                    mBooks.remove(index + 1);
                    mBooks.remove(position + 1);
                    mAdapter.setShelfNewData(mBooks);
                });
    }

    private void itemClickToNovel(int position) {
        // position indexes mBooks directly, and the book entry goes to the reader route tagged
        // fromShelf.
        RouteClient.getInstance().gotoNovel(getContext(), mBooks.get(position), "fromShelf");
        MobReport.createClick("BOOK_SHELF", "BOOK_READ").setActionValue("BOOK_READING").addParams("bookId",
                mBooks.get(position).bookCode).report();
    }

    //点击了签到抽奖
    @Override
    public void onSignClick() {
        RouteClient.getInstance().gotoSign(getContext());
        MobReport.reportClick("BOOK_SHELF", "BOOK_SIGN", "LOTTERT_DRAW_BUTTON");
    }

    //点击了书籍展示
    @Override
    public void onItemClick(ViewPositionEvent event) {
        // The book opens at once, while the reorder waits two seconds in swapItemPosition.
        mBinding.rvShelf.scrollToPosition(0); //滑动到最顶部
        itemClickToNovel(event.position);
        swapItemPosition(event.position);

    }

    //点击了好书推荐
    @Override
    public void onGoodBookClick() {
        // With no cached list a request is made, and its answer opens the dialog through
        // showGoodBooks; an existing dialog is shown immediately.
        if (goodBookList == null || goodBookList.size() <= 0) {
            getPresenter().getBookRecommend();
        }
        if (goodBookDialog != null) {
            goodBookDialog.show();
        }
        MobReport.reportClick("BOOK_SHELF", null, "BOOK_NEW_USER_RECOMMEND_BUTTON");

    }

    //点击了免费查看
    @Override
    public void onFreeClick() {
        // Code 222 is passed to the activity to handle the free-reading action.
        sendMessageEventToActivity(222, null);
        MobReport.reportClick("BOOK_SHELF", "BOOK_STORE_FREE", "BOOK_FREE_ACTION");
    }

    //点击了空书架
    @Override
    public void onEmptyClick() {
        // Code 206 lets the activity respond to a tap on the empty shelf.
        sendMessageEventToActivity(206, null);
    }

    //长按进入编辑
    @Override
    public void onLongClick(int position) {
        // Only notifies the activity with 202; the pressed position is not used here.
        sendMessageEventToActivity(202, null);
    }

    @Override
    public void onRefreshRecord() {
        // Only flags the shelf, so the reload happens on the next resume or show.
        isNeedRefres = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData so that no events reach a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
