/*
 * String constants for behavior reporting. ACTION_PAGE, ACTION_SLIDE and ACTION_CLICK are the
 * action types MobReport writes into MobReportData.actionType. The FROM_ tags are lowerCamel
 * source names. The NORMAL_ and DUM_ triples supply the identifier, interval and batch size of the
 * two ReportType values, and the normal pair also configures MobReportService's worker. The
 * remaining upper-case strings are action values passed as actionValue or page codes. The string
 * value is what gets sent, so renaming a field is harmless but editing a value changes the
 * reported data.
 */
package com.obderen.component.common.report;

/**
 * ActionType 动作类型
 */
public class MobReportConstant {

    /**
     * page 数据
     */
    public static final String ACTION_PAGE = "VIEW";
    /**
     * slide 焦点图滑动
     */
    public static final String ACTION_SLIDE = "SLIDE";
    /**
     * click 页面中的点击动作
     */
    public static final String ACTION_CLICK = "CLICK";


    /**
     * 上报数据的宏定义参数名称
     */
    public static final String FROM_FREE_READ = "fromFreeRead";
    /**
     * The value is the constant name without FROM_, written in lowerCamel case; new tags in this
     * group follow the same form.
     */
    public static final String FROM_READING_RECORD = "fromReadingRecord";
    public static final String FROM_NOVEL = "fromNovel";
    public static final String FROM_BOOK_DETAIL = "fromBookDetail";
    public static final String FROM_SHELF = "fromShelf";
    /**
     * The category tags differ only in suffix, so the general category page, its recommend tab,
     * recommend list and normal list each report a distinct source.
     */
    public static final String FROM_CATEGORY = "fromCategory";
    public static final String FROM_CATEGORY_RECOMMEND_TAB = "fromCategoryRecommendTab";
    public static final String FROM_CATEGORY_RECOMMEND = "fromCategoryRecommend";
    public static final String FROM_CATEGORY_NORMAL = "fromCategoryNormal";
    /**
     * FROM_RANKING_MORE gives the "more" entry of the ranking a source separate from the ranking
     * page itself.
     */
    public static final String FROM_RANKING = "fromRanking";
    public static final String FROM_RANKING_MORE = "fromRankingMore";
    public static final String FROM_MINE = "fromRecommend";
    public static final String FROM_RECOMMEND = "fromRecommend";
    /**
     * 书架精品推荐
     */
    public static final String FROM_SHELF_GOOK_BOOK = "fromShelfGoodBook";
    /**
     * 推送消息跳转
     */
    public static final String FROM_PUSH_MESSAGE = "fromPushMessage";

    /**
     * 上报类型, 普通上报为90s上报一次，DUM上报为10s上报一次
     */
    public final static String NORMAL_REPORT_TYPE = "NORMAL_REPORT_TYPE";
    /**
     * 90 * 1000 = 90000 ms, i.e. 90 seconds between sends. It is computed in int and widened to
     * long, which is exact at this size.
     */
    public final static long NORMAL_REPORT_INTERVAL = 90 * 1000;
    /**
     * Batch size for normal reporting, passed as count to MobReportWorker.init by MOB_NORMAL and
     * by MobReportService.
     */
    public final static int NORMAL_REPORT_MAX_SIZE = 10;

    /**
     * Identifier returned by MobReportConstant-backed ReportType.MOB_DUM_NORMAL.toValue().
     */
    public final static String DUM_REPORT_TYPE = "DUM_REPORT_TYPE";
    /**
     * 10 * 1000 = 10000 ms, so this type sends nine times as often as the 90000 ms normal type.
     */
    public final static long DUM_REPORT_INTERVAL = 10 * 1000;
    /**
     * Batch size for the DUM type: 3 records against 10 for normal reporting.
     */
    public final static int DUM_REPORT_MAX_SIZE = 3;


    /**
     * 头部广告栏
     */
    public static final String BANNER_BUTTON = "BANNER_BUTTON";

    /**
     * 刷新按钮点击
     */
    public static final String REFRESH = "REFRESH";

    /**
     * 今日精选分类标题区域
     */
    public static final String CHANNEL_BUTTON = "CHANNEL_BUTTON";

    /**
     * 今日推荐模块
     */
    public static final String RECOMMEND_AREA = "RECOMMEND_AREA";

