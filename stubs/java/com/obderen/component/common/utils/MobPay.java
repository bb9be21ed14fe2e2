/*
 * A stand-in, written for this project, for MobPay: the program's bridge to the WeChat and
 * Alipay payment SDKs, which are not rebuilt here. Nothing is paid: each payment answers
 * "cancelled" (RxEvent 210) unless a test's own call setPaid(true) says the user paid, then
 * it answers "paid" (RxEvent 208). The answer is posted to the main thread, as the pay app
 * returns to the caller.
 */
package com.obderen.component.common.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.obderen.component.common.rxbus.RxEvent;
import com.obderen.component.mob.pay.AliParameterData;
import com.obderen.component.mob.pay.WeChatParameterData;

import org.greenrobot.eventbus.EventBus;

public class MobPay {

    private static final MobPay INSTANCE = new MobPay();
    private static boolean sPaid;

    public static MobPay getInstance() {
        return INSTANCE;
    }

    /** test hook: whether the user pays what is asked */
    public static void setPaid(boolean paid) {
        sPaid = paid;
    }

    public void WeChatPay(Activity activity, WeChatParameterData data) {
        answer();
    }

    public void AliPay(Activity activity, AliParameterData data) {
        answer();
    }

    private void answer() {
        int code = sPaid ? 208 : 210;
        new Handler(Looper.getMainLooper()).post(() -> EventBus.getDefault().post(new RxEvent(code, "")));
    }
}
