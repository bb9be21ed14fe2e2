package bookserver;

// 书城服务端替身的一部分（协议和接口见 BookServer.java）。

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * 书库列表（分类书库、VIP 书库、免费书库）共用的筛选、排序和分页参数：
 *   type                  排序："0" 热度（默认），"1" 收藏（按点赞数，书籍没有单独的收藏数），"2" 评分
 *   finishStatus          "0" 连载，"1" 完结；不传为全部
 *   startWords、endWords  字数在 [startWords, endWords) 之间；不传的一端不限
 *   page                  从 1 起，默认 1
 *   limit                 默认 10
 * 参数的值不对时 400。
 */
class BookQuery {

    private final Comparator<Catalogue.Book> order;
    private final Integer finishStatus;
    private final long startWords;
    private final long endWords;
    private final int page;
    private final int limit;

    BookQuery(ApiCall call) {
        order = order(call.param("type"));
        finishStatus = finishStatus(call.param("finishStatus"));
        startWords = words(call, "startWords", 0);
        endWords = words(call, "endWords", Long.MAX_VALUE);
        page = call.positiveInt("page", 1);
        limit = call.positiveInt("limit", 10);
    }

    /** books 中符合条件的书，排序后的第 page 页 */
    List<Catalogue.Book> apply(List<Catalogue.Book> books) {
        List<Catalogue.Book> found = new ArrayList<>();
        for (Catalogue.Book book : books) {
            if ((finishStatus == null || book.finishStatus == finishStatus)
                    && book.bookWords >= startWords && book.bookWords < endWords) {
                found.add(book);
            }
        }
        found.sort(order);
        return page(found, page, limit);
    }

    /** items 的第 page 页（从 1 起），每页 limit 个 */
    static <T> List<T> page(List<T> items, int page, int limit) {
        int from = (int) Math.min(items.size(), (long) (page - 1) * limit);
        int to = (int) Math.min(items.size(), (long) from + limit);
        return new ArrayList<>(items.subList(from, to));
    }

    private static Comparator<Catalogue.Book> order(String type) {
        Comparator<Catalogue.Book> hot = Comparator.comparingLong((Catalogue.Book book) -> number(book.bookHotNum)).reversed();
        Comparator<Catalogue.Book> order;
        if (type == null || type.isEmpty() || "0".equals(type)) {
            order = hot;
        } else if ("1".equals(type)) {
            order = Comparator.comparingLong((Catalogue.Book book) -> number(book.bookThumbNum)).reversed().thenComparing(hot);
        } else if ("2".equals(type)) {
            order = Comparator.comparingDouble((Catalogue.Book book) -> Double.parseDouble(book.bookGrade)).reversed().thenComparing(hot);
        } else {
            throw new ApiError(400, "排序方式错误");
        }
        // 都相同时按 bookCode，翻页时顺序不变
        return order.thenComparing(book -> book.bookCode);
    }

    private static Integer finishStatus(String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        if ("0".equals(value) || "1".equals(value)) {
            return Integer.valueOf(value);
        }
        throw new ApiError(400, "完结状态错误");
    }

    /** 字数参数：不小于 0 的整数，没有时为 defaultValue */
    private static long words(ApiCall call, String name, long defaultValue) {
        String value = call.param(name);
        if (value == null || value.isEmpty()) {
            return defaultValue;
        }
        try {
            long words = Long.parseLong(value);
            if (words >= 0) {
                return words;
            }
        } catch (NumberFormatException e) {
            // 下面统一报错
        }
        throw new ApiError(400, "参数 " + name + " 错误");
    }

    private static long number(String value) {
        return value == null || value.isEmpty() ? 0 : Long.parseLong(value);
    }
}
