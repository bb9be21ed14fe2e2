package bookserver;

// 书城服务端替身的一部分（协议和接口见 BookServer.java）。

import java.util.ArrayList;
import java.util.List;

/**
 * api-mobile/ranking/...：排行榜。
 */
class RankingApi {

    /** topList 中每个榜单给出的前几本书 */
    static final int TOP_COUNT = 4;

    private final Store store;

    RankingApi(Store store) {
        this.store = store;
    }

    /** 排行榜的频道（男生、女生），返回 RankingChannelBean 列表；bookChannelId 是进入排行榜的入口（如书城导航的 20000），原样带回 */
    Object channel(ApiCall call) {
        store.requireUser(call.userId());
        List<RankingChannel> channels = new ArrayList<>();
        for (Catalogue.RankingChannel seed : store.rankingChannels()) {
            RankingChannel channel = new RankingChannel();
            channel.parentId = seed.parentId;
            channel.name = seed.name;
            channel.bookChannelId = call.param("bookChannelId");
            channels.add(channel);
        }
        return channels;
    }

    /** 排行榜频道（参数 parentId）的各个榜单和每个榜单的前 TOP_COUNT 本书，返回 RankingBean 列表；没有这个频道时 404 */
    Object topList(ApiCall call) {
        User user = store.requireUser(call.userId());
        Catalogue.RankingChannel channel = store.rankingChannel(call.requiredPositiveInt("parentId"));
        if (channel == null) {
            throw new ApiError(404, "排行榜不存在");
        }
        List<Ranking> rankings = new ArrayList<>();
        for (Catalogue.Ranking seed : channel.rankings) {
            Ranking ranking = new Ranking();
            ranking.id = seed.id;
            ranking.rankingName = seed.rankingName;
            ranking.itemList = BookData.list(call, store, user, BookQuery.page(store.books(seed.bookCodes), 1, TOP_COUNT));
            rankings.add(ranking);
        }
        return rankings;
    }

    /** 榜单（参数 rankingId）的书，按名次，分页（page 从 1 起，默认 1；limit 默认 10），返回 BookBaseBean 列表；没有这个榜单时 404 */
    Object bookList(ApiCall call) {
        User user = store.requireUser(call.userId());
        Catalogue.Ranking ranking = store.ranking(call.requiredPositiveInt("rankingId"));
        if (ranking == null) {
            throw new ApiError(404, "排行榜不存在");
        }
        int page = call.positiveInt("page", 1);
        int limit = call.positiveInt("limit", 10);
        return BookData.list(call, store, user, BookQuery.page(store.books(ranking.bookCodes), page, limit));
    }

    /** 同 RankingChannelBean */
    static class RankingChannel {
        int parentId;
        String name;
        String bookChannelId;
    }

    /** 同 RankingBean */
    static class Ranking {
        int id;
        String rankingName;
        List<BookData> itemList;
    }
}
