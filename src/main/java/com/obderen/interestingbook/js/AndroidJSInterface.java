/*
 * Receives messages from page JavaScript and turns them into native navigation. Each message is
 * JSON parsed into a WebViewBean, whose fun value picks the target: the rank page, the category
 * page, a book detail page or a new in-app WebView, with an analytics event logged for the rank
 * and category cases.
 */
package com.obderen.interestingbook.js;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.obderen.framework.utils.LogUtils;
import com.obderen.interestingbook.bean.SerializableMap;
import com.obderen.interestingbook.bean.WebItemBean;
import com.obderen.interestingbook.bean.WebViewBean;
import com.obderen.interestingbook.bridge.BaseJsInterface;
import com.obderen.interestingbook.bridge.WebBridge;
import com.obderen.interestingbook.navigator.BookNavigator;
import com.umeng.analytics.MobclickAgent;

public class AndroidJSInterface extends BaseJsInterface {

    private static final String TAG = LogUtils.getInstance().getTag(BaseJsInterface.class);

    private static final String NEW_WEB_VIEW = "newWebview";
    private static final String TO_RANK = "hideTabBar";//去排行榜页
    private static final String TO_CATEGORY = "classIfyBar";//去分类页
    private static final String BOOK_DETAIL = "bookDetail";
    /**
     * Used as the context for analytics events and navigation; only the two-argument constructor
     * sets it.
     */
    private Activity mActivity;

    public AndroidJSInterface(WebBridge webBridge, Activity activity) {
        super(webBridge);
        this.mActivity = activity;
    }

    /**
     * Leaves mActivity null, so every navigation call gets a null activity.
     */
    public AndroidJSInterface(WebBridge webBridge) {
        super(webBridge);
    }

    /**
     * Annotated so the WebView exposes it to page script, which calls it with a JSON string.
     */
    @JavascriptInterface
    public void postMessage(String json) {
        LogUtils.getInstance().error(TAG, json);
        WebViewBean bean = JSON.parseObject(json, WebViewBean.class);
        WebItemBean data = bean.data;
        // A fun value matching none of the four constants is ignored.
        if (TO_RANK.equals(bean.fun)) {
            //跳到排行栏
            MobclickAgent.onEvent(mActivity, "click_rank_all");
            BookNavigator.getInstance().openRank(mActivity);
        } else if (TO_CATEGORY.equals(bean.fun)) {
            //跳到分类
            MobclickAgent.onEvent(mActivity, "click_class_all");
            BookNavigator.getInstance().openCategory(mActivity);
        } else if (BOOK_DETAIL.equals(bean.fun)) {
            //跳到书籍详情
            BookNavigator.getInstance().openBookDetail(mActivity, data.bookId, data.chapterId, data.categoryId, data.bookName, data.bookAuthorId);
        } else if (NEW_WEB_VIEW.equals(bean.fun)) {
            //跳到自己的webview
            SerializableMap params = new SerializableMap();
            // The message's inner string map becomes the parameters handed to the new WebView
            // page.
            params.setStringMap(data.data);
            BookNavigator.getInstance().openWebView(mActivity, data.url, params, data.title);
        }
    }

}
