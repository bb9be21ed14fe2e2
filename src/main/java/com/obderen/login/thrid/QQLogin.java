/*
 * Serializable plain holder for five public string fields of a QQ account.
 */
package com.obderen.login.thrid;

import java.io.Serializable;

public class QQLogin implements Serializable {

    public String unionid;
    public String openid;
    public String screen_name;
    public String gender;
    public String profile_image_url;

    @Override
    public String toString() {
        // Prints every field as name='value', and a null field prints as null.
        return "QQLogin{" +
                "unionid='" + unionid + '\'' +
                ", openid='" + openid + '\'' +
                ", screen_name='" + screen_name + '\'' +
                ", gender='" + gender + '\'' +
                ", profile_image_url='" + profile_image_url + '\'' +
                '}';
    }
}
