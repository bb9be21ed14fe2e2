/*
 * Serializable set of public string fields for a third-party login profile: open and union ids,
 * gender, city, image URL and screen name.
 */
package com.obderen.component.common.api.bean;

import java.io.Serializable;

public class QQLoginBean implements Serializable {
    public String gender;
    public String unionid;
    public String profile_image_url;
    public String city;
    public String openid;
    public String screen_name;
}
