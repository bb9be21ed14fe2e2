/*
 * Collects the shared navigation constants: route paths, which are slash-separated strings whose
 * first segment names a module (com, web, ad, push, profile, book, payment), and extra keys, which
 * name values passed along with a jump. A page that starts a jump and the page that receives it
 * both read these fields, so a path or key only matches when both sides use the same string. Every
 * field is a static final compile-time constant, so Java copies its value into each class that
 * reads it; a changed value reaches another module only after that module is recompiled.
 */
package com.obderen.component.common.router;

/**
 * The class is final and holds only static constants, so it is never meant to be instantiated or
 * extended; callers read fields directly, for example RouteConstant.PROFILE_LOGIN_ACTIVITY.
 */
public final class RouteConstant {

    // //////////////////////////////////////////////////////////////////////////////////////////
    // Route ARouter 公共跳转逻辑数据
    // //////////////////////////////////////////////////////////////////////////////////////////
    /**
     * 未登录code
     */
    public static final int ROUTER_CODE_CANCLE = 0;

    /**
     * 已经登录code
     */
    public static final int ROUTER_CODE_OK = 1;
    /**
     * These two keys and PAGE_FROM have no leading slash, unlike route paths. That marks them as
     * extra keys rather than destinations, and they must not be passed where a path is expected.
     */
    public static final String COMMON_EXTRAS = "common_extras";
    public static final String PAGE_EXTRAS = "page_extras";

    /**
     * 页面来源
     */
    public static final String PAGE_FROM = "page_from";
    // //////////////////////////////////////////////////////////////////////////////////////////
    // Route Application 模块路由表
    // 大级 + 中级 + 小级
    // 服务项不需要中级
    // //////////////////////////////////////////////////////////////////////////////////////////
    public static final String LAUNCHER_GUIDE_ACTIVITY = "/com/guide";
    /**
     * All three launcher paths share the first segment "com". ARouter takes that segment as the
     * default group, so they load together.
     */
    public static final String LAUNCHER_INDEX = "/com/index";
    public static final String LAUNCHER_MAIN_ACTIVITY = "/com/main";
    /**
     * An extra key placed among the launcher paths. Its value must differ from every other key put
     * into the same bundle, or one value overwrites the other.
     */
    public static final String LAUNCHER_EXTRA_AD = "launcher_extra_ad";

    // //////////////////////////////////////////////////////////////////////////////////////////
    // Route HTTP 模块路由表
    // 大级 + 中级 + 小级
    // //////////////////////////////////////////////////////////////////////////////////////////
    public static final String WEB_COMMON_ACTIVITY = "/web/common";
    /**
     * The four web keys are read by whatever page is registered at WEB_COMMON_ACTIVITY, so the
     * sender must fill them under exactly these strings.
     */
    public static final String WEB_ACTION_TITLE = "web_action_title";
    public static final String WEB_ACTION_URL = "web_action_url";
    public static final String WEB_ACTION_PARAMS = "web_action_params";
    public static final String WEB_MULTI_PARAMS = "web_multi_params";

    // //////////////////////////////////////////////////////////////////////////////////////////
    // Route ADVERTISEMENT 模块路由表
    // 大级 + 中级 + 小级
    // //////////////////////////////////////////////////////////////////////////////////////////
    public static final String AD_VIDEO_ACTIVITY = "/ad/video";
    // //////////////////////////////////////////////////////////////////////////////////////////
    // Route U_PUSH 模块路由表
    // 大级 + 中级 + 小级
    // //////////////////////////////////////////////////////////////////////////////////////////
    public static final String PUSH_MESSAGE_ACTIVITY = "/push/message";

    // //////////////////////////////////////////////////////////////////////////////////////////
    // Route PROFILE 模块路由表
    // 大级 + 中级 + 小级
    // //////////////////////////////////////////////////////////////////////////////////////////
    public static final String PROFILE_LOGIN_ACTIVITY = "/profile/login";

