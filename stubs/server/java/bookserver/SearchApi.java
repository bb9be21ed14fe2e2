package bookserver;

// 书城服务端替身的一部分（协议和接口见 BookServer.java）。

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * api-mobile/search/...：搜索页的默认关键词、热门搜索和推荐，按书名、作者、简介搜索书籍，作者的书。
 */
class SearchApi {

    /** 搜索结果中书名含关键词的书（App 显示为“书籍”，点击进详情） */
    static final int TAG_BOOK = 1;
    /** 搜索结果中作者名含关键词的书（App 显示为“作者”，点击按作者搜索） */
    static final int TAG_AUTHOR = 2;
    /** 没有搜索结果时推荐的本数 */
    static final int RESULT_RECOMMEND_SIZE = 4;

    private final Store store;

    SearchApi(Store store) {
        this.store = store;
    }

    /** 搜索框里的默认关键词（参数 readTasteType），返回 SearchLinkTarget；该偏好没有时为 null */
    Object defaultKeyword(ApiCall call) {
        User user = store.requireUser(call.userId());
        Catalogue.SearchLink link = store.defaultKeyword(BookApi.readTasteType(call, user));
        return link == null ? null : new SearchLink(call, link);
    }

    /** 热门搜索（参数 readTasteType，App 发 version 2.0），返回 SearchHotTarget：标题和关键词；该偏好没有时为 null */
    Object hot(ApiCall call) {
        User user = store.requireUser(call.userId());
        Catalogue.HotKeywords seed = store.hotKeywords(BookApi.readTasteType(call, user));
        if (seed == null) {
            return null;
        }
        HotKeywords data = new HotKeywords();
        data.name = seed.name;
        data.recommendList = new ArrayList<>();
        for (Catalogue.SearchLink link : seed.recommendList) {
            data.recommendList.add(new SearchLink(call, link));
        }
        return data;
    }

    /** 搜索页的书籍推荐（参数 readTasteType）：该偏好的书，按热度，不含下架的书；App 每次显示 4 本，“换一换”翻到下 4 本。返回 SearchRecommend 列表 */
    Object recommend(ApiCall call) {
        User user = store.requireUser(call.userId());
        return BookData.list(call, store, user, hotBooks(BookApi.readTasteType(call, user)));
    }

    /** 搜索没有结果时的推荐（参数 readTasteType）：该偏好最热的几本书，不含下架的书；返回 SearchRecommend 列表 */
    Object resultRecommend(ApiCall call) {
        User user = store.requireUser(call.userId());
        List<Catalogue.Book> books = hotBooks(BookApi.readTasteType(call, user));
        return BookData.list(call, store, user, books.subList(0, Math.min(RESULT_RECOMMEND_SIZE, books.size())));
    }

    /**
     * 搜索（参数 keyWord、page 从 1 起、limit 默认 10）：书名、作者名或简介含关键词的书（不区分大小写），不含下架的书。
     * 书名含关键词的在前（tag 1），然后是作者名含关键词的（tag 2），最后是只有简介含关键词的（tag 1），各按热度；
     * 返回 SearchKey 列表，没有结果或关键词为空时为空列表。App 输入时用第 1 页做联想，搜索结果页翻页
     */
    Object result(ApiCall call) {
        User user = store.requireUser(call.userId());
        int page = call.positiveInt("page", 1);
        int limit = call.positiveInt("limit", 10);
        String keyWord = call.param("keyWord");
        List<SearchKey> found = new ArrayList<>();
        if (keyWord == null || keyWord.trim().isEmpty()) {
            return found;
        }
        String key = keyWord.trim();
        List<Catalogue.Book> byName = new ArrayList<>();
        List<Catalogue.Book> byAuthor = new ArrayList<>();
        List<Catalogue.Book> bySummary = new ArrayList<>();
        for (Catalogue.Book book : store.allBooks()) {
            if (store.isOffline(book.bookCode)) {
                continue;
            }
            if (contains(book.bookName, key)) {
                byName.add(book);
            } else if (contains(book.bookAuthor, key)) {
                byAuthor.add(book);
            } else if (contains(book.bookSummary, key)) {
                bySummary.add(book);
            }
        }
        byName.sort(BookApi.HOT);
        byAuthor.sort(BookApi.HOT);
        bySummary.sort(BookApi.HOT);
        found.addAll(searchKeys(call, user, byName, TAG_BOOK));
        found.addAll(searchKeys(call, user, byAuthor, TAG_AUTHOR));
        found.addAll(searchKeys(call, user, bySummary, TAG_BOOK));
        return BookQuery.page(found, page, limit);
    }

