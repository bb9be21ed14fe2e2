package bookserver;

import java.util.ArrayList;
import java.util.List;

/**
 * api-mobile/record/...：阅读记录，给书点赞。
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
