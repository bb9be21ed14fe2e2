package bookserver;

// 书城服务端替身的一部分（协议和接口见 BookServer.java）。

/**
 * 发给用户的消息，字段同 UIPushMessage；isRead "0" 未读，"1" 已读。
 */
class Message {
    String isRead;
    String id;
    String title;
    String content;
    String linkType;
    String linkTarget;
    String imageUrl;
    String sendTime;
}
