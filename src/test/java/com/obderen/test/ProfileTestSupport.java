/*
 * Helpers for the profile side, built on ProgramTestSupport: switching to the mine tab, logging in
 * through the WEIXIN share platform, opening the task center from the shelf and finding a task's
 * button. Login seeds UMShareAPI with an installed platform and the user map to return, then
 * clicks the login button. Each flow begins with startToMain and returns the screen it ends on.
 */
package com.obderen.test;

import static com.obderen.test.ProgramTestSupport.startToMain;
import static com.obderen.test.ProgramTestSupport.tapTab;
import static com.obderen.test.ProgramTestSupport.waitForText;
import static host.Host.launch;
import static host.Host.waitForNextActivity;
import static host.Host.waitUntil;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obderen.business.launcher.ui.main.MainActivity;
import com.obderen.business.profile.R;
import com.obderen.business.profile.ui.login.LoginActivity;
import com.obderen.business.profile.ui.lottery.SignActivity;
import com.obderen.component.common.dialog.LotteryDrawDialog;
import com.obderen.component.common.api.UserClient;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;

/**
 * 测试用："我的"页，以及用微信登录（授权返回的用户由 UMShareAPI 替身给出）
 */
public final class ProfileTestSupport {

    private ProfileTestSupport() {
    }

    /**
     * 切到"我的"
     */
    public static void openMineTab(MainActivity main) {
        tapTab(main, 3);
    }

    /**
     * 启动到主页，在"我的"点头像旁的昵称，用微信登录（昵称 nickName），返回重新打开的主页（在"我的"，显示这个用户）
     */
    public static MainActivity startAndLoginWithWeChat(String openId, String nickName) {
        MainActivity main = startToMain(0);
        openMineTab(main);
        // Before login the mine tab shows a label followed by the current uid, and clicking that
        // text opens LoginActivity.
        waitForText(main, "游客 " + UserClient.getInstance().getUid()).performClick();
        LoginActivity login = (LoginActivity) launch(waitForNextActivity(main)).get();
        Map<String, String> user = new HashMap<>();
        user.put("openid", openId);
        // The unionid is derived from the openid, so openid o1 gives union-o1 and each openid maps
        // to one unionid.
        user.put("unionid", "union-" + openId);
        user.put("screen_name", nickName);
        user.put("profile_image_url", "");
        // Both values are set before the click, so the login flow finds the platform installed and
        // gets this user back.
        UMShareAPI.setInstalled(SHARE_MEDIA.WEIXIN, true);
        UMShareAPI.setPlatformUser(SHARE_MEDIA.WEIXIN, user);
        login.findViewById(R.id.wechat_login).performClick();
        // Login ends when LoginActivity finishes. A new main page is then launched, and its mine
        // tab showing the nickname confirms the login.
        waitUntil("the WeChat login", login::isFinishing);
        MainActivity again = (MainActivity) launch(new Intent(main, MainActivity.class)).get();
        openMineTab(again);
        waitForText(again, nickName);
        return again;
    }

    /**
     * 启动到主页，关掉书架的每日抽奖（今天先不抽），点书架上的"签到"打开任务中心，等到它显示出来
     */
    public static ActivityController<SignActivity> startAndOpenSignFromShelf() {
        MainActivity main = startToMain(0);
        // The helper expects the daily lottery dialog to show at start and dismisses it before
        // using the shelf.
        ProgramTestSupport.waitForDialog(LotteryDrawDialog.class).dismiss();
        // The sign entry may appear after startup, so it is waited for by id rather than looked up
        // once.
        View sign = waitForView(main, com.obderen.business.reader.R.id.ll_shelf_sign);
        sign.performClick();
        ActivityController<SignActivity> controller = launch(waitForNextActivity(main));
        // The task center is returned only once its task heading has been shown.
        waitForText(controller.get(), "每日任务");
        return controller;
    }

    /**
     * 任务中心里某个任务（按标题）那一行的按钮
     */
    public static TextView taskButton(SignActivity sign, String title) {
        RecyclerView tasks = sign.findViewById(R.id.rv_task_sign);
        waitForText(tasks, title);
        // Only rows currently laid out as children of the RecyclerView are searched. The earlier
        // wait for the title makes sure the matching row is among them.
        for (int i = 0; i < tasks.getChildCount(); i++) {
            View row = tasks.getChildAt(i);
            if (title.contentEquals(((TextView) row.findViewById(R.id.name_task_sign)).getText())) {
                return row.findViewById(R.id.do_task_sign);
            }
        }
        throw new AssertionError("no task " + title);
    }

    private static View waitForView(MainActivity main, int id) {
        View[] found = new View[1];
        // The one-element array lets the lambda keep the view it found, so the caller gets it
        // without a second lookup.
        waitUntil("the view " + main.getResources().getResourceEntryName(id), () -> (found[0] = main.findViewById(id)) != null);
        return found[0];
    }
}