    /**
     * 天天抽奖
     */
    public static final String LOTTERT_DRAW_BUTTON = "LOTTERT_DRAW_BUTTON";

    /**
     * 搜索书籍
     */
    public static final String SEARCH_BUTTON = "SEARCH_BUTTON";

    /**
     * 书籍分类
     */
    public static final String CATEGORY_BUTTON = "CATEGORY_BUTTON";

    /**
     * 精彩排行
     */
    public static final String RANK_BUTTON = "RANK_BUTTON";

    /**
     * 领取礼券
     */
    public static final String GET_COUPON_BUTTON = "GET_COUPON_BUTTON";

    /**
     * 开通VIP
     */
    public static final String OPEN_VIP_BUTTON = "OPEN_VIP_BUTTON";

    /**
     * 书城-书架
     */
    public static final String STORE_SHELF = "STORE_SHELF";

    /**
     * 进入书籍详情
     */
    public static final String BOOK_DETAIL_BUTTON = "BOOK_DETAIL_BUTTON";

    /**
     * 开通VIP按钮
     */
    public static final String BOOK_OPENVIP_BUTTON= "BOOK_OPENVIP_BUTTON";


    /**
     * 查询阅读记录
     */
    public static final String READ_HISTORY_BUTTON = "READ_HISTORY_BUTTON";

    /**
     * 选择阅读记录 开始阅读工作
     */
    public static final String READ_HISTORY_BUTTON_TOREAD = "READ_HISTORY_BUTTON_TOREAD";

    /**
     * 编辑状态下移出书架
     */
    public static final String BOOK_SHELF_REMOVE_BUTTON = "BOOK_SHELF_REMOVE_BUTTON";

    /**
     * 批量添加到书架
     */
    public static final String BOOK_ADD_SHELF_BUTTON = "BOOK_ADD_SHELF_BUTTON";

    /**
     * 开始阅读
     */
    public static final String BOOK_START_READ_BUTTON = "BOOK_START_READ_BUTTON";

    /**
     * 批量下载
     */
    public static final String BOOK_DOWNLOAD_BUTTON = "BOOK_DOWNLOAD_BUTTON";

    /**
     * 查看第一章
     */
    public static final String BOOK_LOOK_FIRST_CHAPTER_BUTTON = "BOOK_LOOK_FIRST_CHAPTER_BUTTON";

    /**
     * 章节目录
     */
    public static final String BOOK_CHAPTER_BUTTON = "BOOK_CHAPTER_BUTTON";

    /**
     * 分享书籍
     */
    public static final String BOOK_SHARE_BUTTON = "BOOK_SHARE_BUTTON";

    /**
     * 书籍下一章
     */
    public static final String BOOK_INFO_NEXT_CHAPTER_BUTTON = "BOOK_INFO_NEXT_CHAPTER_BUTTON";

    /**
     * 书籍信息
     */
    public static final String BOOK_INFO = "BOOK_INFO";

    /**
     * 书籍评论
     */
    public static final String BOOK_REVIEW = "BOOK_REVIEW";

    /**
     * 书架编辑
     */
    public static final String BOOk_SHELF_EDIT_BUTTON = "BOOk_SHELF_EDIT_BUTTON";

    /**
     * 书籍编辑
     */
    public static final String BOOK_SHELF_EDIT_BUTTON = "BOOK_SHELF_EDIT_BUTTON";

    /**
     * 书籍区域
     * 书架模块
     */
    public static final String BOOK_SHELF_MODULE_BUTTON = "BOOK_SHELF_MODULE_BUTTON";


    /**
     * 书籍区域
     * 书架编辑按钮
     */
    public static final String BOOK_SHELF_MOUDLE_BUTTON = "BOOK_SHELF_MOUDLE_BUTTON";

    /**
     * 书籍区域
     * 书架取消按钮
     */
    public static final String BOOK_SHELF_REMOVE = "BOOK_SHELF_REMOVE";

    /**
     * 书籍区域
     * 进入搜索
     */
    public static final String BOOK_SEARCH = "BOOK_SEARCH";

    /**
     * 书籍区域
     * 阅读历史记录
     */
    public static final String READ_HISTORY = "READ_HISTORY";

    /**
     * 书籍区域
     * 加入书架
     */
    public static final String BOOK_ADD_SHELF = "BOOK_ADD_SHELF";

