/*
 * Serializable plain holder for four public string fields of a Sina account.
 */
package com.obderen.login.thrid;

import java.io.Serializable;

public class SinaLogin implements Serializable {

    public String id;
    public String screen_name;
    public String gender;
    public String profile_image_url;

    @Override
    public String toString() {
        // Lists each field as name='value', and null fields appear as null.
        return "SinaLogin{" +
                "id='" + id + '\'' +
                ", screen_name='" + screen_name + '\'' +
                ", gender='" + gender + '\'' +
                ", profile_image_url='" + profile_image_url + '\'' +
                '}';
    }
}
