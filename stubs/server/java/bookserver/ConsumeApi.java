package bookserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * api-mobile/consume/...：用书券和书币购买章节。
 */
class ConsumeApi {

    private final Store store;

    ConsumeApi(Store store) {
        this.store = store;
    }

    /**
     * 购买章节（参数 bookCode、currentChapterSort 或 currentChapterCode、num）：从这一章起的 num 章中
     * 收费且没买过的章节，按章节价格先扣书券、再扣书币；返回 ChapterConsumeData（扣款后的账户，presentTicket 赠送的书券）。
     * 没有要买的章节 400，余额不足 400 "余额不足"，未知的书或章节 404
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
        List<String> chapterCodes = new ArrayList<>();
        long price = 0;
        for (int sort = start; sort < start + num && sort <= book.lastChapterSort; sort++) {
            String chapterCode = Chapters.code(book, sort);
            if (!Chapters.isFree(book, sort) && !purchases.contains(chapterCode)) {
                chapterCodes.add(chapterCode);
                price += Chapters.price(book, sort);
            }
        }
        if (chapterCodes.isEmpty()) {
            throw new ApiError(400, "这些章节不需要购买");
        }
        JsonObject data = new Gson().toJsonTree(store.buyChapters(user, chapterCodes, price)).getAsJsonObject();
        data.addProperty("presentTicket", 0);
        return data;
    }
}
