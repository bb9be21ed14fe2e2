/*
 * Same six public profile fields as QQLoginBean, but this class is not Serializable.
 */
package com.obderen.component.common.api.bean;

public class WechatLoginBean {
    public String gender;
    public String unionid;
    public String profile_image_url;
    public String city;
    public String openid;
    public String screen_name;
}
