/*
 * Plain data for the book-opening animation. It holds the tapped cover's address, size and window
 * position, plus the position of the first shelf cover for the closing animation. Fields are
 * public and written directly, and getters read the cover, size and first-cover location.
 */
package com.obderen.component.common.bean;

/**
 * 书架封面在屏幕上的位置，用于打开书籍的动画
 */
public class ViewPositionEvent {

    public int position;// 书籍在列表中的位置
    public String cover;// 封面地址
    public int width;// 封面宽度
    public int height;// 封面高度
    public int currentViewLocationX;// 点击的封面在窗口中的 X
    /**
     * The field name keeps its lowercase l, so code that reads it must use currentViewlocationY.
     */
    public int currentViewlocationY;// 点击的封面在窗口中的 Y（去掉状态栏）
    public int firstViewLocationX;// 书架第一本书封面的 X，关闭动画回到这里
    public int firstViewLocationY;// 书架第一本书封面的 Y

    public String getCover() {
        return cover;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getFirstViewLocationX() {
        return firstViewLocationX;
    }

    public int getFirstViewLocationY() {
        return firstViewLocationY;
    }
}
