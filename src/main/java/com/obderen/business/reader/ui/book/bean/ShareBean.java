/*
 * Carries share data in four public string fields and returns each one unchanged through the
 * MobShareDataIml getters, so a ShareBean can be passed wherever that interface is expected.
 */
package com.obderen.business.reader.ui.book.bean;

import com.obderen.component.mob.share.MobShareDataIml;

public class ShareBean implements MobShareDataIml {
    public String shareUrl;
    public String shareIcon;
    public String title;
    public String desc;

    @Override
    public String getShareTitle() {
        return title;
    }

    @Override
    public String getShareDescription() {
        return desc;
    }

    @Override
    public String getShareUrl() {
        return shareUrl;
    }

    @Override
    public String getShareIcon() {
        return shareIcon;
    }
}
