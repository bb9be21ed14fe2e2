/*
 * The host's part of a web view (Robolectric is this program's host here). On a device the WebView's engine
 * loads the page and reports to the view's clients. Robolectric's own shadow of android.webkit.WebView only
 * records the URL; this one, registered in robolectric.properties, also loads an http page on a background
 * thread and hands the engine's reports to the clients on the main thread: page started, progress, the
 * page's <title>, progress 100, page finished (a page that can't be fetched reports its URL as the title).
 * It runs no JavaScript: where a page's script calls a bridge the app added (addJavascriptInterface), the
 * test makes that call itself through getJavascriptInterface(name).
 */
package host;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Implements(WebView.class)
public class ShadowWebEngine extends ShadowWebView {

    private static final Pattern TITLE = Pattern.compile("<title>(.*?)</title>", Pattern.DOTALL);

    @RealObject
    private WebView webView;

    private volatile String title;

    @Implementation
    @Override
    protected void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        super.loadUrl(url, additionalHttpHeaders);
        // A URL other than http(s) gets no fetch and no client callbacks here. A device's WebView
        // also loads file: and data: URLs and reports them.
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return;
        }
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            WebViewClient client = getWebViewClient();
            if (client != null) {
                client.onPageStarted(webView, url, null);
            }
            progress(10);
        });
        new Thread(() -> {
            String pageTitle = titleOf(fetch(url));
            main.post(() -> {
                title = pageTitle != null ? pageTitle : url;
                WebChromeClient chrome = getWebChromeClient();
                if (chrome != null) {
                    chrome.onReceivedTitle(webView, title);
                }
                progress(100);
                WebViewClient client = getWebViewClient();
                if (client != null) {
                    client.onPageFinished(webView, url);
                }
            });
        }, "web-engine").start();
    }

    @Implementation
    @Override
    protected String getTitle() {
        return title;
    }

    private void progress(int value) {
        WebChromeClient chrome = getWebChromeClient();
        if (chrome != null) {
            chrome.onProgressChanged(webView, value);
        }
    }

    /** The page's text, null when it can't be fetched */
    private static String fetch(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            try {
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return null;
                }
                try (InputStream in = connection.getInputStream()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    in.transferTo(out);
                    // The body is always read as UTF-8 here. A device's WebView follows the page's
                    // declared charset.
                    return out.toString(StandardCharsets.UTF_8);
                }
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            return null;
        }
    }

    private static String titleOf(String page) {
        if (page == null) {
            return null;
        }
        Matcher matcher = TITLE.matcher(page);
        return matcher.find() ? matcher.group(1).trim() : null;
    }
}
