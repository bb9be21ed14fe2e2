package bookserver;

// 书城服务端替身的一部分（协议和接口见 BookServer.java）。

import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

/**
 * api-mobile/book/...：书城的频道、栏目和免费书库；书籍详情、章节和内容、推荐、分享、章节报错。
 */
class BookApi {

    /** 免费频道，App 对它用 freeChannelContent 和免费样式 */
    static final int FREE_CHANNEL = 20003;
    /** 详情页相关推荐的本数 */
    static final int DETAIL_RECOMMEND_SIZE = 6;
    /** 按热度从高到低，相同时按 bookCode */
    static final Comparator<Catalogue.Book> HOT = Comparator
            .comparingLong((Catalogue.Book book) -> Long.parseLong(book.bookHotNum)).reversed()
            .thenComparing(book -> book.bookCode);

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final Store store;

    BookApi(Store store) {
        this.store = store;
    }

    /** 书城的频道，按书城中的顺序，返回 BookStoreChannelData 列表（App 以 version 2.0 请求） */
    Object mainChannel(ApiCall call) {
        store.requireUser(call.userId());
        List<Channel> channels = new ArrayList<>();
        for (Catalogue.Channel seed : store.channels()) {
            Channel channel = new Channel();
            channel.channelId = seed.channelId;
            channel.name = seed.name;
            channels.add(channel);
        }
        return channels;
    }

    /** 频道的栏目：参数 bookChannelId、readTasteType，返回 BookStoreMultiItemEntity 列表；没有这个频道时 404 */
    Object channelContent(ApiCall call) {
        User user = store.requireUser(call.userId());
        String readTasteType = call.readTasteType();
        return columns(call, user, channel(call), readTasteType);
    }

    /** 免费频道的栏目，同 channelContent；bookChannelId 不是免费频道时 404 */
    Object freeChannelContent(ApiCall call) {
        User user = store.requireUser(call.userId());
        String readTasteType = call.readTasteType();
        Catalogue.Channel channel = channel(call);
        if (channel.channelId != FREE_CHANNEL) {
            throw new ApiError(404, "频道不存在");
        }
        return columns(call, user, channel, readTasteType);
    }

    /**
     * 免费书库：免费的书（isVip 为 0）。参数 bookChannel（"100" 男生，"200" 女生）、bookCategoryId 限定频道、分类，
     * 都不传时为全部免费书；再按 BookQuery 的参数筛选、排序、分页，返回 CategoryBookData 列表
     */
    Object freeBookRecommend(ApiCall call) {
        User user = store.requireUser(call.userId());
        String bookChannel = call.param("bookChannel");
        Set<Integer> channelCategoryIds = bookChannel == null || bookChannel.isEmpty()
                ? null : CategoryApi.categoryIds(CategoryApi.group(store, bookChannel));
        int categoryId = call.positiveInt("bookCategoryId", 0);
        BookQuery query = new BookQuery(call);
        List<Catalogue.Book> books = new ArrayList<>();
        for (Catalogue.Book book : store.allBooks()) {
            if (book.isVip == 0
                    && (channelCategoryIds == null || channelCategoryIds.contains(book.bookCategoryId))
                    && (categoryId == 0 || book.bookCategoryId == categoryId)) {
                books.add(book);
            }
        }
        return BookData.list(call, store, user, query.apply(books));
    }

    /** 书籍详情（参数 bookCode）：书和用户的书架、点赞、阅读状态，返回 BookBaseBean；下架的书也照常返回 */
    Object detail(ApiCall call) {
        User user = store.requireUser(call.userId());
        Catalogue.Book book = book(call, "bookCode");
        store.viewBook(user, book.bookCode);
        return BookData.of(call, store, user, book);
    }

