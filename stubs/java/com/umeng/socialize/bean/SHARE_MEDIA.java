/*
 * A stand-in, written for this project, for UMeng Share's SHARE_MEDIA;
 * the real service is not rebuilt here. Only the platforms the program uses.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    QZONE
}
