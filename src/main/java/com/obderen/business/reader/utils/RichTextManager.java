/*
 * Builds text with every regex match colored, through one shared instance. Each method compiles
 * its patterns, scans the text, and lays a foreground color span over each match. Both methods are
 * synchronized on the instance, so calls made through getInstance run one at a time.
 */
package com.obderen.business.reader.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RichTextManager {


    public static RichTextManager getInstance() {
        return RichTextManagerHolder.RICH_TEXT_MANAGER;
    }


    // 匹配单个字符串
    public synchronized SpannableString matcherSearchSingle(String text, String keywords, int color) {
        // Null text or null keywords become empty strings. Keywords is treated as a regex, so for
        // text abcab and keywords ab the spans cover 0 to 2 and 3 to 5.
        SpannableString ss = new SpannableString(text == null ? "" : text);
        Pattern p = Pattern.compile(keywords == null ? "" : keywords);
        Matcher m = p.matcher(ss);
        while (m.find()) {
            int start = m.start();
            int end = m.end();
            ss.setSpan(
                    new ForegroundColorSpan(color),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    /**
     * 匹配多个关键字
     */
    public synchronized SpannableString matcherSearchMore(int color, String text, String[] regexString) {
        SpannableString ss = new SpannableString(text);
        for (int i = 0; i < regexString.length; i++) {
            // Patterns run in array order, and where matches overlap, each match keeps its own
            // span over the shared characters.
            Pattern p = Pattern.compile(regexString[i]);
            Matcher m = p.matcher(ss);
            while (m.find()) {
                int start = m.start();
                int end = m.end();
                ss.setSpan(
                        new ForegroundColorSpan(color),
                        start,
                        end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return ss;
    }

    private static class RichTextManagerHolder {
        private static final RichTextManager RICH_TEXT_MANAGER = new RichTextManager();
    }
}
