/*
 * Invisible trampoline activity that reads a JSON payload from the "json" query parameter of a
 * deep link. It wakes the launcher, reports the click and routes to the target, then closes
 * itself. Both the first launch and a re-delivered intent go through the same parse-then-finish
 * path.
 */
package com.obderen.business.push.ui.link;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.obderen.business.push.api.MobPushAgent;
import com.obderen.business.push.api.MobPushMessage;
import com.obderen.business.push.utils.MobPushUtils;
import com.obderen.component.common.base.BaseActivity;
import com.obderen.component.common.router.RouteClient;

public class MobPushLinkActivity extends BaseActivity {

    @Override
    protected void setContentView() {

    }

    @Override
    protected int toolbar() {
        return 0;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseIntent(getIntent());

        // Finishing right after parsing keeps this activity from staying on screen; the check
        // skips finish when the activity is already finishing.
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        parseIntent(intent);
        if (!isFinishing()) {
            finish();
        }
    }

    private void parseIntent(Intent intent) {
        // A missing intent, a missing data URI or an empty json parameter does nothing, and the
        // caller still finishes.
        if (intent == null) return;
        Uri uri = intent.getData();
        if (uri == null) return;

        // Any exception from parsing, reporting or routing is printed and swallowed, so a bad
        // payload never stops the activity from finishing.
        try {
            String json = uri.getQueryParameter("json");
            if (!TextUtils.isEmpty(json)) {
                MobPushMessage message = MobPushMessage.obtain(json);
                // 尝试唤醒主应用实例
                MobPushUtils.startLauncher(this);
                // 上报唤醒数据
                MobPushAgent.getInstance().reportPushMessage(this, true, message);
                // 跳转到链接
                RouteClient.getInstance().gotoLinkTarget(this, "PUSH_NOTIFICATION", message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
