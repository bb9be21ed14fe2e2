/*
 * Carries one comment's data as public fields plus getters that return them unchanged. Nothing
 * here validates or converts values, so isThumb may hold any int and createTime is whatever string
 * was stored.
 */
package com.obderen.business.reader.ui.comment;

/**
 * 章评列表的一条评论
 */
public class CommentData {

    public String id;           // 评论id
    public String nickName;     // 评论用户昵称
    public String avatar;       // 评论用户头像
    public String content;      // 评论内容
    public String createTime;   // 评论时间
    public int thumbNum;        // 点赞数
    public int isThumb;         // 我是否已点赞：1已赞，0未赞

    public String getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getThumbNum() {
        return thumbNum;
    }

    public int getIsThumb() {
        return isThumb;
    }
}
