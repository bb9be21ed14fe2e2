/*
 * Holds one push message parsed from the list response, exposing it both as a list row with a
 * layout type and as a link target for navigation.
 */
package com.obderen.business.push.ui;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.obderen.component.common.api.bean.LinkTarget;

public class UIPushMessage implements MultiItemEntity, LinkTarget {

    public static final int MESSAGE_TEXT = 0;
    public static final int MESSAGE_IMG = 1;

    /**
     * "0" marks unread; readMessage and readAll set "1".
     */
    public String isRead;
    public String id;
    public String title;
    public String content;
    public String linkType;
    public String linkTarget;
    public String imageUrl;
    public String sendTime;

    @Override
    public int getItemType() {
        // A non-empty imageUrl selects the image layout; a null or empty one selects the text
        // layout.
        return !TextUtils.isEmpty(imageUrl) ? UIPushMessage.MESSAGE_IMG : UIPushMessage.MESSAGE_TEXT;
    }

    /**
     * title serves as both the link target's name and the row title.
     */
    @Override
    public String getName() {
        return title;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public String getLinkType() {
        return linkType;
    }

    @Override
    public String getLinkTarget() {
        return linkTarget;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSendTime() {
        return sendTime;
    }
}
