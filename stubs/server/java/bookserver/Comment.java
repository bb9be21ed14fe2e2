package bookserver;

// 书城服务端替身的一部分（协议和接口见 BookServer.java）。

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 一条书籍评论；chapterCode 为 null 时是对整本书的评论。点赞数是种子的 thumbNum 加上点了赞的用户数。
 */
class Comment {
    String id;
    String bookCode;
    String chapterCode;
    /** 评论的用户，种子评论为 null */
    String userId;
    String nickName;
    String avatar;
    String content;
    /** 评论时引用的章节原文，可为 null */
    String commentChapterContent;
    String createTime;
    int seedThumbNum;
    /** 点了赞的用户 */
    final Set<String> thumbUsers = new LinkedHashSet<>();

    int thumbNum() {
        return seedThumbNum + thumbUsers.size();
    }

    /** 响应里用的副本，之后的修改不影响它 */
    Comment copy() {
        Comment copy = new Comment();
        copy.id = id;
        copy.bookCode = bookCode;
        copy.chapterCode = chapterCode;
        copy.userId = userId;
        copy.nickName = nickName;
        copy.avatar = avatar;
        copy.content = content;
        copy.commentChapterContent = commentChapterContent;
        copy.createTime = createTime;
        copy.seedThumbNum = seedThumbNum;
        copy.thumbUsers.addAll(thumbUsers);
        return copy;
    }
}
