package com.obderen.component.readlib.common;

/**
 * 书籍阅读事件
 */
public class PageTouchEvent {
    /**
     * 正常
     */
    public static final int NORMAL = 0;
    /**
     * 点屏幕正在移动
     */
    public static final int MOVING = 1;
    /**
     * 已选中文字
     */
    public static final int SELECT_TXT = 2;
    /**
     * 选择文字起始位置(向前移)
     */
    public static final int SELECT_FORWARD = 3;
    /**
     * 选择文字起始位置(向后移)
     */
    public static final int SELECT_BACK = 4;
}
