/*
 * Works through recharge from the mine tab. It checks the package and price shown and shows that a
 * cancelled payment adds nothing on the server. The first-recharge offer appears on leaving, and
 * paying it credits 600 coins and 1200 tickets. Posting the success event again changes nothing. A
 * second package payment adds another 600 coins, and the recharge record lists both.
 */
package com.obderen.business.payment;

import static com.obderen.test.ProgramTestSupport.installWeChat;
import static com.obderen.test.ProgramTestSupport.openFromMine;
import static com.obderen.test.ProgramTestSupport.startToMain;
import static com.obderen.test.ProgramTestSupport.waitForDialog;
import static com.obderen.test.ProgramTestSupport.waitForText;
import static host.Host.launch;
import static host.Host.startServer;
import static host.Host.waitForNextActivity;
import static host.Host.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.obderen.business.payment.dialog.PayResultDialog;
import com.obderen.business.payment.ui.recharge.FirstRechargeDialog;
import com.obderen.component.common.api.CommonConstant;
import com.obderen.component.common.api.UserClient;
import com.obderen.component.common.dialog.PayDialog;
import com.obderen.component.common.rxbus.RxEvent;
import com.obderen.component.common.utils.MobPay;
import com.obderen.component.readlib.utils.TxtFormatUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import bookserver.BookServer;

/**
 * 充值：列出套餐和选中套餐的价格，取消的支付不到账；没充值过的用户离开时看到首充活动，付了款到账它的金币和海券一次；
 * 付了款的套餐订单到账一次，充值记录按月列出
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    private BookServer server;

    /**
     * Turns paid mode off again so later tests start with payments cancelled.
     */
    @After
    public void stopServer() {
        MobPay.setPaid(false);
        server.stop();
    }

    @Test
    public void aPaidOrderRaisesTheBalanceOnce() {
        server = startServer();
        Activity recharge = openFromMine(startToMain(0), com.obderen.business.profile.R.id.tv_mine_recharge);
        waitForText(recharge, "600金币");
        waitForText(recharge, "+300海券");
        waitForText(recharge, "6.00元");
        installWeChat();
        String uid = UserClient.getInstance().getUid();

        // Paid mode is still off, so this payment is cancelled and the server coins must stay at
        // 0.
        recharge.findViewById(R.id.btn_pay).performClick();
        waitUntil("the cancelled payment", () -> "支付取消!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, server.coins(uid));

        MobPay.setPaid(true);
        // Leaving the page as a user who has never recharged is what shows the first-recharge
        // offer.
        recharge.onBackPressed();
        waitForDialog(FirstRechargeDialog.class).findViewById(R.id.buy_one_buy_ten).performClick();
        PayDialog offer = waitForDialog(PayDialog.class);
        waitForText(offer.getWindow().getDecorView(), "充值6元,获得600金币+1200海券");
        waitForText(offer.getWindow().getDecorView(), "￥6.00");
        offer.findViewById(R.id.confirm_pay).performClick();
        // The result dialog is dismissed so it does not cover the recharge page for the clicks
        // that follow.
        waitForDialog(PayResultDialog.class).dismiss();
        waitUntil("the offer's coins and tickets", () -> UserClient.getInstance().getCoin() == 600
                && UserClient.getInstance().getCoupons() == 1200);
        assertEquals(600, server.coins(uid));
        assertEquals(1200, server.tickets(uid));

        // Posting the success event a second time and idling two seconds must not credit again:
        // coins stay 600 and tickets stay 1200.
        EventBus.getDefault().post(new RxEvent(CommonConstant.MASSAGE_PAY_SUCCESS, ""));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitUntil("the same balance", () -> UserClient.getInstance().getCoin() == 600);
        assertEquals(600, server.coins(uid));
        assertEquals(1200, server.tickets(uid));

        recharge.findViewById(R.id.btn_pay).performClick();
        waitForDialog(PayResultDialog.class);
        // The package adds 600 coins, so the balance goes from 600 to 1200.
        waitUntil("the new balance", () -> UserClient.getInstance().getCoin() == 1200);
        assertEquals(1200, server.coins(uid));

        recharge.findViewById(R.id.record_recharge).performClick();
        Activity record = launch(waitForNextActivity(recharge)).get();
        waitForText(record, TxtFormatUtil.getYYYYMM(System.currentTimeMillis()));
        waitForText(record, "微信充值");
        // The record shows the package line as +600 and the offer line with its coins and tickets.
        waitForText(record, "+600");
        waitForText(record, "600金币+1200海券");
    }
}