    /**
     * Each profile path begins with "/profile", so ARouter puts them in one group. A new page for
     * this module should keep that prefix, or it lands in a different group.
     */
    public static final String PROFILE_PHONE_LOGIN_ACTIVITY = "/profile/phone";
    public static final String PROFILE_CODE_LOGIN_ACTIVITY = "/profile/code";
    public static final String PROFILE_GIFT_PACKET_ACTIVITY = "/profile/giftPacket";
    public static final String PROFILE_FEEDBACK_ACTIVITY = "/profile/feedback";
    public static final String PROFILE_SETTING_ACTIVITY = "/profile/setting";
    public static final String PROFILE_USER_ACTIVITY = "/profile/userInfo";
    public static final String PROFILE_EDIT_ACTIVITY = "/profile/editProfile";
    public static final String PROFILE_SIGN_ACTIVITY = "/profile/lottery";
    public static final String PROFILE_FOLLOW_ACTIVITY = "/profile/follow";
    public static final String PROFILE_ABOUT_US_ACTIVITY = "/profile/aboutUs";
    public static final String PROFILE_MINE_FRAGMENT = "/profile/mine";

    //登录参数
    public static final String PROFILE_LOGIN_EXTRA_KEY_TITLE = "profile_login_extra_key_title";
    /**
     * This key and the title key above accompany jumps to the profile login paths.
     */
    public static final String PROFILE_LOGIN_EXTRA_KEY_BIND = "profile_login_extra_key_bind";
    /**
     * 验证手机号传的参数
     */
    public static final String PROFILE_CODE_EXTRA_KEY = "profile_code_extra_key";

    /**
     * 编辑资料跳转的参数
     */
    public static final String PROFILE_EDIT_EXTRA_TYPE = "profile_edit_extra_type";
    /**
     * This key is used together with PROFILE_EDIT_EXTRA_TYPE; the receiver reads both under these
     * exact strings.
     */
    public static final String PROFILE_EDIT_EXTRA_CONTENT = "profile_edit_extra_content";


    // //////////////////////////////////////////////////////////////////////////////////////////
    // Route READER 模块路由表
    // 大级 + 中级 + 小级
    // 服务项不需要中级
    // //////////////////////////////////////////////////////////////////////////////////////////
    // fragement
    public static final String READER_SHELF_FRAGMENT = "/book/shelf";
    /**
     * The fragments are addressed with the same path format as activities, so the caller tells
     * them apart only by which constant it uses.
     */
    public static final String READER_BOOK_STORE = "/book/bookStore";
    public static final String READER_CATEGORY_FRAGMENT = "/book/categoryFragment";

    // 排行榜
    public static final String READER_RECOMMEND_RANKING_ACTIVITY = "/book/ranking";

    // 推荐页面跳转到排行榜页面的参数 如果是频道类型的话，需要传频道的ID
    public static final String READ_RECOMMEND_RANKING_CAHNNEL_EXTAR = "ranking_channel_id";
    // 推荐页面跳转到频道页面时需要传的参数
    public static final String READ_RECOMMEND_TAB_CHANNEL_NAME_EXTRA = "tab_channel_name";
    /**
     * The channel name and channel id are separate keys, so a jump that sets only one leaves the
     * other absent for the receiver.
     */
    public static final String READ_RECOMMEND_TAB_CHANNEL_ID_EXTRA = "tab_channel_id";

    // 排行榜书籍列表
    public static final String READ_RANKING_BOOK_ACTIVITY = "/book/rankingbook";
    /**
     * The string values here do not follow the spelling of the constant names. Code that reads the
     * bundle by a literal string must copy the value, not the name.
     */
    public static final String READ_EXITRA_RANKING_ID_DATA = "read_extra_ranking_id_data";
    public static final String READ_EXITRA_RANKING_TITLE_DATA = "read_extra_ranking_title_data";

    // 频道主页
    public static final String READ_BOOK_STORE_CHANNEL_ACTIVITY = "/book/bookStoreChannel";


    // 免费专区
    public static final String READER_SHELF_FREE = "/book/freeRead";

    // 分类
    public static final String READER_CATEGORY_ACTIVITY = "/book/category";

    /**
     * The category sort page and its data key share the "/book" group with the other reader
     * routes.
     */
    public static final String READER_CATEGORY_STORE_ACTIVITY = "/book/categorySort";
    public static final String READER_EXTRA_CATEGORY_DATA = "reader_extra_category_data";

