/*
 * A stand-in, written for this project, for MobPay: the program's bridge to the WeChat and
 * Alipay payment SDKs, which are not rebuilt here. Nothing is paid: each payment answers
 * "cancelled" (RxEvent 210) unless a test's own call setPaid(true) says the user pays. Then,
 * as the payment platform does, it tells the book server the order is paid (POST
 * api-mobile/pay/notify with the orderId, at RxHttp's base URL) and answers "paid" (RxEvent 208).
 * The answer is posted to the main thread, as the pay app returns to the caller.
 */
package com.obderen.component.common.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.obderen.component.common.rxbus.RxEvent;
import com.obderen.component.common.rxhttp.RxHttp;
import com.obderen.component.mob.pay.AliParameterData;
import com.obderen.component.mob.pay.WeChatParameterData;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class MobPay {

    private static final MobPay INSTANCE = new MobPay();
    private static volatile boolean sPaid;

    public static MobPay getInstance() {
        return INSTANCE;
    }

    /** test hook: whether the user pays what is asked */
    public static void setPaid(boolean paid) {
        sPaid = paid;
    }

    public void WeChatPay(Activity activity, WeChatParameterData data) {
        pay(data.getOrderId());
    }

    public void AliPay(Activity activity, AliParameterData data) {
        pay(data.getOrderId());
    }

    private void pay(String orderId) {
        Handler main = new Handler(Looper.getMainLooper());
        if (!sPaid) {
            main.post(() -> EventBus.getDefault().post(new RxEvent(210, "")));
            return;
        }
        new Thread(() -> {
            int code = notifyPaid(orderId) ? 208 : 209;
            main.post(() -> EventBus.getDefault().post(new RxEvent(code, "")));
        }).start();
    }

    /** the payment platform's notice to the book server that the order is paid */
    private boolean notifyPaid(String orderId) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(RxHttp.getInstance().getBaseUrl()
                    + "api-mobile/pay/notify").openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(("orderId=" + URLEncoder.encode(orderId, "UTF-8")).getBytes(StandardCharsets.UTF_8));
            }
            return connection.getResponseCode() == 200 && connection.getInputStream().read() >= 0;
        } catch (IOException e) {
            return false;
        }
    }
}
