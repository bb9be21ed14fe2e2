/*
 * A stand-in, written for this project, for UMeng Push's UTrack;
 * the real service is not rebuilt here. Tracking calls are no-ops.
 */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UTrack {

    private static final UTrack INSTANCE = new UTrack();

    public static UTrack getInstance(Context context) {
        return INSTANCE;
    }

    public void trackMsgClick(UMessage msg) {
    }
}
