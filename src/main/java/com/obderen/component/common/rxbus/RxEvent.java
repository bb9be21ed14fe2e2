/*
 * Immutable event carrying an integer code and a payload. Only the code has a getter, so the
 * payload cannot be read through this class.
 */
package com.obderen.component.common.rxbus;

/**
 * EventBus 事件，eventCode 对应 CommonConstant.MASSAGE_* 等消息码
 */
public class RxEvent {

    private final int eventCode;
    private final Object data;

    public RxEvent(int eventCode, Object data) {
        this.eventCode = eventCode;
        this.data = data;
    }

    public int getEventCode() {
        return eventCode;
    }
}