    // 书籍详情
    public static final String READER_BOOK_DETAIL_ACTIVITY = "/book/detail";
    /**
     * The book detail page reads its input under this key. Other pages may reuse the same key when
     * they pass book data.
     */
    public static final String READER_EXTRA_BOOK_DATA = "reader_extra_book_data";

    // 书籍报错页面
    public static final String READ_BOOK_REPORT_ACTIVITY = "/book/report";
    /**
     * Three separate keys carry the book id, chapter id and chapter name to the report page, and
     * each must be set under its own string.
     */
    public static final String READ_BOOK_REPORT_BOOK_ID_EXTRA = "reader_book_id_data";
    public static final String READ_BOOK_REPORT_CHAPTER_ID_EXTRA = "reader_extra_cahpter_id_data";
    public static final String READ_BOOK_REPORT_CHAPTER_NAME_EXTRA = "reader_extra_cahpter_name_data";

    //阅读记录
    public static final String READER_RECORD_ACTIVITY = "/book/record";

    // 阅读器
    public static final String READER_BOOK_READER_ACTIVITY = "/book/reader";
    /**
     * Listed under the reader path. Its value differs from READER_EXTRA_BOOK_DATA, so a single
     * bundle can hold both a book and a chapter without collision.
     */
    public static final String READER_EXTRA_CHAPTER_DATA = "reader_extra_chapter_data";

    // 阅读器完本
    public static final String READER_COMPLETE = "/book/complete";
    /**
     * The key for the completion page; its value is unique among the keys in this class.
     */
    public static final String READER_COMPLETE_EXTRA_KEY = "reader_complete_extra_key";

    //搜索布局
    public static final String READER_SEARCH_ACTIVITY = "/book/search";
    /**
     * The search page takes two separate keys, so the keyword and the tag arrive as distinct
     * extras.
     */
    public static final String READER_SEARCH_EXTRA_KEY = "reader_search_extra_key";
    public static final String READER_SEARCH_EXTRA_TAG = "reader_search_extra_tag";

    //搜索结果
    public static final String READER_SEARCH_RESULT_ACTIVITY = "/book/searchResult";


    // 作者详情
    public static final String READER_BOOK_AUTHOR_ACTIVITY = "/book/author";
    public static final String READER_EXTRA_AUTHOR_DATA = "reader_extra_author_data";

    //阅读器评论
    public static final String READER_COMMENT = "/book/comment";
    /**
     * The comment page reads the book code and chapter code under separate keys.
     */
    public static final String READER_COMMENT_BOOK_CODE = "comment_book_code";
    public static final String READER_COMMENT_CHAPTER_CODE = "comment_chapter_code";

    // //////////////////////////////////////////////////////////////////////////////////////////
    // Route PAYMENT 模块路由表
    // 大级 + 中级 + 小级
    // 服务项不需要中级
    // //////////////////////////////////////////////////////////////////////////////////////////
    public static final String PAYMENT_ACCOUNT_ACTIVITY = "/payment/account";
    /**
     * The payment paths all start with "/payment", so they form one ARouter group apart from the
     * reader and profile routes.
     */
    public static final String PAYMENT_BOOK_RECORD_ACTIVITY = "/payment/buyrecord";
    public static final String PAYMENT_CONSUME_RECORD_ACTIVITY = "/payment/consumeRecord";
    public static final String PAYMENT_RECHARGE_ACTIVITY = "/payment/recharge";
    public static final String PAYMENT_RECHARGE_VIP_ACTIVITY = "/payment/vip";
    public static final String PAYMENT_COUPONS_ACTIVITY = "/payment/coupons";
    public static final String PAYMENT_COUPONS_EXPIRES_ACTIVITY = "/payment/couponsExpires";
    public static final String PAYMENT_RECHARGE_RECORD_ACTIVITY = "/payment/payrecord";
    /**
     * The only extra key in the payment section, and its value differs from the reader book keys;
     * a jump into payment needs this exact string.
     */
    public static final String PAYMENT_RECHARGE_EXTRA_DATA_BOOKID = "payment_extra_bookid";
}
