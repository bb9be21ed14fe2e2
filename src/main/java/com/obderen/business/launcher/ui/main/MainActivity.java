/*
 * Runs the home screen: a tab host with shelf, store, category and mine tabs whose fragments are
 * fetched by route path, plus a shelf edit bar and an open-book view. initData builds the tabs,
 * wires the edit bar and the book animation, subscribes to EventBus and follows a launch-screen
 * link if the intent carries one. Messages from tab fragments arrive through
 * onReceiveMessageEventFromFragment, and bus events arrive through onReceive. Both are turned into
 * tab switches, edit bar toggles or messages forwarded to a tab's fragment by its tag. The bus
 * registration made in initData is removed in onDestroy.
 */
package com.obderen.business.launcher.ui.main;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obderen.business.launcher.R;
import com.obderen.business.launcher.databinding.ActivityMainBinding;
import com.obderen.business.launcher.ui.splash.model.LunchScreenData;
import com.obderen.component.common.api.CommonConstant;
import com.obderen.component.common.base.BaseActivity;
import com.obderen.component.common.base.BaseFragment;
import com.obderen.component.common.router.RouteClient;
import com.obderen.component.common.router.RouteConstant;
import com.obderen.component.common.rxbus.RxEvent;
import com.obderen.component.ui.tab.UIFragmentTabHost;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页：书架、书城、分类、我的四个标签；转发标签页之间的消息
 */
@Route(path = RouteConstant.LAUNCHER_MAIN_ACTIVITY)
public class MainActivity extends BaseActivity {
    /**
     * The tab tags are the keys that addTab, sendToFragment, selectTab and setTabUnread use to
     * find a tab.
     */
    private static final String TAB_SHELF = "shelf";
    private static final String TAB_STORE = "store";
    private static final String TAB_CATEGORY = "category";
    private static final String TAB_MINE = "mine";

    private ActivityMainBinding mBinding;

    @Override
    protected void setContentView() {
        // mBinding is set only here and is read by every other method.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_main);
    }

    @Override
    protected int toolbar() {
        return 0;
    }

    @Override
    protected void initData() {
        UIFragmentTabHost tabHost = mBinding.tabHost;
        tabHost.setup(this, getSupportFragmentManager());
        // Tabs are added in this order. A tab whose route returns no fragment is left out, and the
        // rest keep their order.
        addTab(TAB_SHELF, "书架", R.drawable.ic_tab_shelf, RouteConstant.READER_SHELF_FRAGMENT);
        addTab(TAB_STORE, "书城", R.drawable.ic_tab_store, RouteConstant.READER_BOOK_STORE);
        addTab(TAB_CATEGORY, "分类", R.drawable.ic_tab_category, RouteConstant.READER_CATEGORY_FRAGMENT);
        addTab(TAB_MINE, "我的", R.drawable.ic_tab_mine, RouteConstant.PROFILE_MINE_FRAGMENT);

        mBinding.tvShelfEditCancel.setOnClickListener(v -> {
            // Cancel asks the shelf to drop its removal mode and hides the bar right away, without
            // waiting for a reply.
            sendToFragment(TAB_SHELF, CommonConstant.MSSAGE_SHELF_CANCLE_REMOVE_BOOK_EVENT, null);
            showShelfEditBar(false);
        });
        // Delete only forwards to the shelf; the bar stays until the shelf reports that editing
        // ended.
        mBinding.tvShelfEditDelete.setOnClickListener(v -> sendToFragment(TAB_SHELF, CommonConstant.MSSAGE_SHELF_REMOVE_BOOK_EVENT, null));
        // The open-book animation reports a position, which is passed on to the shelf unchanged.
        mBinding.openBook.setOnAnimationEnd(position -> sendToFragment(TAB_SHELF, CommonConstant.MASSAGE_OPEN_BOOK_ANIM, position));
        // Registered here and unregistered in onDestroy, so onReceive gets no events before
        // initData runs.
        EventBus.getDefault().register(this);

        // 开屏广告的跳转
        LunchScreenData screenData = (LunchScreenData) getIntent().getSerializableExtra(RouteConstant.LAUNCHER_EXTRA_AD);
        // Only a launch that carried a LunchScreenData extra follows its link target.
        if (screenData != null) {
            RouteClient.getInstance().gotoLinkTarget(this, "APP_LAUNCHER", screenData);
        }
    }