    /**
     * 书籍状态（参数 bookCode、readTasteType），返回 BookStatusData：
     * bookStatus 1 上架，0 下架（App 据此显示下架页，不再取章节）；
     * bookTypes：1 VIP 书（会员免费读收费章节），2 限时免费到 endTimestamp（毫秒，该阅读偏好的限免书单中的书），3 免费书（所有章节免费）；
     * chapterUpdateTimestamp：最新章节的更新时间（毫秒），比 App 上次刷新的时间新时 App 重新取章节列表
     */
    Object detailType(ApiCall call) {
        User user = store.requireUser(call.userId());
        Catalogue.Book book = book(call, "bookCode");
        BookStatus data = new BookStatus();
        data.bookStatus = store.isOffline(book.bookCode) ? 0 : 1;
        data.bookTypes = new ArrayList<>();
        if (data.bookStatus == 1) {
            if (book.isVip == 1) {
                data.bookTypes.add(new BookType(1, null));
            }
            if (isTimeLimited(book, readTasteType(call, user))) {
                data.bookTypes.add(new BookType(2, String.valueOf(timeLimitEnd())));
            }
            if (book.freeChapters >= book.lastChapterSort) {
                data.bookTypes.add(new BookType(3, null));
            }
        }
        data.chapterUpdateTimestamp = String.valueOf(LocalDateTime.parse(book.lastChapterTime, TIME)
                .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
        data.authorUserId = book.authorUserId;
        return data;
    }

    /** 书的全部章节（参数 bookCode），按序号，返回 TxtChapter 列表；用户买过的章节 isBuy 为 1 */
    Object chapterList(ApiCall call) {
        User user = store.requireUser(call.userId());
        Catalogue.Book book = book(call, "bookCode");
        Set<String> purchases = store.purchases(user);
        List<ChapterData> chapters = new ArrayList<>();
        for (int sort = 1; sort <= book.lastChapterSort; sort++) {
            chapters.add(new ChapterData(book, sort, purchases.contains(Chapters.code(book, sort))));
        }
        return chapters;
    }

    /** 书的第一章的内容（参数 bookCode），同 chapterContent */
    Object firstChapterContent(ApiCall call) {
        User user = store.requireUser(call.userId());
        return chapterContent(call, user, book(call, "bookCode"), 1);
    }

    /**
     * 章节内容（参数 bookCode、chapterCode、readTasteType），返回 TxtBookChapterData（也是 TxtChapter）。
     * 收费章节也返回内容（isBuy 表示是否已购买）：App 按章节列表的 payStatus、isBuy 决定要不要先购买，
     * 内容在阅读页的购买框下面；不是这本书的章节 404
     */
    Object chapterContent(ApiCall call) {
        User user = store.requireUser(call.userId());
        Catalogue.Book book = book(call, "bookCode");
        int sort = Chapters.sort(book, call.param("chapterCode"));
        if (sort == 0) {
            throw new ApiError(404, "章节不存在");
        }
        store.viewBook(user, book.bookCode);
        return chapterContent(call, user, book, sort);
    }

    /**
     * 可以下载的章节（参数 bookCode、readTasteType）：用户现在能读的章节（见 canRead），即免费章节和买过的章节，
     * 会员读 VIP 书、限时免费时为全部章节；按序号，返回 TxtChapter 列表
     */
    Object purchasedChapters(ApiCall call) {
        User user = store.requireUser(call.userId());
        Catalogue.Book book = book(call, "bookCode");
        String readTasteType = readTasteType(call, user);
        Set<String> purchases = store.purchases(user);
        List<ChapterData> chapters = new ArrayList<>();
        for (int sort = 1; sort <= book.lastChapterSort; sort++) {
            if (canRead(user, book, sort, readTasteType, purchases)) {
                chapters.add(new ChapterData(book, sort, purchases.contains(Chapters.code(book, sort))));
            }
        }
        return chapters;
    }

    /**
     * 详情页的相关推荐（参数 bookCategoryId、readTasteType）：同分类的书在前，不足 6 本时用该阅读偏好的其他书补足，
     * 各按热度，不含下架的书，也不含详情页上的书（App 不传它的 bookCode：是用户最近用 book/detail 打开的书）；
     * 返回 BookStoreBookData 列表
     */
    Object detailRecommend(ApiCall call) {
        User user = store.requireUser(call.userId());
        int categoryId = intParam(call, "bookCategoryId");
        String viewed = store.viewedBook(user);
        List<Catalogue.Book> sameCategory = new ArrayList<>();
        for (Catalogue.Book book : store.allBooks()) {
            if (book.bookCategoryId == categoryId && !book.bookCode.equals(viewed) && !store.isOffline(book.bookCode)) {
                sameCategory.add(book);
            }
        }
        sameCategory.sort(HOT);
        List<Catalogue.Book> others = new ArrayList<>();
        for (Catalogue.Book book : store.books(readTasteType(call, user))) {
            if (book.bookCategoryId != categoryId && !book.bookCode.equals(viewed) && !store.isOffline(book.bookCode)) {
                others.add(book);
            }
        }
        others.sort(HOT);
        List<Catalogue.Book> books = new ArrayList<>(sameCategory);
        books.addAll(others);
        return BookData.list(call, store, user, books.subList(0, Math.min(DETAIL_RECOMMEND_SIZE, books.size())));
    }

    /** 读完一本书后的推荐（参数 readTasteType）：该阅读偏好中用户没读过的书，按热度，不含下架的书；返回 BookBaseBean 列表 */
    Object endRecommend(ApiCall call) {
        User user = store.requireUser(call.userId());
        List<Store.ReadRecord> records = store.records(user);
        List<Catalogue.Book> books = new ArrayList<>();
        for (Catalogue.Book book : store.books(readTasteType(call, user))) {
            if (Store.ReadRecord.find(records, book.bookCode) == null && !store.isOffline(book.bookCode)) {
                books.add(book);
            }
        }
        books.sort(HOT);
        return BookData.list(call, store, user, books);
    }

    /** 分享书籍（参数 bookCode），返回 ShareBean：分享页 web/share.html、书名、简介和封面 */
    Object share(ApiCall call) {
        store.requireUser(call.userId());
        Catalogue.Book book = book(call, "bookCode");
        Share data = new Share();
        data.shareUrl = call.absolute("web/share.html?bookCode=" + book.bookCode);
        data.shareIcon = call.absolute(book.bookCover);
        data.title = "《" + book.bookName + "》";
        data.desc = book.bookSummary;
        return data;
    }

    /**
     * 章节报错（参数 bookId、chapterId、errorContent 勾选的错误类型（逗号分隔）、content 用户写的文字，可为空）：
     * 保存；没有勾选错误类型时 400，未知的书或章节 404
     */
    Object feedback(ApiCall call) {
        User user = store.requireUser(call.userId());
        Catalogue.Book book = book(call, "bookId");
        String chapterId = call.param("chapterId");
        if (chapterId != null && !chapterId.isEmpty() && Chapters.sort(book, chapterId) == 0) {
            throw new ApiError(404, "章节不存在");
        }
        String errorContent = call.param("errorContent");
        if (errorContent == null || errorContent.trim().isEmpty()) {
            throw new ApiError(400, "请选择您要反馈的错误类型");
        }
        String content = call.param("content");
        store.addFeedback(user, book.bookCode, chapterId, errorContent.trim(), content == null ? "" : content.trim());
        return null;
    }

    /** 第 sort 章的内容 */
    private ChapterContentData chapterContent(ApiCall call, User user, Catalogue.Book book, int sort) {
        Set<String> purchases = store.purchases(user);
        return new ChapterContentData(book, sort, purchases.contains(Chapters.code(book, sort)), BookData.of(call, store, user, book));
    }

    /**
     * 用户能否读这一章，与 App 判断是否要先购买一致：免费章节、买过的章节，
     * 超级会员读所有书、会员读 VIP 书，以及该阅读偏好的限免书单中的书
     */
    private boolean canRead(User user, Catalogue.Book book, int sort, String readTasteType, Set<String> purchases) {
        if (Chapters.isFree(book, sort) || purchases.contains(Chapters.code(book, sort))) {
            return true;
        }
        Account account = store.account(user);
        return account.isSuperVip == 1 || (account.isVip == 1 && book.isVip == 1) || isTimeLimited(book, readTasteType);
    }

    /** 这一期限时免费结束的时刻（毫秒）：下一个 endTime，同 activity/timeLimit 的 limitTime */
    private long timeLimitEnd() {
        LocalDateTime now = LocalDateTime.now();
        LocalDateTime end = now.toLocalDate().atTime(LocalTime.parse(store.timeLimit().endTime));
        if (!end.isAfter(now)) {
            end = end.plusDays(1);
        }
        return end.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** 书是否在该阅读偏好的限免书单中 */
    private boolean isTimeLimited(Catalogue.Book book, String readTasteType) {
        List<Catalogue.TimeLimitList> lists = store.timeLimit().lists.get(readTasteType);
        if (lists != null) {
            for (Catalogue.TimeLimitList list : lists) {
                if (list.bookCodes.contains(book.bookCode)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** 参数 name 对应的书；没有这个参数时 400，未知的书 404 */
    private Catalogue.Book book(ApiCall call, String name) {
        String bookCode = call.param(name);
        if (bookCode == null || bookCode.trim().isEmpty()) {
            throw new ApiError(400, "参数 " + name + " 错误");
        }
        Catalogue.Book book = store.book(bookCode.trim());
        if (book == null) {
            throw new ApiError(404, "书籍不存在");
        }
        return book;
    }

    /** 参数 readTasteType（"0"、"1"）；没有或是其他值时用用户自己的阅读偏好 */
    static String readTasteType(ApiCall call, User user) {
        String readTasteType = call.param("readTasteType");
        return "0".equals(readTasteType) || "1".equals(readTasteType) ? readTasteType : user.readTasteType;
    }

    /** 整数参数；没有时为 0，不是整数时 400 */
    private static int intParam(ApiCall call, String name) {
        String value = call.param(name);
        if (value == null || value.isEmpty()) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(400, "参数 " + name + " 错误");
        }
    }

    /** 参数 bookChannelId 对应的频道；不是数字时 400，没有这个频道时 404 */
    private Catalogue.Channel channel(ApiCall call) {
        Catalogue.Channel channel = store.channel(call.requiredPositiveInt("bookChannelId"));
        if (channel == null) {
            throw new ApiError(404, "频道不存在");
        }
        return channel;
    }

    /** 频道中给这个阅读偏好看的栏目，书籍带上用户的书架状态 */
    private List<Column> columns(ApiCall call, User user, Catalogue.Channel channel, String readTasteType) {
        List<Column> columns = new ArrayList<>();
        for (Catalogue.Column seed : channel.columns) {
            if (seed.readTasteType != null && !seed.readTasteType.equals(readTasteType)) {
                continue;
            }
            Column column = new Column();
            column.columnId = seed.columnId;
            column.name = seed.name;
            column.showType = seed.showType;
            column.itemList = new ArrayList<>();
            if (seed.bookCodes != null) {
                column.itemList.addAll(BookData.list(call, store, user, store.books(seed.bookCodes)));
            }
            if (seed.banners != null) {
                for (Catalogue.Banner banner : seed.banners) {
                    column.itemList.add(new Banner(call, banner));
                }
            }
            if (seed.menus != null) {
                for (Catalogue.Menu menu : seed.menus) {
                    column.itemList.add(new Menu(call, menu));
                }
            }
            columns.add(column);
        }
        return columns;
    }

    /** 同 BookStatusData */
    static class BookStatus {
        int bookStatus;
        List<BookType> bookTypes;
        String chapterUpdateTimestamp;
        String authorUserId;
    }

    /** 同 BookStatusData.BookType；endTimestamp 只有限时免费（bookType 2）有 */
    static class BookType {
        int bookType;
        String endTimestamp;

        BookType(int bookType, String endTimestamp) {
            this.bookType = bookType;
            this.endTimestamp = endTimestamp;
        }
    }

    /** 同 ShareBean；都是绝对地址 */
    static class Share {
        String shareUrl;
        String shareIcon;
        String title;
        String desc;
    }

    /** 同 BookStoreChannelData */
    static class Channel {
        int channelId;
        String name;
    }

    /** 同 BookStoreMultiItemEntity；itemList 是书籍（BookData）、轮播图或导航 */
    static class Column {
        String columnId;
        String name;
        int showType;
        List<Object> itemList;
    }

    /** 轮播图，同 BookStoreBookData 的轮播字段；图片和网页（linkType 2）为绝对地址 */
    static class Banner {
        String bannerName;
        String bannerImage;
        int linkType;
        String linkTarget;

        Banner(ApiCall call, Catalogue.Banner banner) {
            bannerName = banner.bannerName;
            bannerImage = call.absolute(banner.bannerImage);
            linkType = banner.linkType;
            linkTarget = banner.linkType == 2 ? call.absolute(banner.linkTarget) : banner.linkTarget;
        }
    }

    /** 导航按钮，同 BookStoreBookData 的导航字段；图标为绝对地址 */
    static class Menu {
        String menuName;
        String menuIcon;
        int linkType;
        String linkTarget;

        Menu(ApiCall call, Catalogue.Menu menu) {
            menuName = menu.menuName;
            menuIcon = call.absolute(menu.menuIcon);
            linkType = menu.linkType;
            linkTarget = menu.linkTarget;
        }
    }
}
