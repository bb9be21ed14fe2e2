package com.obderen.component.common.api;

/**
 * <p>Description : API 信息配置.<p/>
 */
public class ApiConstant {

    // Debug 模式
    public final static boolean DEBUG_MODE = false;

    // Base URL
    public static final String BASE_URL = "https://service.reader.example";

    /***************************************** 首页&启动页接口 *******************************************/

    /* 用户配置 */
    public static final String USER_CONFIG_API = "api-mobile/system/configInfo";

    /* 用户阅读品味 */
    public static final String LAUNCHER_READ_TASTE = "api-mobile/user/userReadTaste";

    /* 消息注册 */
    public static final String LAUNCHER_MESSAGE_REGISTER = "api-mobile/user/pushRegister";

    /* 启动广告信息 */
    public static final String LAUNCHER_SPLASH_AD = "api-mobile/ad/launch";

    /* APP更新信息 */
    public static final String LAUNCHER_SYS_UPDATE = "api-mobile/system/update";

    /***************************************** 个人中心接口 *******************************************/

    /* 修改用户资料 */
    public static final String PROFILE_UPDATE_PROFILE = "api-mobile/user/updateUserInfo";

    /* 用户账户信息 */
    public static final String PROFILE_MINE_ACCOUNT = "api-mobile/user/userAccount";

    /* 我的关注 */
    public static final String PROFILE_FOLLOWED_LIST = "api-mobile/user/followedList";

    /* 变更关注 */
    public static final String PROFILE_CHANGE_FOLLOWED = "api-mobile/user/follow";

    /* 图片上传 */
    public static final String PROFILE_UPLOAD_IMAGE = "api-mobile/oss/uploadAvatar";

    /* 检查签到和任务状态 */
    public static final String PROFILE_IS_SIGN_IN = "api-mobile/user/isSignIn";

    /* 任务签到信息 */
    public static final String PROFILE_SIGN_INF = "api-mobile/user/signIn/info";

    /* 签到信息 */
    public static final String PROFILE_SIGN_IN = "api-mobile/user/signIn";

    /* 任务奖励 */
    public static final String PROFILE_SIGN_TASK_REWARD = "api-mobile/user/daily/task/reward";

    /* 兑换 */
    public static final String PROFILE_MINE_CONVERSION = "api-mobile/user/conversion";

    /* 用户反馈 */
    public static final String PROFILE_FEEDBACK = "api-mobile/user/feedback";

    /* 第三方登录 */
    public static final String PROFILE_THIRD_LOGIN = "api-mobile/user/thirdLogin";

    /* 账号绑定 */
    public static final String PROFILE_USER_BIND = "/api-mobile/user/bind";

    /* 访客登录 */
    public static final String LOGIN_VISITOR_API = "api-mobile/user/visitorLogin";

    /* 验证码登陆 */
    public static final String PROFILE_CODE_LOGIN = "api-mobile/user/smsCodeLogin";

    /* 验证码发送 */
    public static final String PROFILE_SEND_SMS_CODE = "api-mobile/user/sendSmsCode";

    /***************************************** 书架接口 *******************************************/

    /* 书架列表 */
    public static final String SHELF_BOOK_LIST = "api-mobile/bookshelf/bookList";

    /* 书架推荐 */
    public static final String SHELF_RECOMMEND_LIST = "api-mobile/bookshelf/recommendList";

    /* 书架添加书籍 */
    public static final String BOOK_ADD_SHELF = "api-mobile/bookshelf/addBook";

    /* 限时免费 */
    public static final String SHELF_TIME_LIMIT = "api-mobile/activity/timeLimit";

    /* 好书推荐  */
    public static final String SHELF_GOOD_BOOK = "api-mobile/activity/bookRecommend";

    /* 删除书籍 */
    public static final String SHELF_REMOVE_BOOKS = "api-mobile/bookshelf/removeBooks";

