package bookserver;

// 书城服务端替身的一部分（协议和接口见 BookServer.java）。

/**
 * 用户账户，字段同 UserAccountBean：coin 书币，ticketNum 书券（签到抽到的加在这里）。
 */
class Account {
    int id;
    String userId;
    long coin;
    int isVip;
    String vipStartTime = "";
    String vipEndTime = "";
    int isSuperVip;
    String superVipStartTime = "";
    String superVipEndTime = "";
    int isAutoBuy;
    String createTime;
    String updateTime;
    long ticketNum;

    /** 响应里用的副本，之后的修改不影响它 */
    Account copy() {
        Account copy = new Account();
        copy.id = id;
        copy.userId = userId;
        copy.coin = coin;
        copy.isVip = isVip;
        copy.vipStartTime = vipStartTime;
        copy.vipEndTime = vipEndTime;
        copy.isSuperVip = isSuperVip;
        copy.superVipStartTime = superVipStartTime;
        copy.superVipEndTime = superVipEndTime;
        copy.isAutoBuy = isAutoBuy;
        copy.createTime = createTime;
        copy.updateTime = updateTime;
        copy.ticketNum = ticketNum;
        return copy;
    }
}
