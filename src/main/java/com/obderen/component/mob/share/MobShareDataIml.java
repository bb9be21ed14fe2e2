package com.obderen.component.mob.share;

public interface MobShareDataIml {
    /**
     * 获取APP分享的Link网站地址
     * @return
     */
    String getShareUrl();

    /**
     * 获取APP分享的Link标题
     * @return
     */
    String getShareTitle();
    /**
     * 获取APP分享的Link描述
     * @return
     */
    String getShareDescription();
    /**
     * 获取APP分享的Link图标
     * @return
     */
    String getShareIcon();

}
