/*
 * Holds a user's profile and login data and stores it as one fastjson string under the key from
 * keyUserLogin, passed through MMKV.a(). saveUserLogin writes the whole object, getUserLogin reads
 * and parses it back, and removeUserLogin passes the same key to c. Every static check reads and
 * parses the stored record anew, returns false when the parse gives null, and otherwise tests one
 * field for being non-empty.
 */
package com.obderen.framework.login;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.obderen.framework.base.BaseBean;
import com.tencent.mmkv.MMKV;

public class UserLogin extends BaseBean {
    private String phone;//手机号
    private String sex;//性别
    private String nickname;//昵称
    private String birth;//生日
    private String avatar;//头像
    private String wxId;
    private String sinaId;
    private String userId;//用户id
    private String qqId;
    private String token;
    private String address;//地址
    private String session;
    private String signature;

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getWxId() {
        return wxId;
    }

    public void setWxId(String wxId) {
        this.wxId = wxId;
    }

    public String getSinaId() {
        return sinaId;
    }

    public void setSinaId(String sinaId) {
        this.sinaId = sinaId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getQqId() {
        return qqId;
    }

    public void setQqId(String qqId) {
        this.qqId = qqId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    @Override
    public String toString() {
        // session and signature are left out of this text, while token is included.
        return "UserLogin{" +
                "phone='" + phone + '\'' +
                ", sex='" + sex + '\'' +
                ", nickname='" + nickname + '\'' +
                ", birth='" + birth + '\'' +
                ", avatar='" + avatar + '\'' +
                ", wxId='" + wxId + '\'' +
                ", sinaId='" + sinaId + '\'' +
                ", userId=" + userId +
                ", qqId='" + qqId + '\'' +
                ", token='" + token + '\'' +
                ", address='" + address + '\'' +
                '}';
    }

    /**
     * [method]保存用户登录信息
     */
    public static void saveUserLogin(UserLogin userLogin) {
        // fastjson builds the string from the getters, so session and signature are stored even
        // though toString omits them.
        MMKV.a().a(keyUserLogin(), JSON.toJSONString(userLogin));
    }

    /**
     * [method]用户登录信息
     */
    public static UserLogin getUserLogin() {
        // Each call parses a new UserLogin, so changes made to the returned object stay local
        // until it is passed to saveUserLogin.
        return JSON.parseObject(MMKV.a().b(keyUserLogin(), ""), UserLogin.class);
    }

    /**
     * [method]清空登录信息
     */
    public static void removeUserLogin() {
        MMKV.a().c(keyUserLogin());
    }

    /**
     * [method]用户登录信息的key
     */
    private static String keyUserLogin() {
        // The same fixed key is used by save, get and remove. It differs from the key VisitorLogin
        // uses, so the two records are read and written under different keys.
        return "-userLogin";
    }

    /**
     * A login counts only when the stored record parses and userId is neither null nor empty;
     * TextUtils.isEmpty covers both cases.
     */
    public static boolean hasLogin() {
        // Storage is read and parsed on every call, so a caller testing several fields pays that
        // cost once per check.
        UserLogin login = getUserLogin();
        if (login == null)
            return false;
        return !TextUtils.isEmpty(login.userId);
    }

    public static boolean hasNickname() {
        UserLogin login = getUserLogin();
        if (login == null)
            return false;
        return !TextUtils.isEmpty(login.nickname);
    }

    public static boolean hasSex() {
        UserLogin login = getUserLogin();
        if (login == null)
            return false;
        // A sex of "UNKNOWN" counts as unset: null, empty and "UNKNOWN" all give false, and any
        // other non-empty value gives true.
        return !TextUtils.isEmpty(login.sex) && !"UNKNOWN".equals(login.sex);
    }

    public static boolean hasBirth() {
        UserLogin login = getUserLogin();
        if (login == null)
            return false;
        return !TextUtils.isEmpty(login.birth);
    }

    /**
     * The bind checks follow the same pattern as hasLogin, each on its own field: phone, wxId,
     * qqId and sinaId.
     */
    public static boolean bindPhone() {
        UserLogin login = getUserLogin();
        if (login == null)
            return false;
        return !TextUtils.isEmpty(login.phone);
    }

    public static boolean bindWechat() {
        UserLogin login = getUserLogin();
        if (login == null)
            return false;
        return !TextUtils.isEmpty(login.wxId);
    }

    public static boolean bindQQ() {
        UserLogin login = getUserLogin();
        if (login == null)
            return false;
        return !TextUtils.isEmpty(login.qqId);
    }

    public static boolean bindSina() {
        UserLogin login = getUserLogin();
        if (login == null)
            return false;
        return !TextUtils.isEmpty(login.sinaId);
    }

    /**
     * hasAddress tests the address field the same way.
     */
    public static boolean hasAddress() {
        UserLogin login = getUserLogin();
        if (login == null)
            return false;
        return !TextUtils.isEmpty(login.address);
    }
}
