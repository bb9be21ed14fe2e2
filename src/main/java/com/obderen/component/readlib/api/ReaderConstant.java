/*
 * String keys for reader settings; each value equals a ReaderConfig field name, apart from
 * readPosition, which has no field of that name.
 */
package com.obderen.component.readlib.api;

public class ReaderConstant {
    public static final String SCREEN_BRIGHTNESS = "screenBrightness";
    public static final String NIGHT_MODE = "nightMode";
    public static final String TEXT_SIZE = "textSize";
    public static final String PAGE_STYLE = "pageStyle";
    public static final String ANIMATION_TYPE = "animationType";
    public static final String LINE_SPACE = "lineSpace";
    public static final String AUTO_BUY_STATUS = "autoBuyStatus";
    public static final String READ_POSITION = "readPosition";
}
