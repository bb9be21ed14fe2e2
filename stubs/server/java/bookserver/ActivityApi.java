package bookserver;

// 书城服务端替身的一部分（协议和接口见 BookServer.java）。

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.LocalTime;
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

    /**
     * 离开阅读页时的同类推荐（参数 bookCategoryId、readTasteType）：该阅读偏好中这个分类的第一本书，
     * 不是用户正在读的那本，不含下架的书；返回 BookBaseBean；没有这样的书时 404
     */
    Object freeChapterRecommend(ApiCall call) {
        User user = store.requireUser(call.userId());
        String readTasteType = call.readTasteType();
        int categoryId = call.positiveInt("bookCategoryId", 0);
        String reading = store.viewedBook(user);
        for (Catalogue.Book book : store.books(readTasteType)) {
            if (book.bookCategoryId == categoryId && !book.bookCode.equals(reading) && !store.isOffline(book.bookCode)) {
                return BookData.of(call, store, user, book);
            }
        }
        throw new ApiError(404, "没有同类推荐");
    }

    /**
     * 限时免费：该阅读偏好（readTasteType）的限免书单，返回 FreeReadBean；
     * limitTime 是这一期剩下的毫秒数，到下一个 endTime 时刻（"00:00:00" 即今天结束）
     */
    Object timeLimit(ApiCall call) {
        User user = store.requireUser(call.userId());
        String readTasteType = call.readTasteType();
        Catalogue.TimeLimit timeLimit = store.timeLimit();
        FreeRead data = new FreeRead();
        data.limitTime = String.valueOf(millisUntil(LocalTime.parse(timeLimit.endTime)));
        data.bookContentListBOS = new ArrayList<>();
        for (Catalogue.TimeLimitList seed : timeLimit.lists.get(readTasteType)) {
            FreeList list = new FreeList();
            list.name = seed.name;
            list.itemList = BookData.list(call, store, user, store.books(seed.bookCodes));
            data.bookContentListBOS.add(list);
        }
        return data;
    }

    /** 从现在（服务端的时钟）到下一个 time 时刻的毫秒数，总是大于 0 */
    static long millisUntil(LocalTime time) {
        LocalDateTime now = LocalDateTime.now();
        LocalDateTime end = now.toLocalDate().atTime(time);
        if (!end.isAfter(now)) {
            end = end.plusDays(1);
        }
        return Duration.between(now, end).toMillis();
    }

    /** 同 FreeReadBean */
    static class FreeRead {
        String limitTime;
        List<FreeList> bookContentListBOS;
    }

    /** 同 FreeBeanList；itemList 中的书同 FreeBean（书籍字段） */
    static class FreeList {
        String name;
        List<BookData> itemList;
    }
}
