package bookserver;

// 书城服务端替身的一部分（协议和接口见 BookServer.java）。

/**
 * 响应中的章节，字段同 TxtChapter（章节列表、已购章节）。
 * payStatus：1 免费，0 收费（App 以第一个 payStatus 为 0 的章节为第一个收费章节，payStatus、isBuy 都为 0 时要先购买）；
 * isBuy：1 用户已购买；enableStatus：0 正常，1 被屏蔽（替身里的章节都正常）。
 */
class ChapterData {
    String bookCode;
    String bookName;
    String chapterCode;
    String chapterName;
    /** 只在章节内容接口里有 */
    String chapterContent;
    String link;
    int chapterPrice;
    int payStatus;
    int isBuy;
    int enableStatus;
    long sort;
    String updateTime;

    /** 书的第 sort 章；bought：用户是否买了这一章 */
    ChapterData(Catalogue.Book book, int sort, boolean bought) {
        bookCode = book.bookCode;
        bookName = book.bookName;
        chapterCode = Chapters.code(book, sort);
        chapterName = Chapters.name(book, sort);
        link = "";
        chapterPrice = Chapters.price(book, sort);
        payStatus = Chapters.isFree(book, sort) ? 1 : 0;
        isBuy = bought ? 1 : 0;
        enableStatus = 0;
        this.sort = sort;
        updateTime = Chapters.updateTime(book, sort);
    }
}