    private void addTab(String tag, String label, int icon, String path) {
        Fragment fragment = RouteClient.getInstance().getFragment(path);
        // A missing fragment drops the tab silently. Later sendToFragment calls for its tag find
        // nothing and do nothing.
        if (fragment == null) {
            return;
        }
        // The fragment's own arguments are reused when present, so values set when it was fetched
        // are kept; otherwise an empty Bundle is passed.
        Bundle args = fragment.getArguments() != null ? fragment.getArguments() : new Bundle();
        mBinding.tabHost.addTab(mBinding.tabHost.newTabSpec(tag, label, icon, 0), fragment, args);
    }

    private void sendToFragment(String tag, int code, Object data) {
        Fragment fragment = mBinding.tabHost.getFragment(tag);
        // instanceof is false for null too, so messages to a missing tab or to a fragment that is
        // not a BaseFragment are dropped.
        if (fragment instanceof BaseFragment) {
            ((BaseFragment) fragment).onReceiveMessageEventFromActivity(code, data);
        }
    }

    private void selectTab(String tag) {
        mBinding.tabHost.setCurrentTab(tag);
    }

    private void showShelfEditBar(boolean show) {
        mBinding.llShelfEdit.setVisibility(show ? View.VISIBLE : View.GONE);
        // The edit bar and the tab widget swap places: whichever one is shown, the other is GONE.
        mBinding.tabHost.getTabWidget().setVisibility(show ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onReceiveMessageEventFromFragment(int code, Object data) {
        switch (code) {
            case CommonConstant.MESSAGE_SHOW_REMOVE_OPTION_EVENT: // 书架进入编辑
                showShelfEditBar(true);
                break;
            case 205: // 书架退出编辑
                showShelfEditBar(false);
                break;
            case CommonConstant.MSSAGE_SHELF_CHANGE_RECOMMEND_FRAGMENT: // 空书架，去书城
                selectTab(TAB_STORE);
                break;
            case CommonConstant.MSSAGE_RECOMMEND_CHANGE_CATEGORY_FRAGMENT: // 书城导航：分类
                selectTab(TAB_CATEGORY);
                break;
            // Switches to the store first, then forwards the same code so the store fragment can
            // act on it.
            case CommonConstant.MASSAGE_BOOK_STORE_FREE: // 免费专区
                selectTab(TAB_STORE);
                sendToFragment(TAB_STORE, CommonConstant.MASSAGE_BOOK_STORE_FREE, null);
                break;
            case CommonConstant.MASSAGE_PUSH_UNREAD: // 我的：未读消息
                mBinding.tabHost.setTabUnread(TAB_MINE,
                        Boolean.TRUE.equals(data) ? UIFragmentTabHost.UNREAD_POINT_COUNT : 0);
                break;
            default:
                break;
        }
    }

    /**
     * Delivered on the main thread because every case touches views or fragments.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(RxEvent event) {
        switch (event.getEventCode()) {
            case CommonConstant.MASSAGE_RECOMMEND_VIP_BANNER: // 开通了会员：书城各频道刷新会员横幅
                Fragment store = mBinding.tabHost.getFragment(TAB_STORE);
                // The store's child fragments are reached only while the store fragment is added;
                // otherwise the event is dropped.
                if (store != null && store.isAdded()) {
                    // Each child of the store that is a BaseFragment gets the same code, so every
                    // channel refreshes its banner.
                    for (Fragment channel : store.getChildFragmentManager().getFragments()) {
                        if (channel instanceof BaseFragment) {
                            ((BaseFragment) channel).onReceiveMessageEventFromActivity(CommonConstant.MASSAGE_RECOMMEND_VIP_BANNER, null);
                        }
                    }
                }
                break;
            case CommonConstant.MASSAGE_CHANGE_RECOMMEND: // 去书城
                selectTab(TAB_STORE);
                break;
            // This case and the next share one forward, so the shelf receives the refresh-shelf
            // code whichever of the two events arrived.
            case CommonConstant.MASSAGE_REFRSH_SHELF: // 书架有变化
            case 219: // 登录状态变化
                sendToFragment(TAB_SHELF, CommonConstant.MASSAGE_REFRSH_SHELF, null);
                break;
            case CommonConstant.MASSAGE_CHANGER_SHELF_FRAGMENT: // 回到书架
                selectTab(TAB_SHELF);
                break;
            case CommonConstant.MASSAGE_REFRESH_RECOMMEND: // 刷新书城
                sendToFragment(TAB_STORE, CommonConstant.MASSAGE_REFRESH_RECOMMEND, null);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the book view reports isBack. When the book view is visible, back
        // closes the book. Only otherwise does the activity handle back.
        if (mBinding.openBook.isBack()) {
            return;
        }
        if (mBinding.openBook.getVisibility() == View.VISIBLE) {
            mBinding.openBook.closeBook();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in initData, so the bus keeps no reference to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