    /**
     * 按作者搜索（参数 bookAuthor：作者名，也可以是 authorUserId；page 从 1 起、limit 默认 10）：
     * 这位作者的书，按热度，不含下架的书；返回 SearchKey 列表（tag 2），没有这位作者时为空列表；没有 bookAuthor 时 400
     */
    Object bookAuthor(ApiCall call) {
        User user = store.requireUser(call.userId());
        int page = call.positiveInt("page", 1);
        int limit = call.positiveInt("limit", 10);
        String bookAuthor = call.param("bookAuthor");
        if (bookAuthor == null || bookAuthor.trim().isEmpty()) {
            throw new ApiError(400, "参数 bookAuthor 错误");
        }
        String author = bookAuthor.trim();
        List<Catalogue.Book> books = new ArrayList<>();
        for (Catalogue.Book book : store.allBooks()) {
            if ((book.bookAuthor.equals(author) || book.authorUserId.equals(author)) && !store.isOffline(book.bookCode)) {
                books.add(book);
            }
        }
        books.sort(BookApi.HOT);
        return searchKeys(call, user, BookQuery.page(books, page, limit), TAG_AUTHOR);
    }

    /** 该偏好没有下架的书，按热度 */
    private List<Catalogue.Book> hotBooks(String readTasteType) {
        List<Catalogue.Book> books = new ArrayList<>();
        for (Catalogue.Book book : store.books(readTasteType)) {
            if (!store.isOffline(book.bookCode)) {
                books.add(book);
            }
        }
        books.sort(BookApi.HOT);
        return books;
    }

    /** 这些书在用户看来的样子（同 BookData.list），带上 tag */
    private List<SearchKey> searchKeys(ApiCall call, User user, List<Catalogue.Book> books, int tag) {
        List<String> shelf = store.shelf(user);
        List<Store.ReadRecord> records = store.records(user);
        List<SearchKey> keys = new ArrayList<>();
        for (Catalogue.Book book : books) {
            SearchKey key = new SearchKey(call, book, shelf.contains(book.bookCode), Store.ReadRecord.find(records, book.bookCode), tag);
            key.thumbStatus = store.thumbedBook(user, book.bookCode) ? 1 : 0;
            key.bookThumbNum = store.bookThumbNum(book);
            keys.add(key);
        }
        return keys;
    }

    /** text 是否含 key，不区分大小写 */
    private static boolean contains(String text, String key) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(key.toLowerCase(Locale.ROOT));
    }

    /** 同 SearchLinkTarget；网页（linkType "2"）为绝对地址 */
    static class SearchLink {
        String name;
        String linkType;
        String linkTarget;

        SearchLink(ApiCall call, Catalogue.SearchLink link) {
            name = link.name;
            linkType = link.linkType;
            linkTarget = "2".equals(link.linkType) ? call.absolute(link.linkTarget) : link.linkTarget;
        }
    }

    /** 同 SearchHotTarget */
    static class HotKeywords {
        String name;
        List<SearchLink> recommendList;
    }

    /** 同 SearchKey：书籍（BookBaseBean）加上 tag，1 按书名（或简介）找到，2 按作者找到 */
    static class SearchKey extends BookData {
        int tag;

        SearchKey(ApiCall call, Catalogue.Book book, boolean onShelf, Store.ReadRecord record, int tag) {
            super(call, book, onShelf, record);
            this.tag = tag;
        }
    }
}
