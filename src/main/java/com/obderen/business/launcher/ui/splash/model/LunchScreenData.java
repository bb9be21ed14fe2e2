/*
 * Carries the splash image address, its countdown and a link, and exposes them through LinkTarget
 * so link handling can read them; content and name always come back empty.
 */
package com.obderen.business.launcher.ui.splash.model;

import com.obderen.component.common.api.bean.LinkTarget;

import java.io.Serializable;

/**
 * 首页启动图
 */
public class LunchScreenData implements Serializable, LinkTarget {

    /**
     * 开屏图图片链接
     */
    public String imageUrl;
    /**
     * 展示时间
     */
    public int countdown;
    /**
     * 链接类型
     */
    public int linkType;
    /**
     * 链接标示
     */
    public String linkTarget;

    @Override
    public String getLinkType() {
        // The int link type is handed out as its decimal text, so 3 becomes "3".
        return String.valueOf(this.linkType);
    }

    @Override
    public String getLinkTarget() {
        return linkTarget;
    }

    @Override
    public String getContent() {
        return "";
    }

    @Override
    public String getName() {
        return "";
    }

}