    /***************************************** 搜索接口 *******************************************/

    /* 搜索书籍推荐 */
    public static final String SEARCH_BOOKS_RECOMMEND = "api-mobile/search/recommend";

    /* 默认热词 */
    public static final String SEARCH_DEFAULT_KEYWORD = "api-mobile/search/defaultKeyword";

    /* 热门/推荐/排行 */
    public static final String SEARCH_HOT_RECOMMEND = "api-mobile/search/hot";

    /* 搜索结果列表 */
    public static final String SEARCH_RESULT = "api-mobile/search/result";

    /* 猜你喜欢推荐 */
    public static final String SEARCH_RESULT_RECOMMEND = "api-mobile/search/resultRecommend";

    /* 搜索结果作者  */
    public static final String SEARCH_RESULT_AUTHOR = "api-mobile/search/bookAuthor";

    /***************************************** 分类&排行接口 *******************************************/

    /* 获取分类列表  */
    public static final String CATEGORY_LIST_API = "api-mobile/category/list";

    /* 根据分类获取列表  */
    public static final String CATEGORY_STORE_API = "api-mobile/category/bookList";

    /* 推荐免费书籍分类列表 */
    public static final String CATEGORY_FREE_STORE_API = "api-mobile/book/freeBookRecommend";

    /* 分类排行列表  */
    public static final String RANKING_TOP_LIST = "api-mobile/ranking/topList";

    /* 分类排行二级排行列表*/
    public static final String RANKING_CHANNEL = "api-mobile/ranking/channel";

    /* 排行书籍列表*/
    public static final String RANKING_BOOK_LIST = "api-mobile/ranking/bookList";

    /***************************************** 书城接口 *******************************************/

    /* 主频道列表 */
    public static final String BOOK_STORE_CHANNEL_LIST = "api-mobile/book/mainChannel";

    /* 频道分类下内容  传递key：channelId*/
    public static final String BOOK_STORE_CHANNEL_CONTENT_LIST = "api-mobile/book/channelContent";

    /* 女生/男生频道列表*/
    public static final String BOOK_STORE_CHANNEL_FREE_CONTENT_LIST = "api-mobile/book/freeChannelContent";

    /* 男生/女生分类列表*/
    public static final String BOOK_STORE_CHANNEL_FREE_CATEGORY_LIST = "api-mobile/book/freeBookRecommend";


    /***************************************** 详情区接口 *******************************************/

    /* 书籍详情 */
    public static final String BOOK_DETAIL = "api-mobile/book/detail";

    /* 用户阅读记录中添加该书 */
    public static final String BOOK_ADD_RECORD = "api-mobile/record/addBook";

    /* 书籍详情推荐列表 */
    public static final String BOOK_DETAIL_RECOMMEND = "api-mobile/book/detailRecommend";

    /* 相关分类下推荐列表 */
    public static final String BOOK_DETAIL_TYPE = "api-mobile/book/detailType";

    /* 书籍终章推荐列表 */
    public static final String BOOK_END_RECOMMEND = "api-mobile/book/endRecommend";

    /* 点赞 */
    public static final String BOOK_THUMB = "api-mobile/record/bookThumb";

    /* 阅读时长上报 */
    public static final String BOOK_READ_DURATION = "api-mobile/behaviour/readDuration";

    /* 去往分享 */
    public static final String BOOK_SHARE = "api-mobile/book/share";

    /* 阅读记录书籍列表 */
    public static final String BOOK_RECORD_LIST = "api-mobile/record/bookList";

    /* 阅读记录书籍删除列表 */
    public static final String BOOK_REOOVE_BOOKS = "api-mobile/record/removeBooks";


    /***************************************** 评论区接口 *******************************************/

    /* 评论列表 */
    public static final String BOOK_COMMENT_LIST = "api-mobile/bookComment/list";

    /* 评论新增 */
    public static final String BOOK_ADD_COMMENT = "api-mobile/bookComment/add";

