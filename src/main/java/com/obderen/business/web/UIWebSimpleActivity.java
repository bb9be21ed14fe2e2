/*
 * Registered at a router path, this activity sets up a Tencent X5 web view, links its page events
 * to the refresh layout, progress bar and toolbar title, and exposes a JavaScript bridge named
 * "android". initData runs the base class setup first and then initWebView, which installs the
 * clients, settings and bridge before it loads mWebUrl last. Pages send JSON through postMessage.
 * Only the new-web-view function is acted on, and it opens another web screen through RouteClient.
 */
package com.obderen.business.web;

import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.webkit.JavascriptInterface;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.obderen.business.web.api.JSInterfaceData;
import com.obderen.business.web.widget.UIWebView;
import com.obderen.component.common.router.RouteClient;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.json.JSONObject;

@Route(path = "/web/common")
public class UIWebSimpleActivity extends UIWebBaseActivity {

    @Override
    protected void initData() {
        super.initData();
        initWebView();
    }

    private void initWebView() {
        mBinding.x5WebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        mBinding.x5WebView.setWebViewClient(new WebViewClient() {

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
                // Passes the request object's URL to the string overload, so request interception
                // is decided in one place.
                return shouldInterceptRequest(webView, webResourceRequest.getUrl().toString());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Every link the page follows is loaded in this same view, and returning true
                // tells the view the app has handled the navigation.
                webView.loadUrl(url);
                return true;
            }


            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // Resets the taskScrollTop value in localStorage before each page starts to
                    // load. evaluateJavascript needs KitKat or later.
                    webView.evaluateJavascript("window.localStorage.setItem('taskScrollTop','0');", null);
                }
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);

                webView.getTitle();

                if (null != mBinding) {
                    // Stops the pull-to-refresh animation with no delay and returns the progress
                    // bar to 0 once loading ends.
                    mBinding.refreshLayout.finishRefresh(0, true);
                    if (mBinding.pbLoadProgress != null)
                        mBinding.pbLoadProgress.setProgress(0);
                }
            }

        });

        mBinding.x5WebView.setWebChromeClient(new com.tencent.smtt.sdk.WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // While mWebMultiParams is false, the toolbar title follows each page's title.
                // Otherwise the toolbar is left as it was.
                if (!mWebMultiParams)
                    initToolBar(mBinding.toolbar, true, title);
            }

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                // Progress from the view runs from 0 to 100 and is copied straight to the bar.
                if (mBinding.pbLoadProgress != null)
                    mBinding.pbLoadProgress.setProgress(newProgress);
            }
        });

        WebSettings ws = mBinding.x5WebView.getSettings();
        // createInstance has to run before getInstance, so these two calls stay in this order.
        CookieSyncManager.createInstance(getContext());
        CookieSyncManager.getInstance().sync();

        // Remote debugging is turned on only when the app's FLAG_DEBUGGABLE bit is set and the
        // device runs KitKat or later.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT
                && (getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            UIWebView.setWebContentsDebuggingEnabled(true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 2: mixed content compatibility mode
            ws.setMixedContentMode(2);
        }
        ws.setJavaScriptEnabled(true);

        mBinding.x5WebView.requestFocus();

        //作为JS调用Native的桥梁
        mBinding.x5WebView.addJavascriptInterface(new AndroidJSInterface(), "android");

        // The URL is loaded last, after the clients, settings and bridge are in place, so the
        // first page gets all of them.
        mBinding.x5WebView.loadUrl(mWebUrl);
    }


    public class AndroidJSInterface {

        /**
         * Expects a string such as {"fun":"...","data":"..."}, where "data" is optional and
         * defaults to "". Malformed JSON or a missing "fun" throws, and the catch sends the error
         * to onError.
         */
        @JavascriptInterface
        public void postMessage(String data) {
            try {
                JSONObject object = new JSONObject(data);
                String fun = object.getString("fun");
                if (fun != null) {
                    String params = "";
                    if (object.has("data")) {
                        params = object.getString("data");
                    }
                    dispatchMessage(fun, params);
                }
            } catch (Exception e) {
                onError(e);
            }
        }

        protected void dispatchMessage(String funName, String params) {
            // Any function name without a case falls through the switch and is ignored.
            switch (funName) {
                case JSInterfaceData.NEW_WEB_VIEW:
                    onNewWebView(params);
                    break;
            }
        }

        protected void onNewWebView(String params) {
            Gson gson = new Gson();
            // Gson returns null for an empty string, so a message without "data" makes getTitle
            // throw. That exception is caught in postMessage.
            JSInterfaceData.NewWebParams webParams = gson.fromJson(params, JSInterfaceData.NewWebParams.class);
            RouteClient.getInstance().gotoWebUI(UIWebSimpleActivity.this, webParams.getTitle(), webParams.getUrl());
        }

        private void onError(Exception e) {
            // Errors are only printed, and nothing is reported back to the page.
            e.printStackTrace();
        }
    }

}
