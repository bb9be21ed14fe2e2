/*
 * User account data with a coin balance, VIP and super VIP flags with start and end times, an
 * auto-buy flag, timestamps and a ticket balance, read through getters.
 */
package com.obderen.component.common.api.bean;

/**
 * 用户账户信息
 */
public class UserAccountBean {

    public int id;
    public String userId; // "用户编码",
    public long coin; // "用户金币数量",
    public int isVip; // "是否月票用户",
    public String vipStartTime; // "用户月票开始时间",
    public String vipEndTime; // "用户月票结束时间",
    public int isSuperVip; // "是否超级VIP用户",
    public String superVipStartTime; // "用户超级VIP开始时间",
    public String superVipEndTime; // "用户超级VIP结束时间",
    public int isAutoBuy; // "是否自动购买下一章",
    public String createTime; // "创建时间",
    public String updateTime; // "更新时间",
    public long ticketNum;// 月票余额

    /**
     * Lists only id, userId, coin, isAutoBuy, the two timestamps and ticketNum, so the VIP and
     * super VIP fields do not appear in this text.
     */
    @Override
    public String toString() {
        return "UserAccountBean{" +
                "id=" + id +
                ", userId='" + userId + '\'' +
                ", coin=" + coin +
                ", isAutoBuy=" + isAutoBuy +
                ", createTime='" + createTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", ticketNum=" + ticketNum +
                '}';
    }

    public UserAccountBean() {
    }

    public String getVipStartTime() {
        return vipStartTime;
    }

    public long getCoin() {
        return coin;
    }

    public int getIsVip() {
        return isVip;
    }

    public long getTicketNum() {
        return ticketNum;
    }

    public String getVipEndTime() {
        return vipEndTime;
    }

    public int getIsSuperVip() {
        return isSuperVip;
    }

    public String getSuperVipEndTime() {
        return superVipEndTime;
    }
}
