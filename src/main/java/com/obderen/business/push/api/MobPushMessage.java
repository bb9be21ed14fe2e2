/*
 * Parses a push payload from JSON with Gson into title, content, linkType and linkTarget, and
 * exposes them through LinkTarget, with the title serving as the name.
 */
package com.obderen.business.push.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.obderen.business.push.utils.MobPushLogger;
import com.obderen.component.common.api.bean.LinkTarget;

/**
 * 推送消息：各通道收到的自定义内容（JSON），点击后按链接类型跳转
 * linkType "1" 书籍详情、"2" 网页、"3" 频道、"4" 阅读页
 */
public class MobPushMessage implements LinkTarget {

    public String title;
    public String content;
    public String linkType;
    public String linkTarget;

    /**
     * 解析推送的 JSON，内容为空或格式不对时返回 null
     */
    public static MobPushMessage obtain(String json) {
        // Null or empty payloads return null without parsing, just like malformed JSON below, so
        // callers must handle null.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, MobPushMessage.class);
        } catch (JsonSyntaxException e) {
            MobPushLogger.e("推送内容解析失败：%s", json);
            return null;
        }
    }

    @Override
    public String getLinkType() {
        return linkType;
    }

    @Override
    public String getLinkTarget() {
        return linkTarget;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public String getName() {
        return title;
    }
}
