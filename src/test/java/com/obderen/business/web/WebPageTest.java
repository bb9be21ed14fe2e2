/*
 * Reaches the web page screen through the privacy dialog on first start. Clicking the privacy
 * policy link span opens UIWebSimpleActivity, which must load the policy page from the book server
 * and show its title. The test then calls the page's JavaScript bridge from a separate thread with
 * a newWebview message. It checks that this starts a second UIWebSimpleActivity loading the user
 * agreement URL given in the message.
 */
package com.obderen.business.web;

import static com.obderen.test.ProgramTestSupport.waitForDialog;
import static com.obderen.test.ProgramTestSupport.waitForText;
import static host.Host.grantStartPermissions;
import static host.Host.launch;
import static host.Host.startServer;
import static host.Host.waitForNextActivity;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.obderen.business.launcher.ui.splash.SplashActivity;
import com.obderen.business.launcher.widget.PrivacyAgreementDialog;
import com.obderen.business.web.widget.UIWebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import bookserver.BookServer;

/**
 * 网页：打开服务器上的隐私权政策，标题栏显示网页的标题；网页经 JS 桥的 newWebview 打开用户协议
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    private BookServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aPageLoadsWithItsTitleAndItsBridgeOpensAnotherPage() throws InterruptedException {
        server = startServer();
        grantStartPermissions();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        PrivacyAgreementDialog dialog = waitForDialog(PrivacyAgreementDialog.class);
        TextView links = dialog.findViewById(com.obderen.business.launcher.R.id.tv_privacy2);
        Spanned text = (Spanned) links.getText();
        // The link is a ClickableSpan inside the dialog's text, not a view of its own. The span
        // covering the first character of the quoted title is found and clicked directly.
        int start = text.toString().indexOf("《隐私权政策》");
        text.getSpans(start, start + 1, ClickableSpan.class)[0].onClick(links);

        UIWebSimpleActivity privacy = (UIWebSimpleActivity) launch(waitForNextActivity(splash)).get();
        waitForText(privacy, "隐私权政策");
        // The Robolectric shadow records the last URL passed to the WebView, which lets the loaded
        // page be checked without a real browser engine.
        ShadowWebView engine = shadowOf(webViewOf(privacy));
        assertEquals(server.url() + "web/privacy.html", engine.getLastLoadedUrl());

        // 页面的脚本点《用户协议》时经 JS 桥发出的消息（JS 桥在 WebView 的后台线程上被调用）
        UIWebSimpleActivity.AndroidJSInterface bridge =
                (UIWebSimpleActivity.AndroidJSInterface) engine.getJavascriptInterface("android");
        String message = "{\"fun\":\"newWebview\",\"data\":{\"title\":\"用户协议\",\"url\":\""
                + server.url() + "web/protocol.html\"}}";
        // The message is posted on its own thread and joined, so the bridge runs off the main
        // thread. Any work it posts to the main thread is then run by the idling inside
        // waitForNextActivity.
        Thread script = new Thread(() -> bridge.postMessage(message));
        script.start();
        script.join();

        Intent next = waitForNextActivity(privacy);
        assertEquals(UIWebSimpleActivity.class.getName(), next.getComponent().getClassName());
        UIWebSimpleActivity protocol = (UIWebSimpleActivity) launch(next).get();
        waitForText(protocol, "用户协议");
        assertEquals(server.url() + "web/protocol.html", shadowOf(webViewOf(protocol)).getLastLoadedUrl());
    }

    /**
     * UIWebView is not itself the WebView, so getView is cast to reach the android.webkit instance
     * that the shadow is attached to.
     */
    private static WebView webViewOf(UIWebSimpleActivity page) {
        UIWebView view = page.findViewById(R.id.x5WebView);
        return (WebView) view.getView();
    }
}
