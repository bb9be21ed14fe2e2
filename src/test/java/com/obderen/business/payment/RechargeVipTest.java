/*
 * Opens the VIP page from the mine tab, with a fake WeChat install marked as paid. Paying without
 * ticking the VIP agreement shows a toast and opens no payment dialog. After the box is ticked,
 * paying goes through the payment dialog and the client reports the user as VIP.
 */
package com.obderen.business.payment;

import static com.obderen.test.ProgramTestSupport.installWeChat;
import static com.obderen.test.ProgramTestSupport.openFromMine;
import static com.obderen.test.ProgramTestSupport.startToMain;
import static com.obderen.test.ProgramTestSupport.waitForDialog;
import static com.obderen.test.ProgramTestSupport.waitForText;
import static host.Host.startServer;
import static host.Host.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.obderen.business.payment.dialog.PayResultDialog;
import com.obderen.component.common.api.UserClient;
import com.obderen.component.common.dialog.PayDialog;
import com.obderen.component.common.utils.MobPay;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import bookserver.BookServer;

/**
 * 会员：列出套餐，没勾选会员协议时不让付款，付款后成为会员
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeVipTest {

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
    public void aPaidPlanMakesTheUserVip() {
        server = startServer();
        Activity vip = openFromMine(startToMain(0), com.obderen.business.profile.R.id.layout_vip);
        // Waiting for a plan label makes sure the plans have loaded before the pay button is
        // clicked.
        waitForText(vip, "1个月");
        installWeChat();
        MobPay.setPaid(true);

        vip.findViewById(R.id.btn_vip_recharge).performClick();
        // The refusal is checked right after the click without idling, so the check runs and the
        // toast appears within the click itself.
        assertEquals("请您先同意VIP会员协议!", ShadowToast.getTextOfLatestToast());
        // The latest dialog must not be a payment dialog; any earlier dialog is allowed.
        assertFalse(ShadowDialog.getLatestDialog() instanceof PayDialog);

        vip.findViewById(R.id.cb_agreement_vip).performClick();
        vip.findViewById(R.id.btn_vip_recharge).performClick();
        waitForDialog(PayDialog.class).findViewById(R.id.confirm_pay).performClick();
        waitForDialog(PayResultDialog.class);
        // The VIP flag is read from the client, so the wait covers the client refreshing the user
        // after payment.
        waitUntil("the VIP account", () -> UserClient.getInstance().isVip());
    }
}
