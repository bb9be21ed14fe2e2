package bookserver;

// 书城服务端替身的一部分（协议和接口见 BookServer.java）。

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * api-mobile/record/...：阅读记录（阅读页离开时上报读到的章节），给书点赞。
 */
class RecordApi {

    private final Store store;

    RecordApi(Store store) {
        this.store = store;
    }

    /** 用户的阅读记录，最近读的在前，分页（page 从 1 起，默认 1；limit 默认 20），返回 ShelfBookData 列表 */
    Object bookList(ApiCall call) {
        User user = store.requireUser(call.userId());
        int page = call.positiveInt("page", 1);
        int limit = call.positiveInt("limit", 20);
        List<String> shelf = store.shelf(user);
        List<Store.ReadRecord> records = store.records(user);
        List<ShelfBookData> books = new ArrayList<>();
        int from = (int) Math.min(records.size(), (long) (page - 1) * limit);
        int to = (int) Math.min(records.size(), (long) from + limit);
        for (int i = from; i < to; i++) {
            Store.ReadRecord record = records.get(i);
            Catalogue.Book book = store.book(record.bookCode);
            if (book != null) {
                books.add(new ShelfBookData(call, book, shelf.contains(book.bookCode), record, i == 0));
            }
        }
        return books;
    }

    /**
     * 上报阅读记录（参数 bookCode、chapterCode，及 App 同时发来的 chapterName、chapterSort、totalChapterCount）：
     * 这本书的记录移到最前，读到 chapterCode 这一章；章节名和序号以服务端的章节为准。
     * 没有 bookCode 时 400，未知的书或不是这本书的章节 404
     */
    Object addBook(ApiCall call) {
        User user = store.requireUser(call.userId());
        String bookCode = call.param("bookCode");
        if (bookCode == null || bookCode.trim().isEmpty()) {
            throw new ApiError(400, "参数 bookCode 错误");
        }
        Catalogue.Book book = store.book(bookCode.trim());
        if (book == null) {
            throw new ApiError(404, "书籍不存在");
        }
        int sort = Chapters.sort(book, call.param("chapterCode"));
        if (sort == 0) {
            throw new ApiError(404, "章节不存在");
        }
        store.addRecord(user, book.bookCode, Chapters.code(book, sort), Chapters.name(book, sort), sort);
        return null;
    }

    /**
     * 删除阅读记录：参数 bookCode 是要删除的书（也可以逗号分隔多本）；
     * App 清空阅读记录时不传 bookCode，这时删除全部记录
     */
    Object removeBooks(ApiCall call) {
        User user = store.requireUser(call.userId());
        String bookCodes = call.param("bookCode");
        Set<String> codes = new LinkedHashSet<>();
        if (bookCodes != null) {
            for (String bookCode : bookCodes.split(",")) {
                if (!bookCode.trim().isEmpty()) {
                    codes.add(bookCode.trim());
                }
            }
        }
        if (codes.isEmpty()) {
            store.clearRecords(user);
        } else {
            store.removeRecords(user, codes);
        }
        return null;
    }

    /** 给书点赞或取消（参数 bookCode，每次切换），返回 BookThumb：之后是否点了赞（thumbStatus 1）和书的点赞数；未知的书 404 */
    Object bookThumb(ApiCall call) {
        User user = store.requireUser(call.userId());
        String bookCode = call.param("bookCode");
        Catalogue.Book book = bookCode == null ? null : store.book(bookCode.trim());
        if (book == null) {
            throw new ApiError(404, "书籍不存在");
        }
        BookThumb data = new BookThumb();
        data.thumbStatus = store.toggleBookThumb(user, book.bookCode) ? 1 : 0;
        data.bookThumbNum = store.bookThumbNum(book);
        return data;
    }

    /** 同 BookBaseBean 的 thumbStatus、bookThumbNum */
    static class BookThumb {
        int thumbStatus;
        String bookThumbNum;
    }
}
