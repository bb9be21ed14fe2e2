/*
 * Cleans chapter text and book summaries that may contain HTML markup and entities into plain
 * paragraphs. Every public method goes through splitParagraphs. That method normalizes line
 * endings, turns line-type tags into newlines, strips other tags and decodes entities. It also
 * replaces leftover angle brackets with full-width ones, collapses whitespace per line and drops
 * empty lines. The public methods differ only in how the paragraphs are joined: with newlines,
 * with newlines plus an indent, or with nothing.
 */
package com.obderen.component.readlib.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 书籍文本格式化：章节内容清洗、段落缩进、简介格式化
 */
public class BookInfoFormartUtil {

    // 段首缩进：两个全角空格
    private static final String PARAGRAPH_INDENT = "\u3000\u3000";

    // 换行类标签：<br>、<p>、</p>、</div>
    private static final Pattern LINE_TAG = Pattern.compile("(?i)<\\s*br\\s*/?\\s*>|<\\s*/?\\s*p(\\s[^>]*)?>|<\\s*/\\s*div\\s*>");
    /**
     * Matches any remaining tag once the line tags have become newlines, so a span or font tag is
     * removed with no break.
     */
    private static final Pattern HTML_TAG = Pattern.compile("<[^>]*>");
    /**
     * Accepts up to 7 decimal digits, or up to 6 hex digits after a lowercase x; "&#160;" and
     * "&#xA0;" both match.
     */
    private static final Pattern NUMERIC_ENTITY = Pattern.compile("&#(x[0-9a-fA-F]{1,6}|[0-9]{1,7});");
    /**
     * Any named entity not covered by the replace chain is matched here and removed.
     */
    private static final Pattern NAMED_ENTITY = Pattern.compile("&[a-zA-Z]{1,10};");

    /**
     * 清洗章节内容：去掉 html 标签和转义字符，每段一行，去掉段首尾空白和空行。
     * 缓存到文件的内容都经过这里，重复清洗结果不变。
     */
    public static String detailclean(String content) {
        // Produces the same result as formatDesBook.
        return TextUtils.join("\n", splitParagraphs(content));
    }

    /**
     * 章节内容排版：清洗后每段加两个全角空格的缩进
     */
    public static String formatSpaceContent(String content) {
        List<String> paragraphs = splitParagraphs(content);
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < paragraphs.size(); i++) {
            if (i > 0) {
                builder.append('\n');
            }
            // The indent is added after cleaning, so "a\n\nb" becomes two indented lines. The
            // full-width spaces count as blank, so running the output through detailclean removes
            // the indent again.
            builder.append(PARAGRAPH_INDENT).append(paragraphs.get(i));
        }
        return builder.toString();
    }

    /**
     * 书籍详情页的简介：保留分段，去掉标签和多余空白
     */
    public static String formatDesBook(String summary) {
        return TextUtils.join("\n", splitParagraphs(summary));
    }

    /**
     * 列表中的简介：合并为一段，去掉标签和多余空白
     */
    public static String formatSummary(String summary) {
        // Joins with no separator, so "First\nSecond" becomes "FirstSecond".
        return TextUtils.join("", splitParagraphs(summary));
    }

    /**
     * 去掉 html 后按行拆成段落，每段去掉首尾空白并把连续空白合并为一个空格，丢弃空段
     */
    private static List<String> splitParagraphs(String content) {
        List<String> paragraphs = new ArrayList<>();
        // Null or empty input gives an empty list, so every public method returns "".
        if (TextUtils.isEmpty(content)) {
            return paragraphs;
        }
        // "\r\n" is replaced first so that it becomes one newline rather than two; a lone "\r" is
        // then also treated as a newline.
        String text = content.replace("\r\n", "\n").replace('\r', '\n');
        text = LINE_TAG.matcher(text).replaceAll("\n");
        // Entities are decoded only after tags are stripped, so an encoded tag such as "&lt;b&gt;"
        // survives as visible text.
        text = HTML_TAG.matcher(text).replaceAll("");
        // 剩下的尖括号都是正文，换成全角，避免再次清洗时被当成标签
        text = decodeEntities(text).replace('<', '\uff1c').replace('>', '\uff1e');
        // Blank lines, including ones made blank by tag removal, are dropped after collapsing.
        for (String line : text.split("\n")) {
            String paragraph = collapseSpace(line);
            if (paragraph.length() > 0) {
                paragraphs.add(paragraph);
            }
        }
        return paragraphs;
    }

    /**
     * 转义字符还原，空格类的统一为普通空格，不认识的直接去掉
     */
    private static String decodeEntities(String text) {
        // Text with no ampersand cannot contain entities, so it is returned unchanged.
        if (text.indexOf('&') < 0) {
            return text;
        }
        // 先处理被再次转义的 &amp;，如 &amp;#160;
        text = text.replace("&amp;", "&")
                .replace("&nbsp;", " ")
                .replace("&ensp;", " ")
                .replace("&emsp;", " ")
                .replace("&thinsp;", " ")
                .replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&quot;", "\"")
                .replace("&apos;", "'")
                .replace("&hellip;", "\u2026")
                .replace("&mdash;", "\u2014")
                .replace("&ndash;", "\u2013")
                .replace("&middot;", "\u00b7")
                .replace("&ldquo;", "\u201c")
                .replace("&rdquo;", "\u201d")
                .replace("&lsquo;", "\u2018")
                .replace("&rsquo;", "\u2019");
        // appendReplacement and appendTail rebuild the string; quoteReplacement stops a decoded
        // "$" or backslash from being read as a group reference.
        Matcher matcher = NUMERIC_ENTITY.matcher(text);
        StringBuffer buffer = new StringBuffer();
        while (matcher.find()) {
            String value = matcher.group(1);
            String replacement = "";
            try {
                // "x4E2D" is parsed as hex 0x4E2D and "160" as decimal 160, a no-break space that
                // collapseSpace later treats as blank. A value above the Unicode range, such as
                // 9999999, is replaced by an empty string.
                int codePoint = value.startsWith("x")
                        ? Integer.parseInt(value.substring(1), 16) : Integer.parseInt(value);
                if (Character.isValidCodePoint(codePoint)) {
                    replacement = new String(Character.toChars(codePoint));
                }
            } catch (NumberFormatException e) {
                // 无法解析的编码直接去掉
            }
            matcher.appendReplacement(buffer, Matcher.quoteReplacement(replacement));
        }
        matcher.appendTail(buffer);
        // For example, "&copy;" is left over after the chain and removed here.
        return NAMED_ENTITY.matcher(buffer.toString()).replaceAll("");
    }

    /**
     * 去掉首尾空白（含全角空格、不换行空格），中间连续的空白合并为一个空格
     */
    private static String collapseSpace(String line) {
        // pendingSpace is only set once non-blank text exists, and it is only written out before
        // the next non-blank character. Leading and trailing blanks therefore vanish, and "  a \t
        // b  " becomes "a b".
        StringBuilder builder = new StringBuilder(line.length());
        boolean pendingSpace = false;
        for (int i = 0; i < line.length(); i++) {
            char c = line.charAt(i);
            if (isBlank(c)) {
                pendingSpace = builder.length() > 0;
                continue;
            }
            if (pendingSpace) {
                builder.append(' ');
                pendingSpace = false;
            }
            builder.append(c);
        }
        return builder.toString();
    }

    private static boolean isBlank(char c) {
        // Covers Java whitespace, Unicode space separators such as the no-break space and the
        // ideographic space U+3000, and the byte-order mark.
        return Character.isWhitespace(c) || Character.isSpaceChar(c) || c == '\ufeff';
    }
}
