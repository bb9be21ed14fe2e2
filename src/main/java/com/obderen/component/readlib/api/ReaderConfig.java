/*
 * Mutable holder of a reader's account identifiers and display settings, read and written through
 * public fields with no validation. The int fields nightMode, readProgress and autoBuyStatus start
 * at -1 so an unset value can be told apart from a chosen one.
 */
package com.obderen.component.readlib.api;

import com.obderen.component.readlib.common.LineSpace;
import com.obderen.component.readlib.common.PageFlipType;
import com.obderen.component.readlib.common.PageOverallStyle;

public class ReaderConfig {
    /**
     * 应用ID
     */
    public String appId;
    /**
     * 应用Key
     */
    public String appKey;
    /**
     * 用户ID
     */
    public String userId;

    /**
     * 屏幕亮度
     */
    public int screenBrightness;

    /**
     * 当前是否是夜间模式
     * <p>
     * 1 ： 夜间模式
     * 0 ： 非夜间模式
     * -1 ： 还未设置
     */
    public int nightMode = -1;

    /**
     * 阅读背景
     */
    public PageOverallStyle pageStyle;

    /**
     * 翻页方式
     */
    public PageFlipType animationType;

    /**
     * 阅读保存当前阅读进度的 ReadPosition
     */
    public int readProgress = -1;

    public LineSpace lineSpace;

    /**
     * Left at the int default of 0 until assigned, as are verticalSpace and textSize.
     */
    public int horizontalSpace;

    public int verticalSpace;

    public int textSize;

    /**
     * As with nightMode, -1 marks a value not yet set.
     */
    public int autoBuyStatus = -1;
}
