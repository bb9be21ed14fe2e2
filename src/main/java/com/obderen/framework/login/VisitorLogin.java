/*
 * Holds a visitor's login data, including the open id fields and weiboId, and keeps it as one
 * fastjson string under the key from keyVisitorLogin, passed through MMKV.a(). saveVisitorLogin
 * writes the whole object and getVisitorLogin parses a fresh copy back. Each static check reloads
 * the record, returns false when it is null, and otherwise tests one field.
 */
package com.obderen.framework.login;

import com.alibaba.fastjson.JSON;
import com.obderen.framework.base.BaseBean;
import com.tencent.mmkv.MMKV;

public class VisitorLogin extends BaseBean {

    private String wxOpenId;
    private String qqOpenId;
    private String phone;
    private String sex;
    private String nickname;
    private String birth;
    private String avatar;
    private String wxId;
    private String sinaId;
    private String weiboId;
    private String userId;
    private String qqId;
    private String token;
    private String session;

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

    /**
     * [method]保存游客登录信息
     */
    public static void saveVisitorLogin(VisitorLogin visitorLogin) {
        // fastjson builds the string from the getters, so the open ids and weiboId are stored even
        // though no check reads them.
        MMKV.a().a(keyVisitorLogin(), JSON.toJSONString(visitorLogin));
    }

    /**
     * [method]游客登录信息
     */
    public static VisitorLogin getVisitorLogin() {
        // Returns a new object on each call, so changes to it stay local until it is passed to
        // saveVisitorLogin.
        return JSON.parseObject(MMKV.a().b(keyVisitorLogin(), ""), VisitorLogin.class);
    }

    /**
     * [method]游客登录信息的key
     */
    private static String keyVisitorLogin() {
        // This key is distinct from the one UserLogin uses, so visitor and user records are read
        // and written under different keys.
        return "-visitorLogin";
    }

    public static boolean hasLogin() {
        // Nothing is cached in this class; every check goes through getVisitorLogin and parses the
        // record again.
        VisitorLogin login = getVisitorLogin();
        if (login == null)
            return false;
        // Together the three tests require userId to be non-null with at least one character: null
        // and the empty string both give false, while "0" gives true.
        return login.userId != null && !"".equals(login.userId) && login.userId.length() > 0;
    }

    public static boolean hasNickname() {
        VisitorLogin login = getVisitorLogin();
        if (login == null)
            return false;
        return login.nickname != null && !"".equals(login.nickname) && login.nickname.length() > 0;
    }

    public static boolean hasSex() {
        VisitorLogin login = getVisitorLogin();
        if (login == null)
            return false;
        // Besides being non-empty, sex must not be "UNKNOWN", which counts as unset just as it
        // does in UserLogin.hasSex.
        return login.sex != null && !"".equals(login.sex) && login.sex.length() > 0 && !"UNKNOWN".equals(login.sex);
    }

    public static boolean hasBirth() {
        VisitorLogin login = getVisitorLogin();
        if (login == null)
            return false;
        return login.birth != null && !"".equals(login.birth) && login.birth.length() > 0;
    }

    /**
     * The bind checks repeat the hasLogin pattern on phone, wxId, qqId and sinaId; bindSina reads
     * sinaId, not weiboId.
     */
    public static boolean bindPhone() {
        VisitorLogin login = getVisitorLogin();
        if (login == null)
            return false;
        return login.phone != null && !"".equals(login.phone) && login.phone.length() > 0;
    }

    public static boolean bindWechat() {
        VisitorLogin login = getVisitorLogin();
        if (login == null)
            return false;
        return login.wxId != null && !"".equals(login.wxId) && login.wxId.length() > 0;
    }

    public static boolean bindQQ() {
        VisitorLogin login = getVisitorLogin();
        if (login == null)
            return false;
        return login.qqId != null && !"".equals(login.qqId) && login.qqId.length() > 0;
    }

    public static boolean bindSina() {
        VisitorLogin login = getVisitorLogin();
        if (login == null)
            return false;
        return login.sinaId != null && !"".equals(login.sinaId) && login.sinaId.length() > 0;
    }

    /**
     * wxOpenId, weiboId and qqOpenId have accessors only; none of the static checks reads them.
     */
    public String getWxOpenId() {
        return wxOpenId;
    }

    public void setWxOpenId(String wxOpenId) {
        this.wxOpenId = wxOpenId;
    }

    public String getWeiboId() {
        return weiboId;
    }

    public void setWeiboId(String weiboId) {
        this.weiboId = weiboId;
    }

    public String getQqOpenId() {
        return qqOpenId;
    }

    public void setQqOpenId(String qqOpenId) {
        this.qqOpenId = qqOpenId;
    }
}
