/*
 * Turns times, durations, counts and money amounts into display strings, and converts non-negative
 * integers to Chinese numerals. Date methods build a new SimpleDateFormat per call in the default
 * time zone, and parse failures are printed and yield neutral results such as 0 or false. Some
 * number methods fall back to "0.0", "1" or "" on bad input, while addComma and both formatMoney
 * methods let exceptions from bad input reach the caller. NumberToChn splits a number into
 * four-digit sections and hands each one to SectionNumToChn, joining them with the section units
 * and inserted zeros.
 */
package com.obderen.component.readlib.utils;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 类功能：TXT 格式化
 */

public class TxtFormatUtil {

    public static String getFormatTime(long time) {
        // No year, and two spaces separate date and time.
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd  HH:mm");
        Date date = new Date(time);
        return sdf.format(date);
    }

    public static String getYYYYMM(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
        Date date = new Date(time);
        return sdf.format(date);
    }


    /**
     * 计算 两个时间相差多少秒
     */
    public static long getDistanceSecond(String start, String end) {
        // Null input or a parse failure gives 0. Because of abs the argument order does not
        // matter, and the division truncates before abs, so a 1999 ms gap counts as 1 second.
        if (start != null && end != null) {
            SimpleDateFormat simple = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date startDate = simple.parse(start);//开始时间
                Date endDate = simple.parse(end); //结束时间
                // 获得两个时间的毫秒时间差异
                long diff = startDate.getTime() - endDate.getTime();
                return Math.abs(diff / 1000); // 除以1000转换为总秒数
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * 判断两个日期是否相差不到7天
     */
    public static boolean getTimeDifference7Day(String original, String coming) {
        boolean inWeek = false;
        // parse reads from the start of the string and ignores trailing text, so a full date-time
        // string is accepted and its time part is dropped.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date dateBefore = df.parse(original);
            Date dateNow = df.parse(coming);
            long now = dateNow.getTime();
            long before = dateBefore.getTime();
            long difference = (now > before) ? (now - before) : (before - now);
            // Limit is 604,800,000 ms and strictly less, so dates exactly seven days apart return
            // false.
            if (difference < 24 * 60 * 60 * 7 * 1000l) { //如果时间间隔小于7天
                inWeek = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return inWeek;
    }

    /**
     * 格式化为一位小数
     */
    public static String formatDecimal(String value) {
        try {
            // Empty or non-numeric input gives "0.0". DecimalFormat rounds half-even, so "3.14159"
            // becomes "3.1" and "2.25" becomes "2.2".
            if (!TextUtils.isEmpty(value)) {
                DecimalFormat df = new DecimalFormat("0.0");//格式化小数
                return df.format(Float.parseFloat(value));
            }
        } catch (Exception e) {
            return "0.0";
        }
        return "0.0";
    }


    public static String formatDicimalDouble(int data) {
        // Formats the int as-is with two decimals and no division, e.g. 5 becomes "5.00".
        DecimalFormat df = new DecimalFormat("0.00");//格式化小数
        return df.format(data);
    }

    /**
     * 如果阅读数超过1万，就尽量表示 x.x万
     */
    public static String formatMillionUnit(String oldReadCount) {
        // Empty or unparsable input gives "1". Values under 10000 come back as the original
        // string. Larger ones are divided by 10000 and shown with one decimal, e.g. 12345 gives
        // "1.2万", and 99999 rounds to "10.0万".
        if (TextUtils.isEmpty(oldReadCount)) {
            return "1";
        }
        try {
            float readCount = Float.parseFloat(oldReadCount);// 阅读数
            float baseUnit = 10 * 1000;
            if (readCount >= baseUnit) {
                // 除以10000
                float million = readCount / (baseUnit * 1.0f);// float类型 除以基数
                String format = String.format("%.1f", million);
                String unit = "万";
                return format + unit;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "1";
        }
        return oldReadCount;
    }

    /**
     * 格式化简介内容
     */
    public static String formatTxtSummary(String summary) {
        if (TextUtils.isEmpty(summary)) {
            return "";
        }
        // Non-empty summaries are passed on to BookInfoFormartUtil.formatSummary unchanged.
        return BookInfoFormartUtil.formatSummary(summary);
    }


    /**
     * Digit glyphs are indexed by digit value, CHN_UNIT by digit position inside a four-digit
     * section, and CHN_UNIT_SECTION by section index counted from the lowest.
     */
    static String[] CHN_NUMBER = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    static String[] CHN_UNIT = {"", "十", "百", "千"};// 节内的权位
    static String[] CHN_UNIT_SECTION = {"", "万", "亿", "万亿"};//数字的权位 万，亿

    /**
     * Walks four-digit sections from the lowest, prepending each converted section with its unit.
     * After a section from 1 to 999 it prepends a zero before the next higher section, so 10050
     * gives "一万零五十". Negative input skips the loop and yields an empty string.
     */
    public static String NumberToChn(int number) {
        int section = 0;
        StringBuffer chnStringBuffer = new StringBuffer();
        Boolean lastIsZero = false;

        //零
        if (number == 0) {
            chnStringBuffer.insert(0, CHN_NUMBER[0]);
        }

        while (number > 0) {
            int sectionNum = number % 10000;
            // 上一节不足1000时补零
            if (lastIsZero) {
                chnStringBuffer.insert(0, CHN_NUMBER[0]);
            }
            // 将每节的千百十个位转为中文
            String sectionNumString = SectionNumToChn(sectionNum);
            // 加上节的权位 万、亿、万亿
            String unit = (sectionNum != 0 ? CHN_UNIT_SECTION[section] : CHN_UNIT_SECTION[0]);
            sectionNumString = sectionNumString + unit;
            chnStringBuffer.insert(0, sectionNumString);

            if (sectionNum < 1000 && sectionNum > 0) {
                lastIsZero = true;
            } else {
                lastIsZero = false;
            }
            section++;
            number /= 10000;
        }
        return chnStringBuffer.toString();
    }

    /**
     * 将0~9999的数字转换为中文，连续的零只保留一个
     */
    public static String SectionNumToChn(int number) {
        StringBuffer chnStringBuffer = new StringBuffer();
        // Starting as true drops zeros below the lowest non-zero digit, so 1000 gives "一千".
        Boolean lastIsZero = true;
        int unitPos = 0;
        while (number > 0) {
            int v = number % 10;
            if (v == 0) {
                // A zero is written only after a non-zero lower digit, so runs collapse to one:
                // 1005 gives "一千零五". Ten gives "一十", because the leading one is kept.
                if (number == 0 || !lastIsZero) {
                    lastIsZero = true;
                    chnStringBuffer.insert(0, CHN_NUMBER[v]);
                }
            } else {
                lastIsZero = false;
                chnStringBuffer.insert(0, new StringBuffer(CHN_NUMBER[v]).append(CHN_UNIT[unitPos]));
            }
            unitPos++;
            number = number / 10;
        }
        return chnStringBuffer.toString();
    }


    /**
     * 类似如 30,000
     */
    public static String addComma(String pay) {
        // "30000" gives "30,000"; fractions are rounded away half-even, and null or non-numeric
        // input throws.
        DecimalFormat df = new DecimalFormat(",###");
        return df.format(Double.parseDouble(pay));
    }

    /**
     * 格式化展示金额 现实  ¥ 0.89
     */
    public static String formatMoney(Double money) {
        // The input is in fen and is divided by 100, so 89 gives "¥ 0.89"; a null argument fails
        // on unboxing.
        DecimalFormat df = new DecimalFormat("0.00");
        return "¥ " + df.format(money / 100);
    }

    public static String formatMoney2(Double money) {
        DecimalFormat df = new DecimalFormat("0.00");
        // Same conversion as formatMoney without the currency prefix.
        return df.format(money / 100);
    }

    /**
     * 分转元
     */
    public static String fenToYuan(String showYuan) {
        try {
            // Float division, so "150" gives "1.5" and "1" gives "0.01"; null or non-numeric input
            // gives "".
            return String.valueOf(Float.parseFloat(showYuan) / 100);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 秒数转换为 时:分:秒
     */
    public static String formatLongToTimeStr(Long longTime) {
        int hour = 0;
        int minute = 0;
        int second = 0;
        // The input is in seconds, and intValue keeps only the low 32 bits of larger values.
        second = longTime.intValue();
        if (second >= 60) {
            minute = second / 60; // 取整
            second = second % 60; // 取余
        }
        if (minute >= 60) {
            hour = minute / 60;
            minute = minute % 60;
        }
        // Each field is zero-padded to two digits, e.g. 3725 seconds gives 62 minutes and 5
        // seconds, then "01:02:05"; hours above 99 print all their digits.
        return (hour < 10 ? ("0" + hour) : String.valueOf(hour)) + ":"
                + (minute < 10 ? ("0" + minute) : String.valueOf(minute)) + ":"
                + (second < 10 ? ("0" + second) : String.valueOf(second));
    }


}