    /**
     *书籍区域
     *移出书架
     */
    public static final String BOOK_REMOVE_SHELF = "BOOK_REMOVE_SHELF";


    /**
     * 搜索区域编辑框
     */
    public static final String BOOK_SEARCH_BUTTON = "BOOK_SEARCH_BUTTON";

    /**
     * 搜索区域
     * 进入找书
     */
    public static final String BOOK_SEARCH_EXCHANGE_BUTTON = "BOOK_SEARCH_EXCHANGE_BUTTON";

    /**
     * 搜索区域
     * 清除搜索记录
     */
    public static final String BOOK_SEARCH_CLEAR_BUTTON= "BOOK_SEARCH_CLEAR_BUTTON";

    /**
     * 搜索区域
     * 取消搜索
     */
    public static final String BOOK_SEARCH_CANCEL_BUTTON = "BOOK_SEARCH_EXCHANGE_BUTTON";

    /**
     * 书城区域
     * 切换分类
     */
    public static final String BOOK_CATEGORY_CHANNEL_BUTTON = "BOOK_CATEGORY_CHANNEL_BUTTON";

    /**
     * 书城区域
     * 查看本月VIP分类
     */
    public static final String BOOK_STORE_VIP_LIST = "BOOK_STORE_VIP_LIST";

    /**
     * 书城区域
     */
    public static final String BOOK_STORE = "BOOK_STORE";

    /**
     * 书城区域
     * 排行榜
     */
    public static final String BOOK_STORE_RANK = "BOOK_STORE_RANK";

    /**
     * 书城区域
     * 热门
     */
    public static final String BOOK_STORE_HOT = "BOOK_STORE_HOT";

    /**
     * 书城区域分类
     * 进入分类搜索
     */
    public static final String BOOK_CATEGORY_SEARCH_BUTTON = "BOOK_CATEGORY_SEARCH_BUTTON";

    /**
     * 书城区域
     * 进入分类排行榜
     */
    public static final String BOOK_CATEGORY_LIST = "BOOK_CATEGORY_LIST";

    /**
     * 书城区域
     * VIP 书城
     */
    public static final String BOOK_STORE_VIP = "BOOK_STORE_VIP";

    /**
     * 书城区域
     * VIP 搜索
     */
    public static final String BOOK_VIP_SEARCH_BUTTON = "BOOK_VIP_SEARCH_BUTTON";

    /**
     * 书城区域
     * 限时免费
     */
    public static final String BOOK_STORE_FREE_LIST = "BOOK_STORE_FREE_LIST";

    /**
     * 书城区域
     * 自动购买下一章
     */
    public static final String BOOK_AUTO_BUY_CHAPTER= "BOOK_AUTO_BUY_CHAPTER";

    /**
     * 书城区域
     * 连载跟进
     */
    public static final String BOOK_BUY_MORE_BUTTON= "BOOK_BUY_MORE_BUTTON";

    /**
     * 荣誉区域
     * 查看荣誉
     */
    public static final String BOOK_HELP = "BOOK_HELP";

    /**
     * 荣誉区域
     * 签到
     */
    public static final String BOOK_SIGN = "BOOK_SIGN";

    /**
     * 充值区域
     * 充值帮助
     */
    public static final String BOOK_RECHARGE = "BOOK_RECHARGE";

    /**
     * 充值区域
     * 充值记录
     */
    public static final String BOOK_RECHARGE_RECORD = "BOOK_RECHARGE_RECORD";

    /**
     * 充值区域
     * 积分直接充值
     */
    public static final String BOOK_RECHARGE_BUTTON = "BOOK_RECHARGE_BUTTON";

    /**
     * 充值区域
     * 手机号码充值
     */
    public static final String BOOK_SUPER_COUPONS_RECHARGE = "BOOK_SUPER_COUPONS_RECHARGE";

    /**
     * 充值区域
     * 手机号码交易记录
     */
    public static final String BOOK_PAY_RECHARGING = "BOOK_PAY_RECHARGING";

    /**
     * VIP 充值
     */
    public static final String VIP_RECHARGE = "VIP_RECHARGE";

    /**
     * 留存弹框
     */
    public static final String BOOK_POP_BUTTON= "BOOK_POP_BUTTON";

