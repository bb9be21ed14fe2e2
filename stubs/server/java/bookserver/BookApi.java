package bookserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * api-mobile/book/...：书城的频道、栏目和免费书库。
 */
class BookApi {

    /** 免费频道，App 对它用 freeChannelContent 和免费样式 */
    static final int FREE_CHANNEL = 20003;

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
