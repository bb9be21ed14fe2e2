/*
 * Shows one book-store channel as a list of mixed item types, loaded by channel id. newInstance
 * stores the channel id, name and page code as arguments, and setContentView reads them back and
 * binds the layout. configView and initData then use mBinding, so they depend on setContentView
 * having run first. initData and pull-to-refresh ask the presenter for the channel's contents, and
 * the presenter answers through showContentList or showRequestFail. Page views are reported from
 * setUserVisibleHint and onResume, and item exposure is reported from the adapter's visible range
 * whenever scrolling stops.
 */
package com.obderen.business.reader.ui.store;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obderen.business.reader.R;
import com.obderen.business.reader.databinding.FragmentBookStoreMultiItemBinding;
import com.obderen.business.reader.ui.store.adapter.BookStoreChannelMultiAdapter;
import com.obderen.business.reader.ui.store.mvp.BookStoreChannelData;
import com.obderen.business.reader.ui.store.mvp.BookStoreView;
import com.obderen.business.reader.ui.store.widget.BookAddedView;
import com.obderen.component.base.mvp.factory.CreatePresenter;
import com.obderen.component.common.api.UserClient;
import com.obderen.component.common.base.BaseActivity;
import com.obderen.component.common.base.BaseFragment;
import com.obderen.component.common.report.MobReport;
import com.obderen.component.common.rxbus.RxEvent;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：书城频道首页使用多布局
 **/