    /* 评论点赞点踩 */
    public static final String BOOK_COMMENT_THUMB = "api-mobile/bookComment/thumb";


    /***************************************** 作者信息接口 *******************************************/

    /* 作者信息详情 */
    public static final String BOOK_AUTHOR = "api-mobile/author/info";

    /* 作者其他书籍 */
    public static final String BOOK_AUTHOR_BOOKS = "api-mobile/author/bookList";

    /* 作者推荐书籍 */
    public static final String BOOK_AUTHOR_RECOMMEND = "api-mobile/author/bookRecommend";

    /* 错误找回*/
    public static final String USER_RESTORE_API ="api-mobile/scene/userRestore";
    /* 错误找回回调*/
    public static final String RESTORE_CALLBACK ="api-mobile/scene/callback";
    /* 用户行为数据*/
    public static final String REPORT_DATA ="api-mobile/behaviour/user";
    /* 域名检测*/
    public static final String USER_DOMAIN_API ="api-mobile/system/ping";

    /* 阅读章节内容 */
    public static final String BOOK_CHAPTER_CONTENT = "api-mobile/book/chapterContent";

    /* 第一章内容 */
    public static final String BOOK_FIRST_CHAPTER_CONTENT = "api-mobile/book/firstChapterContent";

    /* 书返回推荐 */
    public static final String BOOK_BACK_WITH_RECOMMEND = "api-mobile/activity/freeChapterRecommend";

    /* 反馈 */
    public static final String BOOK_FEEDBACK = "api-mobile/book/feedback";

    /* 章节消费 */
    public static final String BOOK_CHAPTER_CONSUME = "api-mobile/consume/chapterConsume";

    /* 书籍章节列表 */
    public static final String BOOK_CHAPTER_LIST = "api-mobile/book/chapterList";

    /* 获取已购章节 */
    public static final String BOOK_PURCHASED_CHAPTERS = "api-mobile/book/purchasedChapters";

    /* 充值产品列表 */
    public static final String PAYMENT_PRODUCT_LIST = "api-mobile/vip/productList";

    /* 充值列表 */
    public static final String PAYMENT_RECHARGE_LIST = "api-mobile/order/rechargeList";

    /* 购买验证 */
    public static final String PAYMENT_PAY_VERIFY = "api-mobile/pay/payVerify";

    /* 预生成订单 */
    public static final String PAYMENT_PRE_CREATE = "api-mobile/pay/preCreate";

    /* 充值活动 */
    public static final String PAYMENT_RECHARGE_ACTIVITY = "api-mobile/activity/rechargeActivity";

    /* 阅读券 */
    public static final String PAYMENT_COUPONS = "api-mobile/user/ticketList";

    /* 章节折扣同步 */
    public static final String BOOK_CHAPTER_DISCOUNT = "api-mobile/consume/bookChapterDiscount";

    /* 消费记录 */
    public static final String PAYMENT_CONSUME_RECORD = "api-mobile/consume/consumeRecord";

    /* 充值记录 */
    public static final String PAY_RECORD_RECHARGE = "api-mobile/order/rechargeRecord";

    /* 消费记录购买列表 */
    public static final String PAY_RECORD_BUY_LIST = "api-mobile/consume/buyList";

    /* 消息列表 */
    public static final String PUSH_MESSAGE_LIST = "api-mobile/message/messageList";

    /* 未读消息 */
    public static final String PUSH_MESSAGE_UNREAD = "api-mobile/message/messageInfo";

    /* 删除消息 */
    public static final String PUSH_MESSAGE_DELETE = "api-mobile/message/delete";

    /* 全部已读 */
    public static final String PUSH_MESSAGE_READ_ALL = "api-mobile/message/readAll";

    /* 消息详情 */
    public static final String PUSH_MESSAGE_READ = "api-mobile/message/read";
}
