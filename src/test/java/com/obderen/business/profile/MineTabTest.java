/*
 * Checks the Mine tab of a fresh visitor against a local server: the unread-message dot is
 * visible, coins and coupons read 0, and the VIP button offers to open membership. Tapping the
 * change-taste entry starts GuideActivity with page_from set to fromRecommend. Choosing the second
 * option there closes the guide and switches the store and shelf recommendations to the other
 * preference. The store is visited once with the default preference first, so the later text
 * checks show the lists really changed.
 */
package com.obderen.business.profile;

import static com.obderen.test.ProgramTestSupport.startToMain;
import static com.obderen.test.ProgramTestSupport.tapTab;
import static com.obderen.test.ProgramTestSupport.waitForText;
import static host.Host.launch;
import static host.Host.startServer;
import static host.Host.waitForNextActivity;
import static host.Host.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.obderen.business.launcher.ui.guide.GuideActivity;
import com.obderen.business.launcher.ui.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bookserver.BookServer;

/**
 * "我的"：显示服务端的账户（书币、优惠券、会员、未读消息），各入口打开对应页面；换了阅读偏好后书城和书架随之刷新
 */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    private BookServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void mineShowsTheAccountAndOpensItsEntries() {
        server = startServer();
        MainActivity main = startToMain(0);
        tapTab(main, 1);
        waitForText(main, "大荒圣主"); // 书城精选：男生偏好的书
        tapTab(main, 3);

        // The dot's view may not exist until the tab has been inflated, hence the null check
        // before reading its visibility.
        waitUntil("the unread message dot", () -> main.findViewById(R.id.iv_mine_message_unread) != null
                && main.findViewById(R.id.iv_mine_message_unread).getVisibility() == View.VISIBLE);
        assertEquals("0", ((TextView) main.findViewById(R.id.tv_property_coin)).getText().toString());
        assertEquals("0", ((TextView) main.findViewById(R.id.tv_property_coupons)).getText().toString());
        assertEquals("开通", ((TextView) main.findViewById(R.id.btn_recharge_vip)).getText().toString());

        main.findViewById(R.id.ll_change_taste).performClick();
        Intent next = waitForNextActivity(main);
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("fromRecommend", next.getStringExtra("page_from"));

        // 换成女生偏好：返回后书城和书架的推荐都换成女生的书
        GuideActivity guide = (GuideActivity) launch(next).get();
        // The id comes from the launcher module's R because the guide activity lives in that
        // module.
        guide.findViewById(com.obderen.business.launcher.R.id.second_choice).performClick();
        // The guide finishes itself once a choice is made, and the tabs are only checked after
        // that so they see the new preference.
        waitUntil("the guide to close", guide::isFinishing);
        tapTab(main, 1);
        waitForText(main, "锦绣医妃");
        // Tab 0 is the shelf, whose recommendations must also switch to the new preference.
        tapTab(main, 0);
        waitForText(main, "凤栖梧桐");
    }
}
