/*
 * A stand-in, written for this project, for UMeng Share's UMWeb (a web link to share);
 * the real service is not rebuilt here. A plain holder.
 */
package com.umeng.socialize.media;

public class UMWeb {

    private final String mUrl;
    private String mTitle;
    private String mDescription;
    private UMImage mThumb;

    public UMWeb(String url) {
        mUrl = url;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setThumb(UMImage thumb) {
        mThumb = thumb;
    }

    @Override
    public String toString() {
        return "UMWeb(" + mUrl + ", " + mTitle + ", " + mDescription + ", " + mThumb + ")";
    }
}
