package bookserver;

// 书城服务端替身的一部分（协议和接口见 BookServer.java）。

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/**
 * 种子数据 bookserver/catalogue.json，每个顶层字段一节。
 * 字段名与 App 解析的 bean 一致；"static/..."、"web/..." 是本服务的相对路径，接口返回时拼成绝对地址。
 * 链接（linkType、linkTarget）都是 App 打得开的：1 书籍详情（bookCode）、2 网页、3 频道（本服务的频道，或 20000 排行、
 * 20001 分类）、4 阅读（bookCode）。开屏广告、消息、搜索关键词由 RouteClient.gotoLinkTarget 打开，轮播图和导航按钮由
 * 书城的列表打开（它另认 20002 限免）。
 */
class Catalogue {

    static final String RESOURCE = "/bookserver/catalogue.json";

    /** App 配置 */
    Config config;
    /** 开屏广告，按阅读偏好 readTasteType（"0"、"1"） */
    Map<String, LaunchAd> launchAds;
    /** 已发布的版本 */
    List<Version> versions;
    /** 用户恢复场景 */
    List<RestoreScene> restoreScenes;
    /** 书籍，按阅读偏好 readTasteType（"0" 男生，"1" 女生） */
    Map<String, List<Book>> books;
    /** 新游客的默认书架（bookCode，最近加入的在前），按阅读偏好 */
    Map<String, List<String>> defaultShelf;
    /** 书架的好书推荐（bookCode），按阅读偏好 */
    Map<String, List<String>> goodBooks;
    /** 搜索页的默认关键词和热门搜索，按阅读偏好 */
    SearchKeywords searchKeywords;
    /** 签到抽奖每一格的书券面值，按格子的顺序 */
    List<Long> signPrizes;
    /** 兑换码：每个用户每个码只能兑换一次 */
    List<GiftCode> giftCodes;
    /** 每日任务，按任务中心中的顺序 */
    List<DailyTask> dailyTasks;
    /** 新用户收到的欢迎消息 */
    WelcomeMessage welcomeMessage;
    /** 书城的频道，按书城中的顺序 */
    List<Channel> channels;
    /** 分类：男生（parentId "100"）、女生（"200"）两组，每组有子分类 */
    List<CategoryGroup> categories;
    /** 排行榜频道，每个频道有几个榜单 */
    List<RankingChannel> rankings;
    /** 限时免费 */
    TimeLimit timeLimit;
    /** 作者，每本书的 authorUserId 都在这里 */
    List<Author> authors;
    /** 书籍评论的种子，最新的在前 */
    List<Comment> comments;
    /** 充值套餐、会员套餐、章节折扣、充值活动 */
    Payment payment;

