package bookserver;

import java.util.ArrayList;
import java.util.List;

/**
 * api-mobile/activity/...：活动与推荐。
 */
class ActivityApi {

    private final Store store;

    ActivityApi(Store store) {
        this.store = store;
    }

    /** 书架的好书推荐：该阅读偏好（readTasteType）的几本书，返回 BookBaseBean 列表 */
    Object bookRecommend(ApiCall call) {
        User user = store.requireUser(call.userId());
        String readTasteType = call.readTasteType();
        List<String> shelf = store.shelf(user);
        List<Store.ReadRecord> records = store.records(user);
        List<BookData> books = new ArrayList<>();
        for (String bookCode : store.goodBooks(readTasteType)) {
            Catalogue.Book book = store.book(bookCode);
            if (book != null) {
                books.add(new BookData(call, book, shelf.contains(bookCode), Store.ReadRecord.find(records, bookCode)));
            }
        }
        return books;
    }
}
