/*
 * A stand-in, written for this project, for Tencent X5's WebChromeClient;
 * the real service is not rebuilt here. The stand-in WebView calls it from an
 * android.webkit.WebChromeClient adapter.
 */
package com.tencent.smtt.sdk;

public class WebChromeClient {

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }
}
