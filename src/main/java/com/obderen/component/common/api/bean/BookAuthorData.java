/*
 * Serializable author record with public fields for profile, word count, category, follow state
 * and timestamps. A few setters and getters wrap these fields, and isFollowStatus turns the int
 * follow state into a boolean.
 */
package com.obderen.component.common.api.bean;

import java.io.Serializable;

public class BookAuthorData implements Serializable {

    public int id;
    public String authorUserId;
    public String authorSummary;
    public String pseudonym;
    public int cpId;
    public String avatar;
    public long writingWords;//写作字数
    public String categoryName;
    public int followStatus;// 关注状态
    public int isDelete;// 是否删除
    public String crtTime;
    public String updTime;


    public void setAuthorUserId(String authorUserId) {
        this.authorUserId = authorUserId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setPseudonym(String pseudonym) {
        this.pseudonym = pseudonym;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    public String getAuthorUserId() {
        return authorUserId;
    }

    public String getAuthorSummary() {
        return authorSummary;
    }

    public String getPseudonym() {
        return pseudonym;
    }

    public String getAvatar() {
        return avatar;
    }

    public long getWritingWords() {
        return writingWords;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    /**
     * Any non-zero followStatus counts as followed, so 1 or 2 both give true and only 0 gives
     * false.
     */
    public boolean isFollowStatus() {
        return followStatus != 0;
    }
}