    /**
     * 活动区域
     * 签到
     */
    public static final String BOOK_SUPER_COUPONS = "BOOK_SUPER_COUPONS";

    /**
     * 支付区域
     * 刷新
     */
    public static final String BOOK_PAY_REMAUINDER_BUTTON = "BOOK_PAY_REMAUINDER_BUTTON";

    /**
     * 支付区域
     * 支付积分更换
     */
    public static final String BOOK_PAY_WAY_BUTTON = "BOOK_PAY_WAY_BUTTON";

    /**
     * 支付区域
     * 支付
     */
    public static final String BOOK_PAY_BUTTON = "BOOK_PAY_BUTTON";

    /**
     * 支付区域
     * 支付说明
     */
    public static final String BOOK_PAY_NOTES_BUTTON = "BOOK_PAY_NOTES_BUTTON";


    /**
     * 支付区域
     * 支付返回按钮
     */
    public static final String BOOK_PAY_REMAUINDER_BACK= "BOOK_PAY_REMAUINDER_BACK";

    /**
     * 活动区域
     *阅读有奖
     */
    public static final String BOOK_READ_LONG_BUTTON = "BOOK_READ_LONG_BUTTON";

    /**
     * 活动区域
     *读错有奖
     */
    public static final String BOOK_READ_WRONG ="BOOK_READ_WRONG";

    /**
     * 活动区域
     * 进入读错有奖
     */
    public static final String BOOK_WAONG_BUTTON ="BOOK_WAONG_BUTTON";

    /**
     * 活动区域
     *新人推荐
     */
    public static final String BOOK_NEW_USER_RECOMMEND_BUTTON="BOOK_NEW_USER_RECOMMEND_BUTTON";

    /**
     * 充值区域
     *免费阅读
     */
    public static final String BOOK_FREE_ACTION="BOOK_FREE_ACTION";

    /**
     * 充值区域
     * 领取Vip
     */
    public static final String BUTTON_BUY_ACTION="BUTTON_BUY_ACTION";

    /**
     * 充值区域
     * 购买更多书籍
     */
    public static final String BUTTON_BUY_MORE_ACTION="BUTTON_BUY_MORE_ACTION";

    /**
     * 充值区域
     * 抢购有礼
     */
    public static final String GIFT_PACKET_ACTION="GIFT_PACKET_ACTION";

    /**
     * 免费试读
     */
    public static final String BOOK_INFO_CHAPTER_SHOW = "BOOK_INFO_CHAPTER_SHOW";

    /**
     * 免费阅读书籍
     */
    public static final String BOOK_FREE_RECOMMEND_READING = "BOOK_FREE_RECOMMEND_READING";

    /**
     * 新书上架
     */
    public static final String BOOK_INFO_NEW_BOOK = "BOOK_INFO_NEW_BOOK";

    /**
     * 已读章节
     */
    public static final String BOOK_READ_CHAPTER_READED = "BOOK_READ_CHAPTER_READED";

    /**
     * 免费推荐
     */
    public static final String BOOK_FREE_RECOMMEND = "BOOK_FREE_RECOMMEND";

    /**
     * 签到达签
     */
    public static final String BOOK_MINE_HELP_ACTION = "BOOK_MINE_HELP_ACTION";

    /**
     * 隐私设置
     */
    public static final String BOOK_MINE_SETUP_ACTION = "BOOK_MINE_SETUP_ACTION";

    /**
     * 登录
     */
    public static final String BOOK_MINE_LOGIN_ACTION = "BOOK_MINE_LOGIN_ACTION";

    /**
     * 礼包提交
     */
    public static final String GIFT_PACKET_COMMIT = "GIFT_PACKET_COMMIT";

    /**
     * 我的书架
     */
    public static final String BOOK_SHELF = "BOOK_SHELF";

    /**
     * 书城首页
     */
    public static final String BOOK_CATEGORY = "BOOK_CATEGORY";

    /**
     * 设置
     */
    public static final String BOOK_SET_UP = "BOOK_SET_UP";

    /**
     * 我的
     */
    public static final String BOOK_MINE = "BOOK_MINE";

    /**
     * 达签
     */
    public static final String BOOK_MINE_PUSH_BUTTON = "BOOK_MINE_PUSH_BUTTON";

