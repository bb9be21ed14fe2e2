/*
 * Holds shared date and time patterns and formats epoch-millisecond values with one of them
 * through a lazily created singleton. The formats are built without a locale or time zone, so
 * output follows the device defaults.
 */
package com.obderen.framework.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {
    private static TimeUtils instance;

    /**
     * SimpleDateFormat is not thread-safe and these instances are shared statics, so formatting
     * from several threads at once needs outside synchronization.
     */
    public static final SimpleDateFormat fullDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static final SimpleDateFormat minuteDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public static final SimpleDateFormat chineseDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
    public static final SimpleDateFormat yearMonthFormat = new SimpleDateFormat("yyyy-MM");
    public static final SimpleDateFormat chineseYearMonthFormat = new SimpleDateFormat("yyyy年MM月");
    public static final SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
    public static final SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
    public static final SimpleDateFormat dayFormat = new SimpleDateFormat("dd");
    public static final SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM-dd");
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
    public static final SimpleDateFormat hourMinuteFormat = new SimpleDateFormat("HH:mm");
    public static final SimpleDateFormat monthDayTimeFormat = new SimpleDateFormat("MM-dd HH:mm");
    public static final SimpleDateFormat compactDateFormat = new SimpleDateFormat("yyyyMMdd");

    private TimeUtils() {
    }

    public static TimeUtils getInstance() {
        synchronized (TimeUtils.class) {
            if (instance == null) {
                instance = new TimeUtils();
            }
        }
        return instance;
    }

    /**
     * time is milliseconds since the epoch; it is wrapped in a Date and rendered with the given
     * pattern in the default time zone.
     */
    public String formatTime(long time, SimpleDateFormat format) {
        return format.format(new Date(time));
    }
}
