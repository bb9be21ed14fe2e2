/*
 * A stand-in, written for this project, for vivo Push's UPSNotificationMessage;
 * the real service is not rebuilt here. A plain bean; tests use the setters.
 */
package com.vivo.push.model;

public class UPSNotificationMessage {

    private long mMsgId;
    private String mSkipContent;

    public long getMsgId() {
        return mMsgId;
    }

    public void setMsgId(long msgId) {
        mMsgId = msgId;
    }

    public String getSkipContent() {
        return mSkipContent;
    }

    public void setSkipContent(String skipContent) {
        mSkipContent = skipContent;
    }
}
