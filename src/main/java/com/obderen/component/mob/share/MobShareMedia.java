/*
 * Lists the four share targets offered to callers, each pairing the SDK's SHARE_MEDIA value passed
 * to ShareAction with a Chinese display name.
 */
package com.obderen.component.mob.share;

import com.umeng.socialize.bean.SHARE_MEDIA;

public enum MobShareMedia {

    QQ(SHARE_MEDIA.QQ,"QQ"),
    QZONE(SHARE_MEDIA.QZONE,"QQ空间"),
    WEIXIN(SHARE_MEDIA.WEIXIN,"微信"),
    WEIXIN_CIRCLE(SHARE_MEDIA.WEIXIN_CIRCLE,"朋友圈");

    private final SHARE_MEDIA shareMedia;
    private final String shareMediaName;

    MobShareMedia(SHARE_MEDIA shareMedia, String shareMediaName) {
        this.shareMedia = shareMedia;
        this.shareMediaName = shareMediaName;
    }

    public SHARE_MEDIA getShareMedia() {
        return shareMedia;
    }

    public String getShareMediaName() {
        return shareMediaName;
    }
}
