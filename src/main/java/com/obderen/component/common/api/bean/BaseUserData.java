/*
 * Holds a user's profile as plain string fields plus a list of bound third-party accounts, for
 * Java serialization. Getters hand the stored values back unchanged; fields are public, and the
 * one setter is for createTime.
 */
package com.obderen.component.common.api.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class BaseUserData implements Serializable {
    public String id;
    public String userId;
    public String avatar;
    public String nickname;
    public String signature;
    public String sexType;
    public String readTasteType; // 阅读偏好
    public String phone;
    public String createTime;
    public String isAddDefaultBookshelf; // 是否加入默认的书架

    //用户绑定的第三方账号
    public ArrayList<BindData> userBindList;

    /**
     * Must stay Serializable: serializing a user with a non-empty bind list needs each element to
     * be serializable, or it throws NotSerializableException.
     */
    public static class BindData implements Serializable {
        public String registerType; //注册方式
        public String registerNo;   //注册号
    }

    public BaseUserData() {
    }

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSexType() {
        return sexType;
    }


    public String getReadTasteType() {
        return readTasteType;
    }

    public String getSignature() {
        return signature;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Returns the raw string, not a boolean; callers parse it themselves.
     */
    public String isAddDefaultBookshelf() {
        return isAddDefaultBookshelf;
    }

    /**
     * Returns the list itself, so changes made through it alter this object, and it is null unless
     * set.
     */
    public ArrayList<BindData> getBindList(){
        return userBindList;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
