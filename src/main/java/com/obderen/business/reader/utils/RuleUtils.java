/*
 * Formats counts such as words, comments, readers, likes, active users and heat for display,
 * switching to the 万 (ten-thousand) unit from 10,000 up. Every method uses the same three ranges.
 * Below 10,000 the number is shown as is; from 10,000 to below 1,000,000 it is divided by 10,000
 * and truncated to one decimal; from 1,000,000 up it is truncated to a whole number of 万.
 * String-returning methods append 万 to the text, while array-returning ones parse a string and
 * return the value and unit separately. Both formatters are shared static state, and each call
 * sets their rounding mode to DOWN before formatting.
 */
package com.obderen.business.reader.utils;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class RuleUtils {


    private static final int QIAN = 1_000;
    private static final int WAN = 10_000;
    private static final int BAIWAN = 1_000_000;

    /**
     * One-decimal pattern for 10,000 to 999,999. With DOWN, 12,345 becomes 1.2345 and formats as
     * "1.2".
     */
    private static DecimalFormat df = new DecimalFormat("0.0");
    /**
     * Whole-number pattern for 1,000,000 and above. 1,234,567 becomes 123.4567 and formats as
     * "123".
     */
    private static DecimalFormat dfB = new DecimalFormat("0");

    /**
     * 统计结果保留一位小数点 大于一万显示单位为“万”
     */
    public static String bookWordsRule(long number) {
        double num = (double) number * 1.0;

        df.setRoundingMode(RoundingMode.DOWN);
        dfB.setRoundingMode(RoundingMode.DOWN);
        // 9,999 falls to the else branch and shows as "9999"; 10,000 gives "1.0万".
        if (num >= WAN && num < BAIWAN) {
            return df.format(num / WAN) + "万";
        } else if (num >= BAIWAN) {
            // Large values stay in 万 rather than moving to a bigger unit, for example 25,000,000
            // gives "2500万".
            return dfB.format(num / WAN) + "万";
        } else {
            return String.valueOf(number);
        }
    }

    /**
     * 统计结果保留一位小数点 大于一万显示单位为“万”
     */
    public static String bookCommentRule(int number) {
        double num = (double) number * 1.0;

        df.setRoundingMode(RoundingMode.DOWN);
        dfB.setRoundingMode(RoundingMode.DOWN);
        if (num >= WAN && num < BAIWAN) {
            return df.format(num / WAN) + "万";
        } else if (num >= BAIWAN) {
            return dfB.format(num / WAN) + "万";
        } else {
            return String.valueOf(number);
        }
    }

    /**
     * 阅读人数
     * 统计结果保留一位小数点 大于一万显示单位为“万”
     */
    public static String[] bookReader(String number) {
        // Integer.parseInt throws NumberFormatException for null, empty or non-integer text such
        // as "1.5".
        double num = (double) Integer.parseInt(number) * 1.0;

        df.setRoundingMode(RoundingMode.DOWN);
        dfB.setRoundingMode(RoundingMode.DOWN);
        if (num >= WAN && num < BAIWAN) {
            return new String[]{df.format(num / WAN), "万"};
        } else if (num >= BAIWAN) {
            return new String[]{dfB.format(num / WAN), "万"};
        } else {
            // Returns the caller's string rather than a reformatted number, so a parsed "+12"
            // stays "+12". The unit is empty.
            return new String[]{String.valueOf(number), ""};
        }
    }

    /**
     * 书的总字数
     * 统计结果保留一位小数点 大于一万显示单位为“万”
     */
    public static String[] bookWords(String number) {
        double num = (double) Integer.parseInt(number) * 1.0;
        df.setRoundingMode(RoundingMode.DOWN);
        dfB.setRoundingMode(RoundingMode.DOWN);
        if (num >= WAN && num < BAIWAN) {
            return new String[]{df.format(num / WAN), "万"};
        } else if (num >= BAIWAN) {
            return new String[]{dfB.format(num / WAN), "万"};
        } else {
            return new String[]{String.valueOf(number), ""};
        }
    }


    /**
     * 点赞数
     */
    public static String[] bookZan(String number) {
        // Same parsing and ranges as bookReader, for example "56789" gives {"5.6", "万"}.
        double num = (double) Integer.parseInt(number) * 1.0;
        df.setRoundingMode(RoundingMode.DOWN);
        dfB.setRoundingMode(RoundingMode.DOWN);
        if (num >= WAN && num < BAIWAN) {
            return new String[]{df.format(num / WAN), "万"};
        } else if (num >= BAIWAN) {
            return new String[]{dfB.format(num / WAN), "万"};
        } else {
            return new String[]{String.valueOf(number), ""};
        }
    }

    /**
     * 活跃用户
     */
    public static String bookCircleRule(int number) {
        // Truncation never rounds up into the next range: 999,999 gives 99.9999 and shows as
        // "99.9万", not "100万".
        double num = (double) number * 1.0;
        df.setRoundingMode(RoundingMode.DOWN);
        dfB.setRoundingMode(RoundingMode.DOWN);
        if (num >= WAN && num < BAIWAN) {
            return df.format(num / WAN) + "万";
        } else if (num >= BAIWAN) {
            return dfB.format(num / WAN) + "万";
        } else {
            return String.valueOf(number);
        }
    }

    /**
     * 书籍热度
     */
    public static String bookHeat(int number) {
        // Negative numbers match neither threshold and are returned unchanged, for example -20000
        // gives "-20000".
        double num = (double) number * 1.0;

        df.setRoundingMode(RoundingMode.DOWN);
        dfB.setRoundingMode(RoundingMode.DOWN);
        if (num >= WAN && num < BAIWAN) {
            return df.format(num / WAN) + "万";
        } else if (num >= BAIWAN) {
            return dfB.format(num / WAN) + "万";
        } else {
            return String.valueOf(number);
        }
    }
}
