package bookserver;

// 书城服务端替身的一部分（协议和接口见 BookServer.java）。

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 响应中的书籍，字段同 BookBaseBean：种子书籍加上当前用户的状态，封面为绝对地址。
 */
class BookData {
    String bookName;
    String bookCode;
    String authorUserId;
    String bookAuthor;
    String bookSummary;
    String bookGrade;
    String bookCover;
    String bookClickNum;
    String bookHotNum;
    String bookReadNum;
    int bookCategoryId;
    String bookCategoryName;
    String bookThumbNum;
    long bookWords;
    int finishStatus;
    int isVip;
    int isUpdate;
    int unReadChapterCount;
    int lastChapterSort;
    String lastChapterName;
    String lastChapterTime;
    int thumbStatus;
    int isAddToBookshelf;

    /**
     * @param onShelf 是否在用户的书架上
     * @param record  用户读这本书的记录，没读过时为 null
     */
    BookData(ApiCall call, Catalogue.Book book, boolean onShelf, Store.ReadRecord record) {
        bookName = book.bookName;
        bookCode = book.bookCode;
        authorUserId = book.authorUserId;
        bookAuthor = book.bookAuthor;
        bookSummary = book.bookSummary;
        bookGrade = book.bookGrade;
        bookCover = call.absolute(book.bookCover);
        bookClickNum = book.bookClickNum;
        bookHotNum = book.bookHotNum;
        bookReadNum = book.bookReadNum;
        bookCategoryId = book.bookCategoryId;
        bookCategoryName = book.bookCategoryName;
        bookThumbNum = book.bookThumbNum;
        bookWords = book.bookWords;
        finishStatus = book.finishStatus;
        isVip = book.isVip;
        // 替身里的书不会更新章节
        isUpdate = 0;
        lastChapterSort = book.lastChapterSort;
        lastChapterName = book.lastChapterName;
        lastChapterTime = book.lastChapterTime;
        // App 用 lastChapterSort - unReadChapterCount 算已读章数
        unReadChapterCount = record == null ? book.lastChapterSort : Math.max(0, book.lastChapterSort - record.chapterSort);
        isAddToBookshelf = onShelf ? 1 : 0;
    }

    /** 这些书在用户 user 看来的样子：是否在他的书架上、读到了哪里、是否点了赞（及现在的点赞数）；按给出的顺序 */
    static List<BookData> list(ApiCall call, Store store, User user, List<Catalogue.Book> books) {
        List<String> shelf = store.shelf(user);
        List<Store.ReadRecord> records = store.records(user);
        List<BookData> list = new ArrayList<>();
        for (Catalogue.Book book : books) {
            BookData data = new BookData(call, book, shelf.contains(book.bookCode), Store.ReadRecord.find(records, book.bookCode));
            data.thumbStatus = store.thumbedBook(user, book.bookCode) ? 1 : 0;
            data.bookThumbNum = store.bookThumbNum(book);
            list.add(data);
        }
        return list;
    }

    /** 一本书在用户 user 看来的样子，同 list */
    static BookData of(ApiCall call, Store store, User user, Catalogue.Book book) {
        return list(call, store, user, Collections.singletonList(book)).get(0);
    }
}
