/*
 * Wraps the Tencent X5 WebView so that, when created from XML through the two-argument
 * constructor, it keeps every link navigation inside itself and applies JavaScript, storage, cache
 * and zoom settings. Scroll changes are passed on to an optional listener set by callers. The
 * static helpers report whether any given X5 web view is scrolled to its top or bottom edge.
 */
package com.obderen.business.web.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class UIWebView extends WebView {

    /**
     * Loading the URL here and returning true keeps link navigation inside this same view.
     */
    public WebViewClient client = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    };
    private ScrollViewListener scrollViewListener = null;

    @SuppressLint("SetJavaScriptEnabled")
    public UIWebView(Context context, AttributeSet attrs) {
        // Only this constructor installs the client and settings; the one- and three-argument
        // constructors leave the SDK defaults.
        super(context, attrs);

        super.setWebViewClient(client);
        // 初始化webview 配置
        initWebViewSettings();

        // Makes the underlying rendering view accept taps.
        this.getView().setClickable(true);

    }

    public UIWebView(Context context) {
        super(context);
        setBackgroundColor(85621);
    }

    public UIWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * True only for a non-null view whose inner view has a vertical scroll offset of zero.
     */
    public static boolean isX5WebViewToTop(WebView webView) {
        return webView != null && webView.getView().getScrollY() == 0;
    }

    public static boolean isX5WebViewToBottom(WebView webView) {
        // Scales content height to pixels and compares it with the visible bottom edge, e.g.
        // height 1000 at scale 2.0 gives 2000, matching scrollY 1200 plus measured height 800.
        return webView != null && webView.getContentHeight() * webView.getScale() == webView.getView().getScrollY() + webView.getView().getMeasuredHeight();
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    /**
     * Runs the base handling first, then forwards new and old offsets; a null listener means
     * nothing is forwarded.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    private void initWebViewSettings() {
        WebSettings settings = getSettings();

        settings.setJavaScriptEnabled(true);    //支持 Javascript
        removeJavascriptInterface("searchBoxJavaBridge_");  //解决 js 注入问题
        settings.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过 JS 打开新窗口   允许 js 弹出窗口

        settings.setAllowFileAccess(true);      //支持本地文件访问：设置可以访问文件
        settings.setAllowContentAccess(true);
        settings.setDatabaseEnabled(true);      //开启数据库存储

        settings.setSavePassword(false);    //不要保存密码
        settings.setSaveFormData(false);    //不要保存表单数据

        settings.setLoadWithOverviewMode(true); //缩放至屏幕的大小
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);     //支持内容重新布局

        settings.setSupportZoom(false);     //不支持缩放
        settings.setBuiltInZoomControls(false);  //隐藏原生的缩放控件
        settings.setUseWideViewPort(true);      // 使用宽视口

        settings.setAppCacheEnabled(true);      //设置可以使用本地缓存
        settings.setDomStorageEnabled(true);    //开启 DOM storage 功能
        settings.setSupportMultipleWindows(false);  //不使用多窗口机制
        settings.setGeolocationEnabled(true);   //可以使用定位
        // Long.MAX_VALUE places no practical size cap on the app cache.
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.getMixedContentMode();
        settings.setTextZoom(100);      // 设置文本的缩放百分比
        // Stores app cache files under the application's cache directory.
        settings.setAppCachePath(getContext().getApplicationContext().getCacheDir().getAbsolutePath());
    }


    public interface ScrollViewListener {

        void onScrollChanged(WebView view, int l, int t, int oldl, int oldt);
    }
}
