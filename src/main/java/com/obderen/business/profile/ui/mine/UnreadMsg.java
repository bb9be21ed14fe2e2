package com.obderen.business.profile.ui.mine;

/**
 * 未读消息
 * <p>
 * unreadStatus 为 1 时表示有未读消息
 */
public class UnreadMsg {
    public int unreadStatus;

}
