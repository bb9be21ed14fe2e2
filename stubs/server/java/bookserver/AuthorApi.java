package bookserver;

// 书城服务端替身的一部分（协议和接口见 BookServer.java）。

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * api-mobile/author/...：作者的信息和书。
 */
class AuthorApi {

    private final Store store;

    AuthorApi(Store store) {
        this.store = store;
    }

    /** 作者信息（参数 authorUserId），返回 BookAuthorData，followStatus 是用户是否关注了他；未知的作者 404 */
    Object info(ApiCall call) {
        User user = store.requireUser(call.userId());
        return new AuthorData(call, store, user, author(call, store));
    }

    /** 作者的书（参数 authorUserId、page 从 1 起、limit 默认 10），按热度，不含下架的书；返回 AuthorBooksData（BookBaseBean）列表 */
    Object bookList(ApiCall call) {
        User user = store.requireUser(call.userId());
        Catalogue.Author author = author(call, store);
        int page = call.positiveInt("page", 1);
        int limit = call.positiveInt("limit", 10);
        return BookData.list(call, store, user, BookQuery.page(onlineBooks(store, author), page, limit));
    }

    /**
     * 详情页的作者栏（参数 bookId、authorUserId），返回 AuthorModuleBean：
     * 作者信息，和作者的另一本书（不是 bookId 的书中最热的，没有时为 null）
     */
    Object bookRecommend(ApiCall call) {
        User user = store.requireUser(call.userId());
        Catalogue.Author author = author(call, store);
        AuthorModule data = new AuthorModule();
        data.bookAuthorInfo = new AuthorData(call, store, user, author);
        for (Catalogue.Book book : onlineBooks(store, author)) {
            if (!book.bookCode.equals(call.param("bookId"))) {
                data.bookInfoChange = BookData.of(call, store, user, book);
                break;
            }
        }
        return data;
    }

    /** 参数 authorUserId 对应的作者；没有这个参数时 400，未知的作者 404 */
    static Catalogue.Author author(ApiCall call, Store store) {
        String authorUserId = call.param("authorUserId");
        if (authorUserId == null || authorUserId.trim().isEmpty()) {
            throw new ApiError(400, "参数 authorUserId 错误");
        }
        Catalogue.Author author = store.author(authorUserId.trim());
        if (author == null) {
            throw new ApiError(404, "作者不存在");
        }
        return author;
    }

    /** 作者没有下架的书，按热度 */
    static List<Catalogue.Book> onlineBooks(Store store, Catalogue.Author author) {
        List<Catalogue.Book> books = new ArrayList<>();
        for (Catalogue.Book book : store.booksOf(author.authorUserId)) {
            if (!store.isOffline(book.bookCode)) {
                books.add(book);
            }
        }
        books.sort(BookApi.HOT);
        return books;
    }

    /**
     * 同 BookAuthorData：头像为绝对地址；writingWords 是作者所有书的字数之和，categoryName 是这些书的分类（顿号分隔），
     * updTime 是其中最新章节的更新时间
     */
    static class AuthorData {
        int id;
        String authorUserId;
        String authorSummary;
        String pseudonym;
        int cpId;
        String avatar;
        long writingWords;
        String categoryName;
        int followStatus;
        int isDelete;
        String crtTime;
        String updTime;

        AuthorData(ApiCall call, Store store, User user, Catalogue.Author author) {
            id = author.id;
            authorUserId = author.authorUserId;
            authorSummary = author.authorSummary;
            pseudonym = author.pseudonym;
            avatar = call.absolute(author.avatar);
            Set<String> categories = new LinkedHashSet<>();
            updTime = author.crtTime;
            for (Catalogue.Book book : store.booksOf(author.authorUserId)) {
                writingWords += book.bookWords;
                categories.add(book.bookCategoryName);
                if (book.lastChapterTime.compareTo(updTime) > 0) {
                    updTime = book.lastChapterTime;
                }
            }
            categoryName = String.join("、", categories);
            followStatus = store.follows(user.userId, author.authorUserId) ? 1 : 0;
            crtTime = author.crtTime;
        }
    }

    /** 同 AuthorModuleBean */
    static class AuthorModule {
        AuthorData bookAuthorInfo;
        BookData bookInfoChange;
    }
}
