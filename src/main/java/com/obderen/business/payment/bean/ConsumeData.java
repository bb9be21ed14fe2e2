/*
 * Represents one consumption row, or a month header row, in a multi-type list. The getters build
 * display text from the raw server fields. Both date strings are computed from createTime on their
 * first read and then cached in their fields.
 */
package com.obderen.business.payment.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.obderen.component.readlib.utils.TxtFormatUtil;

/**
 * 内容摘要：消费记录
 */
public class ConsumeData implements MultiItemEntity {

    private String YMTime;
    private String MDTime;
    private int itemType;

    public String bookName; // 书名
    public String minChapterName; // 起始章节名
    public String maxChapterName; // 终止章节名
    public String coin; // 金币
    public String ticket; // 书券
    public Long createTime; // 创建时间

    /**
     * A 15-character name shows its first 12 characters plus "..." inside 《》, and a null name
     * shows 《~~》.
     */
    public String getBookName() {
        return String.format("《%s》", null == bookName ? "~~" :
                bookName.length() <= 12 ? bookName : bookName.substring(0, 12) + "...");
    }

    public ConsumeData() {}

    /**
     * Header rows set YMTime directly, so getYMTime returns it without formatting the null
     * createTime.
     */
    public ConsumeData(int itemType, String YMTime) {
        this.itemType = itemType;
        this.YMTime = YMTime;
    }

    public String getContent() {
        // TextUtils.equals counts two nulls as equal, so a record with no chapter names returns
        // null.
        return TextUtils.equals(minChapterName, maxChapterName) ? minChapterName :
                minChapterName + " - " + maxChapterName;
    }

    public String getConsume() {
        // For example, coin "10" and ticket "5" give "10金币+5海券", and a field that is null or "0"
        // adds nothing.
        return (null == coin || "0".equals(coin) ? "" : coin + "金币") +
                (null == ticket || "0".equals(ticket) ? "" : "+" + ticket + "海券");
    }

    public String getYMTime() {
        // The "" stored by a failed format is cached as well, so formatting runs at most once per
        // field.
        if (null == YMTime) { formatYMTime(); }
        return YMTime;
    }

    public String getMDTime() {
        if (null == MDTime) { formatMDTime(); }
        return MDTime;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    private String formatYMTime() {
        try {
            YMTime = TxtFormatUtil.getYYYYMM(createTime);
        } catch (Exception e) {
            YMTime = "";
        }
        return YMTime;
    }

    private String formatMDTime() {
        try {
            MDTime = TxtFormatUtil.getFormatTime(createTime);
        } catch (Exception e) {
            MDTime = "";
        }
        return MDTime;
    }
}
