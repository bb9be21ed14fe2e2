/*
 * Serializable plain holder for four public string fields of a WeChat account.
 */
package com.obderen.login.thrid;

import java.io.Serializable;

public class WechatLogin implements Serializable {

    public String unionid;
    public String screen_name;
    public String gender;
    public String profile_image_url;


    @Override
    public String toString() {
        // Renders the four fields as name='value', and a null field shows as null.
        return "WechatLogin{" +
                "unionid='" + unionid + '\'' +
                ", screen_name='" + screen_name + '\'' +
                ", gender='" + gender + '\'' +
                ", profile_image_url='" + profile_image_url + '\'' +
                '}';
    }
}
