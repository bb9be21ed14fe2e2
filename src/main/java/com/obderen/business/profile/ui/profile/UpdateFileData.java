/*
 * Holds the image URL returned by the avatar upload response.
 */
package com.obderen.business.profile.ui.profile;

public class UpdateFileData {

    public String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

}
