package com.obderen.business.push;

import static com.obderen.test.ProgramTestSupport.startToMain;
import static com.obderen.test.ProgramTestSupport.waitForText;
import static host.Host.launch;
import static host.Host.startServer;
import static host.Host.waitForNextActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.obderen.business.push.ui.link.MobPushLinkActivity;
import com.obderen.business.web.UIWebSimpleActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import bookserver.BookServer;

/**
 * 推送链接：厂商通知点击打开的 interestingbook://push/link?json=... 由 MobPushLinkActivity 接收，按链接打开网页
 */
@RunWith(RobolectricTestRunner.class)
public class PushLinkTest {

    private BookServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aPushLinkOpensItsWebPage() {
        server = startServer();
        startToMain(0);
        Application app = RuntimeEnvironment.getApplication();

        String json = "{\"title\":\"阅读券规则\",\"content\":\"阅读券怎么用\",\"linkType\":\"2\",\"linkTarget\":\""
                + server.url() + "web/rules.html\"}";
        // Uri.encode escapes the JSON so its quotes, braces and Chinese text travel as one query
        // parameter.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("interestingbook://push/link?json=" + Uri.encode(json)));
        // Resolving through the package manager checks that the manifest's intent filter matches
        // this scheme and path.
        ResolveInfo handler = app.getPackageManager().resolveActivity(view, 0);
        assertEquals(MobPushLinkActivity.class.getName(), handler.activityInfo.name);
        // The class is set explicitly so launch builds exactly the activity the filter resolved
        // to.
        view.setClassName(app, handler.activityInfo.name);
        Activity link = launch(view).get();
        // The link activity finishes as soon as it is created, before the web page opens.
        assertTrue(link.isFinishing());

        Intent target = waitForNextActivity(link);
        assertEquals(UIWebSimpleActivity.class.getName(), target.getComponent().getClassName());
        Activity page = launch(target).get();
        waitForText(page, "阅读券使用规则");
    }
}
