/*
 * Drives the gift-code page as a visitor against a local book server: redeeming a valid code
 * credits 500 coins both on the server and in the client's account. Redeeming the same code again,
 * and then an unknown code, each produce a refusal toast and leave the balance unchanged. The
 * still-open gift page is reused for the unknown code. A fresh main screen is then launched so its
 * Mine tab shows the new balance. The server is started inside the test and stopped in the @After
 * method.
 */
package com.obderen.business.profile;

import static com.obderen.test.ProfileTestSupport.openMineTab;
import static com.obderen.test.ProgramTestSupport.startToMain;
import static com.obderen.test.ProgramTestSupport.waitForText;
import static host.Host.launch;
import static host.Host.startServer;
import static host.Host.waitForNextActivity;
import static host.Host.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.obderen.business.launcher.ui.main.MainActivity;
import com.obderen.business.profile.ui.gift.GiftPacketActivity;
import com.obderen.component.common.api.UserClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import bookserver.BookServer;

/**
 * 兑换码：兑换后奖励加到账户，"我的"显示新的书币；再兑换同一个码或错的码被拒绝
 */
@RunWith(RobolectricTestRunner.class)
public class GiftCodeTest {

    private BookServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aGiftCodeAddsItsRewardOnce() {
        server = startServer();
        MainActivity main = startToMain(0);
        openMineTab(main);
        String userId = UserClient.getInstance().getUid();
        // Waiting for the visitor label confirms the Mine tab has loaded the account before any
        // code is redeemed.
        waitForText(main, "游客 " + userId);

        redeem(main, "QUSHU2024");
        waitUntil("the redeemed code", () -> "兑换成功，500书币已到账".equals(ShadowToast.getTextOfLatestToast()));
        // Both checks are needed: the server balance proves the credit was stored, and the client
        // value proves the reply updated the local account.
        assertEquals(500, server.coins(userId));
        assertEquals(500, UserClient.getInstance().getCoin());

        GiftPacketActivity again = redeem(main, "QUSHU2024");
        waitUntil("the refusal", () -> "兑换码已使用".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code leaves the page open, so the same instance takes the next code.
        assertFalse(again.isFinishing());
        ((EditText) again.findViewById(R.id.et_content)).setText("NOSUCHCODE");
        again.findViewById(R.id.btn_commit).performClick();
        waitUntil("the refusal", () -> "兑换码不存在".equals(ShadowToast.getTextOfLatestToast()));
        // Still 500 after both refusals, so neither the reused code nor the unknown one changed
        // the stored balance.
        assertEquals(500, server.coins(userId));
        again.finish();

        // A new MainActivity is launched so the Mine tab is built again and reads the balance
        // after redemption.
        MainActivity back = (MainActivity) launch(new Intent(main, MainActivity.class)).get();
        openMineTab(back);
        waitUntil("the new balance", () -> back.findViewById(R.id.tv_property_coin) != null
                && "500".contentEquals(((TextView) back.findViewById(R.id.tv_property_coin)).getText()));
    }

    // 从"我的"打开兑换码页，填入兑换码并兑换
    private static GiftPacketActivity redeem(MainActivity main, String code) {
        // Opens the gift page from the Mine tab, launches the activity that click started, types
        // the code and submits. It returns without waiting, so callers wait for the toast
        // themselves.
        main.findViewById(R.id.ll_gift_packet).performClick();
        GiftPacketActivity gift = (GiftPacketActivity) launch(waitForNextActivity(main)).get();
        ((EditText) gift.findViewById(R.id.et_content)).setText(code);
        gift.findViewById(R.id.btn_commit).performClick();
        return gift;
    }
}
