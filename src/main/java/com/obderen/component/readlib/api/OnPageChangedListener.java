/*
 * Callback contract for reader display changes: flip mode, page style, line spacing, text size,
 * clock and battery each arrive through their own method.
 */
package com.obderen.component.readlib.api;

import com.obderen.component.readlib.common.LineSpace;
import com.obderen.component.readlib.common.PageFlipType;
import com.obderen.component.readlib.common.PageOverallStyle;

public interface OnPageChangedListener {
    /**
     * 翻页模式改变
     * @param animationType
     */
    void onPageFlipChanged(PageFlipType animationType);

    /**
     * 页面风格改变
     * @param pageStyle
     */
    void onPageStyleChanged(PageOverallStyle pageStyle);

    /**
     * 行间距改变
     * @param lineSpace
     */
    void onLineSpaceChanged(LineSpace lineSpace);

    /**
     * 字体大小改变
     * @param textSize
     */
    void onTextSizeChanged(int textSize);

    /**
     * Carries no value, so implementers must read the current time themselves.
     */
    void onTimeChanged();

    /**
     * Battery level comes as a plain int; the interface sets no range.
     */
    void onBatteryChanged(int progress);
}
