package bookserver;

/**
 * api-mobile/message/...：消息。
 */
class MessageApi {

    private final Store store;

    MessageApi(Store store) {
        this.store = store;
    }

    /** 是否有未读消息，返回 UnreadMsg：unreadStatus 1 有，0 没有 */
    Object messageInfo(ApiCall call) {
        User user = store.requireUser(call.userId());
        UnreadMsg data = new UnreadMsg();
        data.unreadStatus = store.hasUnreadMessage(user) ? 1 : 0;
        return data;
    }

    /** 同 UnreadMsg */
    static class UnreadMsg {
        int unreadStatus;
    }
}
