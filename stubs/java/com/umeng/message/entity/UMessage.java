/*
 * A stand-in, written for this project, for UMeng Push's UMessage;
 * the real service is not rebuilt here. A plain bean: tests fill the public fields.
 * display_type is read only by PushAgent.deliver(): "custom" means a pass-through
 * message, anything else a notification.
 */
package com.umeng.message.entity;

public class UMessage {

    public String display_type = "notification";
    public String title;
    public String text;
    public String ticker;
    public String custom;
    public int builder_id;

    public UMessage() {
    }
}
