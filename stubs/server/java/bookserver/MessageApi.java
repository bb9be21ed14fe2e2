package bookserver;

// 书城服务端替身的一部分（协议和接口见 BookServer.java）。

import java.util.ArrayList;
import java.util.List;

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

    /**
     * 用户的消息，最新的在前，分页（page 从 1 起，默认 1；limit 默认 20），返回 UIPushMessage 列表；
     * 链接和图片的相对路径拼成绝对地址
     */
    Object messageList(ApiCall call) {
        User user = store.requireUser(call.userId());
        int page = call.positiveInt("page", 1);
        int limit = call.positiveInt("limit", 20);
        List<Message> messages = store.messages(user);
        int from = (int) Math.min(messages.size(), (long) (page - 1) * limit);
        int to = (int) Math.min(messages.size(), (long) from + limit);
        List<Message> list = new ArrayList<>();
        for (Message message : messages.subList(from, to)) {
            if ("2".equals(message.linkType)) {
                message.linkTarget = call.absolute(message.linkTarget);
            }
            message.imageUrl = call.absolute(message.imageUrl);
            list.add(message);
        }
        return list;
    }

    /** 把一条消息（messageRecordId）标为已读；没有这条消息时 404 */
    Object read(ApiCall call) {
        User user = store.requireUser(call.userId());
        if (!store.readMessage(user, call.param("messageRecordId"))) {
            throw new ApiError(404, "消息不存在");
        }
        return null;
    }

    /** 全部消息标为已读 */
    Object readAll(ApiCall call) {
        store.readAllMessages(store.requireUser(call.userId()));
        return null;
    }

    /** 删除一条消息（messageRecordId）；没有这条消息时 404 */
    Object delete(ApiCall call) {
        User user = store.requireUser(call.userId());
        if (!store.deleteMessage(user, call.param("messageRecordId"))) {
            throw new ApiError(404, "消息不存在");
        }
        return null;
    }

    /** 同 UnreadMsg */
    static class UnreadMsg {
        int unreadStatus;
    }
}
