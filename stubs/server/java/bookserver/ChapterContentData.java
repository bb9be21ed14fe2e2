package bookserver;

// 书城服务端替身的一部分（协议和接口见 BookServer.java）。

/**
 * 章节内容，字段同 TxtBookChapterData（bookCode、chapterCode、chapterName、chapterContent、bookResult），
 * 也带着 TxtChapter 的其他字段（BookDownloadClient 按 TxtChapter 解析同一个接口）。
 */
class ChapterContentData extends ChapterData {
    /** 所属的书，同 BookBaseBean */
    BookData bookResult;

    ChapterContentData(Catalogue.Book book, int sort, boolean bought, BookData bookResult) {
        super(book, sort, bought);
        chapterContent = Chapters.content(book, sort);
        this.bookResult = bookResult;
    }
}
