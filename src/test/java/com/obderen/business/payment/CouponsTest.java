/*
 * Gives the visitor one long-lived coupon, one with a negative value in the third argument, and
 * sixteen small coupons. It then opens the coupon list from the account screen. The valid list
 * pages in fifteen at a time, and scrolling to the end loads the rest. The expired list holds only
 * the coupon the valid list left out.
 */
package com.obderen.business.payment;

import static com.obderen.test.ProgramTestSupport.findText;
import static com.obderen.test.ProgramTestSupport.openFromMine;
import static com.obderen.test.ProgramTestSupport.startToMain;
import static com.obderen.test.ProgramTestSupport.waitForText;
import static host.Host.launch;
import static host.Host.startServer;
import static host.Host.waitForNextActivity;
import static host.Host.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obderen.business.payment.bean.CouponsData;

import com.obderen.business.launcher.ui.main.MainActivity;
import com.obderen.component.common.api.UserClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import bookserver.BookServer;

/**
 * 海券：有效的和过期的分开列出
 */
@RunWith(RobolectricTestRunner.class)
public class CouponsTest {

    private BookServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void couponsListValidAndExpiredOnes() {
        server = startServer();
        MainActivity main = startToMain(0);
        String uid = UserClient.getInstance().getUid();
        // The third argument is 30 for the coupons that should be valid and -1 for the one the
        // valid list must leave out.
        server.grantCoupon(uid, 120, 30);
        server.grantCoupon(uid, 45, -1);
        // Amounts 1 to 16 plus the 120 coupon make 17 valid coupons, so one page of 15 is not
        // enough.
        for (int amount = 1; amount <= 16; amount++) {
            server.grantCoupon(uid, amount, 30);
        }

        Activity account = openFromMine(main, com.obderen.business.profile.R.id.ll_property);
        account.findViewById(R.id.layout_read_ticket).performClick();
        Activity coupons = launch(waitForNextActivity(account)).get();
        waitForText(coupons, "120海券");
        assertNull(findText(coupons.getWindow().getDecorView(), "45海券"));
        // 每页 15 张，滑到底加载下一页
        RecyclerView list = coupons.findViewById(R.id.rv_coupons);
        @SuppressWarnings("unchecked")
        List<CouponsData> valid = ((BaseQuickAdapter<CouponsData, ?>) list.getAdapter()).getData();
        assertEquals(15, valid.size());
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Each poll idles the looper 20 ms so the load callback runs. The list reaches 17 when the
        // second page adds the last 2 coupons.
        waitUntil("the second page", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return valid.size() == 17;
        });
        // Index 16 holds the coupon with amount 16, which means the 120 coupon stays at the front
        // and the small ones follow in the order they were granted.
        assertEquals("16", valid.get(16).amount);

        coupons.findViewById(R.id.tv_coupons_expires).performClick();
        Activity expired = launch(waitForNextActivity(coupons)).get();
        waitForText(expired, "45海券");
        assertNull(findText(expired.getWindow().getDecorView(), "120海券"));
    }
}
