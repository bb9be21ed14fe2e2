/*
 * A stand-in, written for this project, for vivo Push's PushClient;
 * the real service is not rebuilt here. Push counts as supported, turnOnPush answers
 * onStateChanged(0) at once, getRegId() returns an id made from a random UUID, the
 * same for the whole process.
 */
package com.vivo.push;

import android.content.Context;

import java.util.UUID;

public class PushClient {

    private static final String REG_ID = "VIVO_" + UUID.randomUUID().toString().replace("-", "");
    private static final PushClient INSTANCE = new PushClient();

    public static PushClient getInstance(Context context) {
        return INSTANCE;
    }

    public void initialize() {
    }

    public boolean isSupport() {
        return true;
    }

    public void turnOnPush(IPushActionListener listener) {
        if (listener != null) listener.onStateChanged(0);
    }

    public String getRegId() {
        return REG_ID;
    }
}
