package bookserver;

// 书城服务端替身的一部分（协议和接口见 BookServer.java）。

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * api-mobile/consume/...：用书券和书币购买章节，购买和消费记录，会员的章节折扣。
 */
class ConsumeApi {

    private final Store store;

    ConsumeApi(Store store) {
        this.store = store;
    }

    /**
     * 购买章节（参数 bookCode、currentChapterSort 或 currentChapterCode、num）：从这一章起的 num 章中
     * 收费且没买过的章节，按章节价格（会员按买的章数打折）先扣书券、再扣书币；返回 ChapterConsumeData
     * （扣款后的账户，presentTicket 赠送的书券）。没有要买的章节 400，余额不足 400 "余额不足"，未知的书或章节 404
     */
    Object chapterConsume(ApiCall call) {
        User user = store.requireUser(call.userId());
        String bookCode = call.param("bookCode");
        Catalogue.Book book = bookCode == null ? null : store.book(bookCode.trim());
        if (book == null) {
            throw new ApiError(404, "书籍不存在");
        }
        int start = call.positiveInt("currentChapterSort", Chapters.sort(book, call.param("currentChapterCode")));
        if (start == 0 || start > book.lastChapterSort) {
            throw new ApiError(404, "章节不存在");
        }
        int num = call.requiredPositiveInt("num");
        Set<String> purchases = store.purchases(user);
        List<Integer> sorts = new ArrayList<>();
        long price = 0;
        for (int sort = start; sort < start + num && sort <= book.lastChapterSort; sort++) {
            if (!Chapters.isFree(book, sort) && !purchases.contains(Chapters.code(book, sort))) {
                sorts.add(sort);
                price += Chapters.price(book, sort);
            }
        }
        if (sorts.isEmpty()) {
            throw new ApiError(400, "这些章节不需要购买");
        }
        if (store.account(user).isVip == 1) {
            price = (long) (price * discount(sorts.size()));
        }
        JsonObject data = new Gson().toJsonTree(store.buyChapters(user, book, sorts, price)).getAsJsonObject();
        data.addProperty("presentTicket", 0);
        return data;
    }

    /** 会员的章节折扣，ChapterDiscountBean 列表 */
    Object bookChapterDiscount(ApiCall call) {
        store.requireUser(call.userId());
        return store.payment().chapterDiscounts;
    }

    /** 消费记录（参数 page、limit）：每次购买章节一条，最近的在前，ConsumeData 列表 */
    Object consumeRecord(ApiCall call) {
        User user = store.requireUser(call.userId());
        return BookQuery.page(store.consumes(user), call.positiveInt("page", 1), call.positiveInt("limit", 10));
    }

    /** 购买记录（参数 page、limit）：买过章节的书，最近买的在前，BookPurchaseData 列表（buyCount 买过的章数） */
    Object buyList(ApiCall call) {
        User user = store.requireUser(call.userId());
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Store.Consume consume : store.consumes(user)) {
            counts.merge(consume.bookCode, consume.chapterCount, Integer::sum);
        }
        List<JsonObject> books = new ArrayList<>();
        Gson gson = new Gson();
        for (Map.Entry<String, Integer> entry : counts.entrySet()) {
            JsonObject book = gson.toJsonTree(BookData.of(call, store, user, store.book(entry.getKey()))).getAsJsonObject();
            book.addProperty("buyCount", String.valueOf(entry.getValue()));
            books.add(book);
        }
        return BookQuery.page(books, call.positiveInt("page", 1), call.positiveInt("limit", 10));
    }

    /** 一次买 count 章的会员折扣，没有对应的档位时不打折 */
    private double discount(int count) {
        for (Catalogue.ChapterDiscount discount : store.payment().chapterDiscounts) {
            if (count >= discount.minChapterCount && count <= discount.maxChapterCount) {
                return discount.discount;
            }
        }
        return 1.0;
    }
}