    /**
     * 新接入的功能设置
     */
    public static final String BOOK_MINE_PERSON= "BOOK_MINE_PERSON";

    /**
     * 登录
     */
    public static final String BOOK_LOGIN = "BOOK_LOGIN";

    /**
     * 浏览记录
     */
    public static final String READ_RECORD = "READ_RECORD";

    /**
     * 书架排序
     */
    public static final String BOOK_SORT_BUTTON = "BOOK_SORT_BUTTON";

    /**
     * 点击返回
     */
    public static final String BACK_BUTTON = "BACK_BUTTON";

    /**
     * 我的帐号
     */
    public static final String BOOK_ACCOUNT="BOOK_ACCOUNT";

    /**
     * 书架更多
     */
    public static final String BOOK_SHELF_MORE_BUTTON = "BOOK_SHELF_MORE_BUTTON";

    /**
     * 访问曝光
     */
    public static final String VISIT_EXPOSURE = "VISIT_EXPOSURE";

    /**
     * 恢复书架
     */
    public static final String FROM_RESTORE = "FROM_RESTORE";

    /**
     * 回到书架
     */
    public static final String BACK_SHELF_BUTTON = "BACK_SHELF_BUTTON";

    /**
     * 书籍排行榜
     */
    public static final String BOOK_STORE_FREE = "BOOK_STORE_FREE";
    /**
     * Channel identifiers for the store's male and female sections, alongside BOOK_STORE_FREE
     * above.
     */
    public static final String BOOK_STORE_MAN = "BOOK_STORE_MAN";
    public static final String BOOK_STORE_FEMALE = "BOOK_STORE_FEMALE";
    /**
     * Identifies switching between ranking types, separate from entering a ranking.
     */
    public static final String CHANGE_RANK_TYPE = "CHANGE_RANK_TYPE";

    /**
     * 进入书城
     */
    public static final String BOOK_STORE_CHANNEL = "BOOK_STORE_CHANNEL";

    /**
     * 免费区域更多
     */
    public static final String BOOK_STORE_FREE_MORE = "BOOK_VIP_SEARCH_BUTTON";
    /**
     * Same string as BOOK_STORE_VIP, so a report using this constant is indistinguishable from one
     * using BOOK_STORE_VIP.
     */
    public static final String BOOK_STORE_VIP_Banner = "BOOK_STORE_VIP" ;

    /**
     * banner跳转
     */
    public static final String BANNER = "BANNER";

    /**
     * vip查看更多
     */
    public static final String SEARCH_VIP_BUTTON = "SEARCH_VIP_BUTTON";
    /**
     * Paired with SEARCH_VIP_BUTTON, one identifier per store channel search entry.
     */
    public static final String SEARCH_STORE_CHANNEL_BUTTON = "SEARCH_STORE_CHANNEL_BUTTON";

    /**
     * 阅读口味
     */
    public static final String BOOK_READTASTE = "BOOK_READTASTE";
    /**
     * The _BUTTON variant names the reading-taste button action, while BOOK_READTASTE above names
     * the area.
     */
    public static final String BOOK_READTASTE_BUTTON = "BOOK_READTASTE_BUTTON";

    /**
     * 浏览记录
     */
    public static final String BOOK_READING = "BOOK_READING";
    /**
     * BOOK_READ is a separate value from BOOK_READING, so the two are reported as different
     * identifiers.
     */
    public static final String BOOK_READ = "BOOK_READ";


    /**
     * APP 启动上报
     */
    public static final String APP_LAUNCHER = "APP_LAUNCHER";

    /**
     * 点击消息上报
     */
    public static final String MESSAGE_PUSH = "MESSAGE_PUSH";
    /**
     * Separate from MESSAGE_PUSH, so notification events and message clicks report under different
     * values.
     */
    public static final String PUSH_NOTIFICATION = "PUSH_NOTIFICATION";

    /**
     * 拆礼包
     */
    public static final String GIFT_PACKET = "GIFT_PACKET";

    /**
     * 我的帐号
     */
    public static final String MINE_ACCOUNT_BUTTON = "MINE_ACCOUNT_BUTTON";
    /**
     * Paired with MINE_ACCOUNT_BUTTON, one identifier each for the account and personal entries on
     * the mine page.
     */
    public static final String MINE_PERSON_BUTTON = "MINE_PERSON_BUTTON";

}
