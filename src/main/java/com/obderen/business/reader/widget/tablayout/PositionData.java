package com.obderen.business.reader.widget.tablayout;

/**
 * 标题在导航栏中的位置, 提供给指示器使用
 */
public class PositionData {
    /**
     * 标题 View 的左右边界
     */
    public int left;
    public int right;
    /**
     * 标题文字内容的左右边界
     */
    public int contentLeft;
    public int contentRight;
}
