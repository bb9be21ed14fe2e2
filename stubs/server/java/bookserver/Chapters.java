package bookserver;

// 书城服务端替身的一部分（协议和接口见 BookServer.java）。

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * 书的章节：由种子数据按章节序号（sort，从 1 起，到 lastChapterSort）生成，同一章每次生成的都一样。
 * chapterCode 是 bookCode 加 5 位的序号，如 "1000100001" 是 10001 的第 1 章。
 */
final class Chapters {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private Chapters() {
    }

    static String code(Catalogue.Book book, int sort) {
        return book.bookCode + String.format("%05d", sort);
    }

    /** chapterCode 在这本书中的序号；不是这本书的章节时为 0 */
    static int sort(Catalogue.Book book, String chapterCode) {
        if (chapterCode == null || !chapterCode.matches("\\d+") || !chapterCode.startsWith(book.bookCode)
                || chapterCode.length() != book.bookCode.length() + 5) {
            return 0;
        }
        int sort = Integer.parseInt(chapterCode.substring(book.bookCode.length()));
        return sort <= book.lastChapterSort ? sort : 0;
    }

    /** 章节名 "第N章 标题"：标题按序号轮流取 chapterTitles，最后一章是 lastChapterName */
    static String name(Catalogue.Book book, int sort) {
        if (sort == book.lastChapterSort) {
            return book.lastChapterName;
        }
        return "第" + sort + "章 " + book.chapterTitles.get((sort - 1) % book.chapterTitles.size());
    }

    /** 正文：书的段落，其中的 {n} 换成章节序号，段落之间换行 */
    static String content(Catalogue.Book book, int sort) {
        List<String> paragraphs = new ArrayList<>();
        for (String paragraph : book.paragraphs) {
            paragraphs.add(paragraph.replace("{n}", String.valueOf(sort)));
        }
        return String.join("\n", paragraphs);
    }

    /** 前 freeChapters 章免费 */
    static boolean isFree(Catalogue.Book book, int sort) {
        return sort <= book.freeChapters;
    }

    /** 章节价格（书币），免费章节为 0 */
    static int price(Catalogue.Book book, int sort) {
        return isFree(book, sort) ? 0 : book.chapterPrice;
    }

    /** 更新时间：最后一章是 lastChapterTime，往前每章早一天 */
    static String updateTime(Catalogue.Book book, int sort) {
        return LocalDateTime.parse(book.lastChapterTime, TIME).minusDays(book.lastChapterSort - sort).format(TIME);
    }
}
