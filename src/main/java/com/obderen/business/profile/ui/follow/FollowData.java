/*
 * Row model for one followed user, used as the element type that FollowPresenter passes to
 * executeArray for the followed list response.
 */
package com.obderen.business.profile.ui.follow;

public class FollowData {

    public String followedUserId;
    public String nickName;
    public String avatar;
    /**
     * Read through getFollowedStatus; like followedUserId, it has no setter and changes only
     * through the public field.
     */
    public int followStatus;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
    public String representativeBook;

    public String getFollowedUserId() {
        return followedUserId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getRepresentativeBook() {
        return representativeBook;
    }

    public void setRepresentativeBook(String representativeBook) {
        this.representativeBook = representativeBook;
    }

    public int getFollowedStatus() {
        return followStatus;
    }
}
