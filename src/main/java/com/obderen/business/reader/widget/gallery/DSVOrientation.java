package com.obderen.business.reader.widget.gallery;

/**
 * 画廊的滚动方向
 */
public enum DSVOrientation {
    //横向
    HORIZONTAL,
    //纵向
    VERTICAL
}
