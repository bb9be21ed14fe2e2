package bookserver;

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
    /** 签到抽奖每一格的书券面值，按格子的顺序 */
    List<Long> signPrizes;
    /** 新用户收到的欢迎消息 */
    WelcomeMessage welcomeMessage;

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

    /** 同 BookBaseBean 中书籍本身的字段；与用户有关的字段由接口填入 */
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
    }

    /** 同 UIPushMessage 的内容部分 */
    static class WelcomeMessage {
        String title;
        String content;
        String linkType;
        String linkTarget;
        String imageUrl;
    }
}