@CreatePresenter(BookStorePresenter.class)
public class BookStoreChannelMultiFragment extends BaseFragment<BookStorePresenter>
        implements BookStoreView, OnRefreshListener {

    private BookStoreChannelMultiAdapter mChannelAdapter;

    private String mChannelName;

    /**
     * -1 means no channel was given: initData then loads nothing and reportPage reports nothing.
     */
    private int mChannelId = -1;

    private String mChannelPageCode;

    private  FragmentBookStoreMultiItemBinding mBinding;

    /**
     * 线性布局
     */
    private LinearLayoutManager mLinearLayoutManager;

    /**
     * Holds the last value passed to setUserVisibleHint and is false until then, so reportPage
     * stays silent before the first hint arrives.
     */
    private boolean isVisibleToUser;

    /**
     * The bundle keys written here must match the ones read back in setContentView.
     */
    public static BookStoreChannelMultiFragment newInstance(BookStoreChannelData channelData) {
        BookStoreChannelMultiFragment fragment = new BookStoreChannelMultiFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("BookStoreChannelId", channelData.getChannelId());
        bundle.putString("BookStoreChannelName", channelData.getChannelName());
        bundle.putString("BookStoreChannelPageCode",channelData.getChannelPageCode());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View setContentView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {

        // Without arguments the fields keep their defaults, so the id stays -1 and the page code
        // stays null; reportPage checks for both.
        if (getArguments() != null) {
            mChannelId = getArguments().getInt("BookStoreChannelId", -1);
            mChannelName = getArguments().getString("BookStoreChannelName", "");
            mChannelPageCode = getArguments().getString("BookStoreChannelPageCode", "");
        }
        View mRootView = inflater.inflate(R.layout.fragment_book_store_multi_item, null);

        // Later methods reach the refresh layout, the list and the content layout only through
        // this binding.
        mBinding = DataBindingUtil.bind(mRootView);
        return mRootView;
    }

    @Override
    protected void configView() {
        initAdapter();
    }

    @Override
    protected void initData() {
        // The refresh listener is attached before the id check, so it is set even when no channel
        // id was given.
        initRefresh();

        if (mChannelId == -1) {
            return;
        }
        // The loading view stays up until showContentList hides the decor view or showRequestFail
        // replaces it with the error view.
        mBinding.uiContentLayout.showLoadingView();
        // 出错重试
        mBinding.uiContentLayout.setOnErrorRetryListener(view ->
                getPresenter().getChannelContents(mChannelId, UserClient.getInstance().getReadType()));
        getPresenter().getChannelContents(mChannelId, UserClient.getInstance().getReadType());
    }

    /**
     * 适配器
     */
    private void initAdapter() {
        // 创建布局管理
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mBinding.rvBookStore.setLayoutManager(mLinearLayoutManager);


        // 创建适配器
        if (mChannelAdapter == null) {
            // The adapter is created only once, so a recreated view reuses the existing adapter
            // and its data. The channel id is passed to it as a string, together with the page
            // code.
            mChannelAdapter = new BookStoreChannelMultiAdapter(this,null,String.valueOf(mChannelId),mChannelPageCode);
        }
        mBinding.rvBookStore.setAdapter(mChannelAdapter);
        // 添加数据曝光监听
        addItemViewVisitReporterListener(mBinding.rvBookStore);
        // Adding a book goes through the presenter, which reports success back through
        // showAddShelfSuccess with the same target view.
        mChannelAdapter.setOnMultiItemClickListener(new BookStoreChannelMultiAdapter.OnMultiItemClickListener() {
            @Override
            public void onBookAdded(BookStoreBookData itemData, BookAddedView targetView) {
                getPresenter().addBookToBookshelf(itemData, targetView);
            }

            /**
             * 点击导航
             */
            @Override
            public void onTabClick(String tabId) {
                switch (tabId) {
                    // Only tab id "20001" is handled: it forwards message 207 with an empty
                    // payload to the host activity. Any other id is ignored.
                    case "20001":
                        pushActivityMessageEvent(207,"");
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 设置普通通道事件
     */
    public void pushActivityMessageEvent(int code,Object messageData) {
        // The message is delivered only when the host is a BaseActivity; otherwise it is dropped.
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).onReceiveMessageEventFromFragment(code, messageData);
        }
    }

    /**
     * 设置下拉刷新
     */
    private void initRefresh() {
        // The list is marked fixed-size, and up to 20 offscreen item views are kept without
        // rebinding.
        mBinding.rvBookStore.setHasFixedSize(true);
        mBinding.rvBookStore.setItemViewCacheSize(20);
        mBinding.refreshLayout.setOnRefreshListener(this);
    }


    /**
     * Left empty because this fragment only receives content lists, never channel lists.
     */
    @Override
    public void showChannelList(ArrayList<BookStoreChannelData> channelList) {

    }

    /**
     * 刷新会员广告Banner
     */
    public void onResumeVip() {
        // The adapter is null until configView has run, so calls made before that do nothing.
        if (mChannelAdapter != null) {
            mChannelAdapter.refreshVipBanner();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The result comes back through showContentList, which ends the refresh animation. A slide
        // event tagged REFRESH is then reported, and the adapter's exposure data for the previous
        // list is handed over before the new list arrives.
        getPresenter().getChannelContents(mChannelId, UserClient.getInstance().getReadType());
        MobReport.createSlide(mChannelPageCode, null)
                .setActionValue("REFRESH")
                .addParams("channelId", mChannelId)
                .report();
        //上报上一页的数据信息
        obtainItemViewVisitReporter();
    }

    @Override
    public void showContentList(ArrayList<BookStoreMultiItemEntity> contentList) {
        mBinding.uiContentLayout.hideDecorView();

        // 频道为畅读时添加广告位
        if ( mChannelId == 2) {
            // For channel 2 a BANNER_VIP entry goes in at index 0. If the list then has more than
            // two entries, a VIP_STORE entry goes in at index 2. For example, [A, B] becomes [VIP,
            // A, B] and then [VIP, A, VIP_STORE, B], while an empty list becomes just [VIP].
            BookStoreMultiItemEntity vipFree = new BookStoreMultiItemEntity();
            vipFree.showType = BookStoreMultiItemEntity.BANNER_VIP;
            contentList.add(0,vipFree);
            if (contentList != null && contentList.size() > 2) {
                BookStoreMultiItemEntity vipFreeTip = new BookStoreMultiItemEntity();
                vipFreeTip.showType = BookStoreMultiItemEntity.VIP_STORE;
                contentList.add(2, vipFreeTip);
            }
        }

        for (BookStoreMultiItemEntity item : contentList) {
            // In SHAPE_L blocks the first book gets itemType 0 and every later one gets 1, so
            // three books become 0, 1, 1.
            if (item.showType == BookStoreMultiItemEntity.SHAPE_L) {
                for (int i = 0; i < item.itemList.size(); i++) {
                    BookStoreBookData bookData = item.getItemList().get(i);
                    bookData.itemType = i == 0 ? 0 : 1;
                }
            }

            // 频道20003的Banner使用免费频道样式
            if ( mChannelId == BookStoreChannelData.FREE_CHANNEL_CODE
                    && item.showType == BookStoreMultiItemEntity.BANNER ) {
                // In the free channel, plain banners are switched to the free-channel banner type
                // before the list reaches the adapter.
                item.showType = BookStoreMultiItemEntity.BANNER_FREE;
            }
        }

        // The list passed in, with the changes made above, is given to the adapter as its data.
        mChannelAdapter.setNewData(contentList);

        finishRefresh();
    }

    @Override
    public void showAddShelfSuccess(BookStoreBookData book, BookAddedView targetView) {
        // After the adapter updates the target view, RxEvent 213 is posted on EventBus's default
        // bus.
        mChannelAdapter.addShelfSuccess(book, targetView);
        EventBus.getDefault().post(new RxEvent(213, ""));
    }

    @Override
    public boolean showRequestFail(int command, int code, String msg) {
        // Any failed request replaces the list with the error view, whose retry listener was set
        // in initData.
        mBinding.uiContentLayout.showErrorView();
        return true;
    }

    private void finishRefresh() {
        // finishRefresh(0) is called only during a pull-to-refresh, since the first load never
        // starts the refresh animation.
        if (mBinding.refreshLayout.isRefreshing()) {
            mBinding.refreshLayout.finishRefresh(0);
        }
    }

    @Override
    public boolean onReceiveMessageEventFromActivity(int code, Object message) {
        // VIP用户登录需要更新Banner
        if (code == 211) {
            // Message 211 refreshes the VIP banner. false is returned for every code, 211
            // included.
            Logger.e("更新Banner>>>>接收");
            if (mChannelAdapter != null) {
                mChannelAdapter.refreshVipBanner();
            }
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void refreshData() {
        Logger.e("刷新一下首页的数据>>>>>>>>>>>>>>>>>>>>");
        // Reloads without showing the loading view or the refresh animation; the result still
        // arrives through showContentList.
        getPresenter().getChannelContents(mChannelId,UserClient.getInstance().getReadType());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint is stored before reporting, because reportPage reads it.
        this.isVisibleToUser = isVisibleToUser;
        reportPage();
    }

    public void reportPage() {
        // Reports only when the page is visible, has a channel id and has a page code. It first
        // closes the adapter's previous exposure data and then reports the currently visible
        // range. Both setUserVisibleHint and onResume call it.
        if (isVisibleToUser && mChannelId != -1 && mChannelPageCode !=null) {
            MobReport.reportPage(mChannelPageCode, null);
            obtainItemViewVisitReporter();
            onItemViewVisitReporter();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        reportPage();
    }

    /**
     * RecyclerView滚动监听（数据曝光）
     * @param recyclerView
     */
    private void addItemViewVisitReporterListener(RecyclerView recyclerView) {
        // Exposure is reported only when the list comes to rest, not on every scroll frame.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE://停止滚动
                        onItemViewVisitReporter();
                        break;
                }
            }
        });
    }

    /**
     * 断开曝光上报
     * 初始化数据
     */
    private void obtainItemViewVisitReporter() {
        if (mChannelAdapter != null){
            mChannelAdapter.obtainItemViewVisitReporter();
        }
    }

    /**
     * 获取item的曝光数据
     */
    private void onItemViewVisitReporter() {
        // The layout manager was set in initAdapter together with the adapter, so it exists here.
        // Header views are subtracted so the positions index the adapter's data: with 1 header,
        // first visible 3 and last fully visible 7 become 2 and 6. The start counts partly visible
        // rows, while the end counts only fully visible ones. An empty list yields -1
        // (NO_POSITION) minus the header count.
        if (mChannelAdapter != null) {
            // 可视化item的开始
            int firstVisibleItemPosition = mLinearLayoutManager.findFirstVisibleItemPosition()
                    - mChannelAdapter.getHeaderLayoutCount();
            // 可视化item的最后
            int lastVisibleItemPosition = mLinearLayoutManager.findLastCompletelyVisibleItemPosition()
                    - mChannelAdapter.getHeaderLayoutCount();
            // 回调给适配器
            mChannelAdapter.onItemViewVisitReporter(firstVisibleItemPosition, lastVisibleItemPosition);
        }
    }
}