    static Catalogue load() {
        try (InputStream in = Catalogue.class.getResourceAsStream(RESOURCE)) {
            if (in == null) {
                throw new IllegalStateException("classpath 中没有 " + RESOURCE);
            }
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return new Gson().fromJson(reader, Catalogue.class);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** 同 UserConfigData；domainList 不在种子数据里，由接口填入 */
    static class Config {
        String aboutUsUrl;
        List<String> domainList;
        String privacyEnsureContent;
        String seaRuleUrl;
        String phone;
        String privacyContent;
        String userProtocolUrl;
        String vipExplainUrl;
        String userPrivacyUrl;
        String qq;
        String vipProtocolUrl;
    }

    /** 同 LunchScreenData */
    static class LaunchAd {
        String imageUrl;
        int countdown;
        int linkType;
        String linkTarget;
    }

    /** 同 SysVersionData；currentVersion 是版本名，如 "1.0.0" */
    static class Version {
        String id;
        String name;
        String updateType;
        String currentVersion;
        String updateTime;
        String downloadUrl;
        String des;
    }

    /** 设备标识任一相同即命中，返回 restore */
    static class RestoreScene {
        Devices devices;
        Restore restore;
    }

    static class Devices {
        String imei;
        String androidId;
        String openudId;
        String oaid;
    }

    /** 同 UserRestoreData */
    static class Restore {
        String bookId;
        String chapterId;
        String chapterSort;
        int bookCategoryId;
        String bookChannel;
        String name;
        String restoreId;
        String payType;
        String payTimesType;
    }

    /**
     * 同 BookBaseBean 中书籍本身的字段；与用户有关的字段由接口填入。
     * 之后是章节的种子数据：章节数即 lastChapterSort，前 freeChapters 章免费，之后每章 chapterPrice 书币；
     * 章节标题和正文由 chapterTitles、paragraphs 生成（见 Chapters）
     */
    static class Book {
        String bookCode;
        String bookName;
        String authorUserId;
        String bookAuthor;
        String bookSummary;
        String bookGrade;
        String bookCover;
        int bookCategoryId;
        String bookCategoryName;
        int finishStatus;
        long bookWords;
        String bookHotNum;
        String bookReadNum;
        String bookClickNum;
        String bookThumbNum;
        int isVip;
        int lastChapterSort;
        String lastChapterName;
        String lastChapterTime;
        int freeChapters;
        int chapterPrice;
        /** 章节标题（不含“第N章”），按章节序号轮流使用；最后一章用 lastChapterName */
        List<String> chapterTitles;
        /** 每章的正文段落，其中的 {n} 换成章节序号 */
        List<String> paragraphs;
    }

    /** 作者，同 BookAuthorData 中作者本身的字段；写作字数、分类等由接口按作者的书算出 */
    static class Author {
        int id;
        String authorUserId;
        String pseudonym;
        String avatar;
        String crtTime;
        String authorSummary;
    }

    /** 一条种子评论；chapterCode 为 null 时是对整本书的评论 */
    static class Comment {
        String bookCode;
        String chapterCode;
        String nickName;
        String avatar;
        int thumbNum;
        String createTime;
        String content;
    }

    /** 搜索页的关键词：搜索框里的默认关键词和热门搜索，各按阅读偏好 readTasteType */
    static class SearchKeywords {
        Map<String, SearchLink> defaultKeyword;
        Map<String, HotKeywords> hot;
    }

    /** 一个搜索关键词，同 SearchLinkTarget；linkType "1" 书籍详情、"2" 网页、"3" 频道（20000 排行、20001 分类）、"4" 阅读 */
    static class SearchLink {
        String name;
        String linkType;
        String linkTarget;
    }

    /** 热门搜索，同 SearchHotTarget：标题和关键词 */
    static class HotKeywords {
        String name;
        List<SearchLink> recommendList;
    }

    /** 同 UIPushMessage 的内容部分 */
    static class WelcomeMessage {
        String title;
        String content;
        String linkType;
        String linkTarget;
        String imageUrl;
    }

    /** 书城频道，同 BookStoreChannelData；20003 是免费频道 */
    static class Channel {
        int channelId;
        String name;
        List<Column> columns;
    }

    /**
     * 频道中的一个栏目，同 BookStoreMultiItemEntity：showType 是栏目的样式
     * （1 轮播、2 导航、3 L 型、4 竖排、5 宫格、6 横排、7 宫格二）。
     * 内容是 bookCodes（书籍）、banners（轮播图）或 menus（导航）之一；
     * readTasteType 不为 null 时只给该阅读偏好的用户看，同一栏目可按偏好各写一份。
     */
    static class Column {
        String columnId;
        String name;
        int showType;
        String readTasteType;
        List<String> bookCodes;
        List<Banner> banners;
        List<Menu> menus;
    }

    /** 轮播图，同 BookStoreBookData 的轮播字段；linkType 1 书籍详情、2 网页、3 频道（同导航按钮） */
    static class Banner {
        String bannerName;
        String bannerImage;
        int linkType;
        String linkTarget;
    }

    /** 导航按钮，同 BookStoreBookData 的导航字段；linkTarget 20000 排行、20001 分类、20002 限免、20003 免费频道 */
    static class Menu {
        String menuName;
        String menuIcon;
        int linkType;
        String linkTarget;
    }

    /** 一组分类：parentId 即书籍频道（"100" 男生，"200" 女生） */
    static class CategoryGroup {
        String parentId;
        String name;
        List<Category> children;
    }

    /** 子分类，categoryId 即书籍的 bookCategoryId */
    static class Category {
        String categoryId;
        String categoryName;
        String cover;
    }

    /** 排行榜频道，同 RankingChannelBean；parentId 同分类组 */
    static class RankingChannel {
        int parentId;
        String name;
        List<Ranking> rankings;
    }

    /** 一个榜单：书按名次排列 */
    static class Ranking {
        int id;
        String rankingName;
        List<String> bookCodes;
    }

    /** 限时免费：每天到 endTime（HH:mm:ss）结束，"00:00:00" 即当天结束；书单按阅读偏好 */
    static class TimeLimit {
        String endTime;
        Map<String, List<TimeLimitList>> lists;
    }

    static class TimeLimitList {
        String name;
        List<String> bookCodes;
    }

    /** 充值和会员 */
    static class Payment {
        /** 充值套餐，同 RechargeData（isRecharged 由接口按用户填入） */
        List<RechargePackage> rechargePackages;
        /** 会员套餐，同 RechargeVipBean；price、discountPrice 单位为分，days 是会员天数 */
        List<VipProduct> vipProducts;
        /** 会员购买章节的折扣，同 ChapterDiscountBean，按一次购买的章数 */
        List<ChapterDiscount> chapterDiscounts;
        /**
         * 充值活动，同 RechargeActivityData，按 activityType："1" 首充（付 money 分得 money 金币和 num 海券），
         * "2" 充值解锁章节（付 money 分解锁 num 章）
         */
        Map<String, List<RechargeActivity>> rechargeActivities;
        /** 书券的有效天数 */
        int couponDays;
    }

    /** 充值套餐：付 money 分得 coinNum 金币和 ticketNum 海券 */
    static class RechargePackage {
        String id;
        String name;
        int coinNum;
        int ticketNum;
        long money;
        String tagName;
        String timeLimit;
    }

    static class VipProduct {
        String id;
        String title;
        String timeLimit;
        String price;
        String discountPrice;
        int days;
    }

    static class ChapterDiscount {
        int minChapterCount;
        int maxChapterCount;
        double discount;
    }

    static class RechargeActivity {
        String activityId;
        String productId;
        long money;
        long num;
        int activityType;
    }

    /** 兑换码 code 兑换 coin 书币和 ticket 海券（书券），prompt 是兑换成功的提示 */
    static class GiftCode {
        String code;
        long coin;
        long ticket;
        String prompt;
    }

    /**
     * 同 DailyTaskBean 中任务本身的字段：type 1 去书城推荐、2 看视频、3 分享、4 充值或开通会员、5 阅读小说；
     * 做 num 次后可领 couponAmount 海券
     */
    static class DailyTask {
        int type;
        String title;
        String subTitle;
        long couponAmount;
        int num;
    }
}
