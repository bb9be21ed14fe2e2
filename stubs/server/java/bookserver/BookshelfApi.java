package bookserver;

// 书城服务端替身的一部分（协议和接口见 BookServer.java）。

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * api-mobile/bookshelf/...：书架。
 */
class BookshelfApi {

    private final Store store;

    BookshelfApi(Store store) {
        this.store = store;
    }

    /** 用户书架上的书，返回 ShelfBookData 列表，最近加入的在前；其中最近读过的一本 isLastRead 为 1 */
    Object bookList(ApiCall call) {
        User user = store.requireUser(call.userId());
        List<String> shelf = store.shelf(user);
        List<Store.ReadRecord> records = store.records(user);
        String lastRead = null;
        for (Store.ReadRecord record : records) {
            if (shelf.contains(record.bookCode)) {
                lastRead = record.bookCode;
                break;
            }
        }
        List<ShelfBookData> books = new ArrayList<>();
        for (String bookCode : shelf) {
            Catalogue.Book book = store.book(bookCode);
            if (book != null) {
                books.add(new ShelfBookData(call, book, true, Store.ReadRecord.find(records, bookCode), bookCode.equals(lastRead)));
            }
        }
        return books;
    }

    /** 书架顶部的推荐：该阅读偏好（readTasteType）中不在用户书架上的书，返回 ShelfBookData 列表 */
    Object recommendList(ApiCall call) {
        User user = store.requireUser(call.userId());
        String readTasteType = call.readTasteType();
        List<String> shelf = store.shelf(user);
        List<Store.ReadRecord> records = store.records(user);
        List<ShelfBookData> books = new ArrayList<>();
        for (Catalogue.Book book : store.books(readTasteType)) {
            if (!shelf.contains(book.bookCode)) {
                books.add(new ShelfBookData(call, book, false, Store.ReadRecord.find(records, book.bookCode), false));
            }
        }
        return books;
    }

    /** 把书（参数 bookCode）加到书架最前；已在书架上时不变；没有 bookCode 时 400，未知的书 404 */
    Object addBook(ApiCall call) {
        User user = store.requireUser(call.userId());
        String bookCode = call.param("bookCode");
        if (bookCode == null || bookCode.trim().isEmpty()) {
            throw new ApiError(400, "请选择要加入书架的书籍");
        }
        if (store.book(bookCode.trim()) == null) {
            throw new ApiError(404, "书籍不存在");
        }
        store.addToShelf(user, bookCode.trim());
        return null;
    }

    /** 从书架移除书：参数 bookCodes 是逗号分隔的 bookCode（App 发来时末尾带逗号）；一本都没有时 400 */
    Object removeBooks(ApiCall call) {
        User user = store.requireUser(call.userId());
        String bookCodes = call.param("bookCodes");
        Set<String> codes = new LinkedHashSet<>();
        if (bookCodes != null) {
            for (String bookCode : bookCodes.split(",")) {
                if (!bookCode.trim().isEmpty()) {
                    codes.add(bookCode.trim());
                }
            }
        }
        if (codes.isEmpty()) {
            throw new ApiError(400, "请选择要移除的书籍");
        }
        store.removeFromShelf(user, codes);
        return null;
    }
}
