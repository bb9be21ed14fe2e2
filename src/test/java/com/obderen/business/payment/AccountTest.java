/*
 * Checks the account screen opened from the mine tab. Coins are added on the server for the
 * visitor, and the test waits until the client has picked up the new balance. It then checks the
 * coin and ticket values shown. Finally it clicks each entry and compares the page it opens
 * against a matching list.
 */
package com.obderen.business.payment;

import static com.obderen.test.ProgramTestSupport.openFromMine;
import static com.obderen.test.ProgramTestSupport.startToMain;
import static com.obderen.test.ProgramTestSupport.tapTab;
import static host.Host.startServer;
import static host.Host.waitForNextActivity;
import static host.Host.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.obderen.business.launcher.ui.main.MainActivity;
import com.obderen.business.payment.ui.coupons.CouponsActivity;
import com.obderen.business.payment.ui.recharge.RechargeActivity;
import com.obderen.business.payment.ui.record.PurchaseRecordsActivity;
import com.obderen.business.payment.ui.record.RechargeRecordActivity;
import com.obderen.component.common.api.UserClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bookserver.BookServer;

/**
 * 我的账户：显示书币和海券余额，每一项打开它的页面
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private BookServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void accountShowsBalancesAndOpensEachRecord() {
        server = startServer();
        MainActivity main = startToMain(0);
        // Coins are added after the visitor exists, because the uid is only known once the start
        // reaches the main page.
        server.addCoins(UserClient.getInstance().getUid(), 350);
        // Tab 3 is the mine tab; switching to it refreshes the user data from the server.
        tapTab(main, 3);
        // Waiting on the client balance ensures the account screen opened next reads 350 and not
        // the earlier 0.
        waitUntil("the account", () -> UserClient.getInstance().getCoin() == 350);
        Activity account = openFromMine(main, com.obderen.business.profile.R.id.ll_property);
        assertEquals("350", ((TextView) account.findViewById(R.id.tv_gold)).getText().toString());
        assertEquals("0", ((TextView) account.findViewById(R.id.tv_read_ticket)).getText().toString());

        // The two arrays are parallel: entries[i] must open pages[i], so both must grow together.
        int[] entries = {R.id.layout_gold, R.id.layout_property_pay, R.id.layout_property_buy, R.id.layout_read_ticket};
        Class<?>[] pages = {RechargeActivity.class, RechargeRecordActivity.class, PurchaseRecordsActivity.class, CouponsActivity.class};
        for (int i = 0; i < entries.length; i++) {
            account.findViewById(entries[i]).performClick();
            // The intent is checked but never launched, so each click in the loop is made on the
            // same account screen.
            assertEquals(pages[i].getName(), waitForNextActivity(account).getComponent().getClassName());
        }
    }
}
