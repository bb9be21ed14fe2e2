/*
 * A stand-in, written for this project, for UMeng Share's UMImage;
 * the real service is not rebuilt here. Holds the image url only.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final String mUrl;

    public UMImage(Context context, String url) {
        mUrl = url;
    }

    @Override
    public String toString() {
        return "UMImage(" + mUrl + ")";
    }
}
