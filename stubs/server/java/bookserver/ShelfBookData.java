package bookserver;

// 书城服务端替身的一部分（协议和接口见 BookServer.java）。

/**
 * 书架和阅读记录中的书籍，字段同 ShelfBookData 中服务端给出的部分（delete、itemType 由 App 自己设置）。
 */
class ShelfBookData extends BookData {
    /** 1：用户最近读的一本，书架把它放在最前 */
    int isLastRead;
    /** 读到的章节，没读过时为 null */
    String currentReadChapterCode;
    String currentReadChapterName;

    ShelfBookData(ApiCall call, Catalogue.Book book, boolean onShelf, Store.ReadRecord record, boolean lastRead) {
        super(call, book, onShelf, record);
        isLastRead = lastRead ? 1 : 0;
        currentReadChapterCode = record == null ? null : record.chapterCode;
        currentReadChapterName = record == null ? null : record.chapterName;
    }
}
