/*
 * A stand-in, written for this project, for OPPO (Heytap) Push's DataMessage;
 * the real service is not rebuilt here. A plain bean around the message content.
 */
package com.heytap.msp.push.mode;

public class DataMessage {

    private String mContent;

    public DataMessage() {
    }

    public DataMessage(String content) {
        mContent = content;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }
}
