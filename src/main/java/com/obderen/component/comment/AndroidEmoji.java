/*
 * Converts between built-in emoji characters and bracketed text labels. init lazily fills two
 * lookup maps from the parallel code and text arrays, and each conversion method calls init before
 * using them. ensure turns known labels into emoji, replaceEmojiWithText does the reverse, and
 * isEmoji reports whether any built-in emoji occurs.
 */
package com.obderen.component.comment;

import android.content.Context;
import android.text.SpannableStringBuilder;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 评论表情
 * 内置表情字符与文字描述（如 [微笑]）之间的转换，接口同融云 IMKit 的 AndroidEmoji
 */
public class AndroidEmoji {

    // 内置表情，顺序即表情面板中的顺序
    static final String[] EMOJI_CODES = {
            "\uD83D\uDE0A", "\uD83D\uDE02", "\uD83D\uDE0D", "\uD83D\uDE18",
            "\uD83D\uDE01", "\uD83D\uDE09", "\uD83D\uDE0E", "\uD83D\uDE0B",
            "\uD83D\uDE1C", "\uD83D\uDE0F", "\uD83D\uDE12", "\uD83D\uDE14",
            "\uD83D\uDE2D", "\uD83D\uDE31", "\uD83D\uDE21", "\uD83D\uDE34",
            "\uD83D\uDE37", "\uD83D\uDE33", "\uD83D\uDE13", "\uD83D\uDE05",
            "\uD83D\uDC4D", "\uD83D\uDC4F", "\uD83D\uDE4F", "\uD83C\uDF39"
    };

    // 表情对应的文字描述，与 EMOJI_CODES 一一对应
    private static final String[] EMOJI_TEXTS = {
            "微笑", "笑哭", "色", "亲亲",
            "呲牙", "眨眼", "酷", "馋",
            "调皮", "坏笑", "无语", "失落",
            "大哭", "惊恐", "生气", "睡觉",
            "口罩", "脸红", "汗", "尴尬",
            "赞", "鼓掌", "拜托", "玫瑰"
    };

    // 文字形式的表情：[描述]
    private static final Pattern TEXT_PATTERN = Pattern.compile("\\[[^\\[\\]]+\\]");

    private static Map<String, String> sEmojiTextMap;
    private static Map<String, String> sTextEmojiMap;

    /**
     * Builds the maps on the first call only; later calls return at the check. EMOJI_TEXTS needs
     * at least as many entries as EMOJI_CODES, paired by index, or the loop throws
     * ArrayIndexOutOfBoundsException. If two labels repeat, the later code wins in the
     * text-to-emoji map.
     */
    public static synchronized void init(Context context) {
        if (sEmojiTextMap != null) {
            return;
        }
        Map<String, String> emojiText = new HashMap<>();
        Map<String, String> textEmoji = new HashMap<>();
        for (int i = 0; i < EMOJI_CODES.length; i++) {
            String text = "[" + EMOJI_TEXTS[i] + "]";
            emojiText.put(EMOJI_CODES[i], text);
            textEmoji.put(text, EMOJI_CODES[i]);
        }
        sTextEmojiMap = textEmoji;
        // sEmojiTextMap is the done flag checked above, so it is assigned last, after the other
        // map.
        sEmojiTextMap = emojiText;
    }

    /**
     * 把文字形式的表情显示为表情，文本中已有的表情字符保持不变
     */
    public static CharSequence ensure(String input) {
        if (input == null) {
            return null;
        }
        init(null);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        Matcher matcher = TEXT_PATTERN.matcher(input);
        int last = 0;
        while (matcher.find()) {
            String emoji = sTextEmojiMap.get(matcher.group());
            // Unknown labels such as [abc] are skipped without moving last, so the next
            // replacement or the final append copies them unchanged. For example, "hi[微笑]!"
            // becomes hi, the emoji, then !, while "[[微笑]]" keeps the outer brackets around the
            // emoji.
            if (emoji != null) {
                builder.append(input, last, matcher.start());
                builder.append(emoji);
                last = matcher.end();
            }
        }
        builder.append(input, last, input.length());
        // Returned as a SpannableStringBuilder with no spans added.
        return builder;
    }

    /**
     * 是否包含内置表情
     */
    public static boolean isEmoji(String input) {
        if (input == null) {
            return false;
        }
        init(null);
        int length = input.length();
        for (int i = 0; i < length; ) {
            // Steps by code point, so a lookup can only succeed for table entries that are exactly
            // one code point. The method returns at the first hit, and empty input gives false.
            int codePoint = input.codePointAt(i);
            int count = Character.charCount(codePoint);
            if (sEmojiTextMap.containsKey(input.substring(i, i + count))) {
                return true;
            }
            i += count;
        }
        return false;
    }

    /**
     * 把内置表情替换为文字描述，如 [微笑]
     */
    public static String replaceEmojiWithText(String input) {
        if (input == null) {
            return null;
        }
        init(null);
        StringBuilder builder = new StringBuilder(input.length());
        int length = input.length();
        for (int i = 0; i < length; ) {
            int codePoint = input.codePointAt(i);
            int count = Character.charCount(codePoint);
            // Anything not in the table is copied as is, so plain text survives. Calling ensure on
            // the result turns the labels back into emoji.
            String text = sEmojiTextMap.get(input.substring(i, i + count));
            if (text != null) {
                builder.append(text);
            } else {
                builder.append(input, i, i + count);
            }
            i += count;
        }
        return builder.toString();
    }
}
